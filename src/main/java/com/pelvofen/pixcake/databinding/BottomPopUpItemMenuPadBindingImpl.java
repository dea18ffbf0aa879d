/*
 * Binds a menu panel's model to two lists, a category list and a material list, under a root
 * LinearLayout. Setting the model or any of its four observables sets a dirty bit and schedules a
 * rebind. executeBindings then re-reads only the observables whose bits are set and re-subscribes
 * to them. It pushes the results to the category list's visibility and data, the material list's
 * scroll position and data, and a one-time item divider. All reads and writes of mDirtyFlags hold
 * the lock on this, so updates from other threads merge into the next pass.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel;
import com.pelvofen.pxwidget.R;

import java.util.List;

import adapter.ViewBindKt;

public class BottomPopUpItemMenuPadBindingImpl extends BottomPopUpItemMenuPadBinding {

    /**
     * Both tables are null because the layout has no included layouts and no id-only views for
     * mapBindings to collect.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final LinearLayout mboundView0;

    public BottomPopUpItemMenuPadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array from the view tree: slot 0 is the root, slot 1 the
        // category list and slot 2 the material list, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public BottomPopUpItemMenuPadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots that executeBindings registers (0 to 3);
        // onFieldChange dispatches on the same slot numbers.
        super(bindingComponent, root, 4
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (com.pelvofen.pixcake.ui.edit.view.NestedRecyclerView) bindings[2]
        );
        // Clearing the tags the layout used to locate these views leaves the views without binding
        // bookkeeping once the binding holds them.
        this.categoryList.setTag(null);
        this.materialList.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Invalidating here makes the first pass apply every binding, including the divider, which
        // no other flag triggers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 5 (0x20) is set, and every mask in executeBindings includes it, so the
                // next pass reruns every read and setter; this also replaces the all-ones starting
                // value of mDirtyFlags.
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
        // Only variable id 3 is handled; any other id returns false so the caller knows nothing
        // was set, and an object of another type fails the cast.
        if (3 == variableId) {
            setMenuItemModel((com.pelvofen.pixcake.ui.edit.panel.vm.EffectMenuItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMenuItemModel(@Nullable com.pelvofen.pixcake.ui.edit.panel.vm.EffectMenuItemModel MenuItemModel) {
        this.mMenuItemModel = MenuItemModel;
        synchronized(this) {
            // Flag 4 (0x10) appears in masks 0x31, 0x32, 0x34 and 0x38, so swapping the model
            // re-reads all four observables from the new model, but the divider block (0x20 only)
            // does not rerun.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers are those passed to updateRegistration: 0 menu items, 1 selected index, 2
        // visible items, 3 has-items flag.
        switch (localFieldId) {
            case 0 :
                return onItemModelsChange((androidx.databinding.ObservableField<java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.EffectCategoryItemModel>>) object, fieldId);
            case 1 :
                return onScrollToIndexChange((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onShowModelsChange((androidx.databinding.ObservableField<java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel>>) object, fieldId);
            case 3 :
                return onIsCategoryVisibleChange((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onItemModelsChange(androidx.databinding.ObservableField<java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.EffectCategoryItemModel>> ItemModels, int fieldId) {
        // Only fieldId 0, the whole-value change these observables report, marks the slot dirty;
        // any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onScrollToIndexChange(androidx.databinding.ObservableField<java.lang.Integer> scrollToIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowModelsChange(androidx.databinding.ObservableField<java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel>> showModels, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onIsCategoryVisibleChange(androidx.databinding.ObservableBoolean IsCategoryVisible, int fieldId) {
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
        // Taking a snapshot and clearing under the lock means a change that arrives while views
        // update sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel> menuItemModelShowModels = null;
        java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.EffectCategoryItemModel> menuItemModelItemModels = null;
        java.lang.Integer menuItemModelScrollToIndex = null;
        com.pelvofen.pixcake.ui.edit.panel.vm.EffectMenuItemModel menuItemModel = mMenuItemModel;
        boolean menuItemModelIsCategoryVisible = false;
        androidx.databinding.ObservableField<java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.EffectCategoryItemModel>> menuItemModelItemModelsGet = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: a selected-index change sets only 0x2; 0x2 & 0x31 is 0 and 0x2 & 0x32 is
            // 0x2, so only the scroll block below runs.
            if ((dirtyFlags & 0x31L) != 0) {
                    // read menuItemModel.itemModels
                    menuItemModelItemModelsGet = (menuItemModel != null) ? menuItemModel.getMenuItems() : null;
                    // updateRegistration moves slot 0's listener to the current model's
                    // observable; with no model it receives null and the slot stops listening.
                    updateRegistration(0, menuItemModelItemModelsGet);


                    if (menuItemModelItemModelsGet != null) {
                        // read menuItemModel.itemModels.get()
                        menuItemModelItemModels = menuItemModelItemModelsGet.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    // read menuItemModel.showModels
                    ObservableField<List<EditPanelItemModel>> menuItemModelShowModelsGet = (menuItemModel != null) ? menuItemModel.getVisibleItems() : null;
                    updateRegistration(2, menuItemModelShowModelsGet);

                    if (menuItemModelShowModelsGet != null) {
                        // read menuItemModel.showModels.get()
                        menuItemModelShowModels = menuItemModelShowModelsGet.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    // read menuItemModel.scrollToIndex
                    ObservableField<Integer> menuItemModelScrollToIndexGet = (menuItemModel != null) ? menuItemModel.getSelectedIndex() : null;
                    updateRegistration(1, menuItemModelScrollToIndexGet);

                    if (menuItemModelScrollToIndexGet != null) {
                        // read menuItemModel.scrollToIndex.get()
                        menuItemModelScrollToIndex = menuItemModelScrollToIndexGet.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    // read menuItemModel.isCategoryVisible
                    ObservableBoolean menuItemModelIsCategoryVisibleGet = (menuItemModel != null) ? menuItemModel.getHasItems() : null;
                    updateRegistration(3, menuItemModelIsCategoryVisibleGet);

                    if (menuItemModelIsCategoryVisibleGet != null) {
                        // read menuItemModel.isCategoryVisible.get()
                        menuItemModelIsCategoryVisible = menuItemModelIsCategoryVisibleGet.get();
                    }
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {

            ViewBindKt.applyVisibility(this.categoryList, menuItemModelIsCategoryVisible);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The category list gets true as the third argument while the material list gets
            // false; a null list is passed when the model or its observable is absent.
            com.pelvofen.pixcake.ui.edit.panel.PanelExtKt.bindRvData(this.categoryList, menuItemModelItemModels, true, false, null, false, null);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The index may be null here when there is no model or its selected-index observable
            // holds null.
            com.pelvofen.pixcake.ui.edit.panel.PanelExtKt.scrollToIndexTop(this.materialList, menuItemModelScrollToIndex);
        }
        // The divider depends only on flag 5, so it is applied once per invalidateAll, not on each
        // model swap.
        if ((dirtyFlags & 0x20L) != 0) {

            // The margin is read from the dp_12 dimension resource of the widget library's R
            // class, converted to pixels by getDimension.
            com.pelvofen.pixcake.ui.edit.panel.PanelExtKt.bindItemMarginDivider(this.materialList, this.materialList.getResources().getDimension(R.dimen.dp_12));
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.pelvofen.pixcake.ui.edit.panel.PanelExtKt.bindRvData(this.materialList, menuItemModelShowModels, false, false, null, false, null);
        }
    }
    /**
     * Each bit marks one source as changed since the last pass, as mapped below; the masks in
     * executeBindings are unions of these bits.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): menuItemModel.itemModels
        flag 1 (0x2L): menuItemModel.scrollToIndex
        flag 2 (0x4L): menuItemModel.showModels
        flag 3 (0x8L): menuItemModel.isCategoryVisible
        flag 4 (0x10L): menuItemModel
        flag 5 (0x20L): null
    flag mapping end*/
}
