/*
 * Binds the default configuration of the agreement dialog layout. Its root LinearLayout is kept in
 * mboundView0, and clRootLand is left null. Construction maps the root and five views with ids
 * into a six-slot array and hands them to the superclass. Because there are no variables or
 * expressions, invalidateAll marks the binding as pending and executeBindings only clears that
 * mark.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;

public class DialogColorMatchAgreementUseLandBindingImpl extends DialogColorMatchAgreementUseLandBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers index the array that mapBindings fills; slot 0 is the root, so 6 slots cover
    // the root plus these five views.
    sViewsWithIds.put(R.id.cl_title, 1);
    sViewsWithIds.put(R.id.iv_close, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.tv_msg, 4);
    sViewsWithIds.put(R.id.btn_confirm, 5);
  }

  /**
   * Holds -1 until the constructor's invalidateAll sets 0x1; hasPendingBindings then stays true
   * until the first executeBindings sets it to zero.
   */
  public long mDirtyFlags = -1L;

  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public DialogColorMatchAgreementUseLandBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public DialogColorMatchAgreementUseLandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in field order, not slot order: btnConfirm comes from slot 5, tvMsg from 4
    // and tvTitle from 3.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , null
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the layout tag that mapBindings used to find the root; setRootTag then stores this
    // binding on the root view.
    this.mboundView0.setTag(null);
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
    // Nothing is registered for observation, so no field change ever requests a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
