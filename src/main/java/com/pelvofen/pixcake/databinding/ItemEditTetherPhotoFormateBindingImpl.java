/*
 * Keeps the photo-format item's views in step with an ItemTetherPhotoFormatViewModel through a
 * bitmask of pending changes. setViewModel and the two observable-field callbacks only set bits in
 * mDirtyFlags, and setViewModel also requests a rebind. executeBindings later takes and clears
 * those bits under the object lock and pushes only the affected values to the views. The selected
 * flag and the text colour are ObservableFields registered in slots 0 and 1. Changing either one
 * alone refreshes the label, and a selection change also refreshes the icon. The click command and
 * tip text are reread only when the model is replaced.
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

import com.pelvofen.pixcake.ui.edit.fragment.tether.ItemTetherPhotoFormatViewModel;

import adapter.ViewBindKt;

import command.BindingCommand;

public class ItemEditTetherPhotoFormateBindingImpl extends ItemEditTetherPhotoFormateBinding {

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

  @NonNull
  public final TextView mboundView3;

  /**
   * mapBindings collects the tagged views into a four-slot array. Slot 0 is the root
   * ConstraintLayout, 1 is ivSelect, 2 is tvLabel and 3 is the TextView that shows the tip text.
   */
  public ItemEditTetherPhotoFormateBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public ItemEditTetherPhotoFormateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    // Each bound view's layout tag is cleared once the array is mapped. setRootTag then tags the
    // root with this binding so DataBindingUtil can find the binding from the view.
    this.ivSelect.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.tvLabel.setTag(null);
    setRootTag(root);
    // Only the full-rebind bit is set at this point, so the first executeBindings pass fills every
    // view. That value also replaces the all-ones initial value of mDirtyFlags.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The bits are replaced rather than ORed in, because 0x8 already matches every mask that
        // executeBindings tests.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Only this binding's own bits are checked, since the layout has no included bindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 3 is the mViewModel property, the same id passed to notifyPropertyChanged. Any other id is
    // rejected with false.
    if (3 == variableId) {
      setViewModel((ItemTetherPhotoFormatViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ItemTetherPhotoFormatViewModel mViewModel) {
    // The field is assigned before the bit is set, so the rebind reads the new model. A null model
    // is accepted: the next pass unregisters both observable slots and sends null or false values
    // to the views.
    this.mViewModel = mViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    // Notifies listeners on this binding's @Bindable viewModel property that it has changed.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // The slot numbers match the updateRegistration calls in executeBindings: 0 is the
        // selected flag and 1 is the text colour.
        return onChangeIsSelect((ObservableField<Boolean>) object, fieldId);
      case 1 :
        return onChangeTextColor((ObservableField<Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIsSelect(ObservableField<Boolean> IsSelect, int fieldId) {
    // fieldId 0 signals a change to the whole object, which is what ObservableField.set reports.
    // Returning true makes the base class schedule a rebind.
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
        // The bits are copied and cleared in one locked step. A change that arrives during binding
        // sets fresh bits and triggers another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    ItemTetherPhotoFormatViewModel mViewModel = this.mViewModel;
    String viewModelText = null;
    boolean viewModelIsSelectGet = false;
    Integer viewModelTextColorGet = null;
    Boolean viewModelIsSelectGet1 = null;
    String viewModelDescription = null;
    BindingCommand<Object> viewModelClickCommand = null;

    if((dirtyFlags & 0xfL) != 0) {
      ObservableField<Boolean> viewModelIsSelect = null;
      ObservableField<Integer> viewModelTextColor = null;
      if(mViewModel != null) {
        viewModelIsSelect = mViewModel.getSelected();
        // The title is fetched whenever any bit is set. The tip text, by contrast, is fetched only
        // when the model changes.
        viewModelText = mViewModel.getTitle();
        viewModelTextColor = mViewModel.getTextColor();
      }
      // Registering again on every pass moves the listeners to the current fields when the model
      // is swapped. A null argument drops the previous listener for that slot.
      updateRegistration(0, viewModelIsSelect);
      updateRegistration(1, viewModelTextColor);

      if (viewModelIsSelect != null) {
        viewModelIsSelectGet1 = viewModelIsSelect.get();
      }
      if (viewModelTextColor != null) {
        viewModelTextColorGet = viewModelTextColor.get();
      }
      // 0xd means isSelect, mViewModel or full. A textColor-only change (0x2) leaves ivSelect
      // alone. safeUnbox turns null into false.
      if((dirtyFlags & 0xdL) != 0) {
        viewModelIsSelectGet = ViewDataBinding.safeUnbox(viewModelIsSelectGet1);
      }
      // 0xc means mViewModel or full only. The click command and description are read again only
      // when the model itself changes.
      if((dirtyFlags & 0xcL) != 0 && mViewModel != null) {
        viewModelClickCommand = mViewModel.getClickCommand();
        viewModelDescription = mViewModel.getTipText();
      }
    }

    if((dirtyFlags & 0xdL) != 0) {
      ViewBindKt.applyVisibility(this.ivSelect, viewModelIsSelectGet);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      ViewBindKt.applyClick(this.mboundView0, viewModelClickCommand, null);
      ViewBindKt.applyText(this.mboundView3, viewModelDescription, null, null, null);
    }
    // Worked example: with dirty bits 0x2 (text colour only), both 0x2 & 0xd and 0x2 & 0xc are
    // zero, so this is the only call that runs. It receives the title, the new colour and the
    // boxed selected value, which may be null.
    if ((dirtyFlags & 0xfL) != 0) {
      ViewBindKt.applyText(this.tvLabel, viewModelText, viewModelTextColorGet, viewModelIsSelectGet1, null);
    }
  }
  // Dirty bits: 0x1 isSelect, 0x2 textColor, 0x4 mViewModel, 0x8 full rebind
  public long mDirtyFlags = 0xffffffffffffffffL;
}
