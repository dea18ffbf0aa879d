/*
 * Sizes the horizontal divider view from its entity's width. setHorizontalDivider, or a BR._all
 * notification from the observed entity, sets bit 0x1 and requests a rebind, while invalidateAll
 * sets 0x2. executeBindings swaps the flags to zero under the lock. If either bit was set, it
 * passes the width to setLayoutSize with null as the other size argument. A null entity yields
 * width 0.
 */
package com.pelvofen.pxwidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvofen.pxwidget.BR;

public class ItemCommonPopupWindowHorizontalDividerBindingImpl extends ItemCommonPopupWindowHorizontalDividerBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemCommonPopupWindowHorizontalDividerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The root at index 0 is the only bound view, so the count is 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ItemCommonPopupWindowHorizontalDividerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.view.View) bindings[0]
            );
        // Clears the tag that mapBindings used; setRootTag then attaches this binding to the root.
        this.horizontalDividerView.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones field value with 0x2, so the first pass sizes the view even with
        // no entity.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any other id returns false and leaves the divider unchanged.
        if (BR.m == variableId) {
            setHorizontalDivider((com.pelvofen.pxwidget.alert.widget.CommonPopupWindow.CommonPopupHorizontalDivider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHorizontalDivider(@Nullable com.pelvofen.pxwidget.alert.widget.CommonPopupWindow.CommonPopupHorizontalDivider HorizontalDivider) {
        // Slot 0 now observes the new entity, so its BR._all notifications come back through
        // onFieldChange.
        updateRegistration(0, HorizontalDivider);
        this.mHorizontalDivider = HorizontalDivider;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.m);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onHorizontalDividerChanged((com.pelvofen.pxwidget.alert.widget.CommonPopupWindow.CommonPopupHorizontalDivider) object, fieldId);
        }
        return false;
    }
    public final boolean onHorizontalDividerChanged(com.pelvofen.pxwidget.alert.widget.CommonPopupWindow.CommonPopupHorizontalDivider HorizontalDivider, int fieldId) {
        // Only BR._all notifications mark the divider dirty. Other field ids return
        // false and cause no rebind.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock lets a change during the update below
            // schedule its own pass.
            mDirtyFlags = 0;
        }
        // Stays 0 when the entity is null, and that 0 is what reaches setLayoutSize.
        int horizontalDividerWidth = 0;
        com.pelvofen.pxwidget.alert.widget.CommonPopupWindow.CommonPopupHorizontalDivider horizontalDivider = mHorizontalDivider;

        if ((dirtyFlags & 0x3L) != 0) {



                if (horizontalDivider != null) {
                    // read horizontalDivider.Width
                    horizontalDividerWidth = horizontalDivider.getWidth();
                }
        }
        // Example: after setHorizontalDivider the flags hold at least 0x1, and 0x1 & 0x3 is
        // nonzero, so the width read above reaches the view. A pass with flags 0 leaves the view
        // unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

            com.pelvofen.pxwidget.alert.widget.CommonPopupWindowKt.setLayoutSize(this.horizontalDividerView, null, horizontalDividerWidth);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): horizontalDivider
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
