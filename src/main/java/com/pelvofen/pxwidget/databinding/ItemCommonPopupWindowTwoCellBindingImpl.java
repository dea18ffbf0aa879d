/*
 * Drives a two-cell row from a two-cell entity. Each cell is enabled or disabled from an
 * observable Boolean and shows an icon chosen by that state, and the right icon, together with the
 * view before it, is hidden when no right icon is set. Three observed fields feed one dirty mask:
 * the left flag at 0x1, the entity at 0x2 and the right flag at 0x4, with invalidateAll at 0x8.
 * setEntity and flag changes only set bits and request a rebind. executeBindings then reads the
 * entity, re-registers the two flags it currently exposes, and applies the icons, enabled states
 * and visibility.
 */
package com.pelvofen.pxwidget.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pxwidget.BR;

import com.pelvofen.pxwidget.alert.widget.CommonPopupWindow;
import com.pelvofen.pxwidget.alert.widget.CommonPopupWindowKt;

public class ItemCommonPopupWindowTwoCellBindingImpl extends ItemCommonPopupWindowTwoCellBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final ImageView mboundView2;
    @NonNull
    public final View mboundView3;
    @NonNull
    public final ImageView mboundView5;

    public ItemCommonPopupWindowTwoCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are mapped: index 0 is the root, 1 and 4 are the cells, 2 and 5 are their
        // icons, and 3 is the view hidden together with the right icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemCommonPopupWindowTwoCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 3 is the number of observed local fields: the left flag, the entity and the
        // right flag.
        super(bindingComponent, root, 3
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[4]
            );
        this.leftCell.setTag(null);
        this.rightCell.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate bit. It lies inside every mask executeBindings tests (0xa,
                // 0xb and 0xe), so it alone refreshes every view.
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
        if (BR.m == variableId) {
            setEntity((CommonPopupWindow.CommonPopupTwoCellEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable CommonPopupWindow.CommonPopupTwoCellEntity Entity) {
        // The entity is observed as local field 1, matching case 1 in onFieldChange. The two flags
        // use fields 0 and 2 and are registered later, in executeBindings.
        updateRegistration(1, Entity);
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.m);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId names the observable that changed: 0 is the left flag, 1 the entity and 2
        // the right flag, and each maps to its own dirty bit.
        switch (localFieldId) {
            case 0 :
                return onLeftFlagChange((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onEntityFieldChange((CommonPopupWindow.CommonPopupTwoCellEntity) object, fieldId);
            case 2 :
                return onRightFlagChange((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onEntityFieldChange(CommonPopupWindow.CommonPopupTwoCellEntity Entity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A left-flag change sets only 0x1. That bit is in mask 0xb but not in 0xa or 0xe, so only the
     * left cell and its icon are rebound.
     */
    public final boolean onLeftFlagChange(ObservableField<Boolean> LeftFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 lies only in 0xe, so a right-flag change rebinds the right cell and its icon and
     * leaves visibility alone.
     */
    public final boolean onRightFlagChange(ObservableField<Boolean> RightFlag, int fieldId) {
        if (fieldId == BR._all) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommonPopupWindow.CommonPopupTwoCellEntity Entity = mEntity;
        int entityRightIcon = 0;
        int rightVisibility = 0;
        boolean LeftFlagGet = false;
        boolean RightFlagGet = false;

        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xa, set by the entity or the invalidate bit, gates the right icon's
            // visibility, because visibility depends only on the entity and not on the flags.
            if ((dirtyFlags & 0xaL) != 0) {
                if (Entity != null) {
                    // read entity.rightIcon
                    entityRightIcon = Entity.getRightIcon();
                }
                // mboundView3 and the right icon are hidden when there is no right icon
                boolean hasRightIcon = entityRightIcon > 0;
                dirtyFlags |= hasRightIcon ? 0x20L : 0x10L;
                // Example: a rightIcon of 0 or below gives GONE, and any positive value gives
                // VISIBLE.
                rightVisibility = hasRightIcon ? View.VISIBLE : View.GONE;
            }
            // Mask 0xb covers the left state. It includes the entity bit because a new entity can
            // expose a different leftEnable field.
            if ((dirtyFlags & 0xbL) != 0) {
                ObservableField<Boolean> LeftFlag = null;
                if (Entity != null) {
                    // read entity.leftEnable
                    LeftFlag = Entity.getLeftEnable();
                }
                // Registering local field 0 on each pass moves observation to the current entity's
                // leftEnable, so a change there comes back as case 0.
                updateRegistration(0, LeftFlag);
                // read entity.leftEnable.get()
                LeftFlagGet = ViewDataBinding.safeUnbox(LeftFlag != null ? LeftFlag.get() : null);
                // These bits exist only in the local copy: 0x80 marks the enabled branch and 0x40
                // the disabled one, and they select which left icon getter runs below.
                dirtyFlags |= LeftFlagGet ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<Boolean> RightFlag = null;
                if (Entity != null) {
                    // read entity.rightEnable
                    RightFlag = Entity.getRightEnable();
                }
                // Same re-registration as on the left, at local field 2, so right-flag changes
                // arrive as case 2.
                updateRegistration(2, RightFlag);
                // read entity.rightEnable.get()
                RightFlagGet = ViewDataBinding.safeUnbox(RightFlag != null ? RightFlag.get() : null);
                // 0x200 marks the enabled branch and 0x100 the disabled one, mirroring the left
                // side.
                dirtyFlags |= RightFlagGet ? 0x200L : 0x100L;
            }
        }
        // Each icon getter runs only when its branch bit is set. Example: leftEnable true sets
        // 0x80, so getLeftIcon is read and entityLeftIconDisabled stays 0.
        int entityLeftIcon = ((dirtyFlags & 0x80L) != 0 && Entity != null) ? Entity.getLeftIcon() : 0;
        if ((dirtyFlags & 0x200L) != 0 && Entity != null) {
            entityRightIcon = Entity.getRightIcon();
        }
        int entityRightIconDisabled = ((dirtyFlags & 0x100L) != 0 && Entity != null) ? Entity.getRightIconDisabled() : 0;
        int entityLeftIconDisabled = ((dirtyFlags & 0x40L) != 0 && Entity != null) ? Entity.getLeftIconDisabled() : 0;
        // Example: leftEnable false gives leftImage = getLeftIconDisabled(). When no bit in mask
        // 0xb is set, the value stays 0 and is not applied.
        int leftImage = ((dirtyFlags & 0xbL) != 0) ? (LeftFlagGet ? entityLeftIcon : entityLeftIconDisabled) : 0;
        int rightImage = ((dirtyFlags & 0xeL) != 0) ? (RightFlagGet ? entityRightIcon : entityRightIconDisabled) : 0;
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {
            // The enabled state and the icon are applied together, so the icon always matches the
            // state just set. The resource id is passed on even when it is 0.
            CommonPopupWindowKt.setViewEnabled(this.leftCell, LeftFlagGet);
            CommonPopupWindowKt.setImageFromRes(this.mboundView2, leftImage);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            CommonPopupWindowKt.setViewEnabled(this.rightCell, RightFlagGet);
            CommonPopupWindowKt.setImageFromRes(this.mboundView5, rightImage);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // This runs only under mask 0xa, so a change to either flag never alters visibility.
            // The same value governs both mboundView3 and the right icon.
            this.mboundView3.setVisibility(rightVisibility);
            this.mboundView5.setVisibility(rightVisibility);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): leftFlag
        flag 1 (0x2L): entity
        flag 2 (0x4L): rightFlag
        flag 3 (0x8L): null
    flag mapping end*/
}
