/*
 * Concrete binding for the tether preset panel, whose only mapped view is the root
 * ConstraintLayout. Construction maps that view, clears its tag, records this binding on the root
 * and calls invalidateAll. invalidateAll sets bit 1 of mDirtyFlags and requests a rebind;
 * executeBindings only clears the flags, because no view reads the model. Variable id 3 routes to
 * setViewModel, and a change to field 0 of local field 0 sets bit 0.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.ui.edit.fragment.preset.PresetViewModel;

public class PanelFragmentEditTetherPresetBindingImpl extends PanelFragmentEditTetherPresetBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds = null;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public PanelFragmentEditTetherPresetBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Asks mapBindings for one slot, the root view, since sViewsWithIds is null and no other views
    // carry ids to map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  public PanelFragmentEditTetherPresetBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 1
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag on the root view once it has been mapped into slot 0.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The field initializer has already run by this point, so invalidateAll replaces the all-ones
    // start value with 0x2 and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so an earlier bit 0 is dropped; 0x2 stays pending until
        // executeBindings.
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
    // Only id 3 is accepted; any other id leaves the binding unchanged and returns false.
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
    // Stores the model only; no dirty bit is set and no rebind is requested here.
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
            // ORs bit 0 in, so a pending full invalidation (bit 1) is kept.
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
        mDirtyFlags = 0;
    }
  }
  // bit 0: view model changed, bit 1: full invalidation
  public long mDirtyFlags = 0xffffffffffffffffL;
}
