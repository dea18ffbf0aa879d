/*
 * Concrete binding that mirrors an ItemTetherEffectViewModel onto a title, a preset label, a
 * right-hand image, a selection image and container, and a click handler on the root. Registration
 * slots do not follow bit order: slot 0 is selection (0x1), 1 text color (0x2), 2 the view model
 * (0x4) and 3 the preset name (0x8), while 0x10 marks a full invalidation. Change callbacks only
 * set bits. executeBindings copies and clears the bits, re-reads just the values whose mask
 * matches, re-registers those observables, and pushes the values to views through ViewBindKt and
 * TextViewBindingAdapter.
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

import com.pelvofen.pixcake.ui.edit.fragment.tether.effect.ItemTetherEffectViewModel;

import adapter.ViewBindKt;

import command.BindingCommand;

public class ItemEditTetherEffectBindingImpl extends ItemEditTetherEffectBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  /**
   * The label at slot 4 that shows the preset name; it is shown or hidden together with
   * rightImage.
   */
  @NonNull
  public final TextView mboundView4;

  /**
   * The root at slot 0; it receives the model's click command.
   */
  @NonNull
  public final ConstraintLayout mboundView0;

  /**
   * The container at slot 3; its visibility follows selection, in the same way as selectImage.
   */
  @NonNull
  public final ConstraintLayout mboundView3;

  /**
   * Starts at -1 and becomes 0x10 in the constructor's invalidateAll; it is accessed only under
   * this object's lock.
   */
  public long mDirtyFlags = -1L;

  public ItemEditTetherEffectBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 is the number of view slots, 0 through 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public ItemEditTetherEffectBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 4 observable slots are used; the casts take rightImage from slot 5, selectImage from 1 and
    // textView from 2, so these indices must match the layout's binding tags.
    super(bindingComponent, root, 4
        , (ImageView) bindings[5]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.rightImage.setTag(null);
    this.selectImage.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (ConstraintLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.textView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 is part of every mask in executeBindings, so the next pass recomputes all values.
      mDirtyFlags = 0x10L;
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
    // Variable id 3 is the only one handled; any other id returns false.
    if (3 == variableId) {
      setViewModel((ItemTetherEffectViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ItemTetherEffectViewModel ViewModel) {
    // The model occupies slot 2, so onFieldChange routes its changes through case 2 to bit 0x4.
    updateRegistration(2, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x4 appears in masks 0x17, 0x15, 0x14 and 0x1c, so a new model refreshes every view that
      // depends on it.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Maps the registration slot of the changed observable to its dirty bit; returning true makes
    // the base class schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelIsSelect((ObservableField<Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelTextColor((ObservableField<Integer>) object, fieldId);
      case 2 :
        return onChangeViewModel((ItemTetherEffectViewModel) object, fieldId);
      case 3 :
        return onChangeViewModelPresetName((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsSelect(ObservableField<Boolean> ViewModelIsSelect, int fieldId) {
    switch (fieldId) {
      // Only fieldId 0, a whole-object change, sets the bit; changes to single named properties
      // are ignored.
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  public final boolean onChangeViewModelTextColor(ObservableField<Integer> ViewModelTextColor, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  public final boolean onChangeViewModel(ItemTetherEffectViewModel ViewModel, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  public final boolean onChangeViewModelPresetName(ObservableField<String> ViewModelPresetName, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a change during this pass sets fresh bits for
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ItemTetherEffectViewModel mViewModel = this.mViewModel;
    BindingCommand<Object> viewModelClickCommand = null;
    ObservableField<Boolean> viewModelIsSelect = null;
    Integer viewModelTextColorGet = null;
    Boolean viewModelIsSelectGet = null;
    ObservableField<Integer> viewModelTextColor = null;
    ObservableField<String> viewModelPresetName = null;
    String viewModelPresetNameGet = null;
    boolean viewModelRightVisible = false;
    String viewModelName = null;
    boolean viewModelIsSelectGetViewModelIsSelectGet = false;

    if ((dirtyFlags & 0x1fL) != 0) {
      // 0x17 is 0x10, 0x4, 0x2 and 0x1: a full invalidation, a new model, or a selection or text
      // color change.
      if ((dirtyFlags & 0x17L) != 0) {
        if (mViewModel != null) {
          viewModelIsSelect = mViewModel.getSelected();
          viewModelTextColor = mViewModel.getTextColor();
        }

        // Registers even null observables, which drops listeners still attached from a previous
        // model.
        updateRegistration(0, viewModelIsSelect);
        updateRegistration(1, viewModelTextColor);

        if (viewModelIsSelect != null) {
          viewModelIsSelectGet = viewModelIsSelect.get();
        }
        if (viewModelTextColor != null) {
          viewModelTextColorGet = viewModelTextColor.get();
        }
      }
      if ((dirtyFlags & 0x15L) != 0) {
        // 0x15 leaves out text color (0x2); safeUnbox turns null selection into false for the
        // visibility calls.
        viewModelIsSelectGetViewModelIsSelectGet = ViewDataBinding.safeUnbox(viewModelIsSelectGet);
      }
      // 0x14 is only 0x10 and 0x4: isPreset, getCommand and getTitle are plain getters rather than
      // observables, so they are re-read only when the model is replaced or everything is
      // invalidated.
      if ((dirtyFlags & 0x14L) != 0) {
        if (mViewModel != null) {
          viewModelRightVisible = mViewModel.isPreset();
          viewModelClickCommand = mViewModel.getCommand();
          viewModelName = mViewModel.getTitle();
        }
      }
      // 0x1c is 0x10, 0x8 and 0x4: the preset name observable changed, or the model was replaced
      // or invalidated.
      if ((dirtyFlags & 0x1cL) != 0) {
        if (mViewModel != null) {
          viewModelPresetName = mViewModel.getText();
        }

        updateRegistration(3, viewModelPresetName);

        if (viewModelPresetName != null) {
          viewModelPresetNameGet = viewModelPresetName.get();
        }
      }
    }
    // For example, a preset name change sets only 0x8; of the masks below only 0x1c matches it, so
    // only mboundView4's text is applied again, while the title, visibility and click handler keep
    // their values.
    if ((dirtyFlags & 0x14L) != 0) {
      ViewBindKt.applyVisibility(this.rightImage, viewModelRightVisible);
      ViewBindKt.applyClick(this.mboundView0, viewModelClickCommand, null);
      ViewBindKt.applyVisibility(this.mboundView4, viewModelRightVisible);
      TextViewBindingAdapter.setText(this.textView, viewModelName);
    }
    if ((dirtyFlags & 0x15L) != 0) {
      // selectImage and mboundView3 share one unboxed value, so they are always shown or hidden
      // together.
      ViewBindKt.applyVisibility(this.selectImage, viewModelIsSelectGetViewModelIsSelectGet);
      ViewBindKt.applyVisibility(this.mboundView3, viewModelIsSelectGetViewModelIsSelectGet);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      ViewBindKt.applyText(this.mboundView4, viewModelPresetNameGet, null, null, null);
    }
    if ((dirtyFlags & 0x17L) != 0) {
      // Receives the boxed selection, which can be null when the model or its observable is
      // absent, unlike the unboxed copy used for visibility.
      ViewBindKt.applyText(this.textView, null, viewModelTextColorGet, viewModelIsSelectGet, null);
    }
  }
}
