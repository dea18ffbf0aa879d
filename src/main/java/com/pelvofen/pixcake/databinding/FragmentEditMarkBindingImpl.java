/*
 * Implements the mark-screen binding by mapping 10 views into the base fields. It applies a fixed
 * radius to the DragDownLayout and makes rlDivTop's visibility follow the view model's isTethered
 * value. mDirtyFlags, guarded by synchronizing on this, ties these steps together: setViewModel
 * and onChangeViewModel set bit 0, and invalidateAll sets bit 1. executeBindings then clears the
 * flags and reapplies only what the set bits require.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.fragment.preset.PresetViewModel;

public class FragmentEditMarkBindingImpl extends FragmentEditMarkBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3-9 are located by view id; slots 0-2 (root, ddl, rlDivTop) are located by binding
        // tag, hence the tag clearing in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.starRating, 3);
        sViewsWithIds.put(R.id.vDiv, 4);
        sViewsWithIds.put(R.id.bottom_tab_container, 5);
        sViewsWithIds.put(R.id.ivBack, 6);
        sViewsWithIds.put(R.id.clType, 7);
        sViewsWithIds.put(R.id.icon, 8);
        sViewsWithIds.put(R.id.tvName, 9);
    }
    // bit 0: view model changed, bit 1: constant bindings pending
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentEditMarkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the bindings array size, covering indices 0-9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FragmentEditMarkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot count 1 matches the one observed object, the view model that setViewModel registers
        // in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.pelvofen.pxwidget.alert.widget.DragDownLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.pelvofen.pixcake.ui.edit.fragment.mark.StarRatingLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[4]
            );
        // Removes the binding tags used during mapping from the three tagged views, slots 0-2.
        this.ddl.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlDivTop.setTag(null);
        setRootTag(root);
        // Sets bit 1 so the first pass applies both the radius and the initial visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (3 == variableId) {
            setViewModel((com.pelvofen.pixcake.ui.edit.fragment.preset.PresetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelvofen.pixcake.ui.edit.fragment.preset.PresetViewModel ViewModel) {
        // Moves the slot-0 observer to the new model so its changes reach onFieldChange; passing
        // null only drops the old registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 makes the next executeBindings recompute the tethered state without reapplying
            // the radius.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that variable 3 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PresetViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(PresetViewModel ViewModel, int fieldId) {
        // Any field id other than 0 is ignored and returns false, so no rebind follows.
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
        // Stays false when the model is null, so applyVisibility then receives true.
        boolean viewModelTethered = false;
        com.pelvofen.pixcake.ui.edit.fragment.preset.PresetViewModel viewModel = mViewModel;

        // Either bit needs a fresh isTethered read: bit 1 on a full rebind, bit 0 after the model
        // is set or reports a change.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelTethered = viewModel.isTethered();
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Constant arguments, so this runs only on bit 1 and not on model changes.
            adapter.ViewBindKt.applyRadius(this.ddl, null, 9, 9, null, null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: flags 0x1 with a tethered model give 0x1 & 0x3 = 1, so applyVisibility
            // receives false while the radius step above is skipped.
            adapter.ViewBindKt.applyVisibility(this.rlDivTop, !viewModelTethered);
        }
    }
}
