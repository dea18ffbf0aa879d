/*
 * Connects a PresetCategoryViewModel to the StateLayout of the preset category layout. Three
 * ObservableFields on the model (the loading layout id, the empty layout id and the layout status)
 * are watched and passed to StateLayoutBindingAdapter.bindLayoutState whenever one of them
 * changes. Change sources set bits in mDirtyFlags under this object's lock: 0x1 loading id, 0x2
 * empty id, 0x4 view model, 0x8 status and 0x10 full invalidation. requestRebind schedules
 * executeBindings, which takes and clears the bits in one step and then reads the model. A fixed
 * background string is applied only on a full invalidation, and the constructor triggers one.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.framework.bind.StateLayoutStatus;
import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.fragment.preset.type.category.PresetCategoryViewModel;

import adapter.StateLayoutBindingAdapter;
import adapter.ViewBindKt;

public class CategoryEditTetherPresetBindingImpl extends CategoryEditTetherPresetBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view ids to slots in the array that mapBindings fills: slot 0 is the root StateLayout,
    // 1 the scroll host and 2 the RecyclerView, for 3 slots in total.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_preset, 1);
    sViewsWithIds.put(R.id.rvPreset, 2);
  }

  /**
   * Starts at -1 so that every bit reads as dirty until the constructor's invalidateAll replaces
   * it with 0x10.
   */
  public long mDirtyFlags = -1L;

  public CategoryEditTetherPresetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public CategoryEditTetherPresetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The count 4 reserves the observer slots 0 to 3 used by updateRegistration: loading id, empty
    // id, view model and status.
    super(bindingComponent, root, 4
        , (com.pelvofen.pixcake.ui.edit.view.NestedScrollableHost) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (com.drake.statelayout.StateLayout) bindings[0]
        );
    // Clears the layout tag that mapBindings used to find the root; setRootTag then stores this
    // binding on the root view.
    this.stateLayout.setTag(null);
    setRootTag(root);
    // Forces the first executeBindings to run every binding, including the background.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR, so any pending bits are replaced by 0x10; the 0x1f
        // mask in executeBindings still covers it.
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
    // 3 is the id of the viewModel variable; any other id is reported as not set.
    if (3 == variableId) {
      setViewModel((com.pelvofen.pixcake.ui.edit.fragment.preset.type.category.PresetCategoryViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.pelvofen.pixcake.ui.edit.fragment.preset.type.category.PresetCategoryViewModel ViewModel) {
    // Slot 2 observes the model itself, so a whole-object change on it arrives in
    // onChangeViewModel.
    updateRegistration(2, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot that was given to updateRegistration, and the object is cast to the
    // type registered in that slot.
    switch (localFieldId) {
      case 0 :
        return onChangeLoadingLayout((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
      case 1 :
        return onChangeEmptyLayout((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
      case 2 :
        return onChangeViewModel((com.pelvofen.pixcake.ui.edit.fragment.preset.type.category.PresetCategoryViewModel) object, fieldId);
      case 3 :
        return onChangeStatus((androidx.databinding.ObservableField<com.pelvofen.framework.bind.StateLayoutStatus>) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeLoadingLayout(androidx.databinding.ObservableField<java.lang.Integer> LoadingLayout, int fieldId) {
    // Only fieldId 0, the whole-object change id, marks the field dirty and returns true; any
    // other id returns false and requests no rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeEmptyLayout(androidx.databinding.ObservableField<java.lang.Integer> EmptyLayout, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeViewModel(com.pelvofen.pixcake.ui.edit.fragment.preset.type.category.PresetCategoryViewModel ViewModel, int fieldId) {
    // Notifications from the model with a nonzero property id are ignored here, because its three
    // fields are observed through their own slots.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeStatus(androidx.databinding.ObservableField<com.pelvofen.framework.bind.StateLayoutStatus> Status, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means that a change arriving during the rest of this
      // method sets fresh bits and gets its own rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableField<Integer> viewModelLoadingLayoutId = null;
    ObservableField<Integer> viewModelEmptyLayoutId = null;
    ObservableField<StateLayoutStatus> viewModelStatus = null;
    Integer viewModelLoadingLayoutIdGet = null;
    Integer viewModelEmptyLayoutIdGet = null;
    StateLayoutStatus viewModelStatusGet = null;
    PresetCategoryViewModel viewModel = mViewModel;

    // Any one of the five bits re-reads all three fields. For example, flags of 0x8 after a status
    // change still fetch both layout ids, so bindLayoutState always receives a full set.
    if ((dirtyFlags & 0x1fL) != 0) {


      // With a null model the three fields stay null, so the registrations below drop their old
      // observers and bindLayoutState receives nulls.
      if (viewModel != null) {
        // read viewModel.loadingLayoutId
        viewModelLoadingLayoutId = viewModel.getLoadingLayoutId();
        // read viewModel.emptyLayoutId
        viewModelEmptyLayoutId = viewModel.getEmptyLayoutId();
        // read viewModel.layoutStatus
        viewModelStatus = viewModel.getLayoutStatus();
      }
      // Registering again on each pass moves the observers onto whatever field objects the current
      // model returns.
      updateRegistration(0, viewModelLoadingLayoutId);
      updateRegistration(1, viewModelEmptyLayoutId);
      updateRegistration(3, viewModelStatus);


      if (viewModelLoadingLayoutId != null) {
        // read viewModel.loadingLayoutId.get()
        viewModelLoadingLayoutIdGet = viewModelLoadingLayoutId.get();
      }
      if (viewModelEmptyLayoutId != null) {
        // read viewModel.emptyLayoutId.get()
        viewModelEmptyLayoutIdGet = viewModelEmptyLayoutId.get();
      }
      if (viewModelStatus != null) {
        // read viewModel.layoutStatus.get()
        viewModelStatusGet = viewModelStatus.get();
      }
    }
    if ((dirtyFlags & 0x1fL) != 0) {
        // The second argument is null on every pass.
        StateLayoutBindingAdapter.bindLayoutState(this.stateLayout, viewModelLoadingLayoutIdGet, null, viewModelEmptyLayoutIdGet, viewModelStatusGet);
    }
    // Only invalidateAll sets 0x10, so the background is applied on the first bind and on later
    // full invalidations, but not on field changes.
    if ((dirtyFlags & 0x10L) != 0) {
        ViewBindKt.applyBackgroundDrawable(this.stateLayout, "#181818", null, null, null);
    }
  }
}
