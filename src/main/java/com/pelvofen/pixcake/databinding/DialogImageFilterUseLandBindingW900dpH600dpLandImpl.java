/*
 * Binds another variant of the same image filter dialog layout, with the same ten-slot view map
 * and the same single binding. On the first pass after `invalidateAll`, `executeBindings` applies
 * a fixed background to `llContent`. No variables or observed fields exist, so bit 0x1 is the only
 * state.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import adapter.ViewBindKt;

public class DialogImageFilterUseLandBindingW900dpH600dpLandImpl extends DialogImageFilterUseLandBinding{

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 2 to 9 are found by id. Slots 0 and 1 are the two views whose tags are
        // cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.ivCancel, 2);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.tvTitle, 3);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.flFileType, 4);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.flFileEdit, 5);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.flFileExport, 6);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.flFileMark, 7);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.tvReset, 8);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.tvEnsure, 9);
    }

    public DialogImageFilterUseLandBindingW900dpH600dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 10 must cover the highest slot index used here, which is 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public DialogImageFilterUseLandBindingW900dpH600dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.pelvofen.framework.ui.FlowLayout) bindings[5]
            , (com.pelvofen.framework.ui.FlowLayout) bindings[6]
            , (com.pelvofen.framework.ui.FlowLayout) bindings[7]
            , (com.pelvofen.framework.ui.FlowLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags on the two views that were located without an id entry.
        this.clContentLand.setTag(null);
        this.llContent.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit `executeBindings` tests, so this value alone forces the
                // background to be reapplied.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any dirty bit is set, that is, between `invalidateAll` and the
            // next `executeBindings`.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every `variableId` is accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a copy and zeroing it under the lock keeps a concurrent `invalidateAll` from
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only true after `invalidateAll`, so the background is set once per invalidation, not on
        // every pass.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewBindKt.applyBackgroundDrawable(this.llContent, "#181818", 8, null, null);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
