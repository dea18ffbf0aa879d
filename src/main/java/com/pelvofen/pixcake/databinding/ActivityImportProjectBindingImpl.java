/*
 * Keeps the import-project screen's task-progress overlay in step with its view model.
 * setViewModel and the change callbacks only set bits in mDirtyFlags under a lock and request a
 * rebind. executeBindings later takes and clears those bits, reads the view model's progress model
 * and its running field, and shows or hides the included mask view. It then passes the progress
 * model down to the included binding before running that binding's own pass. Three local field
 * slots are watched: the included binding, the view model, and the running ObservableField, which
 * is re-registered on every pass that reads it.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pelvofen.pixcake.R;

import adapter.ViewBindKt;

public class ActivityImportProjectBindingImpl extends ActivityImportProjectBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty bits: 0x1 mask, 0x2 view model, 0x4 mask visibility, 0x8 invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // Six slots: 0 is the root, 1 is the included task-progress layout whose parent is slot 0,
        // and 2 to 5 are the views with ids listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0
                , new String[]{"include_task_progress"}
                , new int[]{1}
                , new int[]{R.layout.include_task_progress});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clHeard, 2);
        sViewsWithIds.put(R.id.ivClose, 3);
        sViewsWithIds.put(R.id.tvTip, 4);
        sViewsWithIds.put(R.id.rvProject, 5);
    }

    public ActivityImportProjectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ActivityImportProjectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields match observer slots 0 to 2, the ones used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 3
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (com.pelvofen.pixcake.databinding.IncludeTaskProgressBinding) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.TextView) bindings[4]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Routes the included binding's rebind requests through this binding, so both are updated
        // in one pass.
        setContainedBinding(this.mask);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 alone marks everything dirty, since each test in executeBindings includes
                // that bit. The included binding is invalidated too because its pass runs inside
                // this one.
                mDirtyFlags = 0x8L;
        }
        mask.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so this reports true while either
        // binding still has to rebind.
        if (mask.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the binding variable id of the view model
        if (5 == variableId) {
            setViewModel((com.pelvofen.pixcake.ui.project.imp.ImportProjectViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelvofen.pixcake.ui.project.imp.ImportProjectViewModel ViewModel) {
        // Slot 1 now observes the new model and drops the listener on the previous one, so the old
        // model's changes no longer mark this binding dirty; a null model just removes the
        // listener.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that variable 5 changed, then schedules the pass that
        // applies it.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner for any lifecycle-aware observation
        // of its own.
        mask.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot the object was registered under; an unknown slot returns false
        // and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeMask((com.pelvofen.pixcake.databinding.IncludeTaskProgressBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((com.pelvofen.pixcake.ui.project.imp.ImportProjectViewModel) object, fieldId);
            case 2 :
                return onChangeViewModelMaskVisibility((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole object
    private boolean onChangeMask(com.pelvofen.pixcake.databinding.IncludeTaskProgressBinding Mask, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(com.pelvofen.pixcake.ui.project.imp.ImportProjectViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelMaskVisibility(androidx.databinding.ObservableField<java.lang.Boolean> MaskVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing under the lock means a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelvofen.pixcake.ui.project.imp.ImportProjectViewModel mViewModel = this.mViewModel;
        com.pelvofen.pixcake.common.CommonTaskProgressViewModel viewModelMask = null;
        boolean viewModelMaskVisibilityGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMaskVisibility = null;

        // 0xe covers the view model, the running field and invalidate-all. For example, a change
        // to only the running field sets 0x4, which passes this test and the visibility test below
        // but fails the 0xa test, so the mask's view model is not set again.
        if ((dirtyFlags & 0xeL) != 0) {



                if (mViewModel != null) {
                    // read mViewModel.mask
                    viewModelMask = mViewModel.getProgressViewModel();
                }
                if (viewModelMask != null) {
                    // read mViewModel.mask.maskVisibility
                    viewModelMaskVisibility = viewModelMask.getRunning();
                }
                // Points slot 2 at the running field now in use, or clears the slot when the chain
                // is null, so only the current field triggers onChangeViewModelMaskVisibility.
                updateRegistration(2, viewModelMaskVisibility);


                if (viewModelMaskVisibility != null) {
                    // read mViewModel.mask.maskVisibility.get()
                    viewModelMaskVisibilityGet = ViewDataBinding.safeUnbox(viewModelMaskVisibility.get());
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            ViewBindKt.applyVisibility(this.mask.getRoot(), viewModelMaskVisibilityGet);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Runs when the view model changed or everything is invalid; a null view model passes
            // null down.
            this.mask.setViewModel(viewModelMask);
        }
        // The included binding's pass comes last, so it sees the progress model that was just set.
        executeBindingsOn(mask);
    }
}
