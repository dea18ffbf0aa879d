/*
 * Binds one failed export item: the image view gets the file path of the item's entity, and two
 * text views get the reason text and the file name. setItem or invalidateAll sets a dirty bit and
 * requests a rebind. executeBindings then takes and clears the bits under the lock and writes all
 * three views together. The item's fields are not observed, so later changes inside the same item
 * appear only after setItem or invalidateAll.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adapter.ViewBindKt;

public class ItemFailReasonRvItemBindingImpl extends ItemFailReasonRvItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // tv_fail_reason_title has no binding expression, so it is listed by id and placed in slot
        // 4 of the array that mapBindings builds.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.tv_fail_reason_title, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemFailReasonRvItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five slots: 0 is the root ConstraintLayout, 1 to 3 are the bound views, and 4
        // is the title text found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemFailReasonRvItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.pelvofen.pxwidget.ui.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared on the image, root, reason and file-name views; the title view from
        // slot 4 is left as it is.
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.failReason.setTag(null);
        this.fileName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate bit; it replaces the initial all-ones value and still
                // passes the 0x3 test.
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
        // Only id 3 sets the item; any other id returns false and changes nothing.
        if (3 == variableId) {
            setItem((export.ExportFailItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable export.ExportFailItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 records the new item before the change is announced and a rebind is
            // requested.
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
            // Copying and zeroing the flags under the lock lets a setItem that arrives during this
            // pass set a new bit for the next pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        export.ExportFailItem item = mItem;
        // item.entityValue
        com.pelvofen.core.model.database.entity.ExportItemEntity itemE = null;
        // item.fileName
        java.lang.String itemF = null;
        // item.reasonText
        java.lang.String itemG = null;
        // item.entityValue.filePath
        java.lang.String itemEFilePath = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves all three values null, so both texts are cleared and
                // applyImage receives a null path.
                if (item != null) {
                    // read item.reasonText
                    itemG = item.getReasonText();
                    // read item.entityValue
                    itemE = item.getEntityValue();
                    // read item.fileName
                    itemF = item.getFileName();
                }


            // filePath is read only when the entity is present, while fileName comes straight from
            // the item and not from the entity.
            if (itemE != null) {
                // read item.entityValue.filePath
                itemEFilePath = itemE.getFilePath();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The image is loaded from the entity's file path, with the remaining applyImage
            // arguments passed as null, null and false.
            ViewBindKt.applyImage(this.image, itemEFilePath, null, null, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.failReason, itemG);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fileName, itemF);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
