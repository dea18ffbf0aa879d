/*
 * Concrete binding for activity_container that forwards MainViewModel's task-progress view model
 * into the included progress binding. setViewModel, invalidateAll and the change callbacks only
 * set bits in mDirtyFlags and request a rebind. Later, executeBindings reads and clears those bits
 * under the object lock, and it pushes the nested view model to mask when bit 0x1 or 0x4 is set.
 * It then runs the included binding's own pending work, and lifecycle owner and invalidation are
 * also passed down to mask so both bindings stay in step.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;

public class ActivityContainerBindingImpl extends ActivityContainerBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are two bound slots: index 0 is the root frame, and index 1 is the
        // include_task_progress layout nested in it, which mapBindings fills with a child binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"include_task_progress"},
            new int[] {1},
            new int[] {R.layout.include_task_progress});
        sViewsWithIds = null;
    }

    public ActivityContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and returns the two-slot array that the next
        // constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ActivityContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[0]
            , (com.pelvofen.pixcake.databinding.IncludeTaskProgressBinding) bindings[1]
            );
        // Clears the tag that mapBindings used to find the frame, so the view's tag is free
        // afterwards.
        this.fragmentContainer.setTag(null);
        // Registers mask as a child binding so that its rebinds are driven from this one.
        setContainedBinding(this.mask);
        setRootTag(root);
        // Starts with work pending, so the first executeBindings pushes the view model into mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR: bit 0x4 alone is enough, because
                // executeBindings tests 0x5, which covers both the viewModel bit and this one.
                mDirtyFlags = 0x4L;
        }
        mask.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mask.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is handled, and any other id returns false so callers know the
        // variable was not taken.
        if (5 == variableId) {
            setViewModel((com.pelvofen.pixcake.ui.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelvofen.pixcake.ui.MainViewModel Vm) {
        // Local field 0 now observes the new view model, so its later changes arrive in
        // onFieldChange as case 0.
        updateRegistration(0, Vm);
        this.mViewModel = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 5 that setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mask.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.pelvofen.pixcake.ui.MainViewModel) object, fieldId);
            case 1 :
                return onChangeMask((com.pelvofen.pixcake.databinding.IncludeTaskProgressBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(com.pelvofen.pixcake.ui.MainViewModel Vm, int fieldId) {
        // Only field id 0 marks the binding dirty; other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeMask(com.pelvofen.pixcake.databinding.IncludeTaskProgressBinding Mask, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        com.pelvofen.pixcake.ui.MainViewModel viewModel = mViewModel;
        com.pelvofen.pixcake.common.CommonTaskProgressViewModel androidXPixcakeCommonCommonTaskProgressViewModel = null;

        // For example, after invalidateAll the flags are 0x4, and 0x4 & 0x5 = 0x4, so the nested
        // view model is read. If only the mask bit 0x2 was set, 0x2 & 0x5 = 0, and mask keeps its
        // current view model.
        if ((dirtyFlags & 0x5L) != 0) {
                if (viewModel != null) {
                    // read viewModel.taskProgressViewModel
                    androidXPixcakeCommonCommonTaskProgressViewModel = viewModel.getTaskProgressViewModel();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // When viewModel is null, this hands null to mask.
            this.mask.setViewModel(androidXPixcakeCommonCommonTaskProgressViewModel);
        }
        // Runs regardless of the flags, so the included layout always flushes its own pending
        // bindings.
        executeBindingsOn(mask);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): mask
        flag 2 (0x4L): null
    flag mapping end*/
}
