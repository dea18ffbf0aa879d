/*
 * Drives the colour swatch binding: setModel and invalidateAll mark bits in mDirtyFlags and
 * request a rebind, and executeBindings later swaps the mask to zero under the lock, reads
 * selection and colour from the model, and applies them. The colour goes to setImageTint on the
 * swatch and the selection flag to applyVisibility on the marker view.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.ui.edit.makeup.MakeupColorEntity;

public class ItemMakeupColorSelectBindingImpl extends ItemMakeupColorSelectBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 means the model changed and 0x2 a full rebind; -1 marks everything dirty before the
     * first pass.
     */
    public long mDirtyFlags = -1L;

    public ItemMakeupColorSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged views are collected, in slots root 0, swatch 1, marker 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemMakeupColorSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.colorView.setTag(null);
        this.checkedView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing folds any pending model bit into the full-rebind
                // bit.
                mDirtyFlags = 2L;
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
        // Only variable id 3, the model, is accepted; other ids return false.
        if (3 == variableId) {
            setModel((MakeupColorEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable MakeupColorEntity Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field callbacks are ignored.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a model set during this pass queue its own
            // rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long dirtyFlagsLocal = dirtyFlags;
        MakeupColorEntity model = mModel;
        boolean modelIsSelected = false;
        int modelColorValue = 0;

        // With a null model the colour stays 0 and selection false, and those values are still
        // applied below.
        if ((dirtyFlagsLocal & 0x3L) != 0) {

                if (model != null) {
                    // read model.isSelected
                    modelIsSelected = model.isSelected();
                    // read model.colorValue
                    modelColorValue = model.getColor();
                }


        }
        if ((dirtyFlagsLocal & 0x3L) != 0) {

            com.pelvofen.pixcake.ui.edit.makeup.ImageTintBindingAdapterKt.setImageTint(this.colorView, modelColorValue);
            adapter.ViewBindKt.applyVisibility(this.checkedView, modelIsSelected);
        }
    }
}
