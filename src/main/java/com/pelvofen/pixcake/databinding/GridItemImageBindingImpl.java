/*
 * Binds one FileEntity to an image grid cell. It shows or hides the selection overlay and the
 * edited, exported and raw markers, and shrinks the cell while it is selected. setItem and the
 * three observable fields of the item record what changed as bits in mDirtyFlags and ask for a
 * rebind. executeBindings takes those bits, recomputes only the values whose masks match, and
 * re-registers listeners on the current item's observables so later changes come back through
 * onFieldChange. invalidateAll sets a bit that is part of every mask, so the next pass recomputes
 * everything.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GridItemImageBindingImpl extends GridItemImageBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // iv_image and tv_number have no bound expressions, but they still get slots 7 and 8 so
        // the base class receives references to them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.iv_image, 7);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.tv_number, 8);
    }
    // views
    @NonNull
    public final com.pelvofen.pixcake.ui.home.SquareFrameLayout mboundView1;

    public GridItemImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 9 slots, indexes 0 to 8. mapBindings fills slots 0 to 6 from the tagged
        // views in the layout and slots 7 and 8 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public GridItemImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 3 matches the three observable fields registered under ids 0, 1 and 2 in
        // executeBindings.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        // mapBindings has already used the binding tags to find these views, so the tags are
        // cleared and the views can be tagged freely.
        this.clRoot.setTag(null);
        this.flSelected.setTag(null);
        this.ivEdited.setTag(null);
        this.ivExported.setTag(null);
        this.ivSelect.setTag(null);
        this.mboundView1 = (com.pelvofen.pixcake.ui.home.SquareFrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvRaw.setTag(null);
        // The binding is stored on the root view, so it can be looked up again from the view.
        setRootTag(root);
        // Marks every value dirty so the first frame is bound before anything calls setItem.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is bit 4, which is in every mask (0x18, 0x19, 0x1a, 0x1c). Assigning it
                // alone therefore forces all four groups to recompute.
                mDirtyFlags = 0x10L;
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
        // Only variable id 3 (item) is accepted; any other id returns false so the caller knows it
        // was not handled.
        if (3 == variableId) {
            setItem((com.pelvofen.core.model.database.entity.FileEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.pelvofen.core.model.database.entity.FileEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x8 is bit 3, which is also in every mask. Swapping the item recomputes all views
            // and moves the observers to the new item's fields.
            mDirtyFlags |= 0x8L;
        }
        // Uses the same id 3 that setVariable accepts for item.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index that was passed to updateRegistration: 0 for isEffect, 1 for
        // isSelected, 2 for isExported.
        switch (localFieldId) {
            case 0 :
                return onChangeItemIsEffect((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeItemIsSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeItemIsExported((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeItemIsEffect(androidx.databinding.ObservableField<java.lang.Boolean> ItemIsEffect, int fieldId) {
        // Only fieldId 0, the observable's own value change, marks bit 0x1. Other ids return
        // false, and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItemIsSelected(androidx.databinding.ObservableBoolean ItemIsSelected, int fieldId) {
        // Same pattern as isEffect, using bit 0x2 for the selection state.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItemIsExported(androidx.databinding.ObservableField<java.lang.Boolean> ItemIsExported, int fieldId) {
        // Same pattern, using bit 0x4 for the exported state.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared in one locked step. A change that arrives during this pass
        // then sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float itemIsSelectedGetItemIsSelected1_0f = 0f;
        boolean itemRaw = false;
        java.lang.Boolean itemIsEffectGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemIsEffectGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> itemIsEffect = null;
        androidx.databinding.ObservableBoolean itemIsSelected = null;
        com.pelvofen.core.model.database.entity.FileEntity item = mItem;
        boolean itemIsSelectedGetItemIsSelected = false;
        androidx.databinding.ObservableField<java.lang.Boolean> itemIsExported = null;
        java.lang.Boolean itemIsExportedGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemIsExportedGet = false;

        // 0x1f covers bits 0 to 4. When none is set, no value is read and no view is touched.
        if ((dirtyFlags & 0x1fL) != 0) {


            // The raw flag reads item.info, which is not observable, so only an item swap (0x8) or
            // invalidateAll (0x10) refreshes it. A null item or null info leaves it false.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (item != null) {
                        // read item.info
                        com.pelvofen.core.model.database.entity.FileInfoEntity itemInfo = item.getInfo();

                        if (itemInfo != null) {
                            // read item.info.raw
                            itemRaw = itemInfo.isRawImg();
                        }
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (item != null) {
                        // read item.isEffect
                        itemIsEffect = item.isEffect();
                    }
                    // Registration runs even when itemIsEffect is null, which drops the listener
                    // left from a previous item.
                    updateRegistration(0, itemIsEffect);


                    if (itemIsEffect != null) {
                        // read item.isEffect.get()
                        itemIsEffectGet = itemIsEffect.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(item.isEffect.get())
                    androidxDatabindingViewDataBindingSafeUnboxItemIsEffectGet = androidx.databinding.ViewDataBinding.safeUnbox(itemIsEffectGet);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (item != null) {
                        // read item.isSelected
                        itemIsSelected = item.isSelected();
                    }
                    // Listens to the current isSelected observable under local id 1. A null item
                    // registers null and stops listening to the previous one.
                    updateRegistration(1, itemIsSelected);


                    if (itemIsSelected != null) {
                        // read item.isSelected.get()
                        itemIsSelectedGetItemIsSelected = itemIsSelected.get();
                    }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(itemIsSelectedGetItemIsSelected) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read item.isSelected.get() ? 0.95f : 1.0f
                    itemIsSelectedGetItemIsSelected1_0f = ((itemIsSelectedGetItemIsSelected) ? (0.95f) : (1.0f));
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (item != null) {
                        // read item.isExported
                        itemIsExported = item.isExported();
                    }
                    // Listens to isExported under local id 2, the same way as the other
                    // observables.
                    updateRegistration(2, itemIsExported);


                    if (itemIsExported != null) {
                        // read item.isExported.get()
                        itemIsExportedGet = itemIsExported.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(item.isExported.get())
                    androidxDatabindingViewDataBindingSafeUnboxItemIsExportedGet = androidx.databinding.ViewDataBinding.safeUnbox(itemIsExportedGet);
            }
        }
        // The overlay, the check icon and the scale all depend on isSelected, so one mask (0x1a)
        // updates them together.
        if ((dirtyFlags & 0x1aL) != 0) {

            adapter.ViewBindKt.applyVisibility(this.flSelected, itemIsSelectedGetItemIsSelected);
            adapter.ViewBindKt.applySelected(this.ivSelect, itemIsSelectedGetItemIsSelected);
            // setScaleX and setScaleY exist only from API level 11, so the scale is applied only
            // on builds at that level or higher.
            if(getBuildSdkInt() >= 11) {

                this.mboundView1.setScaleX(itemIsSelectedGetItemIsSelected1_0f);
                this.mboundView1.setScaleY(itemIsSelectedGetItemIsSelected1_0f);
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The edited icon follows isEffect and the exported icon follows isExported, each
            // within its own mask.
            adapter.ViewBindKt.applyVisibility(this.ivEdited, androidxDatabindingViewDataBindingSafeUnboxItemIsEffectGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            adapter.ViewBindKt.applyVisibility(this.ivExported, androidxDatabindingViewDataBindingSafeUnboxItemIsExportedGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The raw badge is visible only when item.info reports a raw image.
            adapter.ViewBindKt.applyVisibility(this.tvRaw, itemRaw);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.isEffect
        flag 1 (0x2L): item.isSelected
        flag 2 (0x4L): item.isExported
        flag 3 (0x8L): item
        flag 4 (0x10L): null
        flag 5 (0x20L): item.isSelected.get() ? 0.95f : 1.0f
        flag 6 (0x40L): item.isSelected.get() ? 0.95f : 1.0f
    flag mapping end*/
}
