/*
 * Builds the export-list binding by mapping the root and three id-marked views into a four-slot
 * array, then passing them to the parent constructor. With no expressions or observed fields, its
 * binding cycle only tracks a dirty flag. invalidateAll sets the flag and requests a rebind, and
 * executeBindings clears it.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.pelvofen.pixcake.R;

public class FragmentExportListBindingImpl extends FragmentExportListBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdMap;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * -1 keeps the binding pending from construction until the first executeBindings.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseArray = new SparseIntArray();
        viewIdMap = sparseArray;
        // Slot 0 is the root, so the title, state layout and list take slots 1, 2 and 3.
        sparseArray.put(R.id.layout_title, 1);
        viewIdMap.put(R.id.layout_state, 2);
        viewIdMap.put(R.id.rv_export_list, 3);
    }

    public FragmentExportListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root plus the three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    public FragmentExportListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The title slot holds a View that is wrapped into its own LayoutExportTitleBinding; slots
        // 2 and 3 are cast to StateLayout and RecyclerView.
        super(bindingComponent, root, 0, (StateLayout) bindings[2], bindings[1] != null ? LayoutExportTitleBinding.bind((View) bindings[1]) : null, (RecyclerView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules a rebind, so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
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
        // No observed local fields exist, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without keeping it.
        return true;
    }
}
