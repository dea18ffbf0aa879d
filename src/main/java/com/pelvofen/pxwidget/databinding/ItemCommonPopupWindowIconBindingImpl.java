/*
 * Implements the icon row binding around a bitmask of pending work. Setting the entity, or a
 * whole-object change notification from it, sets bit 0x1; invalidateAll sets 0x2; either one asks
 * for a rebind. When the rebind runs, executeBindings snapshots and clears the mask and reads icon
 * id, enabled state, horizontal padding, title and title colour from the entity. It then pushes
 * them into the container, icon and label. The entity occupies observation slot 0, the only slot,
 * which is why setEntity, onFieldChange and onEntityChange all feed the same bit.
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

public class ItemCommonPopupWindowIconBindingImpl extends ItemCommonPopupWindowIconBinding {

    /**
     * Both tables are null, which tells mapBindings there are no included layouts and no extra
     * views to collect by id.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemCommonPopupWindowIconBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns a 3-slot array holding one entry per
        // bound view, which the next constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemCommonPopupWindowIconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, one observable slot for the entity. The array puts the
        // container at 0, the label at 1 and the icon at 2, and these casts must follow that
        // order.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapBindings used to find these views, once the views have been
        // captured in fields.
        this.container.setTag(null);
        this.icon.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // Queues the first full bind, so the views are written even if setEntity is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces whatever bits were there, including the all-ones
                // starting value, with the single full-rebind bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, so the all-ones starting value also reports true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.m is the only accepted id. Any other id leaves the binding untouched and returns
        // false, so the caller can see the variable was not taken.
        if (BR.m == variableId) {
            setEntity((com.pelvofen.pxwidget.alert.widget.CommonPopupWindow.CommonPopupIconEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEntity(@Nullable com.pelvofen.pxwidget.alert.widget.CommonPopupWindow.CommonPopupIconEntity Entity) {
        // Moves observation slot 0 onto the new entity, so that entity's change notifications
        // reach onFieldChange.
        updateRegistration(0, Entity);
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that BR.m changed, then schedules executeBindings.
        notifyPropertyChanged(BR.m);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, so any other slot id returns false.
                return onEntityChange((com.pelvofen.pxwidget.alert.widget.CommonPopupWindow.CommonPopupIconEntity) object, fieldId);
        }
        return false;
    }
    public final boolean onEntityChange(com.pelvofen.pxwidget.alert.widget.CommonPopupWindow.CommonPopupIconEntity Entity, int fieldId) {
        // Only a whole-object notification (BR._all) marks the row dirty. A notification for a
        // single property id returns false and triggers no rebind.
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
        // The flags are copied and cleared under the lock, so a setEntity arriving during this
        // pass sets fresh bits for a later pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int entityIconResId = 0;
        boolean entityIsEnabled = false;
        float paddingHorizontalValueEntity = 0.0f;
        java.lang.String entityTitle = null;
        android.content.res.ColorStateList titleColorValueEntity = null;
        float entityIsEnabledFloat3 = 0.0f;
        com.pelvofen.pxwidget.alert.widget.CommonPopupWindow.CommonPopupIconEntity entity = mEntity;

        // The 0x3 mask covers both the entity bit and the full-rebind bit, so either one refreshes
        // every view.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null entity the defaults stay in place: icon id 0, disabled, padding
                // 0.0f, and null title and colour.
                if (entity != null) {
                    // read entity.iconResId
                    entityIconResId = entity.getIconResId();
                    // read entity.isEnabled
                    entityIsEnabled = entity.getEnabled();
                    // read entity.paddingHorizontalValue
                    paddingHorizontalValueEntity = entity.getPaddingHorizontal();
                    // read entity.title
                    entityTitle = entity.getTitle();
                    // read entity.titleColorValue
                    titleColorValueEntity = entity.getTitleColorResId();
                }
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
        }
        // Example: an entity whose getEnabled() is false, or no entity, gives alpha 0.3f and
        // setViewEnabled(container, false); an enabled entity gives alpha 1.0f and true.
        if ((dirtyFlags & 0x3L) != 0) {

            // setAlpha is called only when the build SDK int is at least 11, the API level that
            // introduced View.setAlpha.
            if (getBuildSdkInt() >= 11) {

                this.container.setAlpha(entityIsEnabledFloat3);
            }
            com.pelvofen.pxwidget.alert.widget.CommonPopupWindowKt.setPaddingHorizontal(this.container, paddingHorizontalValueEntity);
            com.pelvofen.pxwidget.alert.widget.CommonPopupWindowKt.setViewEnabled(this.container, entityIsEnabled);
            com.pelvofen.pxwidget.alert.widget.CommonPopupWindowKt.setImageFromRes(this.icon, entityIconResId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, entityTitle);
            // The value from getTitleColorResId is a ColorStateList and is handed straight to
            // setTextColor.
            this.label.setTextColor(titleColorValueEntity);
        }
    }
    // dirty flags: 0x1 entity changed, 0x2 full rebind requested
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
