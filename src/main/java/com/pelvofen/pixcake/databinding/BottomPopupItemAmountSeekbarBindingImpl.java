/*
 * Shows a SeekBarEffectItem as a title text, a progress text and a seek bar position. Setting the
 * model, or a change in its label or progress observable, sets a dirty bit and schedules a rebind.
 * executeBindings re-reads only the sources whose bits are set and re-subscribes to the model's
 * observables. The progress float drives both the seek bar and its text, so the two always show
 * the same value.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelvofen.pixcake.ui.edit.panel.vm.SeekBarEffectItem;
import com.pelvofen.pxwidget.seekbar.RangeSeekBar;

public class BottomPopupItemAmountSeekbarBindingImpl extends BottomPopupItemAmountSeekbarBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BottomPopupItemAmountSeekbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The four mapped slots are 0 root, 1 title text, 2 progress text and 3 seek bar, matching
        // the casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public BottomPopupItemAmountSeekbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the label field and 1 for progress.
        super(bindingComponent, root, 2
                , (RangeSeekBar) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.seekbar.setTag(null);
        this.tvProgress.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 3 (0x8) is part of both masks, 0xd and 0xe, so invalidating refreshes the
                // title, the text and the seek bar.
                mDirtyFlags = 0x8L;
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
            setViewModel((com.pelvofen.pixcake.ui.edit.panel.vm.SeekBarEffectItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelvofen.pixcake.ui.edit.panel.vm.SeekBarEffectItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 2 (0x4) is also part of both masks, so a new model refreshes every view and
            // moves both registrations to its observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 routes to the label handler and slot 1 to the progress handler; any other slot is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onNameChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onProgressChange((androidx.databinding.ObservableField<java.lang.Float>) object, fieldId);
        }
        return false;
    }
    public final boolean onNameChange(androidx.databinding.ObservableField<java.lang.String> Name, int fieldId) {
        // Only fieldId 0, a whole-value change, marks the label dirty; other ids return false and
        // cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onProgressChange(androidx.databinding.ObservableField<java.lang.Float> progress, int fieldId) {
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
            // The snapshot is taken and cleared under the lock, so a change during binding
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        SeekBarEffectItem viewModel = mViewModel;
        ObservableField<String> viewModelName = null;
        java.lang.String viewModelName1Get = null;
        androidx.databinding.ObservableField<java.lang.Float> viewModelProgress2 = null;
        float viewModelProgress2N1AndroidxDatabindingViewDataBindingSafeUnbox = 0f;
        java.lang.String viewModelProgress2N1GetToString = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8: a label change, a new model or an invalidation re-reads the
            // title.
            if ((dirtyFlags & 0xdL) != 0) {
                        // read viewModel.name
                        viewModelName = (viewModel != null) ? viewModel.getLabelField() : null;
                        updateRegistration(0, viewModelName);


                if (viewModelName != null) {
                    // read viewModel.name.get()
                    viewModelName1Get = viewModelName.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                        // read viewModel.progress
                        viewModelProgress2 = (viewModel != null) ? viewModel.getProgress2() : null;
                        updateRegistration(1, viewModelProgress2);


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.progress.get())
                        viewModelProgress2N1AndroidxDatabindingViewDataBindingSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgress2 != null ? viewModelProgress2.get() : null);


                        // read String.valueOf(safeUnbox(viewModel.progress.get()))
                        viewModelProgress2N1GetToString = viewModelProgress2N1AndroidxDatabindingViewDataBindingSafeUnbox + "";
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The seek bar and the progress text are set from the same unboxed value.
            this.seekbar.setProgress(viewModelProgress2N1AndroidxDatabindingViewDataBindingSafeUnbox);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgress, viewModelProgress2N1GetToString);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The title may be set to null when the model or its label field is absent.
            TextViewBindingAdapter.setText(this.tvTitle, viewModelName1Get);
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.name
        flag 1 (0x2L): viewModel.progress
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
