/*
 * Concrete binding for the feedback layout, which has no variables or expressions; it only finds
 * the views and keeps the dirty-flag bookkeeping the base class expects. The static table maps
 * each view id to a slot in the array that mapBindings fills. The constructor casts each slot to
 * its field, and invalidateAll and executeBindings simply set and clear a single flag.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityFeedBackBindingImpl extends ActivityFeedBackBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x1 before
     * any binding pass runs.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        // Slot 0 holds the root ConstraintLayout and slots 1 to 7 follow this table, which is why
        // mapBindings is asked for 8 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.titleBar, 1);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.tvFeedbackType, 2);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.rvFeedBackTypeList, 3);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.tvFeedbackContent, 4);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.etFeedbackContent, 5);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.btn_customer_qr, 6);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.btnSubmit, 7);
    }

    public ActivityFeedBackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ActivityFeedBackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing here is observed. Each cast must agree with the slot given
        // in sViewsWithIds, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[6]
                , (android.widget.Button) bindings[7]
                , (android.widget.EditText) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (com.pelvofen.pixcake.ui.feedback.TitleBarView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag lets the base class find this
        // binding again from its root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Any nonzero value makes hasPendingBindings report true until the next
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a binding pass only clears the flags, under the
            // same lock that invalidateAll uses.
            mDirtyFlags = 0;
        }
    }
}
