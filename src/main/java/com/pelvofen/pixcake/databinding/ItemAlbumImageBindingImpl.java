/*
 * Binds an ImageItemModel to an album cell made of a sized container, the image, a frame view, a
 * mask and a check icon. In mDirtyFlags, bits 0x1 and 0x2 follow the item's two observable fields,
 * 0x4 marks a new item and 0x8 a full invalidate. executeBindings reads only the values behind the
 * set bits and writes only the views they affect. The fixed styling of the container, frame and
 * mask runs only on a full invalidate, which the constructor triggers once.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;

import adapter.ViewBindKt;
import app.album.ImageItemModel;
import command.BindingCommand;

public class ItemAlbumImageBindingImpl extends ItemAlbumImageBinding {

    /**
     * Both are null, so only tagged views are mapped.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * mboundView3 shares vMask's selection visibility; mboundView4 shows the check icon.
     */
    @NonNull
    public final android.view.View mboundView3;
    @NonNull
    public final android.widget.ImageView mboundView4;
        /**
         * Holds -1 until the constructor's invalidateAll replaces it with 0x8.
         */
        public long mDirtyFlags = -1;
    public ItemAlbumImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five tagged views are mapped: index 0 is the container and index 4 is the check icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemAlbumImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the selection field and 1 for the icon field.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.clImage.setTag(null);
        this.iv.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.vMask.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes every mask in executeBindings (0xf, 0xc, 0xd, 0xe) and also the
                // styling check, which needs exactly 0x8.
                mDirtyFlags = 0x8L;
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
        // Only variable id 3 routes to setItem; any other id returns false.
        if (3 == variableId) {
            setItem((ImageItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ImageItemModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x4 refreshes the image, click command, selection and icon, but not the styling kept
            // under 0x8.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSelectChange((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onIconChange((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onSelectChange(androidx.databinding.ObservableField<java.lang.Boolean> ItemSelect, int fieldId) {
        // Only field id 0, the id ObservableField.set reports, sets a bit; any other id returns
        // false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onIconChange(androidx.databinding.ObservableField<java.lang.Integer> ItemIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during the pass starts
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean itemSelectGet = null;
        java.lang.String itemImagePath = null;
        BindingCommand<java.lang.Object> itemClickCommandOnClickCommand = null;
        java.lang.Integer itemIconGet = null;
        ImageItemModel item = mItem;
        boolean itemSelectGetUnboxed = false;
        androidx.databinding.ObservableField<java.lang.Boolean> itemSelect = null;
        androidx.databinding.ObservableField<java.lang.Integer> itemIcon = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xc means a new item or an invalidate; imagePath and clickCommand are plain reads,
            // so a changed path shows only after setItem runs again.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (item != null) {
                        // read item.imagePath
                        itemImagePath = item.getImagePath();
                        // read item.clickCommand
                        itemClickCommandOnClickCommand = item.getClickCommand();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (item != null) {
                        // read item.select
                        itemSelect = item.getChecked();
                    }
                // Slot 0 moves to the current getChecked() field, or is unregistered when that
                // field is null.
                updateRegistration(0, itemSelect);


                    if (itemSelect != null) {
                        // read item.select.get()
                        itemSelectGet = itemSelect.get();
                    }
                    // read safeUnbox(item.select.get())
                    itemSelectGetUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(itemSelectGet);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (item != null) {
                        // read item.icon
                        itemIcon = item.getCheckIcon();
                    }
                updateRegistration(1, itemIcon);


                    if (itemIcon != null) {
                        // read item.icon.get()
                        itemIconGet = itemIcon.get();
                    }
            }
        }
        // Runs only through invalidateAll, never through setItem, so these values are applied once
        // when the binding is built.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindKt.applyPercentSize(this.clImage, 3, null, 0);
            ViewBindKt.applyBackgroundDrawable(this.mboundView3, null, null, 3.0F, "#FFFFFF");
            ViewBindKt.applyBackgroundDrawable(this.vMask, "#99000000", null, null, null);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindKt.applyClick(this.clImage, itemClickCommandOnClickCommand, null);
            // The placeholder drawable is loaded and handed to applyImage each time 0x4 or 0x8 is
            // set.
            ViewBindKt.applyImage(this.iv, itemImagePath, AppCompatResources.getDrawable(iv.getContext(), R.drawable.icon_project_none_image), null, false);
        }
        // Toggling the selection sets only 0x1, which passes 0xd but not 0xc or 0xe, so only the
        // frame and mask visibility change.
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindKt.applyVisibility(this.mboundView3, itemSelectGetUnboxed);
            ViewBindKt.applyVisibility(this.vMask, itemSelectGetUnboxed);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // itemIconGet stays null when the item or icon field is null, and applyImage receives
            // that null.
            ViewBindKt.applyImage(this.mboundView4, itemIconGet, null, null, false);
        }
    }
}
