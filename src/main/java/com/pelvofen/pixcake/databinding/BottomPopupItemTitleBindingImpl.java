/*
 * Binds the popup title row's single TextView to the model's labelField, setting both its text and
 * its visibility. setModel and changes to the observed label set bits in mDirtyFlags.
 * executeBindings consumes those bits, re-registers on the current label field, and hides the view
 * when the label is empty.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel;
import com.pelvofen.pixcake.ui.edit.panel.vm.EditMenuItemModel;

public class BottomPopupItemTitleBindingImpl extends BottomPopupItemTitleBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bit layout: 0x1 labelField value changed, 0x2 model replaced, 0x4 full invalidation. Every
     * bit leads to the same rewrite, since executeBindings tests only mask 0x7.
     */
    public long mDirtyFlags = -1L;

    public BottomPopupItemTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public BottomPopupItemTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 of the bindings is the root itself, which is also the title view; one observable
        // slot is reserved for labelField.
        super(bindingComponent, root, 1
            , (TextView) bindings[0]
            );
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 3 is the same id that setModel announces; any other variable id is rejected with
        // false.
        if (3 == variableId) {
            setModel((EditMenuItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable EditMenuItemModel Model) {
        this.mModel = Model;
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
                return onNameChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onNameChanged(ObservableField<String> ModelLabelField, int fieldId) {
        // Field id 0 is how observable fields report a new value, so only that marks the label
        // dirty.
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
        // Flags are taken and cleared under the lock so changes arriving mid-pass trigger another
        // pass rather than being dropped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ModelLabelFieldGetLength = 0;
        boolean hasLabel = false;
        EditPanelItemModel Model = this.mModel;
        int labelVisibility = 0;
        ObservableField<String> ModelLabelField = null;
        String modelLabelFieldGet = null;

        // Any of the three bits rereads the label. For example, "Tone" has length 4, so the view
        // is VISIBLE with that text, while an empty string, null value, null field or null model
        // gives length 0 and View.GONE.
        if ((dirtyFlags & 0x7L) != 0) {


            if (Model != null) {
                // read model.labelField
                ModelLabelField = Model.getLabelField();
            }
            // Moves the slot 0 listener to the current labelField, or drops it when there is none,
            // so a replaced model's old field stops triggering rebinds.
            updateRegistration(0, ModelLabelField);


            if (ModelLabelField != null) {
                // read model.labelField.get()
                modelLabelFieldGet = ModelLabelField.get();
            }


            if (modelLabelFieldGet != null) {
                // read model.labelField.get().length()
                ModelLabelFieldGetLength = modelLabelFieldGet.length();
            }


            // read model.labelField.get().length() > 0
            hasLabel = (ModelLabelFieldGetLength) > (0);
            if((dirtyFlags & 0x7L) != 0) {
                if(hasLabel) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read model.labelField.get().length() > 0 ? View.VISIBLE : View.GONE
                labelVisibility = ((hasLabel) ? (View.VISIBLE) : (View.GONE));
        }
        // Text and visibility are written together, so a hidden view never keeps a stale label.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, modelLabelFieldGet);
            this.titleView.setVisibility(labelVisibility);
        }
    }
}
