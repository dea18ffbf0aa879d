package com.pelvofen.pixcake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.edit.panel.EditPanelAdjustItemModel;

/**
 * Title row binding. tvTitle shows titleItem.text and is GONE whenever that text is null or empty.
 */
public class BottomPopupItemPadTitleBindingImpl extends BottomPopupItemPadTitleBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;


    public BottomPopupItemPadTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Index 0 of the mapped array is the root LinearLayout and index 1 is tvTitle, matching
        // the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public BottomPopupItemPadTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, 0, holds titleItem.text. It must agree with the slot used in
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The mapping tags are no longer needed once the views are stored.
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every pending bit with the invalidate-all bit 0x4. The 0x7 checks in
                // executeBindings still pass.
                mDirtyFlags = 0x4L;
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
        // Variable id 3 maps to titleItem. Returning false lets the caller see that an unknown id
        // was ignored.
        if (3 == variableId) {
            setTitleItem((EditPanelAdjustItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitleItem(@Nullable EditPanelAdjustItemModel titleItem) {
        this.titleItem = titleItem;
        synchronized(this) {
            // Bit 0x2 forces titleItem.text to be read again from the new object on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        // The property id notified matches the id accepted in setVariable.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTextChanged((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onTextChanged(androidx.databinding.ObservableField<String> ObjectTextChanged0, int fieldId) {
        // Field id 0 means the whole ObservableField value changed. Only that case sets bit 0x1.
        if (fieldId == 0) {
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
            // Snapshot and reset under the lock. Updates during the pass mark bits for a later
            // pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel titleItem = this.titleItem;
        java.lang.String titleItemTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> titleItemText = null;
        boolean titleItemTextGetEmpty1 = false;
        int titleItemTextGetEmpty1ViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                if (titleItem != null) {
                    // read titleItem.text
                    titleItemText = titleItem.getLabelField();
                }
                // Registering even a null field keeps slot 0 tied to the current titleItem's text.
                updateRegistration(0, titleItemText);


                if (titleItemText != null) {
                    // read titleItem.text.get()
                    titleItemTextGet = titleItemText.get();
                }
                // read !(titleItem.text.get().empty)
                titleItemTextGetEmpty1 = !(!((titleItemTextGet != null ? titleItemTextGet.length() : 0) > 0));
            if((dirtyFlags & 0x7L) != 0) {
                if(titleItemTextGetEmpty1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read !(titleItem.text.get().empty) ? View.VISIBLE : View.GONE
                titleItemTextGetEmpty1ViewVISIBLEViewGONE = ((titleItemTextGetEmpty1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, titleItemTextGet);
            this.tvTitle.setVisibility(titleItemTextGetEmpty1ViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleItem.text
        flag 1 (0x2L): titleItem
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): titleItem.text.get().empty
        flag 4 (0x10L): !(titleItem.text.get().empty)
    flag mapping end*/
}
