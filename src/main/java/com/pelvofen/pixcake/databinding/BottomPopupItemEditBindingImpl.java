/*
 * Binds the model's label ObservableField to the title TextView, showing the text and hiding the
 * view when the label is null or empty. A change to the model or to the label sets bits in
 * mDirtyFlags and requests a rebind. executeBindings takes and clears those bits under the lock,
 * re-subscribes to the current model's label field, and applies text and visibility together.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel;

public class BottomPopupItemEditBindingImpl extends BottomPopupItemEditBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // No ids are mapped, so mapBindings finds the only view through its binding tag.
        sViewsWithIds = null;
    }

    public BottomPopupItemEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the TextView at index 0, which is also the layout's root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public BottomPopupItemEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[0]
            );
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full refresh and falls inside the 0x7 mask that guards all work in
                // executeBindings.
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
        // 3 is the model's variable id; other ids return false.
        if (3 == variableId) {
            setModel((com.pelvofen.pixcake.ui.edit.panel.vm.EditToggleItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelvofen.pixcake.ui.edit.panel.vm.EditToggleItemModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings read the label from the new model and move
            // the subscription to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onNameChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onNameChanged(androidx.databinding.ObservableField<java.lang.String> ModelName, int fieldId) {
        // Only a whole-value change (fieldId 0) of the label sets bit 0x1; other ids return false.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditPanelItemModel model = mModel;
        String modelNameGet = null;
        int modelNameVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> modelName = null;
            if (model != null) {
                // read model.name
                modelName = model.getLabelField();
            }
            // Slot 0 matches onFieldChange. With a null model, registering null removes the
            // previous listener.
            updateRegistration(0, modelName);

            if (modelName != null) {
                // read model.name.get()
                modelNameGet = modelName.get();
            }

            // True only for a non-null label with at least one character; a null label counts as
            // length 0.
            boolean modelNameGetLengthI = (((modelNameGet != null) ? modelNameGet.length() : 0)) > (0);
            if((dirtyFlags & 0x7L) != 0) {
                if(modelNameGetLengthI) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // modelNameVisibility starts at 0, which is View.VISIBLE, so only an empty or missing
            // label switches it to GONE.
            if (!modelNameGetLengthI) {
                modelNameVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Text and visibility are applied in the same pass, so a hidden title also gets its
            // null or empty text.
            TextViewBindingAdapter.setText(this.tvTitle, modelNameGet);
            this.tvTitle.setVisibility(modelNameVisibility);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.name
        flag 1 (0x2L): model
        flag 2 (0x4L): null
        flag 3 (0x8L): android.view.View.GONE
        flag 4 (0x10L): android.view.View.VISIBLE
    flag mapping end*/
}
