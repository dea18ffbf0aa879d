/*
 * Binds a ColorMatchGroupItemModel to a single TextView root: the group data's name becomes the
 * text, the click command handles clicks, and an observable checked flag sets the selected state.
 * The model's ObservableField<Boolean> is registered in local slot 0. When that field notifies,
 * onSelectedChanged sets bit 0x1, and the next pass refreshes only the selection. executeBindings
 * uses masks to decide: 0x6 (new model or full refresh) rebinds text and click, and 0x7 rebinds
 * selection. Flags are snapshotted and cleared under the object lock.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelvofen.core.model.network.colormatch.ColorMatchGroupData;
import com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.ColorMatchGroupItemModel;

import adapter.ViewBindKt;

import command.BindingCommand;

public class ItemColorMatchGroupBindingImpl extends ItemColorMatchGroupBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    public ItemColorMatchGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No ids are mapped. The single slot holds the root TextView, which the superclass stores
        // as tvName.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ItemColorMatchGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: slot 0 watches mItem.checked so selection updates without resetting
        // mItem.
        super(bindingComponent, root, 1
            , (TextView) bindings[0]
            );
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. It falls in both masks, so every binding runs.
                mDirtyFlags = 0x4L;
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
        // Only id 3 is accepted, and its value is cast to ColorMatchGroupItemModel. Other ids
        // return false.
        if (3 == variableId) {
            setItem((ColorMatchGroupItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ColorMatchGroupItemModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // A new mItem sets 0x2, which rebinds text, click and selection and re-registers the
            // checked field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field, the ObservableField from mItem.getChecked().
                return onSelectedChanged((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification marks the checked bit. Any other fieldId returns false and
     * leaves the flags untouched. A true result lets the base class schedule a rebind.
     */
    private boolean onSelectedChanged(ObservableField<Boolean> Selected, int fieldId) {
        switch (fieldId) {
            case com.pelvofen.pixcake.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ColorMatchGroupItemModel mItem = this.mItem;
        boolean itemSelectedGetValue = false;
        BindingCommand<Object> itemClickCommand = null;
        String itemGroupDataName = null;
        ColorMatchGroupData itemGroupData = null;
        ObservableField<Boolean> itemSelected = null;

        // Example: the checked field fires, so dirtyFlags is 0x1. 0x1 & 0x7 is non-zero, so the
        // value is re-read, but 0x1 & 0x6 is zero, so text and click are skipped.
        if ((dirtyFlags & 0x7L) != 0) {

                if (mItem != null) {
                    // read mItem.checked
                    itemSelected = mItem.getChecked();
                }
            // Runs on every pass under 0x7. It moves slot 0 to the current model's field, or to
            // nothing when the model or field is null, and so stops listening to a previous
            // model's field.
            updateRegistration(0, itemSelected);

            if (itemSelected != null) {
                // read mItem.checked.get()
                itemSelectedGetValue = ViewDataBinding.safeUnbox(itemSelected.get());
            }
            if ((dirtyFlags & 0x6L) != 0) {

                    if (mItem != null) {
                        // read mItem.clickCommand
                        itemClickCommand = mItem.getClickCommand();
                        // read mItem.groupData
                        itemGroupData = mItem.getGroupData();
                    }

                    // Null group data leaves the name null, and setText then shows empty text.
                    if (itemGroupData != null) {
                        // read mItem.groupData.name
                        itemGroupDataName = itemGroupData.getName();
                    }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.tvName, itemGroupDataName);
            ViewBindKt.applyClick(this.tvName, itemClickCommand, null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // This sits outside the 0x6 branch, so a checked-only change updates the selected
            // state alone.
            ViewBindKt.applySelected(this.tvName, itemSelectedGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mItem.checked
        flag 1 (0x2L): mItem
        flag 2 (0x4L): null
    flag mapping end*/
}
