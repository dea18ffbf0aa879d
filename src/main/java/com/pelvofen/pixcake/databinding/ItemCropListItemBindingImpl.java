/*
 * Keeps a crop list row in sync with its CropItemModel through a dirty-bit scheme. setViewModel,
 * and changes to the model's two observable Boolean fields, set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and refreshes only the
 * views whose inputs changed. The selected and enabled fields are watched through listener slots 0
 * and 1, which are re-registered on each rebind that reads them, so swapping the model moves the
 * listeners to the new fields.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemCropListItemBindingImpl extends ItemCropListItemBinding {

    /**
     * Both stay null because the layout has no included layouts and no views found by id alone, so
     * mapBindings locates views by their binding tags.
     */
    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.view.View mboundView3;

    /**
     * Collects the layout's four tagged views into an array indexed by tag number, then delegates
     * to the array constructor.
     */
    public ItemCropListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemCropListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the local field count to match the two observable slots used in
        // onFieldChange; indexes 0 to 2 fill the superclass fields and index 3 is kept here as
        // mboundView3.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.itemMaterial.setTag(null);
        this.ivImage.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.tvName.setTag(null);
        // Ties the root view back to this binding; the first full bind is then queued so the row
        // shows model data or defaults.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x8, which lies inside all three masks used in executeBindings, so
                // every view is refreshed.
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
        // Variable id 3 is the only one accepted; any other id returns false and leaves the
        // binding unchanged.
        if (3 == variableId) {
            setViewModel((com.pelvofen.pixcake.ui.edit.panel.vm.transform.CropItemModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelvofen.pixcake.ui.edit.panel.vm.transform.CropItemModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in masks 0xd, 0xc and 0xe, so a new model re-reads the selected field,
            // the entity and the enabled field.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSelectChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onItemEnableChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a fieldId of 0 sets the selected bit; other field ids return false and cause no rebind.
     */
    public final boolean onSelectChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSelect, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onItemEnableChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelItemEnable, int fieldId) {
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
            // Copying and zeroing the flags in one locked step means a change that arrives during
            // the bind sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEntityNameText = null;
        com.pelvofen.pixcake.ui.edit.panel.vm.transform.CropItemModel viewModel = mViewModel;
        command.BindingCommand<java.lang.Object> viewModelClickCommand = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelItemEnable = null;
        java.lang.Boolean viewModelSelectGet = null;
        int viewModelEntityIconRes = 0;
        com.pelvofen.pixcake.ui.edit.panel.vm.transform.CropEntity viewModelEntity = null;
        java.lang.Boolean viewModelItemEnableGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelSelect = null;
        boolean viewModelItemEnableGetBoolean = false;
        boolean viewModelSelectGetBoolean = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd covers the selected field, the model and invalidate-all. For example, a
            // selected change alone sets 0x1, so only this branch and the visibility and selected
            // updates below run, while the entity and enabled views are left untouched.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.selected
                        viewModelSelect = viewModel.getSelected();
                    }
                    // Registering even when the field is null drops any listener on a previous
                    // model's field.
                    updateRegistration(0, viewModelSelect);


                    if (viewModelSelect != null) {
                        // read ViewModel.select.get()
                        viewModelSelectGet = viewModelSelect.get();
                    }


                    // read ViewModel.select.get()
                    viewModelSelectGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelectGet);
            }
            if ((dirtyFlags & 0xcL) != 0) {



                    if (viewModel != null) {
                        // read ViewModel.clickCommand
                        viewModelClickCommand = viewModel.getClickCommand();
                        // read ViewModel.entity
                        viewModelEntity = viewModel.getEntity();
                    }


                    // With no entity the icon resource stays 0 and the name stays null, and those
                    // defaults are still applied below.
                    if (viewModelEntity != null) {
                        // read ViewModel.entity.nameText
                        viewModelEntityNameText = viewModelEntity.getCropName();
                        // read ViewModel.entity.iconRes
                        viewModelEntityIconRes = viewModelEntity.getCropIcon();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read ViewModel.itemEnable
                        viewModelItemEnable = viewModel.getEnabled();
                    }
                    updateRegistration(1, viewModelItemEnable);


                    if (viewModelItemEnable != null) {
                        // read ViewModel.itemEnable.get()
                        viewModelItemEnableGet = viewModelItemEnable.get();
                    }


                    // read ViewModel.itemEnable.get()
                    viewModelItemEnableGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelItemEnableGet);
            }
        }
        // The enabled value drives both the selected state of the root layout and the enabled
        // state of the icon and the name.
        if ((dirtyFlags & 0xeL) != 0) {

            adapter.ViewBindKt.applySelected(this.itemMaterial, viewModelItemEnableGetBoolean);
            adapter.ViewBindKt.applyEnable(this.ivImage, viewModelItemEnableGetBoolean);
            adapter.ViewBindKt.applyEnable(this.tvName, viewModelItemEnableGetBoolean);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            adapter.ViewBindKt.applyClick(this.itemMaterial, viewModelClickCommand, null);
            adapter.ViewBindKt.applyImageRes(this.ivImage, viewModelEntityIconRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelEntityNameText);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The selected value toggles the visibility of the view at tag index 3 and the
            // selected state of the name text.
            adapter.ViewBindKt.applyVisibility(this.mboundView3, viewModelSelectGetBoolean);
            adapter.ViewBindKt.applySelected(this.tvName, viewModelSelectGetBoolean);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel.select
        flag 1 (0x2L): ViewModel.itemEnable
        flag 2 (0x4L): ViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
