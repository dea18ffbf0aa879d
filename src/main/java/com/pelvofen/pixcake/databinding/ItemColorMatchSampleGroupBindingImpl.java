/*
 * Binds a ColorMatchSampleGroupItemModel to a nine-view group layout. Five of the item's
 * properties are ObservableFields, each registered in its own slot 0 to 4. A change in one of them
 * sets only that field's dirty bit, so executeBindings reads and updates only the views that
 * depend on it. Bits 0 to 4 stand for those fields, bit 5 (0x20) for a new item and bit 6 (0x40)
 * for invalidateAll. Each block tests its field's bit OR 0x60, so a new item or a full
 * invalidation refreshes everything.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.ColorMatchSampleGroupItemModel;
import com.pelvofen.pxwidget.ui.RoundedImageView;

public class ItemColorMatchSampleGroupBindingImpl extends ItemColorMatchSampleGroupBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemColorMatchSampleGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots in the order the other constructor uses: 0 root, 1 vArc1, 2 vArc2, 3 ivImage,
        // 4 viewSelected, 5 tvName, 6 tvNumber, 7 tvSysMore, 8 ivMimeMore.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public ItemColorMatchSampleGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields match the registration slots 0 to 4 used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 5,
                (RoundedImageView) bindings[3],
                (ImageView) bindings[8],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[7],
                (View) bindings[1],
                (View) bindings[2],
                (View) bindings[4]);
        this.ivImage.setTag(null);
        this.ivMimeMore.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvNumber.setTag(null);
        this.tvSysMore.setTag(null);
        this.vArc1.setTag(null);
        this.vArc2.setTag(null);
        this.viewSelected.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x40 is part of every mask in executeBindings (0x7f, 0x61, 0x62, 0x60, 0x64,
            // 0x68, 0x70), so setting it alone rebinds every view.
            mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setItem((ColorMatchSampleGroupItemModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable ColorMatchSampleGroupItemModel M) {
        this.item = M;
        synchronized(this) {
            // Bit 0x20 is in every mask as well, so a new item re-reads all values and moves each
            // listener onto the new item's observables.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 coverImage, 1 freeSelected, 2
        // vipSelected, 3 sampleCountText, 4 isSelected; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeItemCoverImage((ObservableField<colormatch.glide.OssImageModel>) object, fieldId);
            case 1 :
                return onChangeItemFreeSelected((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeItemVipSelected((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeItemSampleCountText((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeItemIsSelected((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 is the id an ObservableField sends when its whole value changes; true tells the
     * base class a rebind is needed, and any other id is ignored.
     */
    public final boolean onChangeItemCoverImage(ObservableField<colormatch.glide.OssImageModel> MCoverImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 (freeSelected) maps to bit 0x2.
     */
    public final boolean onChangeItemFreeSelected(ObservableField<Boolean> MGroupMineSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 (vipSelected) maps to bit 0x4.
     */
    public final boolean onChangeItemVipSelected(ObservableField<Boolean> MGroupSysSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 (isSelected) maps to bit 0x10, even though this method sits before the slot-3
     * handler.
     */
    public final boolean onChangeItemIsSelected(ObservableField<Boolean> MIsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 (sampleCountText) maps to bit 0x8.
     */
    public final boolean onChangeItemSampleCountText(ObservableField<String> MSampleCountStr, int fieldId) {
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
        // Copying and clearing under the lock lets changes that arrive during binding start their
        // own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<colormatch.glide.OssImageModel> itemCoverImage = null;
        androidx.databinding.ObservableField<java.lang.Boolean> itemFreeSelected = null;
        boolean itemFreeSelectedGet = false;
        boolean itemIsVipOnly = false;
        // A local copy keeps one item for the whole pass.
        com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.ColorMatchSampleGroupItemModel item = this.item;
        java.lang.String itemGroupName = null;
        boolean itemVipSelectedGet = false;
        colormatch.glide.OssImageModel itemCoverImageGet = null;
        boolean itemIsSelectedGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> itemVipSelected = null;
        java.lang.String itemSampleCountTextGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> itemIsSelected = null;
        command.BindingCommand<java.lang.Object> itemItemClickCommand = null;
        androidx.databinding.ObservableField<java.lang.String> itemSampleCountText = null;
        command.BindingCommand<android.view.View> itemViewClickCommand = null;

        // 0x7f covers all seven bits, so values are read whenever anything at all is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 means the cover changed, the item changed or everything was invalidated.
            if ((dirtyFlags & 0x61L) != 0) {
                    if (item != null) {
                        // read item.coverImage
                        itemCoverImage = item.getCoverImage();
                    }
                    // This points slot 0's listener at the current observable; with a null value
                    // the old listener is removed, so an item that has been replaced no longer
                    // triggers rebinds.
                    updateRegistration(0, itemCoverImage);


                    // A null observable, or a null item, leaves the cover null.
                    if (itemCoverImage != null) {
                        // read item.coverImage.get()
                        itemCoverImageGet = itemCoverImage.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (item != null) {
                        // read item.freeSelected
                        itemFreeSelected = item.getFreeSelected();
                    }
                    updateRegistration(1, itemFreeSelected);


                    if (itemFreeSelected != null) {
                        // read item.freeSelected.get()
                        itemFreeSelectedGet = androidx.databinding.ViewDataBinding.safeUnbox(itemFreeSelected.get());
                    }
            }
            // 0x60 holds only the item and invalidate bits; these plain getters are not observed,
            // so a change to them shows only after setItem or invalidateAll.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (item != null) {
                        // read item.groupName
                        itemGroupName = item.getSampleGroupName();
                        // read item.itemClickCommand
                        itemItemClickCommand = item.getItemClickCommand();
                        // read item.viewClickCommand
                        itemViewClickCommand = item.getViewClickCommand();
                        // read item.vipOnly
                        itemIsVipOnly = item.getVipOnly();
                    }
            }
            // 0x64: vipSelected (slot 2) is read and registered the same way as freeSelected.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (item != null) {
                        // read item.vipSelected
                        itemVipSelected = item.getVipSelected();
                    }
                    updateRegistration(2, itemVipSelected);


                    if (itemVipSelected != null) {
                        // read item.vipSelected.get()
                        itemVipSelectedGet = androidx.databinding.ViewDataBinding.safeUnbox(itemVipSelected.get());
                    }
            }
            // 0x68: sampleCountText (slot 3); with no observable the text stays null.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (item != null) {
                        // read item.sampleCountText
                        itemSampleCountText = item.getSampleCountText();
                    }
                    updateRegistration(3, itemSampleCountText);


                    if (itemSampleCountText != null) {
                        // read item.sampleCountText.get()
                        itemSampleCountTextGet = itemSampleCountText.get();
                    }
            }
            // 0x70: isSelected (slot 4).
            if ((dirtyFlags & 0x70L) != 0) {

                    if (item != null) {
                        // read item.isSelected
                        itemIsSelected = item.getSelected();
                    }
                    updateRegistration(4, itemIsSelected);


                    if (itemIsSelected != null) {
                        // read item.isSelected.get()
                        itemIsSelectedGet = androidx.databinding.ViewDataBinding.safeUnbox(itemIsSelected.get());
                    }
            }
        }
        // View updates use the same masks as the reads. For example, isSelected.set(true) sets
        // 0x10, which matches only 0x70 and 0x7f, so only viewSelected is rewritten.
        if ((dirtyFlags & 0x61L) != 0) {

            com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.ColorMatchBindsKt.loadColorMatchImage(this.ivImage, itemCoverImageGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            adapter.ViewBindKt.applyVisibility(this.ivMimeMore, itemFreeSelectedGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Long click gets the command typed on View, and plain click gets the item command.
            adapter.ViewBindKt.applyLongClickWithView(this.mboundView0, itemViewClickCommand);
            adapter.ViewBindKt.applyClick(this.mboundView0, itemItemClickCommand, null);
            com.pelvofen.pixcake.ext.TextViewExtKt.setMiddleEllipsisText(this.tvName, itemGroupName);
            // tvNumber gets its visibility from vipOnly under 0x60 and its text from
            // sampleCountText under 0x68, so the two are written independently.
            adapter.ViewBindKt.applyVisibility(this.tvNumber, itemIsVipOnly);
            // The arcs use applyIsVisible rather than the applyVisibility used on the other views,
            // both driven by vipOnly.
            adapter.ViewBindKt.applyIsVisible(this.vArc1, itemIsVipOnly);
            adapter.ViewBindKt.applyIsVisible(this.vArc2, itemIsVipOnly);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNumber, itemSampleCountTextGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // tvSysMore follows vipSelected, just as ivMimeMore follows freeSelected above.
            adapter.ViewBindKt.applyVisibility(this.tvSysMore, itemVipSelectedGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            adapter.ViewBindKt.applyVisibility(this.viewSelected, itemIsSelectedGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.coverImage
        flag 1 (0x2L): item.freeSelected
        flag 2 (0x4L): item.vipSelected
        flag 3 (0x8L): item.sampleCountText
        flag 4 (0x10L): item.isSelected
        flag 5 (0x20L): item
        flag 6 (0x40L): null
    flag mapping end*/
}
