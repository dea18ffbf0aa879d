/*
 * Implements the banner binding for another variant whose FrameLayout root holds only a
 * RecyclerView. The constructor maps views into a two-slot array, passes the RecyclerView up as
 * rvBanner with viewIndicator and vpBanner null, tags the root and marks the binding dirty. Since
 * it binds no variables or observed fields, a rebind just clears the dirty flag.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;

public class LayoutHomeBannerUseLandBindingW600dpH900dpPortImpl extends LayoutHomeBannerUseLandBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // rv_banner goes into slot 1, after the root in slot 0. The constructor's bindings[1] cast
        // relies on this slot.
        sViewsWithIds.put(R.id.rv_banner, 1);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public LayoutHomeBannerUseLandBindingW600dpH900dpPortImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 covers the root and the single mapped RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public LayoutHomeBannerUseLandBindingW600dpH900dpPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , null
            , null
            );
        // Slot 0 is the root FrameLayout. Clearing its tag comes before setRootTag, which stores
        // this binding as the root's tag.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // At this point the flag moves from its all-ones initial value to 1, so there is a
                // pending rebind until executeBindings sets it back to 0.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
