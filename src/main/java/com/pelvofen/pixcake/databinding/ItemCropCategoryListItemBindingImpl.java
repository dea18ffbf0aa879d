/*
 * Binds a CategoryTitleModel to a LinearLayout row holding a tag image and a name text. The item's
 * expanded ObservableField is registered in slot 0, and its changes alone re-run only the name's
 * selected state. The title, icon, premium flag and click command are plain reads that refresh
 * only on setItem or invalidateAll. Bits: 0x1 expanded, 0x2 item, 0x4 invalidateAll.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.ui.edit.panel.vm.transform.CategoryTitleModel;

public class ItemCropCategoryListItemBindingImpl extends ItemCropCategoryListItemBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ItemCropCategoryListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, with the order used below: 0 root, 1 tvName, 2 ivTag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ItemCropCategoryListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the expanded observable in slot 0.
        super(bindingComponent, root, 1,
                (ImageView) bindings[2],
                (TextView) bindings[1]);
        this.ivTag.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Called only from onFieldChange for slot 0; field id 0 is a whole-value change of the
     * ObservableField, and it sets bit 0x1.
     */
    private boolean onChangeItemExpandedField(ObservableField<Boolean> MSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is inside both the 0x7 and 0x6 masks, so it alone forces a full rebind.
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

    @SuppressWarnings("unchecked")
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemExpandedField((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setItem(@Nullable CategoryTitleModel M) {
        this.item = M;
        synchronized(this) {
            // Bit 0x2 is inside both masks, so a new item refreshes every view and re-registers
            // the expanded listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 is the only variable accepted; any other id returns false.
        if (3 == variableId) {
            setItem((CategoryTitleModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets changes made during binding start their own
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer itemFreeIcon = null;
        boolean itemExpandedFieldGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> itemExpandedField = null;
        command.BindingCommand<java.lang.Object> itemClickCommand = null;
        boolean itemIsPremium = false;
        java.lang.String itemTitle2 = null;
        com.pelvofen.pixcake.ui.edit.panel.vm.transform.CategoryTitleModel item = this.item;

        if ((dirtyFlags & 0x7L) != 0) {


            // The expanded observable is read and registered on any dirty bit, so after setItem
            // the listener moves to the new item's field, or is removed if the item or its field
            // is null.
            if ((dirtyFlags & 0x7L) != 0) {
                    if (item != null) {
                        // read item.expandedField
                        itemExpandedField = item.getExpanded();
                    }
                    updateRegistration(0, itemExpandedField);


                    if (itemExpandedField != null) {
                        // read item.expandedField.get()
                        itemExpandedFieldGet = androidx.databinding.ViewDataBinding.safeUnbox(itemExpandedField.get());
                    }
            }
            // 0x6 leaves out the expanded bit. For example, expanded.set(true) sets only 0x1, so
            // this block and the one at 0x6 below are skipped and only applySelected runs.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (item != null) {
                        // read item.freeIcon
                        itemFreeIcon = item.getFreeIcon();
                        // read item.title2
                        itemTitle2 = item.getTitle();
                        // read item.clickCommand
                        itemClickCommand = item.getClickCommand();
                        // read item.isPremium()
                        itemIsPremium = item.isPremium();
                    }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // ivTag's visibility comes from isPremium and its image from freeIcon, which stays
            // null when there is no item.
            adapter.ViewBindKt.applyVisibility(this.ivTag, itemIsPremium);
            adapter.ViewBindKt.applyImage(this.ivTag, itemFreeIcon, null, null, false);
            adapter.ViewBindKt.applyClick(this.mboundView0, itemClickCommand, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, itemTitle2);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The name's selected state tracks expanded, with false when the item or its field is
            // missing.
            adapter.ViewBindKt.applySelected(this.tvName, itemExpandedFieldGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.expandedField
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
