/*
 * Builds the fail-reason binding from an inflated view tree by collecting tagged and id-mapped
 * views into a five-slot array, then handing them to the parent constructor. The layout has no
 * expressions or observed fields. Its binding cycle therefore only keeps a dirty flag:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reports it.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvofen.pixcake.R;

public class FragmentExportFailReasonBindingImpl extends FragmentExportFailReasonBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdMap;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Starts non-zero so the binding counts as pending until the first executeBindings.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseArray = new SparseIntArray();
        viewIdMap = sparseArray;
        sparseArray.put(R.id.layout_title, 1);
        viewIdMap.put(R.id.rv_failed_list, 2);
        viewIdMap.put(R.id.ll_bottom, 3);
        viewIdMap.put(R.id.btn_retry_export, 4);
    }

    public FragmentExportFailReasonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 plus the four mapped ids, for example R.id.btn_retry_export
        // landing in slot 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    public FragmentExportFailReasonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds the included title as a plain View and is wrapped with
        // LayoutExportTitleBinding.bind; the other slots are cast straight to their view types.
        super(bindingComponent, root, 0, (TextView) bindings[4], bindings[1] != null ? LayoutExportTitleBinding.bind((View) bindings[1]) : null, (LinearLayout) bindings[3], (RecyclerView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root with this binding, after the root's own tag is cleared, so the view can
        // later be matched back to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions exist to evaluate, so executing only marks the binding clean.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variable id and stores nothing.
        return true;
    }
}
