/*
 * Binds a task-progress view model to a constraint-layout root, a rounded progress bar and two
 * text views. Setting the view model, or a change in one of its four observable fields, sets a bit
 * in mDirtyFlags and requests a rebind. executeBindings later takes the flags and resets them to
 * zero. It then re-reads only the values behind the set bits, moves the field listeners to the
 * current fields and writes the results into the views. A fifth value, getContent(), is read
 * directly, so it refreshes only when the view model is replaced or everything is invalidated.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import adapter.ViewBindKt;

public class IncludeTaskProgressBindingImpl extends IncludeTaskProgressBinding  {

    /**
     * Both tables are null, so mapBindings collects only the tagged views, with no included
     * layouts and no views that have an id but no tag.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * mboundView0 is the root layout whose visibility follows getRunning(); mboundView3 shows
     * getProgressText().
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView3;
        /**
         * Bits 0x1, 0x2, 0x4 and 0x8 stand for the four observable fields (local ids 0 to 3), 0x10
         * for a new view model and 0x20 for a full invalidate; the -1 lasts only until the
         * constructor calls invalidateAll.
         */
        public long mDirtyFlags = -1;
    public IncludeTaskProgressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the 4 tagged views under root into an array indexed 0 to 3, which
        // the next constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public IncludeTaskProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 given to the superclass is the number of observable slots and matches local field
        // ids 0 to 3 in onFieldChange; bindings[2] becomes progressBar and bindings[1] becomes
        // tvTip.
        super(bindingComponent, root, 4
            , (com.pelvofen.common.view.RoundedProgressBar) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags served only to locate the views during mapping, so they are cleared once each
        // view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.progressBar.setTag(null);
        this.tvTip.setTag(null);
        // setRootTag stores this binding on the root view so it can be looked up again from that
        // view.
        setRootTag(root);
        // Schedules the first full pass so every view gets its initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x20 instead of OR-ing it drops other pending bits, because 0x20 alone
                // passes every mask in executeBindings (0x3f, 0x31, 0x32, 0x30, 0x34, 0x38).
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any bit is set, for example 0x2 after only the finished count
        // changed.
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
        // Only variable id 3 is accepted and routed to setViewModel; any other id leaves the
        // binding unchanged and returns false.
        if (3 == variableId) {
            setViewModel((com.pelvofen.pixcake.common.CommonTaskProgressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelvofen.pixcake.common.CommonTaskProgressViewModel ViewModel) {
        // A null view model is allowed: on the next pass the four slots are unregistered and the
        // views get false, 0 and null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // notifyPropertyChanged(3) informs listeners on this binding; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot passed to updateRegistration in executeBindings and picks
        // the dirty bit; a true result makes the binding request a rebind.
        switch (localFieldId) {
            case 0 :
                return onMaskVisibilityChange((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onFinishTaskCountChange((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onTaskTxtChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onTotalTaskCountChange((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onMaskVisibilityChange(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMaskVisibility, int fieldId) {
        // ObservableField.set notifies with field id 0, so only that whole-value change sets 0x1;
        // any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onFinishTaskCountChange(androidx.databinding.ObservableField<java.lang.Integer> ViewModelFinishTaskCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTaskTxtChange(androidx.databinding.ObservableField<java.lang.String> ViewModelTaskTxt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTotalTaskCountChange(androidx.databinding.ObservableField<java.lang.Integer> ViewModelTotalTaskCount, int fieldId) {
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
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and triggers another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when the view model or a field is null.
        boolean viewModelMaskVisibilityGetUnboxed = false;
        int viewModelFinishTaskCountGetUnboxed = 0;
        java.lang.String viewModelTipTxt = null;
        java.lang.String viewModelTaskTxtGet = null;
        int viewModelTotalTaskCountGetUnboxed = 0;
        com.pelvofen.pixcake.common.CommonTaskProgressViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMaskVisibility = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelFinishTaskCount = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTaskTxt = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelTotalTaskCount = null;

        // Each inner check pairs one field bit with 0x30 (a new view model or a full invalidate);
        // for example flags of 0x2 pass only the 0x32 check.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.maskVisibility
                    viewModelMaskVisibility = viewModel.getRunning();
                }
                // Re-registering slot 0 moves the listener onto the current getRunning() field, or
                // drops it when that field is null, so later changes reach onMaskVisibilityChange.
                updateRegistration(0, viewModelMaskVisibility);
                // read safeUnbox(viewModel.maskVisibility.get())
                viewModelMaskVisibilityGetUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMaskVisibility != null ? viewModelMaskVisibility.get() : null);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.finishTaskCount
                    viewModelFinishTaskCount = viewModel.getCompleted();
                }
                updateRegistration(1, viewModelFinishTaskCount);
                // read safeUnbox(viewModel.finishTaskCount.get())
                viewModelFinishTaskCountGetUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFinishTaskCount != null ? viewModelFinishTaskCount.get() : null);
            }
            // getContent() is read without any registration, so its later changes reach tvTip only
            // after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                // read viewModel.tipTxt
                viewModelTipTxt = viewModel.getContent();
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.taskTxt
                    viewModelTaskTxt = viewModel.getProgressText();
                }
                updateRegistration(2, viewModelTaskTxt);
                // A null text field leaves viewModelTaskTxtGet null, and applyText receives that
                // null.
                if (viewModelTaskTxt != null) {
                    // read viewModel.taskTxt.get()
                    viewModelTaskTxtGet = viewModelTaskTxt.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.totalTaskCount
                    viewModelTotalTaskCount = viewModel.getTotal();
                }
                updateRegistration(3, viewModelTotalTaskCount);
                // read safeUnbox(viewModel.totalTaskCount.get())
                viewModelTotalTaskCountGetUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTotalTaskCount != null ? viewModelTotalTaskCount.get() : null);
            }
        }
        // Each view is written only when its own bits are set; after setViewModel (0x10) all five
        // writes run, and after a total-count change (0x8) only setMax runs.
        if ((dirtyFlags & 0x31L) != 0) {
            ViewBindKt.applyVisibility(this.mboundView0, viewModelMaskVisibilityGetUnboxed);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            ViewBindKt.applyText(this.mboundView3, viewModelTaskTxtGet, null, null, null);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.progressBar.setMax(viewModelTotalTaskCountGetUnboxed);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.progressBar.setProgress(viewModelFinishTaskCountGetUnboxed);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            ViewBindKt.applyText(this.tvTip, viewModelTipTxt, null, null, null);
        }
    }
}
