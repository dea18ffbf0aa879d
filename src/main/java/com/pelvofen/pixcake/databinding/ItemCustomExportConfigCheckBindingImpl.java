/*
 * Binds a checkable export option row to a CustomExportConfigCheck item. setItem marks bit 0x1 and
 * queues a rebind, and invalidateAll marks bit 0x2. executeBindings clears the flags under the
 * lock and, when either bit is set, reads the item's name, selected flag and value and pushes them
 * to the views. Nothing inside the item is observed, so onFieldChange always returns false and
 * changes to the item need a fresh setItem.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemCustomExportConfigCheckBindingImpl extends ItemCustomExportConfigCheckBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemCustomExportConfigCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemCustomExportConfigCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Bindings index 2 is the selection icon, 1 the name and 3 the value; the local field
        // count is 0 since no fields are watched.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.clRoot.setTag(null);
        this.ivSelect.setTag(null);
        this.tvConfigName.setTag(null);
        this.tvConfigValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies inside the 0x3 mask tested in executeBindings, so a full invalidate
                // refreshes every view.
                mDirtyFlags = 0x2L;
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
        // Only variable id 3 is handled; other ids return false without changing anything.
        if (3 == variableId) {
            setItem((export.CustomExportConfigCheck) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable export.CustomExportConfigCheck Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags together keeps a setItem that arrives during binding
            // for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemName = null;
        boolean itemSelectedFlag = false;
        export.CustomExportConfigCheck item = mItem;
        java.lang.String itemValue = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the name and value null and the selected flag false, which
                // clears both texts and the icon's selected state.
                if (item != null) {
                    // read Item.name
                    itemName = item.getName();
                    // read Item.selectedFlag
                    itemSelectedFlag = item.isSelected();
                    // read Item.value
                    itemValue = item.getValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The item's isSelected result sets the selected state of the icon, not of the whole
            // row.
            adapter.ViewBindKt.applySelected(this.ivSelect, itemSelectedFlag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvConfigName, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvConfigValue, itemValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Item
        flag 1 (0x2L): null
    flag mapping end*/
}
