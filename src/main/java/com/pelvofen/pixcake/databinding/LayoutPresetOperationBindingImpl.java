/*
 * Implements the preset-operation binding with no observable fields and no variables. Its only job
 * is to give operationLayout a background once per full invalidation. The constructor maps five
 * views, three of them by id, and calls invalidateAll, so the first executeBindings applies that
 * background.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;

import adapter.ViewBindKt;

public class LayoutPresetOperationBindingImpl extends LayoutPresetOperationBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The three action containers have ids and fill array slots 2 to 4; slots 0 and 1, the
        // mask root and operationLayout, are found by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clShare, 2);
        sViewsWithIds.put(R.id.clRename, 3);
        sViewsWithIds.put(R.id.clDel, 4);
    }

    public LayoutPresetOperationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the two tagged views plus the three listed by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public LayoutPresetOperationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so nothing can call onFieldChange with a registered field.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[4]
            , (LinearLayout) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[2]
            );
        // Only the two views found by tag have their tags cleared; the id-mapped views never had
        // binding tags.
        this.operationLayout.setTag(null);
        this.presetMaskLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag 0x1 stands for a full invalidate; it is the only bit
                // executeBindings checks.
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
        // No observables are registered, so every change report returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: the constructor calls invalidateAll, which sets 0x1, so the first pass applies
        // the background; later passes with no new invalidateAll skip it.
        if ((dirtyFlags & 0x1L) != 0) {

            // The color string and the other arguments are literals, so the result never depends
            // on model state.
            ViewBindKt.applyBackgroundDrawable(this.operationLayout, "#e5242424", 6, null, null);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
