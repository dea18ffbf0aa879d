/*
 * Fills an export-list row from an ExportFailReasonDesc. The model holds plain values rather than
 * observables, so a rebind happens only when setViewModel or invalidateAll sets a dirty bit. Each
 * rebind reads all six getters and writes them to the text views, the failure colour and the
 * detail button. Edits made inside the model after binding show only after setViewModel is called
 * again. The flags are taken and cleared under the object lock in executeBindings, the same way as
 * in the other bindings.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelvofen.core.model.database.entity.ExportEntity;
import com.pelvofen.pixcake.R;

import export.ExportFailReasonDesc;

import adapter.ViewBindKt;

public class ItemExportListRvBindingImpl extends ItemExportListRvBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // view_divider has an id but nothing bound to it. mapBindings finds it by id and puts it in
    // array index 6, and it is left out of the setTag(null) calls below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_divider, 6);
  }

  public ItemExportListRvBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The seven-slot array holds 0 clRoot, 1 project name, 2 success count, 3 failed count, 4
    // export time, 5 btnDetail and 6 the divider.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public ItemExportListRvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[5]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (View) bindings[6]
        );
    this.btnDetail.setTag(null);
    this.clRoot.setTag(null);
    this.tvExportTime.setTag(null);
    this.tvFailedCount.setTag(null);
    this.tvProjectName.setTag(null);
    this.tvSuccessCount.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind bit. It matches the 0x3 mask exactly as 0x1 does.
        mDirtyFlags = 0x2L;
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
    if (3 == variableId) {
      setViewModel((ExportFailReasonDesc) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ExportFailReasonDesc mViewModel) {
    this.mViewModel = mViewModel;
    synchronized(this) {
        // The model bit triggers the same complete refresh, since executeBindings tests only the
        // 0x3 mask.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable slots are registered here (the local field count is 0), so every callback is
    // rejected.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    ExportFailReasonDesc mViewModel = this.mViewModel;
    boolean viewModelShowDetail = false;
    String viewModelExportTime = null;
    String viewModelFailReasonText = null;
    String viewModelGetExportEntityProjectName = null;
    ExportEntity viewModelGetExportEntity = null;
    String viewModelSuccessText = null;
    int viewModelFailedTextColor = 0;

    if((dirtyFlags & 0x3L) != 0) {
      // With a null model the detail flag stays false, every string stays null and the colour
      // stays 0.
      if(mViewModel != null) {
        viewModelFailReasonText = mViewModel.getReasonText();
        viewModelShowDetail = mViewModel.getFailed();
        viewModelSuccessText = mViewModel.getSuccessText();
        viewModelExportTime = mViewModel.getTimeText();
        viewModelGetExportEntity = mViewModel.getExportEntity();
        viewModelFailedTextColor = mViewModel.getColorRes();
      }
      // The project name comes from the nested ExportEntity. A null entity leaves the name null,
      // and setText then receives null.
      if(viewModelGetExportEntity != null) {
        viewModelGetExportEntityProjectName = viewModelGetExportEntity.getProjectName();
      }
    }

    if ((dirtyFlags & 0x3L) != 0) {
      ViewBindKt.applyVisibility(this.btnDetail, viewModelShowDetail);
      TextViewBindingAdapter.setText(this.tvExportTime, viewModelExportTime);
      TextViewBindingAdapter.setText(this.tvFailedCount, viewModelFailReasonText);
      // The value from getColorRes is passed straight to setTextColor as a colour int. When the
      // model is null, 0 is passed, which is fully transparent in ARGB.
      this.tvFailedCount.setTextColor(viewModelFailedTextColor);
      TextViewBindingAdapter.setText(this.tvProjectName, viewModelGetExportEntityProjectName);
      TextViewBindingAdapter.setText(this.tvSuccessCount, viewModelSuccessText);
    }
  }
  // Dirty bits: 0x1 mViewModel, 0x2 full rebind
  public long mDirtyFlags = 0xffffffffffffffffL;

}
