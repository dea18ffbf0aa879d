/*
 * Binds an EffectMaterialPagerViewModel to a RecyclerView and a StateLayout. Five observable
 * fields form two groups: the item list, the selected index and adapterPad feed bindRvData, while
 * the layout resource and the status feed bindLayoutState. A field change or a new view model sets
 * a bit in mDirtyFlags and requests a rebind. executeBindings then snapshots and clears the bits,
 * re-reads and re-registers only the groups whose masks match, and updates the matching view.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PagerMaterialGroupBindingImpl extends PagerMaterialGroupBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public PagerMaterialGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are collected: bindings[0] is the StateLayout root and bindings[1] is the
        // RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public PagerMaterialGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observer slots: children 0, loadingLayout 1, selectPosition 2, adapterPad 3 and
        // layoutStatus 4.
        super(bindingComponent, root, 5
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.drake.statelayout.StateLayout) bindings[0]
            );
        this.recyclerView.setTag(null);
        this.stateLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 lies in both the 0x72 and 0x6d masks, so a full invalidate refreshes the
                // list and the state layout. Field initializers run before the constructor body,
                // so this replaces the all-ones starting value.
                mDirtyFlags = 0x40L;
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
        // Only id 3 is accepted and any other id returns false; a value that is not an
        // EffectMaterialPagerViewModel throws ClassCastException at the cast.
        if (3 == variableId) {
            setViewModel((com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialPagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialPagerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in both masks, so the next pass reads all five fields from the new model and
            // moves every listener onto them. notifyPropertyChanged(3) reports the change to
            // callbacks registered on this binding.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number must match the first argument of the corresponding updateRegistration
        // call in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeChildren((androidx.databinding.ObservableField<java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialItemViewModel>>) object, fieldId);
            case 1 :
                return onChangeLoadingLayout((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeSelectPosition((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeAdapterPad((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeStatus((androidx.databinding.ObservableField<com.pelvofen.framework.bind.StateLayoutStatus>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeChildren(androidx.databinding.ObservableField<java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialItemViewModel>> ViewModelChildren, int fieldId) {
        // Only a whole-value change (fieldId 0) counts. The bit 0x1 is only in the 0x6d mask, so a
        // new item list rebinds the RecyclerView but not the StateLayout.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingLayout(androidx.databinding.ObservableField<java.lang.Integer> ViewModelLoadingLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSelectPosition(androidx.databinding.ObservableField<java.lang.Integer> ViewModelSelectPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAdapterPad(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelAdapterPad, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatus(androidx.databinding.ObservableField<com.pelvofen.framework.bind.StateLayoutStatus> ViewModelLayoutStatus, int fieldId) {
        // 0x10 belongs only to the 0x72 group, so a status change leaves the list untouched.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one locked step means a callback that fires during the pass
            // leaves its bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelLoadingLayoutGet = null;
        java.lang.Boolean viewModelAdapterPadGet = null;
        java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialItemViewModel> viewModelChildrenGet = null;
        java.lang.Integer viewModelSelectPositionGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLoadingLayout = null;
        androidx.databinding.ObservableField<com.pelvofen.framework.bind.StateLayoutStatus> viewModelLayoutStatus = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelAdapterPad = null;
        androidx.databinding.ObservableField<java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialItemViewModel>> viewModelChildren = null;
        com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialPagerViewModel viewModel = mViewModel;
        com.pelvofen.framework.bind.StateLayoutStatus viewModelLayoutStatusGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelSelectPosition = null;

        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x72 = 0x40 | 0x20 | 0x10 | 0x2, meaning a full invalidate, a new view model, or a
            // change in layoutStatus or loadingLayout.
            if ((dirtyFlags & 0x72L) != 0) {

                    // The loadingLayout value comes from getLayoutResId.
                    if (viewModel != null) {
                        // read viewModel.loadingLayout
                        viewModelLoadingLayout = viewModel.getLayoutResId();
                        // read viewModel.layoutStatus
                        viewModelLayoutStatus = viewModel.getLayoutStatus();
                    }
                    // When the view model is null, these pass null, which drops the listeners in
                    // slots 1 and 4.
                    updateRegistration(1, viewModelLoadingLayout);
                    updateRegistration(4, viewModelLayoutStatus);


                    if (viewModelLoadingLayout != null) {
                        // read viewModel.loadingLayout.get()
                        viewModelLoadingLayoutGet = viewModelLoadingLayout.get();
                    }
                    if (viewModelLayoutStatus != null) {
                        // read viewModel.layoutStatus.get()
                        viewModelLayoutStatusGet = viewModelLayoutStatus.get();
                    }
            }
            // 0x6d = 0x40 | 0x20 | 0x8 | 0x4 | 0x1. For example, a new selected index sets 0x4:
            // 0x4 & 0x6d is non-zero while 0x4 & 0x72 is zero, so only this group runs.
            if ((dirtyFlags & 0x6dL) != 0) {

                    // children is read through getItemList and selectPosition through
                    // getSelectedIndex.
                    if (viewModel != null) {
                        // read viewModel.adapterPad
                        viewModelAdapterPad = viewModel.getAdapterPad();
                        // read viewModel.children
                        viewModelChildren = viewModel.getItemList();
                        // read viewModel.selectPosition
                        viewModelSelectPosition = viewModel.getSelectedIndex();
                    }
                    updateRegistration(0, viewModelChildren);
                    updateRegistration(2, viewModelSelectPosition);
                    updateRegistration(3, viewModelAdapterPad);


                    if (viewModelAdapterPad != null) {
                        // read viewModel.adapterPad.get()
                        viewModelAdapterPadGet = viewModelAdapterPad.get();
                    }
                    if (viewModelChildren != null) {
                        // read viewModel.children.get()
                        viewModelChildrenGet = viewModelChildren.get();
                    }
                    if (viewModelSelectPosition != null) {
                        // read viewModel.selectPosition.get()
                        viewModelSelectPositionGet = viewModelSelectPosition.get();
                    }
            }
        }
        if ((dirtyFlags & 0x6dL) != 0) {

            // safeUnbox turns a null adapterPad into false, so a missing model or an unset field
            // still gives a primitive; the item list and the selected index may be null.
            com.pelvofen.pixcake.ui.edit.panel.PanelExtKt.bindRvData(this.recyclerView, viewModelChildrenGet, true, safeUnbox(viewModelAdapterPadGet), viewModelSelectPositionGet, true, null);
        }
        if ((dirtyFlags & 0x72L) != 0) {

            // Only the loading layout and the status are passed; both middle arguments are null.
            adapter.StateLayoutBindingAdapter.bindLayoutState(this.stateLayout, viewModelLoadingLayoutGet, null, null, viewModelLayoutStatusGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.children
        flag 1 (0x2L): viewModel.loadingLayout
        flag 2 (0x4L): viewModel.selectPosition
        flag 3 (0x8L): viewModel.adapterPad
        flag 4 (0x10L): viewModel.layoutStatus
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
