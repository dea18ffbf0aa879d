/*
 * Shows one ColorMatchMainBodyType in a TextView that is also the layout root: the item's name
 * becomes the text, and its selected flag becomes the view's selected state. setItem stores the
 * item, ORs in bit 0x1 and requests a rebind. executeBindings snapshots and clears the flags,
 * reads name and selection, and applies them through TextViewBindingAdapter.setText and
 * ViewBindKt.applySelected. The item is read only on these passes, so a change inside the same
 * item object shows only after another setItem or invalidateAll.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.colormatch.ColorMatchMainBodyType;

import adapter.ViewBindKt;

public class ItemColorMatchBodyTypeBindingImpl extends ItemColorMatchBodyTypeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    public ItemColorMatchBodyTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ItemColorMatchBodyTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[0]
            );
        this.tvMainBody.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, and it is covered by the 0x3 mask in
                // executeBindings.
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
        // Only id 3 is accepted, and its value is cast to ColorMatchMainBodyType. Other ids return
        // false.
        if (3 == variableId) {
            setItem((ColorMatchMainBodyType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ColorMatchMainBodyType Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of id 3 and schedules the pass that applies the new item.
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
            // Snapshotting and clearing under the lock keeps a concurrent setItem's bit for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ColorMatchMainBodyType mItem = this.mItem;
        String itemNameText = null;
        boolean itemChecked = false;

        // Example: on a fresh binding, setItem(x) leaves 0x2|0x1 = 0x3. 0x3 & 0x3 is non-zero, so
        // name and selection are read and applied once.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null mItem the text becomes null and the selected state false.
                if (mItem != null) {
                    // read mItem.nameText
                    itemNameText = mItem.getName();
                    // read mItem.checked
                    itemChecked = mItem.isSelected();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvMainBody, itemNameText);
            ViewBindKt.applySelected(this.tvMainBody, itemChecked);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mItem
        flag 1 (0x2L): null
    flag mapping end*/
}
