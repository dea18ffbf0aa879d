/*
 * Binds an EffectMenuItemModel to a popup menu made of a root LinearLayout, a category
 * RecyclerView and a NestedRecyclerView for materials. setMenuItem and the four observable
 * listeners only set bits in mDirtyFlags and ask for a rebind. executeBindings later snapshots
 * those bits, rereads only the model parts whose bits are set, re-registers listeners on the
 * observables it read, and pushes lists, visibility, scroll position and a divider into the two
 * lists. Bits 0x1 to 0x8 stand for the menuItems, selectedIndex, visibleItems and hasItems
 * observables, 0x10 for a new model and 0x20 for a full invalidate.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvofen.pixcake.ui.edit.panel.PanelExtKt;
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel;
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectCategoryItemModel;
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectMenuItemModel;
import com.pelvofen.pixcake.ui.edit.view.NestedRecyclerView;
import com.pelvofen.pxwidget.R;

import java.util.List;

import adapter.ViewBindKt;

public class BottomPopUpItemMenuBindingImpl extends BottomPopUpItemMenuBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Both stay null because the layout has no included layouts and no views looked up by id
        // alone, so every bound view comes from the array mapBindings returns.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public BottomPopUpItemMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots, which the next constructor reads as the root LinearLayout
        // at 0, the category RecyclerView at 1 and the material NestedRecyclerView at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public BottomPopUpItemMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local field slots, one for each observable registered with ids 0 to 3 in
        // executeBindings.
        super(bindingComponent, root, 4
            , (RecyclerView) bindings[1]
            , (NestedRecyclerView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The binding tags are cleared once the views are mapped, and invalidateAll runs last so
        // the first pass binds every view, divider included.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.rvItemMenuMaterial.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than OR-ed. 0x20 alone falls inside every mask
                // executeBindings tests (0x3f, 0x31, 0x32, 0x34, 0x38 and 0x20), so this one bit
                // forces a full rebind.
                mDirtyFlags = 0x20L;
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
        // variable id 3: the bound menu item
        if (3 == variableId) {
            setMenuItem((com.pelvofen.pixcake.ui.edit.panel.vm.EffectMenuItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMenuItem(@Nullable com.pelvofen.pixcake.ui.edit.panel.vm.EffectMenuItemModel MenuItem) {
        // Bit 0x10 is in the 0x31, 0x32, 0x34 and 0x38 masks but not in 0x20, so a new model
        // rereads and re-registers all four observables without adding the divider again.
        this.mMenuItem = MenuItem;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id the observable was given in updateRegistration. A true return
        // tells the base class the change matters so it schedules a rebind, and unknown ids return
        // false.
        switch (localFieldId) {
            case 0 :
                return onItemModelsChanged((androidx.databinding.ObservableField<java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.EffectCategoryItemModel>>) object, fieldId);
            case 1 :
                return onScrollToIndexChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onShowModelsChanged((androidx.databinding.ObservableField<java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel>>) object, fieldId);
            case 3 :
                return onCategoryVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole observable changed
    public final boolean onItemModelsChanged(androidx.databinding.ObservableField<java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.EffectCategoryItemModel>> ItemModels, int fieldId) {
        // Only fieldId 0, a change of the whole observable, marks bit 0x1; changes reported for
        // other property ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onScrollToIndexChanged(androidx.databinding.ObservableField<java.lang.Integer> ScrollToIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onShowModelsChanged(androidx.databinding.ObservableField<java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel>> ShowModels, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCategoryVisibleChanged(androidx.databinding.ObservableBoolean CategoryVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the same lock the setters use, so a change arriving
        // while the views update sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EffectMenuItemModel menuItem = mMenuItem;
        List<EffectCategoryItemModel> menuItemsGetValue = null;
        ObservableField<Integer> selectedIndex = null;
        Integer selectedIndexGetValue = null;
        int selectedMenuIndex = 0;
        ObservableField<List<EditPanelItemModel>> visibleItems = null;
        List<EditPanelItemModel> visibleItemsGetValue = null;
        ObservableBoolean hasItems = null;
        boolean hasItemsGetValue = false;
        ObservableField<List<EffectCategoryItemModel>> menuItems = null;

        if ((dirtyFlags & 0x3fL) != 0) {
            // selectedMenuIndex is a plain value with no listener, so it is reread only when this
            // 0x31 group runs: on a new model, a menuItems change or a full invalidate.
            if ((dirtyFlags & 0x31L) != 0) {
                if (menuItem != null) {
                    // read menuItem.menuItems
                    menuItems = menuItem.getMenuItems();
                    // read menuItem.selectedMenuIndex
                    selectedMenuIndex = menuItem.getSelectedMenuIndex();
                }
                // Registering under id 0 moves the listener onto the current menuItems observable,
                // which is null when there is no model.
                updateRegistration(0, menuItems);
                if (menuItems != null) {
                    // read menuItem.menuItems.get()
                    menuItemsGetValue = menuItems.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (menuItem != null) {
                    // read menuItem.selectedIndex
                    selectedIndex = menuItem.getSelectedIndex();
                }
                updateRegistration(1, selectedIndex);
                if (selectedIndex != null) {
                    // read menuItem.selectedIndex.get()
                    selectedIndexGetValue = selectedIndex.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (menuItem != null) {
                    // read menuItem.visibleItems
                    visibleItems = menuItem.getVisibleItems();
                }
                updateRegistration(2, visibleItems);
                if (visibleItems != null) {
                    // read menuItem.visibleItems.get()
                    visibleItemsGetValue = visibleItems.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (menuItem != null) {
                    // read menuItem.hasItems
                    hasItems = menuItem.getHasItems();
                }
                updateRegistration(3, hasItems);
                if (hasItems != null) {
                    // read menuItem.hasItems.get()
                    hasItemsGetValue = hasItems.get();
                }
            }
        }
        // With no model or no hasItems observable the value stays false, so the category list is
        // passed false here.
        if ((dirtyFlags & 0x38L) != 0) {
            ViewBindKt.applyVisibility(this.recyclerView, hasItemsGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Example: after setMenuItem the flags are 0x10, and 0x10 & 0x31 is nonzero, so the
            // category list gets the current menu items and selected index. The material list
            // below gets FALSE and no index.
            PanelExtKt.bindRvData(this.recyclerView, menuItemsGetValue, Boolean.TRUE, false, selectedMenuIndex, true, null);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            PanelExtKt.scrollToIndexTop(this.rvItemMenuMaterial, selectedIndexGetValue);
        }
        // Only bit 0x20 reaches this block, so the divider is applied on a full invalidate and not
        // when the model or its observables change.
        if ((dirtyFlags & 0x20L) != 0) {
            NestedRecyclerView materialList = this.rvItemMenuMaterial;
            // getDimension returns the dp_12 size already converted to pixels for this view's
            // display.
            PanelExtKt.bindItemMarginDivider(materialList, materialList.getResources().getDimension(R.dimen.dp_12));
        }
        if ((dirtyFlags & 0x34L) != 0) {
            PanelExtKt.bindRvData(this.rvItemMenuMaterial, visibleItemsGetValue, Boolean.FALSE, false, null, false, null);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): menuItem.menuItems
        flag 1 (0x2L): menuItem.selectedIndex
        flag 2 (0x4L): menuItem.visibleItems
        flag 3 (0x8L): menuItem.hasItems
        flag 4 (0x10L): menuItem
        flag 5 (0x20L): null
    flag mapping end*/
}
