/*
 * Binds a white balance preset row to a WhiteBalanceItemModel. The model's observable label
 * becomes the value text, and its click command is attached to the selector layout. setModel and
 * label changes set bits in mDirtyFlags. executeBindings consumes those bits, re-registers on the
 * current label, and reattaches the click only when the model itself changed or everything was
 * invalidated.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.panel.vm.WhiteBalanceItemModel;

import adapter.ViewBindKt;

import command.BindingCommand;

public class BottomPopupItemWhiteBalancePresetBindingImpl extends BottomPopupItemWhiteBalancePresetBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The caption and arrow carry no binding expressions, so they are found by id and stored
        // at indices 3 and 4 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_label, 3);
        sViewsWithIds.put(R.id.iv_arrow, 4);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Bit layout: 0x1 label value changed, 0x2 model replaced, 0x4 full invalidation; -1 keeps the
     * binding pending until invalidateAll sets 0x4.
     */
    public long mDirtyFlags = -1L;

    public BottomPopupItemWhiteBalancePresetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * The bindings array is read as 0 root layout, 1 selector layout, 2 value text, 3 caption, 4
     * arrow; one observable slot is reserved for the label.
     */
    public BottomPopupItemWhiteBalancePresetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Only the views located through binding tags get their tag cleared; the caption and arrow
        // were found by id and keep their tags.
        this.selectorLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueView.setTag(null);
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
        // Only id 3, which setModel also announces, is handled; other ids return false.
        if (3 == variableId) {
            setModel((WhiteBalanceItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable WhiteBalanceItemModel Model) {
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
                return onSelectorValueChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is the all-properties id that observable fields send on a new value; only that
     * marks the label dirty.
     */
    public final boolean onSelectorValueChanged(ObservableField<String> ModelLabel, int fieldId) {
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
            // Flags are read and cleared under the lock so that changes arriving while views are
            // written schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WhiteBalanceItemModel Model = this.mModel;
        ObservableField<String> modelLabel = null;
        String modelLabelGet = null;
        BindingCommand modelClickAction = null;

        // A label change alone is dirtyFlags 0x1, which passes 0x7 but not 0x6, so only the value
        // text is rewritten and the click stays attached.
        if ((dirtyFlags & 0x7L) != 0) {


            if (Model != null) {
                // read model.label
                modelLabel = Model.getLabel();
            }
            // Slot 0 now watches the current label, or nothing when the model or label is null, in
            // which case the value text is set to null.
            updateRegistration(0, modelLabel);


            if (modelLabel != null) {
                // read model.label.get()
                modelLabelGet = modelLabel.get();
            }
        }
        // The click command is a plain getter rather than an observable, so it is reread only on
        // model replacement or full invalidation.
        if ((dirtyFlags & 0x6L) != 0) {



                if (Model != null) {
                    // read model.clickAction
                    modelClickAction = Model.getClickListener();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With no model, the adapter is passed a null command.
            ViewBindKt.applyClickWithView(this.selectorLayout, modelClickAction, null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.valueView, modelLabelGet);
        }
    }
}
