/*
 * Keeps the edit-bar thumbnail views in step with an ItemEditImageViewModel. The model's three
 * ObservableFields (effect state, padding and selection) sit in observable slots 0 to 2. A change
 * in one sets its own dirty bit through onFieldChange. Replacing the model with setViewModel sets
 * the model bit. executeBindings takes and clears the flags under the lock, re-reads and
 * re-registers only the fields whose bits are set, and updates only the views tied to those bits.
 * Fixed background drawables are applied only on a full rebind.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemEditBarImageBindingImpl extends ItemEditBarImageBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Unnamed layout views at indexes 2 and 4. View 2 follows effect state, and view 4 shows only
     * while selected.
     */
    @NonNull
    public final android.view.View mboundView2;
    @NonNull
    public final android.view.View mboundView4;

    // 0x1: effect state, 0x2: edit padding, 0x4: selection, 0x8: view model, 0x10: full rebind
    public long mDirtyFlags = -1L;

    public ItemEditBarImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemEditBarImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 effect state, 1 padding, 2 selection. These match the cases in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.pelvofen.pxwidget.ui.RoundedImageView) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[5]
            );
        this.clRoot.setTag(null);
        this.imageView.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.vMask.setTag(null);
        this.vSynStroke.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is set, but every mask in executeBindings includes 0x10, so every
                // block runs on the next pass. For example, 0x10 & 0x19 is nonzero.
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
        // Id 3 is the view model. Any other id returns false and leaves mViewModel unchanged.
        if (3 == variableId) {
            setViewModel((com.pelvofen.pixcake.ui.edit.vm.image.ItemEditImageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelvofen.pixcake.ui.edit.vm.image.ItemEditImageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return markHasEffectDirty((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return markEditPaddingDirty((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return markIsSelectDirty((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean markHasEffectDirty(androidx.databinding.ObservableField<java.lang.Boolean> HasEffect, int fieldId) {
        // Field id 0 is what an ObservableField reports when its value is set. Returning true
        // tells the base class to schedule executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean markEditPaddingDirty(androidx.databinding.ObservableField<java.lang.Integer> EditPadding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean markIsSelectDirty(androidx.databinding.ObservableField<java.lang.Boolean> IsSelect, int fieldId) {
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
            // Copying and zeroing the flags under the lock means a change that arrives during this
            // pass sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxIsSelectGet = false;
        com.pelvofen.pixcake.ui.edit.vm.image.ItemEditImageViewModel viewModel = mViewModel;
        binding.EditBarStyle viewModelAttachCallback = null;
        boolean viewModelEffectState = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsSelect = false;
        java.lang.Boolean viewModelEffectStateGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxEditPaddingGet = 0;
        // If the padding field is null this stays 0. If get() returns null, safeUnbox turns it
        // into 0, so the padding defaults to 0.
        java.lang.Integer viewModelEditPaddingGet = 0;
        java.lang.Boolean viewModelIsSelectGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelEditPadding = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsSelect = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelEffectState1 = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // The attach callback is not observable, so only a model change or a full rebind
            // (0x18) re-reads it.
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel.attachCallback
                    viewModelAttachCallback = viewModel.getAttachCallback();
                }
            }
            // 0x19 adds the effect-state bit. For example, setting effectState alone gives flags
            // 0x1, which passes this check and the one at the effect view, while the padding,
            // selection and background blocks skip.
            if ((dirtyFlags & 0x19L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.effectState
                        viewModelEffectState1 = viewModel.getEffectState();
                    }


                    // Moves the slot 0 listener to the current model's field. A null model
                    // unregisters it, so an old model's changes stop reaching this binding.
                    updateRegistration(0, viewModelEffectState1);


                    if (viewModelEffectState1 != null) {
                        // read viewModel.effectState.get()
                        viewModelEffectStateGet = viewModelEffectState1.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.effectState.get())
                    viewModelEffectState = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEffectStateGet);
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.editPadding
                        viewModelEditPadding = viewModel.getIndicatorVisibility();
                    }


                    updateRegistration(1, viewModelEditPadding);


                    if (viewModelEditPadding != null) {
                        // read viewModel.editPadding.get()
                        viewModelEditPaddingGet = viewModelEditPadding.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.editPadding.get())
                    androidxDatabindingViewDataBindingSafeUnboxEditPaddingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEditPaddingGet);
            }
            // The selected value and its negation are computed once so the three views at the end
            // stay consistent. Selected shows mboundView4 and vSynStroke and hides vMask, and
            // unselected does the reverse. A null field reads as false, so vMask shows.
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isSelect
                        viewModelIsSelect = viewModel.getSelected();
                    }


                    updateRegistration(2, viewModelIsSelect);


                    if (viewModelIsSelect != null) {
                        // read viewModel.isSelect.get()
                        viewModelIsSelectGet = viewModelIsSelect.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSelect.get())
                    androidxDatabindingViewDataBindingSafeUnboxIsSelect = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSelectGet);


                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSelect.get())
                androidxDatabindingViewDataBindingSafeUnboxIsSelectGet = !androidxDatabindingViewDataBindingSafeUnboxIsSelect;
            }
        }
        // Runs only when the model changes or on a full rebind, because the callback is read only
        // then.
        if ((dirtyFlags & 0x18L) != 0) {

            adapter.ViewBindKt.applyGetView(this.clRoot, viewModelAttachCallback);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The unboxed padding is passed as is. A null field gives 0.
            adapter.ViewBindKt.setPaddingDp(this.imageView, androidxDatabindingViewDataBindingSafeUnboxEditPaddingGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            adapter.ViewBindKt.applyVisibility(this.mboundView2, viewModelEffectState);
        }
        // These backgrounds are constants, so they are applied once after invalidateAll. A later
        // setViewModel (0x8) does not reapply them.
        if ((dirtyFlags & 0x10L) != 0) {

            adapter.ViewBindKt.applyBackgroundDrawable(this.mboundView2, "#8b8b8b", 3, null, null);
            adapter.ViewBindKt.applyBackgroundDrawable(this.mboundView4, null, 2, 3f, "#000000");
            adapter.ViewBindKt.applyBackgroundDrawable(this.vMask, "#4D000000", 2, null, null);
            adapter.ViewBindKt.applyBackgroundDrawable(this.vSynStroke, null, 2, 1.5f, "#FFFFFF");
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            adapter.ViewBindKt.applyIsVisible(this.mboundView4, androidxDatabindingViewDataBindingSafeUnboxIsSelect);
            adapter.ViewBindKt.applyIsVisible(this.vMask, androidxDatabindingViewDataBindingSafeUnboxIsSelectGet);
            adapter.ViewBindKt.applyIsVisible(this.vSynStroke, androidxDatabindingViewDataBindingSafeUnboxIsSelect);
        }
    }
}
