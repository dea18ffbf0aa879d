/*
 * Binds a category row to its EffectMaterialGroupItem and, unlike rows with no tracked fields,
 * also listens to the item's observable selected flag. executeBindings reads the group name and
 * click command when the model changes, re-registers the selected ObservableField as local field 0
 * on every pass, and applies text, click handler and selected state. When that field later
 * changes, onFieldChange sets bit 0x1 so only the selected state needs re-reading; all pending
 * work sits in mDirtyFlags, guarded by synchronizing on this.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialGroupItem;

import command.BindingCommand;

public class ItemMaterialCategoryListItemBindingImpl extends ItemMaterialCategoryListItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 is the selected value, 0x2 the model and 0x4 a full rebind; -1 marks all of them
     * dirty at first.
     */
    public long mDirtyFlags = -1L;

    public ItemMaterialCategoryListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ItemMaterialCategoryListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the slot for the observable selected flag.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[0]
            );
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit is 0x4 here because 0x1 and 0x2 belong to the selected field
                // and the model.
                mDirtyFlags = 4L;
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
        if (3 == variableId) {
            setModel((EffectMaterialGroupItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable EffectMaterialGroupItem Model) {
        this.mModel = Model;
        synchronized(this) {
            // A model change sets 0x2; the 0x7 test in executeBindings still re-reads selected
            // from the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field and holds the model's selected
                // ObservableField.
                return onSelectedChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onSelectedChanged(androidx.databinding.ObservableField<java.lang.Boolean> Selected, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 is handled; any other id returns false and marks nothing dirty.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock lets a change arriving mid-pass queue another
            // rebind.
            mDirtyFlags = 0;
        }
        long dirtyFlagsLocal = dirtyFlags;
        com.pelvofen.core.model.entity.EffectMaterialGroupEntity modeGroupEntity = null;
        BindingCommand<Object> modelOnItemClick = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelSelected = null;
        java.lang.String modeGroupEntityName = null;
        com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialGroupItem model = mModel;
        boolean selected1Int0 = false;

        // 0x7 is any dirty bit, so even a selected-only change enters this block.
        if ((dirtyFlagsLocal & 0x7L) != 0) {


            // Name and click command depend only on the model, so a selected-only change (mask
            // 0x1) skips reading them.
            if ((dirtyFlagsLocal & 0x6L) != 0) {

                    if (model != null) {
                        // read model.onItemClick
                        modelOnItemClick = model.getOnItemClick();
                        // read model.groupEntity
                        modeGroupEntity = model.getGroupEntity();
                    }


                    // A null group entity leaves the name null, and the text view receives null
                    // text.
                    if (modeGroupEntity != null) {
                        // read model.groupEntity.name
                        modeGroupEntityName = modeGroupEntity.getName();
                    }
            }
            // read model.selected
            modelSelected = null;
            if (model != null) {
                // read model.selected
                modelSelected = model.getSelected();
            }

            // Registering on every pass moves the listener to the current model's field, or drops
            // it when the model or its field is null, so a reused row stops following its previous
            // item.
            updateRegistration(0, modelSelected);


            if ((dirtyFlagsLocal & 0x7L) != 0) {

                    // safeUnbox turns a null Boolean into false, so an unset flag reads as not
                    // selected.
                    if (modelSelected != null) {
                        // read model.selected.get()
                        selected1Int0 = androidx.databinding.ViewDataBinding.safeUnbox(modelSelected.get());
                    }
            }
        }
        // Example: mask 0x1 alone skips this block, leaving text and click handler as they were,
        // and only applySelected below runs.
        if ((dirtyFlagsLocal & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, modeGroupEntityName);
            adapter.ViewBindKt.applyClick(this.nameView, modelOnItemClick, null);
        }
        if ((dirtyFlagsLocal & 0x7L) != 0) {

            adapter.ViewBindKt.applySelected(this.nameView, selected1Int0);
        }
    }
}
