/*
 * Binds a ColorMatchDetailSampleItem to a four-view item layout: a ConstraintLayout root, an
 * image, a number text and a selection view. setItem stores the item, sets a dirty bit and
 * requests a rebind. executeBindings later takes and clears the dirty bits under the lock, reads
 * every value from the item once and pushes them all to the views. The item's properties are not
 * observed one by one, so a change inside the item reaches the views only after setItem or
 * invalidateAll is called again.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pxwidget.ui.RoundedImageView;

import app.colormatch.ColorMatchDetailSampleItem;

public class ItemColorMatchSampleBindingImpl extends ItemColorMatchSampleBinding {

    /**
     * Both tables are null, so mapBindings finds all four views by their binding tags and none by
     * plain id.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemColorMatchSampleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has four slots, and the other constructor depends on their order: 0 root, 1
        // image, 2 number text, 3 selection view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ItemColorMatchSampleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is registered for observation, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0,
                (RoundedImageView) bindings[1],
                (TextView) bindings[2],
                (View) bindings[3]);
        // Each tag used to find the view during mapping is cleared once the view is held in a
        // field.
        this.ivImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvNumber.setTag(null);
        this.viewSelected.setTag(null);
        // The root keeps a link to this binding, so a later lookup of the binding from the same
        // view finds this instance.
        setRootTag(root);
        // Runs last, so the first rebind sees every view field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, which replaces the all-ones start value with bit 1
            // only; that bit is inside the 0x3 mask in executeBindings, so it alone forces a full
            // rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means work is pending; the start value is all ones, so this is true
            // before the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 is the only variable this layout takes; any other id returns false so the caller
        // knows the variable does not belong here.
        if (3 == variableId) {
            setItem((ColorMatchDetailSampleItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable ColorMatchDetailSampleItem M) {
        // The field is written before the flag, so a rebind that sees bit 0x1 also sees the new
        // item; notifyPropertyChanged(3) then informs listeners of the bindable property.
        this.mItem = M;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable sub-fields are registered, so no field change can dirty this binding.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setItem made during binding sets new bits
        // and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field values
        java.lang.String itemIndexText = null;
        boolean itemIsChecked = false;
        // A local copy keeps one item for the whole pass even if setItem runs on another thread
        // meanwhile.
        app.colormatch.ColorMatchDetailSampleItem item = mItem;
        float itemIsDraggingViewAndroidXAlphaFloat0F = 0;
        command.BindingCommand<java.lang.Object> itemLongClickAction = null;
        command.BindingCommand<java.lang.Object> itemClickAction = null;
        colormatch.glide.OssImageModel itemCoverImage = null;
        boolean itemIsDraggingViewViewGONEViewX0 = false;

        // 0x3 joins the item bit (0x1) and the invalidateAll bit (0x2); either one makes every
        // value be read again.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null item the defaults stay: null text, commands and cover, not selected, not
            // dragging, so the alpha below becomes 0.5.
            if (item != null) {
                // read item.indexText
                itemIndexText = item.getIndexText();
                // read item.longClickAction
                itemLongClickAction = item.getLongClickAction();
                // read item.clickAction
                itemClickAction = item.getClickAction();
                // read item.isChecked
                itemIsChecked = item.isSelected();
                // read item.isDragging
                itemIsDraggingViewViewGONEViewX0 = item.isDraggingSelect();
                // read item.coverImage
                itemCoverImage = item.getCoverImage();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemIsDraggingViewViewGONEViewX0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // The alpha comes from isDraggingSelect despite the local's name: true gives 1.0
            // (opaque), false gives 0.5; for example a non-dragging item shows its root at half
            // opacity.
            if (itemIsDraggingViewViewGONEViewX0) {
                // read item.isDragging ? 1.0F : 0.5F
                itemIsDraggingViewAndroidXAlphaFloat0F = 1.0F;
            } else {
                // read item.isDragging ? 1.0F : 0.5F
                itemIsDraggingViewAndroidXAlphaFloat0F = 0.5F;
            }
        }
        // This uses the same mask as the read step, so every view is rewritten on each pass,
        // including with the null defaults when no item is set.
        if ((dirtyFlags & 0x3L) != 0) {

            com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.ColorMatchBindsKt.loadColorMatchImage(this.ivImage, itemCoverImage);
            adapter.ViewBindKt.applyLongClick(this.mboundView0, itemLongClickAction);
            adapter.ViewBindKt.applyClick(this.mboundView0, itemClickAction, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNumber, itemIndexText);
            // The selection view follows isSelected, which is read into the local named
            // itemIsChecked.
            adapter.ViewBindKt.applyVisibility(this.viewSelected, itemIsChecked);
            // View.setAlpha exists only from API 11, so the call is guarded by the SDK the app
            // runs on.
            if(androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {
                this.mboundView0.setAlpha(itemIsDraggingViewAndroidXAlphaFloat0F);
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.isDraggingSelect() ? 1.0F : 0.5F
        flag 3 (0x8L): item.isDraggingSelect() ? 1.0F : 0.5F
    flag mapping end*/
}
