/*
 * Concrete divider binding that maps the one root view, clears its tag and starts with the
 * invalidateAll bit 0x2 pending. It accepts the divider entity through setVariable or setDivider,
 * and answers a BR._all change on slot 0 by setting bit 0x1. executeBindings applies nothing to
 * the view; it only clears the pending flags.
 */
package com.pelvofen.pxwidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvofen.pxwidget.BR;

public class ItemCommonPopupWindowDividerBindingImpl extends ItemCommonPopupWindowDividerBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemCommonPopupWindowDividerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 1 means mapBindings collects only the root, which is also the divider view at
        // index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ItemCommonPopupWindowDividerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.view.View) bindings[0]
            );
        // Drops the tag left by mapBindings; setRootTag then ties this binding to the root.
        this.dividerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value, so hasPendingBindings stays true until
                // executeBindings runs.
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
        // Other ids return false and leave mDivider unchanged.
        if (BR.m == variableId) {
            setDivider((com.pelvofen.pxwidget.alert.widget.CommonPopupWindow.CommonPopupEntityDivider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDivider(@Nullable com.pelvofen.pxwidget.alert.widget.CommonPopupWindow.CommonPopupEntityDivider Divider) {
        // Only stores the reference. No observer is registered, no flag is set and no rebind is
        // requested here.
        this.mDivider = Divider;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDividerChanged((com.pelvofen.pxwidget.alert.widget.CommonPopupWindow.CommonPopupEntityDivider) object, fieldId);
        }
        return false;
    }
    public final boolean onDividerChanged(com.pelvofen.pxwidget.alert.widget.CommonPopupWindow.CommonPopupEntityDivider Divider, int fieldId) {
        // Any field id other than BR._all returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // With no view expressions to update, the pass only resets mDirtyFlags, so
        // hasPendingBindings returns false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): divider
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
