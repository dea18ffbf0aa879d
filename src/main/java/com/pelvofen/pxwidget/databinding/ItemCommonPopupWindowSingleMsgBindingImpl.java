/*
 * Binds a single-message entity to a LinearLayout root that holds one TextView, copying the
 * entity's message, text color, movement method and horizontal padding onto those two views.
 * setEntity stores the entity, observes it as local field 0 and sets dirty bit 0x1, while
 * invalidateAll sets bit 0x2; both then request a rebind. executeBindings later takes and clears
 * the dirty bits under the lock and pushes every value to the views, so all changes travel through
 * mDirtyFlags rather than touching views directly. A null entity leaves the defaults: null text,
 * color 0, no movement method and zero padding.
 */
package com.pelvofen.pxwidget.databinding;

import android.text.method.MovementMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelvofen.pxwidget.BR;

import com.pelvofen.pxwidget.alert.widget.CommonPopupWindow;
import com.pelvofen.pxwidget.alert.widget.CommonPopupWindowKt;

public class ItemCommonPopupWindowSingleMsgBindingImpl extends ItemCommonPopupWindowSingleMsgBinding  {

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

    public ItemCommonPopupWindowSingleMsgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers 2 views, the root at index 0 and the message TextView at index 1,
        // which the second constructor then indexes. Both lookup tables are null, so no included
        // layouts or id-only views are resolved.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ItemCommonPopupWindowSingleMsgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            );
        // Clearing the tags removes the markers mapBindings used to find these views. setRootTag
        // then links the root back to this binding, and invalidateAll schedules the first full
        // bind.
        this.message.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than OR-ed because 0x2 by itself already passes
                // the 0x3 test in executeBindings, so every view is refreshed.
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
        // Any variable id other than BR.m returns false, which tells the caller this binding did
        // not take the value. A value of another type fails at the cast with ClassCastException.
        if (BR.m == variableId) {
            setEntity((CommonPopupWindow.CommonPopupSingleMsgEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable CommonPopupWindow.CommonPopupSingleMsgEntity Entity) {
        // Registering at local field id 0 routes later change notifications from this entity to
        // case 0 of onFieldChange.
        updateRegistration(0, Entity);
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.m);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the entity, is observed here, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onEntityFieldChange((CommonPopupWindow.CommonPopupSingleMsgEntity) object, fieldId);
        }
        return false;
    }
    public final boolean onEntityFieldChange(CommonPopupWindow.CommonPopupSingleMsgEntity Entity, int fieldId) {
        // Only a fieldId equal to BR._all marks the entity dirty. Any other id is
        // ignored and returns false.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in the same synchronized block. A setEntity that
            // runs while the views are updating sets fresh bits for the next pass instead of
            // losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence miPopMsgEntityGetMsg = null;
        float miPopMsgEntityGetPaddingHorizontal = 0f;
        MovementMethod miPopMsgEntityGetMovementMethod = null;
        int miPopMsgEntityGetTextColor = 0;
        CommonPopupWindow.CommonPopupSingleMsgEntity miPopMsgEntity = mEntity;

        // Mask 0x3 covers both the entity bit and the invalidate bit. Example: after setEntity,
        // dirtyFlags is 0x1, and 0x1 & 0x3 = 1, so all four properties are read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (miPopMsgEntity != null) {
                    // read miPopMsgEntity.msg
                    miPopMsgEntityGetMsg = miPopMsgEntity.getMsg();
                    // read miPopMsgEntity.getMovementMethod()
                    miPopMsgEntityGetMovementMethod = miPopMsgEntity.getMovementMethod();
                    // read miPopMsgEntity.getTextColor()
                    miPopMsgEntityGetTextColor = miPopMsgEntity.getTextColor();
                    // read miPopMsgEntity.paddingHorizontal
                    miPopMsgEntityGetPaddingHorizontal = miPopMsgEntity.getPaddingHorizontal();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // All four setters run together even when only one property changed, because they
            // share one dirty bit. With a null entity the defaults above reset the views instead
            // of keeping the previous entity's content.
            CommonPopupWindowKt.setPaddingHorizontal(this.mboundView0, miPopMsgEntityGetPaddingHorizontal);
            TextViewBindingAdapter.setText(this.message, miPopMsgEntityGetMsg);
            this.message.setTextColor(miPopMsgEntityGetTextColor);
            CommonPopupWindowKt.setMovementMethod(this.message, miPopMsgEntityGetMovementMethod);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}
