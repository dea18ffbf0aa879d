/*
 * Binds a PresetTypeViewModel to the preset screen's state layout. It tracks the view model and
 * three of its observable fields in numbered listener slots and records each change as a bit in
 * mDirtyFlags. Change callbacks and setViewModel only set bits and request a rebind.
 * executeBindings later snapshots and clears the bits, re-reads the fields and pushes loading
 * layout, empty layout and status into StateLayoutBindingAdapter. A full invalidation also applies
 * the constant background and pager input settings. Bit and slot numbers must stay aligned across
 * invalidateAll, the change handlers and executeBindings.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;

import adapter.StateLayoutBindingAdapter;
import adapter.ViewBindKt;

public class TypeEditTetherPresetBindingImpl extends TypeEditTetherPresetBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no binding expression map to array indexes 2 and 3, after the tagged
        // root state layout at 0 and the pager at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_category, 2);
        sViewsWithIds.put(R.id.rvCategory, 3);
    }

    /**
     * Bits: 0x1 loadingLayoutId, 0x2 emptyLayoutId, 0x4 view model, 0x8 status, 0x10 full
     * invalidation. Every read and write happens under this object's lock.
     */
    public long mDirtyFlags = -1L;

    public TypeEditTetherPresetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-element array from the view tags and the id table, and the
        // second constructor indexes that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public TypeEditTetherPresetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (com.pelvofen.pixcake.ui.edit.view.NestedScrollableHost) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.drake.statelayout.StateLayout) bindings[0]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        // Clears the tags mapBindings read, so the views carry no leftover binding markers.
        this.stateLayout.setTag(null);
        this.vpPreset.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier pending bits are replaced. 0x10 still passes
                // the 0x1f mask in executeBindings, so every binding runs.
                mDirtyFlags = 0x10L;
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
        // 3 is the binding id of the view model variable
        if (3 == variableId) {
            setViewModel((com.pelvofen.pixcake.ui.edit.fragment.preset.type.PresetTypeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelvofen.pixcake.ui.edit.fragment.preset.type.PresetTypeViewModel ViewModel) {
        // Slot 2 moves the listener from the previous view model to the new one, so whole-object
        // changes reach onViewModelChanged.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 loading layout id, 1 empty layout id,
        // 2 view model, 3 status. An unknown slot returns false and schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onLoadingLayoutChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onEmptyLayoutChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onViewModelChanged((com.pelvofen.pixcake.ui.edit.fragment.preset.type.PresetTypeViewModel) object, fieldId);
            case 3 :
                return onStatusChanged((androidx.databinding.ObservableField<com.pelvofen.framework.bind.StateLayoutStatus>) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingLayoutChanged(androidx.databinding.ObservableField<java.lang.Integer> ViewModelLoadingLayoutId, int fieldId) {
        // Only fieldId 0, the whole-value change an ObservableField reports from set, marks the
        // bit; returning true tells the base class to schedule a rebind. The three handlers below
        // follow the same rule for their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmptyLayoutChanged(androidx.databinding.ObservableField<java.lang.Integer> ViewModelEmptyLayoutId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelChanged(com.pelvofen.pixcake.ui.edit.fragment.preset.type.PresetTypeViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onStatusChanged(androidx.databinding.ObservableField<com.pelvofen.framework.bind.StateLayoutStatus> ViewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so a change that arrives while bindings run sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelvofen.pixcake.ui.edit.fragment.preset.type.PresetTypeViewModel viewModel = mViewModel;
        java.lang.Integer viewModelEmptyLayoutIdGet = null;
        com.pelvofen.framework.bind.StateLayoutStatus viewModelStatusGet = null;
        java.lang.Integer viewModelLoadingLayoutIdGet1 = null;
        androidx.databinding.ObservableField<com.pelvofen.framework.bind.StateLayoutStatus> viewModelStatus = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelEmptyLayoutId = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLoadingLayoutId = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // With a null view model all three fields stay null, so the registrations below
            // release the old observables and bindLayoutState receives only null values.
            if (viewModel != null) {
                // read viewModel.loadingLayoutId
                viewModelLoadingLayoutId = viewModel.getLoadingLayoutId();
                // read viewModel.emptyLayoutId
                viewModelEmptyLayoutId = viewModel.getEmptyLayoutId();
                // read viewModel.status
                viewModelStatus = viewModel.getLayoutStatus();
            }
            // Re-registering on each pass moves the listeners to whatever observables the current
            // view model returns.
            updateRegistration(0, viewModelLoadingLayoutId);
            updateRegistration(1, viewModelEmptyLayoutId);
            updateRegistration(3, viewModelStatus);


            if (viewModelLoadingLayoutId != null) {
                // read viewModel.loadingLayoutId.get()
                viewModelLoadingLayoutIdGet1 = viewModelLoadingLayoutId.get();
            }
            if (viewModelEmptyLayoutId != null) {
                // read viewModel.emptyLayoutId.get()
                viewModelEmptyLayoutIdGet = viewModelEmptyLayoutId.get();
            }
            if (viewModelStatus != null) {
                // read viewModel.status.get()
                viewModelStatusGet = viewModelStatus.get();
            }
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            // Example: a status change sets only 0x8, which passes this 0x1f test but not the 0x10
            // test below. The state layout is rebound while the background and pager settings are
            // left alone.
            StateLayoutBindingAdapter.bindLayoutState(this.stateLayout, viewModelLoadingLayoutIdGet1, null, viewModelEmptyLayoutIdGet, viewModelStatusGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // These calls take only constant arguments, so they run only when invalidateAll has
            // set 0x10, as the constructor does.
            ViewBindKt.applyBackgroundDrawable(this.stateLayout, "#181818", null, null, null);
            ViewBindKt.applyVpUserInput(this.vpPreset, true);
        }
    }
}
