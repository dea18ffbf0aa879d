/*
 * Binds one variant of the image filter dialog layout. The constructor collects ten views into the
 * `bindings` array and passes them to the base class. Its only work is to apply a fixed background
 * to `llContent` once, on the first binding pass. There are no variables and no observed fields,
 * so one dirty bit covers the whole state.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import adapter.ViewBindKt;

public class DialogImageFilterUseLandBindingW600dpH900dpPortImpl extends DialogImageFilterUseLandBinding{

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the `bindings` array. Slots 0 and 1 are not listed here; those
        // two views are the ones whose tags the constructor clears afterwards.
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

    public DialogImageFilterUseLandBindingW600dpH900dpPortImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the length of the `bindings` array, so indexes 0 through 9 are valid.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public DialogImageFilterUseLandBindingW600dpH900dpPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no `LiveData` or observable is ever registered, which is
        // why `onFieldChange` has nothing to handle.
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
        this.clContentLand.setTag(null);
        this.llContent.setTag(null);

        setRootTag(root);
        // Sets the single dirty bit so the first `executeBindings` pass applies the background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Accepts any `variableId` and reports it as set, without storing anything.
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
            // The flags are read and cleared under the lock. A change arriving during the pass
            // sets bits again and is handled by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            ViewBindKt.applyBackgroundDrawable(this.llContent, "#181818", 8, null, null);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
