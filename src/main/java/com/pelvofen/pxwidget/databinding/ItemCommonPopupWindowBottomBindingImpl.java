/*
 * Binds one bottom-row popup entity to four views, indexed 0 to 3 by mapBindings: a container
 * LinearLayout, an ImageView, a RadioButton and a description TextView. Setting the entity, or a
 * BR._all notification from it, ORs bit 0x1 into mDirtyFlags and requests a rebind, while
 * invalidateAll resets the flags to 0x2. executeBindings takes the flags and zeroes them under the
 * lock, reads the entity's getters once, and writes alpha, enabled state, minimum height, check
 * state, title, font weight and description into the views. Every read and write of mDirtyFlags
 * holds the instance lock.
 */
package com.pelvofen.pxwidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvofen.pxwidget.BR;

public class ItemCommonPopupWindowBottomBindingImpl extends ItemCommonPopupWindowBottomBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.ImageView mboundView1;
    @NonNull
    public final android.widget.RadioButton mboundView2;

    public ItemCommonPopupWindowBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the array that mapBindings fills from the layout's views. With both
        // lookup tables null, no included layouts or id-only views are collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemCommonPopupWindowBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Slot 0 holds the entity, which is why
        // onFieldChange handles only localFieldId 0. Index 0 is the container and index 3 the
        // description; indices 1 and 2 are stored in this class's own fields below.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags left on each bound view by mapBindings. setRootTag then ties this
        // binding to the root view.
        this.container.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RadioButton) bindings[2];
        this.mboundView2.setTag(null);
        this.bottomText.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones and replaces it with
        // 0x2. The first executeBindings therefore fills every view even when no entity has been
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped. Either bit passes the 0x3
                // mask in executeBindings, so the outcome is the same.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves mEntity unchanged and returns false.
        if (BR.m == variableId) {
            setEntity((com.pelvofen.pxwidget.alert.widget.CommonPopupWindow.CommonPopupEntityBottom) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable com.pelvofen.pxwidget.alert.widget.CommonPopupWindow.CommonPopupEntityBottom Entity) {
        // Moves the observer in slot 0 to the new entity, so its later BR._all notifications come
        // back through onFieldChange.
        updateRegistration(0, Entity);
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces BR.m to this binding's own listeners, then schedules a pass. The 0x1 bit set
        // above is what makes that pass update the views.
        notifyPropertyChanged(BR.m);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onBottomEntityChanged((com.pelvofen.pxwidget.alert.widget.CommonPopupWindow.CommonPopupEntityBottom) object, fieldId);
        }
        return false;
    }
    public final boolean onBottomEntityChanged(com.pelvofen.pxwidget.alert.widget.CommonPopupWindow.CommonPopupEntityBottom BottomEntity, int fieldId) {
        // Only notifications with BR._all mark the entity dirty. Any other field id
        // returns false and schedules no rebind.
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
        // The flags are copied and zeroed under the lock. A setEntity that lands during the view
        // updates below then sets a fresh bit and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the entity is null: enabled false, min height 0, font weight
        // 0, checked false, and title and description null.
        int entityMinHeightValue = 0;
        int entityCheckedVisibility = 0;
        float entityEnabledAlpha = 0f;
        java.lang.String entityDescriptionText = null;
        boolean entityEnabled = false;
        com.pelvofen.pxwidget.alert.widget.CommonPopupWindow.CommonPopupEntityBottom entity = mEntity;
        int entityDescriptionTextVisibility = 0;
        java.lang.String entityTitle = null;
        int entityFontWeight = 0;
        boolean entityChecked = false;

        // Bit 0x1 (entity set or changed) or bit 0x2 (invalidateAll) triggers recomputation. With
        // neither bit set, no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {



                if (entity != null) {
                    // read entity.Enabled
                    entityEnabled = entity.getEnabled();
                    // read entity.MinHeightValue
                    entityMinHeightValue = entity.getMinHeight();
                    // read entity.FontWeight
                    entityFontWeight = entity.getFontWeight();
                    // read entity.Checked
                    entityChecked = entity.isChecked();
                    // read entity.DescriptionText
                    entityDescriptionText = entity.getDescription();
                    // read entity.Title
                    entityTitle = entity.getTitle();
                }
            // Example: getEnabled() true gives a container alpha of 1.0 and an enabled container.
            // False, or a null entity, gives alpha 0.3 and a disabled container.
            if ((dirtyFlags & 0x3L) != 0) {
                if (entityEnabled) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Example: isChecked() true makes the ImageView VISIBLE and checks the RadioButton.
            // False makes the image INVISIBLE, which keeps its space in the layout, so the row
            // does not shift when the check mark toggles.
            if ((dirtyFlags & 0x3L) != 0) {
                if (entityChecked) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read entity.Enabled ? 1.0f : 0.3f
                entityEnabledAlpha = (entityEnabled) ? (1.0f) : (0.3f);
                // read entity.Checked ? View.VISIBLE : View.INVISIBLE
                entityCheckedVisibility = ((entityChecked) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));



                // Unlike the check mark, a null description makes bottomText GONE, removing it
                // from the layout. Any non-null text makes it VISIBLE.
                if ((dirtyFlags & 0x3L) != 0) {
                    if (entityDescriptionText != null) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read entity.DescriptionText != null ? View.VISIBLE : View.GONE
                    entityDescriptionTextVisibility = ((entityDescriptionText != null) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // setAlpha needs API 11, so older builds skip only the fade. setViewEnabled below
                // still applies the enabled state.
                if (getBuildSdkInt() >= 11) {
                    this.container.setAlpha(entityEnabledAlpha);
                }
            com.pelvofen.pxwidget.alert.widget.CommonPopupWindowKt.setViewEnabled(this.container, entityEnabled);
            com.pelvofen.pxwidget.alert.widget.CommonPopupWindowKt.setMinSize(this.container, entityMinHeightValue, null);
            this.mboundView1.setVisibility(entityCheckedVisibility);
            // The RadioButton carries both the check state and the title. The font weight on the
            // next line is applied to that same button.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, entityChecked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, entityTitle);
            com.pelvofen.pxwidget.alert.widget.CommonPopupWindowKt.setFontWeight(this.mboundView2, entityFontWeight);
            // The text and its visibility both come from the same getDescription() value read
            // above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bottomText, entityDescriptionText);
                this.bottomText.setVisibility(entityDescriptionTextVisibility);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): invalidateAll
        flag 2 (0x4L): entity.Enabled == false
        flag 3 (0x8L): entity.Enabled == true
        flag 4 (0x10L): entity.Checked == false
        flag 5 (0x20L): entity.Checked == true
        flag 6 (0x40L): entity.DescriptionText == null
        flag 7 (0x80L): entity.DescriptionText != null
    flag mapping end*/
}
