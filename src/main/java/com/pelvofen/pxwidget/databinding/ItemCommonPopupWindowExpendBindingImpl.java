/*
 * Binds the expend entity to its row: the title goes into titleText, and the enabled flag drives
 * both the root layout's alpha and its enabled state. setExpendEntity, or a BR._all notification
 * from the observed entity, ORs bit 0x1 into mDirtyFlags and requests a rebind; invalidateAll sets
 * 0x2. executeBindings takes and clears the flags under the lock, reads the title and enabled flag
 * once, and writes the views only if one of those two bits was set.
 */
package com.pelvofen.pxwidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvofen.pxwidget.BR;

import com.pelvofen.pxwidget.alert.widget.CommonPopupWindow;

public class ItemCommonPopupWindowExpendBindingImpl extends ItemCommonPopupWindowExpendBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemCommonPopupWindowExpendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two bound views: index 0 is the root LinearLayout and index 1 is the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ItemCommonPopupWindowExpendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, slot 0, which holds the entity once setExpendEntity runs.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2, so the first pass fills the views even
        // before an entity arrives.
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
        // Returns false for any other id without touching the entity.
        if (BR.m == variableId) {
            setExpendEntity((CommonPopupWindow.CommonPopupExpendEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExpendEntity(@Nullable CommonPopupWindow.CommonPopupExpendEntity ExpendEntity) {
        // Moves slot 0's observer to the new entity before storing it, so notifications from that
        // entity reach onFieldChange.
        updateRegistration(0, ExpendEntity);
        this.mExpendEntity = ExpendEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces BR.m to the binding's own listeners, then schedules a pass. The 0x1 bit set
        // just above is what makes that pass update the views.
        notifyPropertyChanged(BR.m);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onExpendEntityChanged((CommonPopupWindow.CommonPopupExpendEntity) object, fieldId);
        }
        return false;
    }
    public final boolean onExpendEntityChanged(CommonPopupWindow.CommonPopupExpendEntity ExpendEntity, int fieldId) {
        // Only BR._all notifications mark the entity dirty. Other field ids return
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
            // Zeroing the flags while holding the lock means a change that arrives during the view
            // updates sets fresh bits and gets its own pass.
            mDirtyFlags = 0;
        }
        // These defaults stand when the entity is null: title null and enabled false.
        boolean expendEntityEnabled = false;
        float expendEntityEnabledAlpha = 0f;
        java.lang.String expendEntityTitle = null;
        com.pelvofen.pxwidget.alert.widget.CommonPopupWindow.CommonPopupExpendEntity expendEntity = mExpendEntity;

        if ((dirtyFlags & 0x3L) != 0) {



                if (expendEntity != null) {
                    // read expendEntity.Title
                    expendEntityTitle = expendEntity.getTitle();
                    // read expendEntity.Enabled
                    expendEntityEnabled = expendEntity.getEnabled();
                }
            // Example: getEnabled() true gives alpha 1.0 and an enabled root. False, or a null
            // entity, gives alpha 0.3 and a disabled root.
            if ((dirtyFlags & 0x3L) != 0) {
                if (expendEntityEnabled) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read expendEntity.Enabled ? 1.0f : 0.3f
                expendEntityEnabledAlpha = (expendEntityEnabled) ? (1.0f) : (0.3f);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // setAlpha needs API 11; below that, only setViewEnabled reflects the state.
                if (getBuildSdkInt() >= 11) {
                    this.rootLayout.setAlpha(expendEntityEnabledAlpha);
                }
            com.pelvofen.pxwidget.alert.widget.CommonPopupWindowKt.setViewEnabled(this.rootLayout, expendEntityEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, expendEntityTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): expendEntity
        flag 1 (0x2L): invalidateAll
        flag 2 (0x4L): expendEntity.Enabled == false
        flag 3 (0x8L): expendEntity.Enabled == true
    flag mapping end*/
}
