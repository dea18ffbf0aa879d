/*
 * Concrete binding for the preset panel. The static table sViewsWithIds maps 13 view ids to slots
 * 1 to 13, and slot 0 holds the root NestedScrollView. mapBindings fills a 14-slot array. The
 * constructor passes the slots to the superclass in parameter order, not slot order, then clears
 * the root tag and calls invalidateAll. invalidateAll sets bit 1 and requests a rebind;
 * executeBindings only resets the flags. Variable id 3 goes to setViewModel, and field 0 of local
 * field 0 sets bit 0.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.fragment.preset.PresetViewModel;

public class PanelFragmentPresetBindingImpl extends PanelFragmentPresetBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each slot number must be unique and below the 14 passed to mapBindings, or views would
    // overwrite one another or fall outside the array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bottomPopupContainer, 1);
    sViewsWithIds.put(R.id.cl_title_bar, 2);
    sViewsWithIds.put(R.id.tab_type, 3);
    sViewsWithIds.put(R.id.view_shadow_right, 4);
    sViewsWithIds.put(R.id.ivAddCategory, 5);
    sViewsWithIds.put(R.id.ivFilterCategory, 6);
    sViewsWithIds.put(R.id.clRecommendTitle, 7);
    sViewsWithIds.put(R.id.ivRecommend, 8);
    sViewsWithIds.put(R.id.item, 9);
    sViewsWithIds.put(R.id.flRecommendContent, 10);
    sViewsWithIds.put(R.id.clMineTitle, 11);
    sViewsWithIds.put(R.id.ivMine, 12);
    sViewsWithIds.put(R.id.flMineContent, 13);
  }
  @NonNull
  public final androidx.core.widget.NestedScrollView mboundView0;

  public PanelFragmentPresetBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 14 slots are the root in slot 0 plus the 13 mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  public PanelFragmentPresetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the local field count, matching the single local field 0 handled in onFieldChange.
    // Example: slot 11 goes in second position and becomes clMineTitle.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.FrameLayout) bindings[13]
        , (android.widget.FrameLayout) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[4]
        );
    // Slot 0 is always the root view, cast here to NestedScrollView.
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-ones field initializer with 0x2, so a first binding pass is pending.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment drops any pending bit 0 and leaves only the full-invalidation bit.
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
    // Only id 3 is accepted; other ids return false and change nothing.
    if (3 == variableId) {
      setViewModel((PresetViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable PresetViewModel ViewModel) {
    // Stores the model without setting a dirty bit or requesting a rebind.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelChanged((PresetViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onViewModelChanged(PresetViewModel ViewModel, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            // OR keeps bit 1 if a full invalidation is already pending.
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // No view reads the model, so clearing the flags is all a pass does; hasPendingBindings
        // then returns false.
        mDirtyFlags = 0;
    }
  }
  // bit 0: view model changed, bit 1: full invalidation
  public long mDirtyFlags = 0xffffffffffffffffL;
}
