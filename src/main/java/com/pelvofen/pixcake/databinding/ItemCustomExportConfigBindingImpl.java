/*
 * Fills a custom export configuration row from an ExportConfigItem. setItem stores the item, sets
 * dirty bit 0x1 and queues a rebind. executeBindings later swaps out the flags under the lock and,
 * if the item bit or the invalidate-all bit 0x2 is set, reads the name, checked state and value
 * once and writes them to the views. The item itself is not observed, so changes made inside it
 * show only after setItem or invalidateAll runs again.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvofen.pixcake.R;

public class ItemCustomExportConfigBindingImpl extends ItemCustomExportConfigBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemCustomExportConfigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemCustomExportConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because no observable fields are watched; bindings index 3 is the
        // arrow, 1 the name and 2 the value.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.clRoot.setTag(null);
        this.ivConfigArrow.setTag(null);
        this.tvConfigName.setTag(null);
        this.tvConfigValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone still passes the 0x3 mask, so a full invalidate rebinds every
                // view.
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
        // Accepts only variable id 3; anything else returns false.
        if (3 == variableId) {
            setItem((export.ExportConfigItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable export.ExportConfigItem Item) {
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
            // Reading and clearing the flags together means a setItem that lands mid-bind is kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemName = null;
        export.ExportConfigItem item = mItem;
        boolean itemSelected = false;
        java.lang.String itemValue = null;
        int itemSelectedTvConfigValueAndroidColorColor4b4b4bItemSelectedTvConfigValueAndroidColorColor8b8b8b = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the name and value stay null and the checked state stays false,
                // so the texts are cleared and the arrow is treated as unselected.
                if (item != null) {
                    // read Item.name
                    itemName = item.getName();
                    // read Item.selected
                    itemSelected = item.isChecked();
                    // read Item.value
                    itemValue = item.getValue();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemSelected) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read Item.selected ? @color/color_8b8b8b : @color/color_4b4b4b
                itemSelectedTvConfigValueAndroidColorColor4b4b4bItemSelectedTvConfigValueAndroidColorColor8b8b8b = ((itemSelected) ? (getColorFromResource(tvConfigValue, R.color.color_8b8b8b)) : (getColorFromResource(tvConfigValue, R.color.color_4b4b4b)));
        }
        // A checked item shows the arrow and colors the value with R.color.color_8b8b8b. An
        // unchecked item passes false to applyVisibility and uses R.color.color_4b4b4b.
        if ((dirtyFlags & 0x3L) != 0) {

            adapter.ViewBindKt.applyVisibility(this.ivConfigArrow, itemSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvConfigName, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvConfigValue, itemValue);
            this.tvConfigValue.setTextColor(itemSelectedTvConfigValueAndroidColorColor4b4b4bItemSelectedTvConfigValueAndroidColorColor8b8b8b);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Item
        flag 1 (0x2L): null
    flag mapping end*/
}
