/*
 * Binds one text row to a filter item model: the model's label field is shown in tvTitle, and the
 * title is hidden when that label is null or empty. setModel and changes to the observed label
 * field each set a bit in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under the lock and pushes the text and visibility to the view.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.edit.panel.EditPanelFilterItemModel;

public class BottomPopupItemPadSubTitleBindingImpl extends BottomPopupItemPadSubTitleBinding {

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


    public BottomPopupItemPadSubTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped from the layout: index 0 is the root LinearLayout and index 1 is
        // the title TextView handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public BottomPopupItemPadSubTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Leaves only the invalidate-all bit set, so the first executeBindings pass reads
        // everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit; it lies inside the 0x7 mask, so the next pass
                // rebinds both text and visibility.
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
        // Only variable id 3 is accepted and other ids return false; a value of another type
        // throws ClassCastException.
        if (3 == variableId) {
            setModel((EditPanelFilterItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable EditPanelFilterItemModel item) {
        this.mModel = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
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
        // fieldId 0 is the whole-value change an ObservableField reports on set, and it marks the
        // label bit 0x1.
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
            // Flags are copied and cleared together under the lock, so a change that arrives
            // during this pass sets fresh bits and causes another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel item = mModel;
        java.lang.String textItemText0 = null;
        androidx.databinding.ObservableField<java.lang.String> itemText = null;
        boolean textItemText0Empty1 = false;
        int viewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                if (item != null) {
                    // read item.text
                    itemText = item.getLabelField();
                }
                // Runs even when itemText is null, so a field from a previous model stops being
                // observed.
                updateRegistration(0, itemText);


                if (itemText != null) {
                    // read item.text.get()
                    textItemText0 = itemText.get();
                }
                // read !(item.text.get().empty)
                textItemText0Empty1 = !(!((textItemText0 != null ? textItemText0.length() : 0) > 0));
            if((dirtyFlags & 0x7L) != 0) {
                if(textItemText0Empty1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read !(item.text.get().empty) ? View.VISIBLE : View.GONE
                viewVISIBLEViewGONE = ((textItemText0Empty1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, textItemText0);
            this.tvTitle.setVisibility(viewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.text
        flag 1 (0x2L): item
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): item.text.get().empty
        flag 4 (0x10L): !(item.text.get().empty)
    flag mapping end*/
}
