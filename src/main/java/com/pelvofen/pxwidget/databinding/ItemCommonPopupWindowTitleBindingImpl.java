/*
 * Keeps a TextView in step with a title entity. setEntity stores and observes the entity and marks
 * dirty bit 0x1, invalidateAll marks bit 0x2, and each then requests a rebind. executeBindings
 * takes and clears the flags under the lock, and when either bit is set it copies getTitle() into
 * titleText, or null when there is no entity. Change notifications from the entity arrive at
 * onFieldChange as local field 0 and set the same bit, so the text also follows later updates to
 * the entity.
 */
package com.pelvofen.pxwidget.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelvofen.pxwidget.BR;

import com.pelvofen.pxwidget.alert.widget.CommonPopupWindow;

public class ItemCommonPopupWindowTitleBindingImpl extends ItemCommonPopupWindowTitleBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemCommonPopupWindowTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has one view, the TextView at index 0, which is also the root. One observed
        // local field is passed to the super constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ItemCommonPopupWindowTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[0]
            );
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting with 0x2 instead of OR-ing is enough, because 0x2 alone passes the
                // 0x3 test in executeBindings.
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
        // Only BR.m is accepted. Other ids return false and leave the entity unchanged.
        if (BR.m == variableId) {
            setEntity((CommonPopupWindow.CommonPopupTitleEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable CommonPopupWindow.CommonPopupTitleEntity Entity) {
        // Local field id 0 must match case 0 in onFieldChange, which casts the notifying object
        // back to the title entity type.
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
        switch (localFieldId) {
            case 0 :
                return onEntityFieldChange((CommonPopupWindow.CommonPopupTitleEntity) object, fieldId);
        }
        return false;
    }
    public final boolean onEntityFieldChange(CommonPopupWindow.CommonPopupTitleEntity Entity, int fieldId) {
        // Only a fieldId equal to BR._all marks the entity dirty. Other ids return
        // false.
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
            // Reading and resetting the flags in one synchronized block keeps any bits set while
            // the views are updating for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String miPopTitleEntityGetTitle = null;
        CommonPopupWindow.CommonPopupTitleEntity miPopTitleEntity = mEntity;

        // Example: after setEntity, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the title is
        // read and applied. With no bits set, nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {



                if (miPopTitleEntity != null) {
                    // read miPopTitleEntity.title
                    miPopTitleEntityGetTitle = miPopTitleEntity.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the text is unchanged. A null
            // title still passes through it.
            TextViewBindingAdapter.setText(this.titleText, miPopTitleEntityGetTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}
