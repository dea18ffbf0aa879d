/*
 * Binds one category tab row to the EffectCategoryItem held in mCategory. Setters and change
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later takes those
 * bits, reads the item, its category model and two observable fields, and writes only the views
 * whose masks match. The editing field and the tagState field are watched through registration
 * slots 0 and 1, so their changes arrive through onFieldChange. Every access to mDirtyFlags is
 * synchronized on this binding.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import effect.tab.EffectCategoryModel;

import adapter.ViewBindKt;

import command.BindingCommand;

/**
 * Binds one effect mCategory tab (icon, label, edit dot and tag badge) from an EffectCategoryItem.
 * The stored dirty bits are: 0x1 for the mCategory's editing field, 0x2 for the item's tagState
 * field, 0x4 for the item itself, and 0x8 for a full rebind.
 */
public class ItemEditCategoryBindingImpl extends ItemEditCategoryBinding {

    /**
     * Both are null, so mapBindings gets no included layouts and no id-only views; the five slots
     * it fills are the views cast in the array constructor.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemEditCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated hierarchy into a five-element array (indices 0 to 4), then hands it to
        // the array constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ItemEditCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable fields this binding can watch, matching slots 0 (editing)
        // and 1 (tagState) in onFieldChange.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.dotView.setTag(null);
        this.icon.setTag(null);
        this.ivTag.setTag(null);
        mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        this.tvTab.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x8 alone. Every mask in
        // executeBindings includes 0x8, so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration, and each cast matches
        // the field type registered in that slot. Any other slot returns false, so no rebind is
        // asked for.
        switch (localFieldId) {
        case 0 :
            return onCategoryEditChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        case 1 :
            return onItemStatusChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onCategoryEditChanged(androidx.databinding.ObservableField<java.lang.Boolean> CategoryEdit, int fieldId) {
        // An ObservableField reports a change of its value with field id 0. Any other id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the editing callback, but it marks bit 0x2, so only the tag-state views are
     * rewritten.
     */
    public final boolean onItemStatusChanged(androidx.databinding.ObservableField<java.lang.Integer> itemStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setCategory(@Nullable com.pelvofen.pixcake.ui.edit.panel.EffectCategoryItem CategoryItem) {
        // Only records the new item. Views change on the next executeBindings, where bit 0x4 runs
        // every item-dependent block and re-registers both observed fields against the new item.
        this.mCategory = CategoryItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies property listeners with id 3, the same id setVariable accepts, before the
        // rebind is requested.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 3 is the binding id of this layout's only variable
        if (3 == variableId) {
            // A variable of another type throws ClassCastException here rather than returning
            // false.
            setCategory((com.pelvofen.pixcake.ui.edit.panel.EffectCategoryItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // Takes and clears the flags under the lock. A change that arrives during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Integer> categoryItemTagStateField = null;
        java.lang.Integer categoryItemTagIcon = null;
        com.pelvofen.core.model.effect.EffectCategory categoryItemCategoryCategory = null;
        BindingCommand<Object> categoryItemClickCommand = null;
        boolean categoryItemIsFree = false;
        boolean categoryEditGet = false;
        android.graphics.drawable.Drawable categoryItemCategoryIcon = null;
        androidx.databinding.ObservableField<java.lang.Boolean> categoryEdit = null;
        java.lang.Boolean categoryEditGetJavaLangObjectNull = null;
        int categoryItemTagStateFieldGet = 0;
        // Read once into a local, so the whole pass works on one item even if setCategory runs
        // meanwhile.
        com.pelvofen.pixcake.ui.edit.panel.EffectCategoryItem categoryItem = mCategory;
        EffectCategoryModel categoryItemCategory = null;
        java.lang.String categoryItemCategoryCategoryStringValue = null;
        java.lang.Integer categoryItemTagStateFieldGetJavaLangObjectNull = null;

        // Each view write after the batch uses the same mask as the read that feeds it, so a value
        // left at its default is never written.
        if ((dirtyFlags & 0xfL) != 0) {



                // Mask 0xd covers an editing change, an item change or a full rebind. For example,
                // a tagState change alone (0x2) skips this block and leaves the edit dot
                // untouched.
                if ((dirtyFlags & 0xdL) != 0) {
                        if (categoryItem != null) {
                            // read mCategory.category
                            categoryItemCategory = categoryItem.getCategory();
                        }


                        if (categoryItemCategory != null) {
                            // read mCategory.category.editing
                            categoryEdit = categoryItemCategory.getEditing();
                        }

                        // Registering null drops the listener on any previous editing field, so a
                        // replaced mCategory stops triggering rebinds.
                        updateRegistration(0, categoryEdit);


                        // If the item, its category or the editing field is null, the value stays
                        // null and safeUnbox below yields false.
                        if (categoryEdit != null) {
                            // read mCategory.category.editing.get()
                            categoryEditGetJavaLangObjectNull = categoryEdit.get();
                        }


                        // read safeUnbox(mCategory.category.editing.get())
                        categoryEditGet = androidx.databinding.ViewDataBinding.safeUnbox(categoryEditGetJavaLangObjectNull);
                }
                // This block needs categoryItemCategory from the block above. Every bit in 0xc is
                // also in 0xd, so that read has already happened whenever this block runs.
                if ((dirtyFlags & 0xcL) != 0) {



                        if (categoryItemCategory != null) {
                            // read mCategory.category.category
                            categoryItemCategoryCategory = categoryItemCategory.getCategory();
                            // read mCategory.category.icon
                            categoryItemCategoryIcon = categoryItemCategory.getIcon();
                        }


                        // A null category leaves the label text null, and the tab label receives
                        // that null.
                        if (categoryItemCategoryCategory != null) {
                            // read mCategory.category.category.stringValue
                            categoryItemCategoryCategoryStringValue = categoryItemCategoryCategory.getStringValue();
                        }
                }

                // A null item leaves the tag icon and click command null and isFree false.
                if ((dirtyFlags & 0xcL) != 0) {

                        if (categoryItem != null) {
                            // read mCategory.tagIcon
                            categoryItemTagIcon = categoryItem.getTagIcon();
                            // read mCategory.isFree
                            categoryItemIsFree = categoryItem.isFree();
                            // read mCategory.clickCommand
                            categoryItemClickCommand = categoryItem.getClickCommand();
                        }
                }
                // Mask 0xe adds bit 0x2, so a tagState change alone re-reads the value. With a
                // null item, slot 1 is registered with null and the value unboxes to 0.
                if ((dirtyFlags & 0xeL) != 0) {


                        if (categoryItem != null) {
                            // read mCategory.tagState
                            categoryItemTagStateField = categoryItem.getTagState();
                        }

                        updateRegistration(1, categoryItemTagStateField);


                        if (categoryItemTagStateField != null) {
                            // read mCategory.tagState.get()
                            categoryItemTagStateFieldGetJavaLangObjectNull = categoryItemTagStateField.get();
                        }


                        // read safeUnbox(mCategory.tagState.get())
                        categoryItemTagStateFieldGet = androidx.databinding.ViewDataBinding.safeUnbox(categoryItemTagStateFieldGetJavaLangObjectNull);
                }
        }
        // batch finished

            if ((dirtyFlags & 0xdL) != 0) {

                    // The edit dot follows categoryEditGet whenever the editing field or the item
                    // changes.
                    ViewBindKt.applyVisibility(this.dotView, categoryEditGet);
            }
            // Only bit 0x8 reaches here, so these fixed arguments are applied once per full
            // rebind, not on every data change.
            if ((dirtyFlags & 0x8L) != 0) {

                    ViewBindKt.applyBackgroundDrawable(this.dotView, "#8b8b8b",
                 4,
                 null,
                 null);
                    ViewBindKt.applyImgTint(this.icon, true);
            }
            if ((dirtyFlags & 0xcL) != 0) {

                    androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, categoryItemCategoryIcon);
                    ViewBindKt.applyVisibility(this.ivTag, categoryItemIsFree);
                    ViewBindKt.applyImage(this.ivTag, categoryItemTagIcon, null, null, false);
                    // The root view is the click target. With a null item the command passed is
                    // null.
                    ViewBindKt.applyClick(this.mboundView0, categoryItemClickCommand, null);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTab, categoryItemCategoryCategoryStringValue);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    // One tag-state integer drives both the icon status and the label status.
                    ViewBindKt.applyImgStatus(this.icon, categoryItemTagStateFieldGet);
                    ViewBindKt.applyTxtStatus(this.tvTab, categoryItemTagStateFieldGet);
            }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x8 alone already selects every block and other
            // pending bits would add nothing.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
