/*
 * Binds a crop list view model to a RecyclerView and a StateLayout: its loading layout, empty
 * layout and status fields drive the StateLayout, and its item list fills the RecyclerView.
 * Setting the view model, or a change in any of the four observed fields, sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under the
 * lock, re-reads and re-registers only the groups whose masks match, and passes the values to
 * bindRvData and bindLayoutState.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PagerCropGroupBindingImpl extends PagerCropGroupBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public PagerCropGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects two views into the bindings array, with index 0 holding the StateLayout root
        // and index 1 the RecyclerView; with no included layouts and no id map, both are located
        // through their tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public PagerCropGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observer slots, one per observed field: loadingLayout 0,
        // emptyLayout 1, itemsObservable 2 and layoutStatus 3.
        super(bindingComponent, root, 4
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.drake.statelayout.StateLayout) bindings[0]
            );
        this.materialList.setTag(null);
        this.stateLayout.setTag(null);
        setRootTag(root);
        // Field initializers run before this constructor body, so this replaces the all-ones
        // starting value with 0x20 and schedules the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned, not ORed; 0x20 lies inside both the 0x3b and 0x34 masks
                // of executeBindings, so this one bit refreshes both the list and the state
                // layout.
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
        // Only variable id 3 is handled; any other id returns false so the caller knows the value
        // was not taken, and a value that is not a CropListModel throws ClassCastException at the
        // cast.
        if (3 == variableId) {
            setViewModel((com.pelvofen.pixcake.ui.edit.panel.vm.transform.CropListModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelvofen.pixcake.ui.edit.panel.vm.transform.CropListModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in both masks, so the next pass reads every field from the new model and
            // moves each listener registration onto the new model's fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingLayout((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeEmptyLayout((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeItems((androidx.databinding.ObservableField<java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.transform.CropItemModel>>) object, fieldId);
            case 3 :
                return onChangeStatus((androidx.databinding.ObservableField<com.pelvofen.framework.bind.StateLayoutStatus>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingLayout(androidx.databinding.ObservableField<java.lang.Integer> ViewModelLoadingLayout, int fieldId) {
        // Only fieldId 0, the whole-value change an ObservableField reports when it is given a new
        // value, sets the bit; returning true tells the caller that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyLayout(androidx.databinding.ObservableField<java.lang.Integer> ViewModelEmptyLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItems(androidx.databinding.ObservableField<java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.transform.CropItemModel>> ViewModelItemsObservable, int fieldId) {
        // 0x4 is only in the 0x34 mask, so a new item list rebinds the RecyclerView and leaves the
        // StateLayout alone.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatus(androidx.databinding.ObservableField<com.pelvofen.framework.bind.StateLayoutStatus> ViewModelLayoutStatus, int fieldId) {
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
            // The flags are read and zeroed in one locked step, so a bit that a callback sets
            // during the pass stays set for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelLoadingLayoutGet = null;
        java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.transform.CropItemModel> viewModelItemsObservableGet = null;
        java.lang.Integer viewModelEmptyLayoutGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLoadingLayout = null;
        com.pelvofen.pixcake.ui.edit.panel.vm.transform.CropListModel viewModel = mViewModel;
        com.pelvofen.framework.bind.StateLayoutStatus viewModelLayoutStatusGet = null;
        androidx.databinding.ObservableField<com.pelvofen.framework.bind.StateLayoutStatus> viewModelLayoutStatus = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelEmptyLayout = null;
        androidx.databinding.ObservableField<java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.transform.CropItemModel>> viewModelItemsObservable = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x3b = 0x20 | 0x10 | 0x8 | 0x2 | 0x1, meaning a full invalidate, a new view model,
            // or a change in layoutStatus, emptyLayout or loadingLayout. For example, a new
            // emptyLayout value sets 0x2, which passes here but fails the 0x34 check.
            if ((dirtyFlags & 0x3bL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingLayout
                        viewModelLoadingLayout = viewModel.getLoadingLayout();
                        // read viewModel.emptyLayout
                        viewModelEmptyLayout = viewModel.getEmptyLayout();
                        // read viewModel.layoutStatus
                        viewModelLayoutStatus = viewModel.getLayoutStatus();
                    }
                    // When the view model is null, these calls pass null, which drops whatever
                    // listeners were held in slots 0, 1 and 3.
                    updateRegistration(0, viewModelLoadingLayout);
                    updateRegistration(1, viewModelEmptyLayout);
                    updateRegistration(3, viewModelLayoutStatus);


                    if (viewModelLoadingLayout != null) {
                        // read viewModel.loadingLayout.get()
                        viewModelLoadingLayoutGet = viewModelLoadingLayout.get();
                    }
                    if (viewModelEmptyLayout != null) {
                        // read viewModel.emptyLayout.get()
                        viewModelEmptyLayoutGet = viewModelEmptyLayout.get();
                    }
                    if (viewModelLayoutStatus != null) {
                        // read viewModel.layoutStatus.get()
                        viewModelLayoutStatusGet = viewModelLayoutStatus.get();
                    }
            }
            // 0x34 = 0x20 | 0x10 | 0x4, meaning a full invalidate, a new view model, or a change
            // in itemsObservable.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemsObservable
                        viewModelItemsObservable = viewModel.getItemsObservable();
                    }
                    updateRegistration(2, viewModelItemsObservable);


                    if (viewModelItemsObservable != null) {
                        // read viewModel.itemsObservable.get()
                        viewModelItemsObservableGet = viewModelItemsObservable.get();
                    }
            }
        }
        // This uses the same mask as the read above, so the list is pushed only in a pass that
        // re-read it. A null view model or an unset field passes a null list.
        if ((dirtyFlags & 0x34L) != 0) {

            com.pelvofen.pixcake.ui.edit.panel.PanelExtKt.bindRvData(this.materialList, viewModelItemsObservableGet, true, true, null, false, null);
        }
        if ((dirtyFlags & 0x3bL) != 0) {

            // The second argument is always null here; the loading layout, empty layout and status
            // come from the values read above and are null when the view model is missing.
            adapter.StateLayoutBindingAdapter.bindLayoutState(this.stateLayout, viewModelLoadingLayoutGet, null, viewModelEmptyLayoutGet, viewModelLayoutStatusGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loadingLayout
        flag 1 (0x2L): viewModel.emptyLayout
        flag 2 (0x4L): viewModel.itemsObservable
        flag 3 (0x8L): viewModel.layoutStatus
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
