/*
 * Binds the preview item's views to an ItemTetherPreviewViewModel using dirty bits, following the
 * same scheme as the photo-format item. The checked flag and the text colour are ObservableFields
 * registered in slots 0 and 1. The label's text comes from the model title and is set directly
 * through TextViewBindingAdapter.setText, only when the model changes. The colour and checked
 * state go to ViewBindKt.applyText on every pass, with a null text argument. Changes to the title
 * itself are not observed, so a new title appears only when setViewModel is called again or
 * everything is invalidated.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelvofen.pixcake.ui.edit.fragment.tether.preview.ItemTetherPreviewViewModel;

import adapter.ViewBindKt;

import command.BindingCommand;

public class ItemEditTetherPreviewBindingImpl extends ItemEditTetherPreviewBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  public ItemEditTetherPreviewBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a three-slot array. Slot 0 is the root ConstraintLayout, 1 is ivSelect and
    // 2 is tvLabel.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public ItemEditTetherPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.ivSelect.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvLabel.setTag(null);
    setRootTag(root);
    // The full-rebind bit set here makes the first pass populate every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 alone is enough, because it matches the 0xd, 0xc and 0xf masks in executeBindings.
        mDirtyFlags = 0x8L;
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
    // Id 3 is the mViewModel property. Other ids return false.
    if (3 == variableId) {
      setViewModel((ItemTetherPreviewViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ItemTetherPreviewViewModel mViewModel) {
    // The model is stored before its bit is set, so the scheduled pass sees it. A null model
    // unregisters both slots and clears the bound values.
    this.mViewModel = mViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the checked field from getChecked and slot 1 is the text colour, matching the
        // updateRegistration calls below.
        return onChangeIsSelect((ObservableField<Boolean>) object, fieldId);
      case 1 :
        return onChangeTextColor((ObservableField<Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIsSelect(ObservableField<Boolean> IsSelect, int fieldId) {
    // ObservableField.set reports fieldId 0. Returning true asks the base class to run another
    // binding pass.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTextColor(ObservableField<Integer> TextColor, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The bits are snapshotted and zeroed under the lock, so changes made during this pass
        // schedule a new one.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    ItemTetherPreviewViewModel mViewModel = this.mViewModel;
    Integer viewModelTextColorGet = null;
    boolean viewModelIsSelectGet = false;
    Boolean viewModelIsSelectGet1 = null;
    String viewModelLabel = null;
    BindingCommand<Object> viewModelClickCommand = null;

    if((dirtyFlags & 0xfL) != 0) {
      ObservableField<Boolean> viewModelIsSelect = null;
      ObservableField<Integer> viewModelTextColor = null;
      if(mViewModel != null) {
        viewModelIsSelect = mViewModel.getChecked();
        viewModelTextColor = mViewModel.getTextColor();
      }
      // Registering again moves the listeners onto the current model's fields. Passing null
      // removes the old listener for that slot.
      updateRegistration(0, viewModelIsSelect);
      updateRegistration(1, viewModelTextColor);

      if (viewModelIsSelect != null) {
        viewModelIsSelectGet1 = viewModelIsSelect.get();
      }
      if (viewModelTextColor != null) {
        viewModelTextColorGet = viewModelTextColor.get();
      }
      if((dirtyFlags & 0xdL) != 0) {
        viewModelIsSelectGet = ViewDataBinding.safeUnbox(viewModelIsSelectGet1);
      }
      if((dirtyFlags & 0xcL) != 0 && mViewModel != null) {
        viewModelClickCommand = mViewModel.getClickCommand();
        viewModelLabel = mViewModel.getTitle();
      }
    }

    if((dirtyFlags & 0xdL) != 0) {
      ViewBindKt.applyVisibility(this.ivSelect, viewModelIsSelectGet);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      ViewBindKt.applyClick(this.mboundView0, viewModelClickCommand, null);
      // This runs only for bits 0x4 and 0x8. A model replacement sets the label text first, and
      // then the 0xf block applies colour and checked state to the same label.
      TextViewBindingAdapter.setText(this.tvLabel, viewModelLabel);
    }
    if ((dirtyFlags & 0xfL) != 0) {
      // Worked example: with only the checked bit 0x1 set, the visibility call and this call run,
      // and the title is not reapplied. The boxed checked value may be null if the model has no
      // field.
      ViewBindKt.applyText(this.tvLabel, null, viewModelTextColorGet, viewModelIsSelectGet1, null);
    }
  }
  // Dirty bits: 0x1 isSelect, 0x2 textColor, 0x4 mViewModel, 0x8 full rebind
  public long mDirtyFlags = 0xffffffffffffffffL;

}
