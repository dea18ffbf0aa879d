/*
 * Concrete binding that mirrors an ItemTypeViewModel onto an icon, a name label and a plain View
 * at slot 3. It watches five observables, each in its own registration slot with one dirty bit:
 * slot 0 is the view model (0x1), 1 selection (0x2), 2 the checked flag (0x4), 3 the entity's
 * editing flag (0x8) and 4 text color (0x10). Bit 0x20 marks a full invalidation. Change callbacks
 * only set bits; executeBindings later reads the bits, re-fetches just the affected values,
 * re-registers their observables and pushes the values to views through ViewBindKt and the stock
 * adapters.
 */
package com.pelvofen.pixcake.databinding;

import android.graphics.drawable.Drawable;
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
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import effect.tab.EffectCategoryModel;

import com.pelvofen.core.model.effect.EffectCategory;
import com.pelvofen.pixcake.ui.edit.vm.common.ItemTypeViewModel;

import adapter.ViewBindKt;

public class ItemEditTabTypeBindingImpl extends ItemEditTabTypeBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  /**
   * The extra View whose background is fixed on invalidation and whose visibility follows the
   * entity's editing flag.
   */
  @NonNull
  public final View mboundView3;

  /**
   * Starts at -1 and becomes 0x20 in the constructor's invalidateAll; it is accessed only under
   * this object's lock.
   */
  public long mDirtyFlags = -1L;

  public ItemEditTabTypeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 here counts view slots 0 through 3, not observables.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public ItemEditTabTypeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 5 is the number of observable registration slots, ids 0 through 4, that updateRegistration
    // uses below.
    super(bindingComponent, root, 5
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.constraintLayout.setTag(null);
    this.iconView.setTag(null);
    this.mboundView3 = (View) bindings[3];
    this.mboundView3.setTag(null);
    this.nameView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only 0x20 is set, and every mask in executeBindings includes it, so the next pass
      // recomputes everything, including the constant tint and background that depend on 0x20
      // alone.
      mDirtyFlags = 0x20L;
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
      setViewModel((ItemTypeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ItemTypeViewModel ViewModel) {
    // Slot 0 moves the change listener from the previous model to this one, so updates from the
    // old model stop reaching onFieldChange.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x1 is part of the masks 0x33, 0x25, 0x29 and 0x21, so a new model refreshes every value
      // derived from it but not the 0x20-only defaults.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Routes a change by registration slot to the handler that sets that slot's dirty bit;
    // returning true makes the base class schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((ItemTypeViewModel) object, fieldId);
      case 1 :
        return onChangeViewModelIsSelect((ObservableField<Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelItemStatus((ObservableField<Integer>) object, fieldId);
      case 3 :
        return onChangeViewModelEntityIsEdit((ObservableField<Boolean>) object, fieldId);
      case 4 :
        return onChangeViewModelTxtColor((ObservableField<Integer>) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeViewModel(ItemTypeViewModel ViewModel, int fieldId) {
    // Only fieldId 0, a change reported for the whole object, sets the bit; a change to a single
    // named property returns false and is ignored.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelIsSelect(ObservableField<Boolean> ViewModelIsSelect, int fieldId) {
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
  private boolean onChangeViewModelItemStatus(ObservableField<Integer> ViewModelItemStatus, int fieldId) {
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
  public final boolean onChangeViewModelEntityIsEdit(ObservableField<Boolean> ViewModelEntityIsEdit, int fieldId) {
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
  private boolean onChangeViewModelTxtColor(ObservableField<Integer> ViewModelTxtColor, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the lock, so a change arriving during this pass sets fresh
    // bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ItemTypeViewModel viewModel = mViewModel;
    ObservableField<Boolean> viewModelEntityIsEdit = null;
    ObservableField<Boolean> viewModelIsSelect = null;
    Boolean viewModelIsSelectGet = null;
    ObservableField<Integer> viewModelTxtColor = null;
    Integer viewModelTxtColorGet = null;
    ObservableField<Integer> viewModelItemStatus = null;
    int viewModelItemStatusGet = 0;
    EffectCategoryModel viewModelEntity = null;
    EffectCategory viewModelEntityCategory = null;
    String viewModelEntityCategoryStringValue = null;
    Drawable viewModelEntityIcon = null;
    boolean viewModelEntityIsEditGet = false;

    // 0x3f is all six bits; when none is set, nothing is read from the model.
    if ((dirtyFlags & 0x3fL) != 0) {
      // 0x33 is 0x20, 0x10, 0x2 and 0x1: a full invalidation, a new model, or a selection or text
      // color change.
      if ((dirtyFlags & 0x33L) != 0) {
        if (viewModel != null) {
          viewModelIsSelect = viewModel.getSelected();
          viewModelTxtColor = viewModel.getTextColor();
        }

        // Registers even when the observables are null, which drops any listener left over from a
        // previous model in those slots.
        updateRegistration(1, viewModelIsSelect);
        updateRegistration(4, viewModelTxtColor);

        if (viewModelIsSelect != null) {
          viewModelIsSelectGet = viewModelIsSelect.get();
        }
        if (viewModelTxtColor != null) {
          viewModelTxtColorGet = viewModelTxtColor.get();
        }
      }
      // 0x25 is 0x20, 0x4 and 0x1: the checked flag changed, or the model was replaced or
      // invalidated.
      if ((dirtyFlags & 0x25L) != 0) {
        if (viewModel != null) {
          viewModelItemStatus = viewModel.getCheckedFlag();
        }

        updateRegistration(2, viewModelItemStatus);

        // safeUnbox turns a null observable or null value into 0.
        viewModelItemStatusGet = ViewDataBinding.safeUnbox(viewModelItemStatus != null ? viewModelItemStatus.get() : null);
      }
      // 0x29 is 0x20, 0x8 and 0x1; the entity is fetched here because the editing observable
      // belongs to it.
      if ((dirtyFlags & 0x29L) != 0) {
        if (viewModel != null) {
          viewModelEntity = viewModel.getEntity();
        }

        // 0x21 is 0x20 and 0x1: icon and category hang off the model itself, so a change to the
        // editing flag alone (0x8) skips them.
        if ((dirtyFlags & 0x21L) != 0) {
          if (viewModelEntity != null) {
            viewModelEntityIcon = viewModelEntity.getIcon();
            viewModelEntityCategory = viewModelEntity.getCategory();
          }

          if (viewModelEntityCategory != null) {
            viewModelEntityCategoryStringValue = viewModelEntityCategory.getStringValue();
          }
        }
        if (viewModelEntity != null) {
          viewModelEntityIsEdit = viewModelEntity.getEditing();
        }

        updateRegistration(3, viewModelEntityIsEdit);

        // A null observable or null value unboxes to false, which the visibility call below
        // receives.
        viewModelEntityIsEditGet = ViewDataBinding.safeUnbox(viewModelEntityIsEdit != null ? viewModelEntityIsEdit.get() : null);
      }
    }
    // For example, if only the selection observable fires, dirtyFlags is 0x2; of the masks below
    // only 0x33 matches it, so only applyText runs again, and the icon, status and visibility stay
    // as they were.
    if ((dirtyFlags & 0x21L) != 0) {
      ImageViewBindingAdapter.setImageDrawable(this.iconView, viewModelEntityIcon);
      TextViewBindingAdapter.setText(this.nameView, viewModelEntityCategoryStringValue);
    }
    // Runs only on full invalidation, because tint and background take constants rather than model
    // values.
    if ((dirtyFlags & 0x20L) != 0) {
      ViewBindKt.applyImgTint(this.iconView, true);
      ViewBindKt.applyBackgroundDrawable(this.mboundView3, "#FFFFFF", 3, null, null);
    }
    if ((dirtyFlags & 0x25L) != 0) {
      ViewBindKt.applyImgStatus(this.iconView, viewModelItemStatusGet);
    }
    if ((dirtyFlags & 0x29L) != 0) {
      ViewBindKt.applyVisibility(this.mboundView3, viewModelEntityIsEditGet);
    }
    if ((dirtyFlags & 0x33L) != 0) {
      // The color and selection arguments are boxed and can be null when the model or its
      // observables are absent.
      ViewBindKt.applyText(this.nameView, null, viewModelTxtColorGet, viewModelIsSelectGet, null);
    }
  }
}
