/*
 * Binds another sized configuration of the agreement dialog layout, with the same view set as the
 * other variants. The root LinearLayout from slot 0 becomes clRootLand, so that field is non-null
 * for this class. mapBindings resolves six slots once at construction. The dirty-flag cycle holds
 * one bit, which invalidateAll sets and executeBindings clears, since no data is bound.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;

public class DialogColorMatchAgreementUseLandBindingW600dpH900dpPortImpl extends DialogColorMatchAgreementUseLandBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Indices refer to the array built by mapBindings; index 0 is the root LinearLayout, giving
    // six entries in total.
    sViewsWithIds.put(R.id.cl_title, 1);
    sViewsWithIds.put(R.id.iv_close, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.tv_msg, 4);
    sViewsWithIds.put(R.id.btn_confirm, 5);
  }

  /**
   * The initial -1 is overwritten with 0x1 by invalidateAll in the constructor, and
   * executeBindings later sets it to zero.
   */
  public long mDirtyFlags = -1L;

  public DialogColorMatchAgreementUseLandBindingW600dpH900dpPortImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public DialogColorMatchAgreementUseLandBindingW600dpH900dpPortImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass field order, so btnConfirm comes from index 5, clRootLand
    // from 0 and tvMsg from 4.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    // clRootLand is the root view here; clearing its tag and calling setRootTag leaves this
    // binding stored on it.
    this.clRootLand.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With nothing registered, every change report returns false and causes no rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
