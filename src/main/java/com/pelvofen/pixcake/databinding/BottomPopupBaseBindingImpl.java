/*
 * Sizes the root view of bottom_popup_base from the panel item. Setting the item marks flag 0x1
 * and schedules a rebind. executeBindings then calls b() on the item's getLazyAdapter() result and
 * passes that Integer to applySize. No observables are registered, so changes inside the item show
 * only after setPanelItem or invalidateAll runs again.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.size.BgStyleModel;

import adapter.ViewBindKt;

public class BottomPopupBaseBindingImpl extends BottomPopupBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final View mboundView0;

    public BottomPopupBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is mapped: the root view itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public BottomPopupBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are reserved, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate flag; the 0x3 mask in executeBindings includes it, so a
                // full invalidation re-reads the item.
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
        if (3 == variableId) {
            setPanelItem((com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPanelItem(@Nullable com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel PanelItem) {
        this.mPanelItem = PanelItem;
        synchronized(this) {
            // 0x1 marks the item as changed; notifying property 3 and requesting a rebind follow,
            // as in the other setters.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel panelItem = mPanelItem;
        // panelItem.lazyAdapter
        BgStyleModel panelItemLazyAdapter = null;
        // panelItem.lazyAdapter.b()
        java.lang.Integer panelItemLazyAdapterB = null;

        // Either flag leads to the same read; a null item or a null getLazyAdapter() result leaves
        // the Integer null.
        if ((dirtyFlags & 0x3L) != 0) {


                if (panelItem != null) {
                    // read panelItem.lazyAdapter
                    panelItemLazyAdapter = panelItem.getLazyAdapter();
                }


                if (panelItemLazyAdapter != null) {
                    // read panelItem.lazyAdapter.b()
                    panelItemLazyAdapterB = panelItemLazyAdapter.b();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The Integer is passed even when null, so applySize receives null whenever no item or
            // adapter is present; the third argument is always null.
            ViewBindKt.applySize(this.mboundView0, panelItemLazyAdapterB, null);
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): panelItem
        flag 1 (0x2L): null
    flag mapping end*/
}
