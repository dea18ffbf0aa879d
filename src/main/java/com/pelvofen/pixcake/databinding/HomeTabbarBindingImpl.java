/*
 * Concrete binding for home_tabbar. It has no variables and no observable fields. Its only bound
 * expression gives tvCount a fixed background drawable. That binding runs on the first pass and
 * after any later invalidateAll, because nothing else sets the single dirty bit.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HomeTabbarBindingImpl extends HomeTabbarBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that carry no binding expression are looked up by id and placed in slots 2 to 7.
        // Slots 0 and 1 come from the tagged root and tvCount.
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.tab_image, 2);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.tab_project, 3);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.llFilter, 4);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.ivFilter, 5);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.btn_sort, 6);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.btn_create, 7);
    }

    public HomeTabbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 8 slots, indexes 0 to 7, matching the highest mapped slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public HomeTabbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 0 matches onFieldChange, which never handles a field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Only the root and tvCount carried binding tags, so only those two tags are cleared after
        // mapping.
        this.homeTabview.setTag(null);
        this.tvCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; executeBindings checks it before styling tvCount.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no registered observables, so no field change ever schedules a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bit is read and cleared in one locked step, so the background is applied once
            // for each invalidation.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // The colour string and the numeric arguments are passed to the adapter exactly as
            // written in the layout expression.
            adapter.ViewBindKt.applyBackgroundDrawable(this.tvCount, "#FFDD4C", 32, null, null);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
