/*
 * Implements the left-icon row binding with a dirty bitmask guarded by the binding's lock.
 * setEntity and whole-object entity notifications set 0x1, and invalidateAll sets 0x2; each
 * requests a rebind. executeBindings then snapshots and clears the mask and derives alpha, enabled
 * state, icon visibility, icon id, title and title colour from the entity, then writes them to the
 * container, icon and label. The entity sits in observation slot 0, the only slot, which is why
 * setEntity, onFieldChange and onEntityChange all feed the same bit.
 */
package com.pelvofen.pxwidget.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pxwidget.BR;

public class ItemCommonPopupWindowLeftIconBindingImpl extends ItemCommonPopupWindowLeftIconBinding {

    /**
     * Null tables tell mapBindings there are no included layouts and no extra views to collect by
     * id.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemCommonPopupWindowLeftIconBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the inflated tree and returns a 3-slot array of the bound views, which
        // the next constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemCommonPopupWindowLeftIconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is the single observable slot for the entity. Here the icon
        // is at index 1 and the label at 2, the reverse of the icon row, and the casts must follow
        // this array order.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate the views, now that the views are held
        // in fields.
        this.container.setTag(null);
        this.icon.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // Schedules the first full bind so the views get their default state before any entity
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones starting value, or any
                // earlier bits, with the full-rebind bit alone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero mask counts as pending work, including the all-ones value the field
            // starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.m is accepted. Any other id returns false and changes nothing.
        if (BR.m == variableId) {
            setEntity((com.pelvofen.pxwidget.alert.widget.CommonPopupWindow.CommonPopupLeftIconEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEntity(@Nullable com.pelvofen.pxwidget.alert.widget.CommonPopupWindow.CommonPopupLeftIconEntity Entity) {
        // Points observation slot 0 at the new entity, so its change notifications reach
        // onFieldChange.
        updateRegistration(0, Entity);
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the BR.m change to this binding's own listeners, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.m);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, so any other slot returns false.
                return onEntityChange((com.pelvofen.pxwidget.alert.widget.CommonPopupWindow.CommonPopupLeftIconEntity) object, fieldId);
        }
        return false;
    }
    public final boolean onEntityChange(com.pelvofen.pxwidget.alert.widget.CommonPopupWindow.CommonPopupLeftIconEntity Entity, int fieldId) {
        // A notification about one named property returns false and causes no rebind; only BR._all
        // marks the row dirty.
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
        // The mask is read and zeroed in one locked step, so bits set by a concurrent setEntity
        // during this pass survive for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float entityIsEnabledFloat3 = 0.0f;
        int entityIconResId = 0;
        boolean entityIsEnabled = false;
        int iconAndroidVisibilityVISIBLE = 0;
        java.lang.String entityTitle = null;
        android.content.res.ColorStateList titleColorValueEntity = null;
        com.pelvofen.pxwidget.alert.widget.CommonPopupWindow.CommonPopupLeftIconEntity entity = mEntity;
        boolean iconResIdInt08 = false;

        // Either the entity bit or the full-rebind bit in 0x3 causes every view to be re-read and
        // rewritten.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null entity leaves the defaults: icon id 0, disabled, and null title and
                // colour.
                if (entity != null) {
                    // read entity.iconResId
                    entityIconResId = entity.getIconResId();
                    // read entity.isEnabled
                    entityIsEnabled = entity.getEnabled();
                    // read entity.title
                    entityTitle = entity.getTitle();
                    // read entity.titleColorValue
                    titleColorValueEntity = entity.getTitleColorResId();
                }
            // Example: a disabled entity, or none at all, yields alpha 0.3f; an enabled entity
            // yields 1.0f.
            if((dirtyFlags & 0x3L) != 0) {
                if(entityIsEnabled) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read entity.isEnabled ? 1.0f : 0.3f
                entityIsEnabledFloat3 = ((entityIsEnabled) ? (1.0f) : (0.3f));

                // read entity.iconResId > 0
                iconResIdInt08 = (entityIconResId) > (0);
            // Example: iconResId 0, a negative id, or a null entity gives View.GONE; any positive
            // id such as 1 gives View.VISIBLE.
            if((dirtyFlags & 0x3L) != 0) {
                if(iconResIdInt08) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read entity.iconResId > 0 ? View.VISIBLE : View.GONE
                iconAndroidVisibilityVISIBLE = ((iconResIdInt08) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // View.setAlpha arrived in API 11, so the alpha is applied only when the build SDK int
            // is at least 11.
            if (getBuildSdkInt() >= 11) {

                this.container.setAlpha(entityIsEnabledFloat3);
            }
            com.pelvofen.pxwidget.alert.widget.CommonPopupWindowKt.setViewEnabled(this.container, entityIsEnabled);
            // Visibility is applied before the image, so a row without a positive id hides the
            // icon even though setImageFromRes still receives that id.
            this.icon.setVisibility(iconAndroidVisibilityVISIBLE);
            com.pelvofen.pxwidget.alert.widget.CommonPopupWindowKt.setImageFromRes(this.icon, entityIconResId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, entityTitle);
            // The colour comes from getTitleColorResId as a ColorStateList and goes directly to
            // setTextColor.
            this.label.setTextColor(titleColorValueEntity);
        }
    }
    // dirty flags: 0x1 entity changed, 0x2 full rebind requested
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
