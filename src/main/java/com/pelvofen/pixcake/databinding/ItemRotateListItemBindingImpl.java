/*
 * Binds one rotate-list item layout to a RotateItemModel, sending the model's icon, tint, name and
 * click command to the image, text and root views, and using the model's observable selection flag
 * to drive an overlay view. Calling setViewModel, or a change in the watched selection field, sets
 * bits in dirtyFlags and leads to a rebind. executeBindings then takes and clears those bits under
 * a lock and updates only the views whose inputs changed. The constructor calls invalidateAll, so
 * the first pass binds every view.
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

import adapter.ViewBindKt;

import com.pelvofen.pixcake.BR;
import com.pelvofen.pixcake.ui.edit.panel.vm.transform.RotateItemBindingModel;
import com.pelvofen.pixcake.ui.edit.panel.vm.transform.RotateItemModel;

import command.BindingCommand;

public class ItemRotateListItemBindingImpl extends ItemRotateListItemBinding {

    /**
     * Both lookup tables are null, so mapBindings collects the views only through their binding
     * tags, with no included layouts and no id lookups.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final View overlayView;

    // bit 0: selection field, bit 1: rotate model, bit 2: rebind everything
    public long dirtyFlags = -1L;

    public ItemRotateListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped: the root at 0, the image at 1, the name text at 2 and the overlay
        // at 3, matching the casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }

    public ItemRotateListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot 0, which later holds the
        // selection field through updateRegistration(0, ...).
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        // Clearing the tags that mapBindings used leaves the views without binding tags once they
        // are wired.
        this.itemMaterial.setTag(null);
        this.ivImage.setTag(null);
        this.overlayView = (View) bindings[3];
        this.overlayView.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // The rebind-all bit is set here, so the first executeBindings binds everything even
        // before a model is set.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, whether model, selection or rebind-all, counts as pending work.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because bit 2 alone is enough: both masks 0x7 and 0x6
            // in executeBindings include it.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the selection field, is ever registered, so every other slot returns false
        // and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMIsSelect((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMIsSelect(ObservableField<Boolean> MIsSelect, int fieldId) {
        // An ObservableField reports its changes as BR._all, so other property ids are ignored;
        // returning true lets the base class schedule a rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown variable ids return false, so the caller can tell that this layout has no such
        // variable.
        boolean variableSet = true;
        // 3 is the binding variable id of the rotate model
        if (3 == variableId) {
            setViewModel((RotateItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RotateItemModel RotateModel) {
        // The model is stored first, then bit 1 is set, listeners for variable 3 are notified, and
        // a rebind is requested, so the next pass reads the new model.
        this.mViewModel = RotateModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The bits are read and cleared under the same lock that the setters use, so a change made
        // during binding sets fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int vmEntityImageRes = 0;
        int vmImageTint = 0;
        boolean vmMIsSelectGet = false;
        BindingCommand<Object> vmClickCommand = null;
        RotateItemModel mViewModel = this.mViewModel;
        String tvNameText = null;
        RotateItemBindingModel.RotateEntity vmEntity = null;
        ObservableField<Boolean> vmMIsSelect = null;

        // Here 0x7 means any change and 0x6 means a new model or a full rebind. For example, a
        // selection-only change gives flags 0x1: the model reads below are skipped and only the
        // overlay is updated.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {
                    if (mViewModel != null) {
                        // read vm.getImageTint()
                        vmImageTint = mViewModel.getIconRes();
                        // read vm.getClickCommand()
                        vmClickCommand = mViewModel.getClickCommand();
                        // read vm.getEntity()
                        vmEntity = mViewModel.getEntity();
                    }


                    // With no model, the entity stays null, so the image resource is 0 and the
                    // name is null.
                    if (vmEntity != null) {
                        // read vm.getEntity().getImageRes()
                        vmEntityImageRes = vmEntity.getIcon();
                        // read vm.getEntity().getName()
                        tvNameText = vmEntity.getName();
                    }
            }

                // The selection field is read again on every kind of change, because the
                // registration below must follow the current model's field.
                if (mViewModel != null) {
                    // read vm.getMIsSelect()
                    vmMIsSelect = mViewModel.getSelected();
                }
            // Moves the slot-0 listener onto the current field, or drops it when the field is
            // null, so a replaced model's selection is what gets observed.
            updateRegistration(0, vmMIsSelect);


                // read vm.getMIsSelect().get()
                vmMIsSelectGet = ViewDataBinding.safeUnbox(vmMIsSelect != null ? vmMIsSelect.get() : null);
        }
        // Click, image and text change only when the model is replaced or everything is rebound,
        // so selection toggles leave them alone.
        if ((dirtyFlags & 0x6L) != 0) {
                ViewBindKt.applyClick(this.itemMaterial, vmClickCommand, null);
                ViewBindKt.applyImage(this.ivImage, vmEntityImageRes, vmImageTint, null, false);
        TextViewBindingAdapter.setText(this.tvName, tvNameText);
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // The overlay is updated on every pass, because it is the only view that depends
                // on the observed selection.
                ViewBindKt.applyVisibility(this.overlayView, vmMIsSelectGet);
        }
    }
}
