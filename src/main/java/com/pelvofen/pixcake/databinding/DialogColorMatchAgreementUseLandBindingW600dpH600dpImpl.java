/*
 * Binds one sized configuration of the agreement dialog layout. Here slot 0, the root
 * LinearLayout, is exposed as the superclass field clRootLand instead of being kept in a private
 * field. Everything else follows the default variant: mapBindings fills six slots, invalidateAll
 * sets a single pending bit, and executeBindings clears it without touching any view.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;

public class DialogColorMatchAgreementUseLandBindingW600dpH600dpImpl extends DialogColorMatchAgreementUseLandBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root, so the count of 6 passed to mapBindings covers it plus these five.
    sViewsWithIds.put(R.id.cl_title, 1);
    sViewsWithIds.put(R.id.iv_close, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.tv_msg, 4);
    sViewsWithIds.put(R.id.btn_confirm, 5);
  }

  /**
   * -1 is replaced by 0x1 in the constructor; hasPendingBindings reports true until
   * executeBindings clears it.
   */
  public long mDirtyFlags = -1L;

  public DialogColorMatchAgreementUseLandBindingW600dpH600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public DialogColorMatchAgreementUseLandBindingW600dpH600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Field order differs from slot order: clRootLand takes slot 0, btnConfirm slot 5 and tvTitle
    // slot 3.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    // Clearing the layout tag on clRootLand works because it is the root here; setRootTag then
    // attaches this binding to that view.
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
    // No observers exist in this class, so false is returned for every change and no rebind
    // follows.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
