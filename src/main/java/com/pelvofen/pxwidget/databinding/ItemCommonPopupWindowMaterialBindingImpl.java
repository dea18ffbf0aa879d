/*
 * Implements the material row binding through a locked dirty bitmask. setEntity and whole-object
 * entity notifications set 0x1, and invalidateAll sets 0x2; either one requests a rebind.
 * executeBindings snapshots and clears the mask, reads image URL, checked state and title from the
 * entity, and derives the label colour and the visibility of a fourth view from the checked state.
 * It then writes everything to the icon, label and that extra view. The entity occupies
 * observation slot 0, the only slot.
 */
package com.pelvofen.pxwidget.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pxwidget.BR;

import com.pelvofen.pxwidget.R;

public class ItemCommonPopupWindowMaterialBindingImpl extends ItemCommonPopupWindowMaterialBinding {

    /**
     * Null tables mean mapBindings has no included layouts and no extra id-only views to gather.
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
     * A bound view with no field in the base class, shown only for checked entries; it comes from
     * index 3 of the bindings array.
     */
    @NonNull
    public final View mboundView3;

    public ItemCommonPopupWindowMaterialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 4 slots here: the three public views plus mboundView3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemCommonPopupWindowMaterialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot holds the entity. The container is at 0, the icon at 1 and the label
        // at 2, and the casts depend on that order.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find each view, including mboundView3 below.
        this.container.setTag(null);
        this.icon.setTag(null);
        this.label.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Requests the first full bind, so the unchecked defaults are written before any entity is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment wipes earlier bits, including the all-ones starting value, leaving
                // only the full-rebind bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pending bind, so the all-ones starting value also counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.m is the only variable accepted. Any other id returns false without touching the
        // binding.
        if (BR.m == variableId) {
            setEntity((com.pelvofen.pxwidget.alert.widget.CommonPopupWindow.CommonPopupMaterialEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEntity(@Nullable com.pelvofen.pxwidget.alert.widget.CommonPopupWindow.CommonPopupMaterialEntity Entity) {
        // Moves observation slot 0 to the new entity, so its notifications are routed to
        // onFieldChange.
        updateRegistration(0, Entity);
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the BR.m change to this binding's listeners, then schedules executeBindings.
        notifyPropertyChanged(BR.m);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is registered, so any other slot id returns false.
                return onEntityChange((com.pelvofen.pxwidget.alert.widget.CommonPopupWindow.CommonPopupMaterialEntity) object, fieldId);
        }
        return false;
    }
    public final boolean onEntityChange(com.pelvofen.pxwidget.alert.widget.CommonPopupWindow.CommonPopupMaterialEntity Entity, int fieldId) {
        // Single-property notifications return false and do not rebind; only BR._all sets the
        // entity bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing the mask under the lock keeps bits that a concurrent setEntity sets
        // during this pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String entityImageUrl = null;
        int labelTextColor = 0;
        boolean entityIsChecked = false;
        int mboundView3AndroidViewViewVISIBLEViewGONE = 0;
        java.lang.String entityTitle = null;
        com.pelvofen.pxwidget.alert.widget.CommonPopupWindow.CommonPopupMaterialEntity entity = mEntity;

        // The 0x3 mask matches either the entity bit or the full-rebind bit, and either one
        // refreshes all four views.
        if ((dirtyFlags & 0x3L) != 0) {

                // Without an entity, the URL and title stay null and the checked state stays
                // false.
                if (entity != null) {
                    // read entity.imageUrl
                    entityImageUrl = entity.getImageUrl();
                    // read entity.isChecked
                    entityIsChecked = entity.isChecked();
                    // read entity.title
                    entityTitle = entity.getTitle();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(entityIsChecked) {
                        dirtyFlags |= 0x28L;
                }
                else {
                        dirtyFlags |= 0x14L;
                }
            }

                // read entity.isChecked ? @color/white : @color/color_dcdcdc
                labelTextColor = ((entityIsChecked) ? (getColorFromResource(label, R.color.white)) : (getColorFromResource(label, R.color.color_dcdcdc)));

                // read entity.isChecked ? View.VISIBLE : View.GONE
                mboundView3AndroidViewViewVISIBLEViewGONE = ((entityIsChecked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: a checked entry gives a white label colour and a visible mboundView3; an
        // unchecked entry, or no entity, gives R.color.color_dcdcdc and View.GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            // The icon is loaded from the URL string through setImageFromUrl, not from a resource
            // id as in the other rows.
            com.pelvofen.pxwidget.alert.widget.CommonPopupWindowKt.setImageFromUrl(this.icon, entityImageUrl);
            this.mboundView3.setVisibility(mboundView3AndroidViewViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, entityTitle);
            this.label.setTextColor(labelTextColor);
        }
    }
    // dirty flags: 0x1 entity changed, 0x2 full rebind requested
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
