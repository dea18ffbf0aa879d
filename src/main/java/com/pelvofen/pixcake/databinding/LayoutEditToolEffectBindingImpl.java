/*
 * Keeps the effect tool panel in step with an EditViewModel and the effectViewModel it exposes.
 * Setting the view model, or a change in any observed ObservableField, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings then snapshots and clears the bits, re-reads only the
 * values whose masks match, and pushes them to the views as visibility, click commands, checked
 * state and label text. Each observable is watched through a numbered slot (0 to 7) that
 * updateRegistration re-points on every pass, and onFieldChange maps a slot's notification back to
 * its dirty bit. Bit 0x100, set by invalidateAll from the constructor, forces a full pass.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvofen.pixcake.R;

import adapter.ViewBindKt;

import command.BindingCommand;

public class LayoutEditToolEffectBindingImpl extends LayoutEditToolEffectBinding {

    /**
     * Null means there are no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to the bindings-array index each one
     * is stored at.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Indexes 9 to 12 go to the portrait arrow, clothes row, clothes arrow and adjustment
        // image; indexes 0 to 8 are found through the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_portrait_arrow, 9);
        sViewsWithIds.put(R.id.llClothes, 10);
        sViewsWithIds.put(R.id.ivClothesArrow, 11);
        sViewsWithIds.put(R.id.image_adjustment, 12);
    }

    // views
    @NonNull
    public final android.widget.HorizontalScrollView mboundView0;
    @NonNull
    public final android.widget.TextView mboundView2;

    public LayoutEditToolEffectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 array slots cover indexes 0 to 12, the highest being 12 for image_adjustment.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public LayoutEditToolEffectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the observable slot count, one per case in onFieldChange. The casts must follow the
        // parent constructor's parameter order, for example index 6 becomes btnColorRealtime and
        // index 1 becomes btnPortraitType.
        super(bindingComponent, root, 8
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[10]
                , (androidx.appcompat.widget.SwitchCompat) bindings[8]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
        );
        // The tags mapBindings used to locate these views are cleared once the views are held in
        // fields.
        this.btnColorRealtime.setTag(null);
        this.btnPortraitType.setTag(null);
        this.btnSelectiveAdjustment.setTag(null);
        this.ivRealtimeHelp.setTag(null);
        this.mboundView0 = (android.widget.HorizontalScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.switchCompat.setTag(null);
        this.tvAdjustment.setTag(null);
        this.tvType.setTag(null);
        // Stores this binding on the root so later lookups of the binding for that view return
        // this instance.
        setRootTag(root);
        // Schedules a first full pass, so every view gets a value even before any view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs: 0x100 is part of every mask checked in executeBindings,
            // so this single bit refreshes every view.
            mDirtyFlags = 0x100L;
        }
        // Defers executeBindings instead of running it inline, so several invalidations coalesce
        // into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is still owed; this binding has no included bindings to
            // consult.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 5 and 2 route to the two setters. Any other id returns false, telling the caller
        // that this layout does not declare that variable.
        if (5 == variableId) {
            setViewModel((com.pelvofen.pixcake.ui.edit.vm.EditViewModel) variable);
        } else if (2 == variableId) {
            setImageViewModel((com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelvofen.pixcake.ui.edit.vm.EditViewModel ViewModel) {
        // Slot 1 observes the EditViewModel itself, and passing null drops the previous listener.
        // Its property changes come back through onChangeViewModel as bit 0x2.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 is in every mask of executeBindings, so a new view model refreshes all views
            // and re-fetches the commands.
            mDirtyFlags |= 0x2L;
        }
        // The binding is itself observable, so listeners on it are told that variable 5 changed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setImageViewModel(@Nullable com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel ImageViewModel) {
        // Only stores the reference. It registers no slot, sets no dirty bit and requests no
        // rebind, and executeBindings reads nothing from this field.
        this.mImageViewModel = ImageViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the first argument of the updateRegistration calls; a notification
        // for any other slot returns false and triggers nothing.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsPaletteRealTime((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeViewModel((com.pelvofen.pixcake.ui.edit.vm.EditViewModel) object, fieldId);
            case 2:
                return onChangeImageViewModel((com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel) object, fieldId);
            case 3:
                return onChangeViewModelIsPaletteRealTimeVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelSelectiveAdjustmentType((androidx.databinding.ObservableField<com.pelvofen.core.model.effect.SelectiveAdjustmentType>) object, fieldId);
            case 5:
                return onChangeViewModelSelectedPersonType((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6:
                return onChangeViewModelIsSelectedPersonVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7:
                return onChangeViewModelSelectedClothesType((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, the id an ObservableField sends when set() changes it, marks bit 0x1.
     * Returning true makes the base class request a rebind; false requests none.
     */
    public final boolean onChangeViewModelIsPaletteRealTime(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsPaletteRealTime, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A change on the view model itself maps to bit 0x2, which re-reads effectViewModel and every
     * value under it.
     */
    private boolean onChangeViewModel(com.pelvofen.pixcake.ui.edit.vm.EditViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2 maps to bit 0x4; mask 0x1fb leaves that bit out, so a pass caused by it alone updates
     * no view.
     */
    private boolean onChangeImageViewModel(com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel ImageViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x8 feeds mask 0x10a, which sets the visibility of both the realtime and the
     * selective-adjustment rows.
     */
    public final boolean onChangeViewModelIsPaletteRealTimeVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsPaletteRealTimeVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x10 feeds mask 0x112, which re-reads adjustmentType and the tvAdjustment text.
     */
    public final boolean onChangeViewModelSelectiveAdjustmentType(androidx.databinding.ObservableField<com.pelvofen.core.model.effect.SelectiveAdjustmentType> ViewModelSelectiveAdjustmentType, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5 is registered with personTypeLabel, so bit 0x20 refreshes the text of mboundView2
     * through mask 0x122.
     */
    public final boolean onChangeViewModelSelectedPersonType(androidx.databinding.ObservableField<java.lang.String> ViewModelSelectedPersonType, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x40 feeds mask 0x142, which sets btnPortraitType's visibility.
     */
    public final boolean onChangeViewModelIsSelectedPersonVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsSelectedPersonVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 7 is registered with effectViewModel.groupTitle, so bit 0x80 refreshes tvType through
     * mask 0x182.
     */
    public final boolean onChangeViewModelSelectedClothesType(androidx.databinding.ObservableField<java.lang.String> ViewModelSelectedClothesType, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and clears the bits under the lock, so a change arriving mid-pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the view model or any link in the chain is null: false for the
        // booleans and null for objects, and the views receive those values.
        boolean viewModelIsPaletteRealTime = false;
        com.pelvofen.pixcake.ui.edit.vm.EffectViewModel viewModelEffectViewModel = null;
        boolean viewModelIsPaletteRealTimeVisible = false;
        com.pelvofen.core.model.effect.SelectiveAdjustmentType viewModelSelectiveAdjustmentTypeGet = null;
        // Reads the field once, so every block below works on one instance.
        com.pelvofen.pixcake.ui.edit.vm.EditViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<com.pelvofen.core.model.effect.SelectiveAdjustmentType> viewModelSelectiveAdjustmentType = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsPaletteRealTimeGet = null;
        java.lang.String viewModelSelectedPersonTypeGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsPaletteRealTimeVisibleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSelectedPersonType = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsSelectedPersonVisibleGet = null;
        boolean viewModelEffectViewModelIsSelectedPersonVisibleGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelEffectViewModelGroupTitle = null;
        java.lang.String viewModelEffectViewModelAdjustmentTypeStringValue = null;
        BindingCommand<java.lang.Object> viewModelEffectPaletteCommand = null;
        BindingCommand<java.lang.Object> viewModelEffectPaletteColorTipCommand = null;
        BindingCommand<java.lang.Object> viewModelPresetCommandInAdapter = null;
        BindingCommand<java.lang.Object> viewModelEffectSelectiveAdjustCommandInAdapter = null;
        java.lang.String effectViewModelGroupTitleGet = null;

        // 0x1fb covers every bit except 0x4. For example, if only isPaletteRealTime changed,
        // dirtyFlags is 0x1: this block runs, the 0x103 block runs, and all the others are
        // skipped.
        if ((dirtyFlags & 0x1fbL) != 0) {

            // effectViewModel has no slot of its own, so a replaced instance is only picked up
            // when bit 0x2 or 0x100 is set.
            if (viewModel != null) {
                // read viewModel.effectViewModel
                viewModelEffectViewModel = viewModel.getEffectViewModel();
            }

            if ((dirtyFlags & 0x103L) != 0) {

                    if (viewModelEffectViewModel != null) {
                        // read viewModel.effectViewModel.isPaletteRealTime
                        viewModelIsPaletteRealTimeGet = viewModelEffectViewModel.isPaletteRealTime();
                    }
                    // Re-pointed on each pass so slot 0 follows whichever field the current
                    // effectViewModel returns; a null clears the old listener.
                    updateRegistration(0, viewModelIsPaletteRealTimeGet);

                    // read viewModel.effectViewModel.isPaletteRealTime.get()
                    viewModelIsPaletteRealTime = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPaletteRealTimeGet != null ? viewModelIsPaletteRealTimeGet.get() : null);
            }
            if ((dirtyFlags & 0x10aL) != 0) {

                    if (viewModelEffectViewModel != null) {
                        // read viewModel.effectViewModel.isPaletteRealTimeVisible
                        viewModelIsPaletteRealTimeVisibleGet = viewModelEffectViewModel.isPaletteRealTimeVisible();
                    }
                    // Slot 3 follows the same pattern, and safeUnbox turns a null value into
                    // false.
                    updateRegistration(3, viewModelIsPaletteRealTimeVisibleGet);

                    // read viewModel.effectViewModel.isPaletteRealTimeVisible.get()
                    viewModelIsPaletteRealTimeVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPaletteRealTimeVisibleGet != null ? viewModelIsPaletteRealTimeVisibleGet.get() : null);
            }
            if ((dirtyFlags & 0x112L) != 0) {

                    if (viewModelEffectViewModel != null) {
                        // read viewModel.effectViewModel.adjustmentType
                        viewModelSelectiveAdjustmentType = viewModelEffectViewModel.getAdjustmentType();
                    }
                    // Only the field is observed; the stringValue read below is refreshed only
                    // when this field notifies or the view model changes.
                    updateRegistration(4, viewModelSelectiveAdjustmentType);


                    if (viewModelSelectiveAdjustmentType != null) {
                        // read viewModel.effectViewModel.adjustmentType.get()
                        viewModelSelectiveAdjustmentTypeGet = viewModelSelectiveAdjustmentType.get();
                    }


                    // A null adjustment type leaves the tvAdjustment text null.
                    if (viewModelSelectiveAdjustmentTypeGet != null) {
                        // read viewModel.effectViewModel.adjustmentType.get().stringValue
                        viewModelEffectViewModelAdjustmentTypeStringValue = viewModelSelectiveAdjustmentTypeGet.getStringValue();
                    }
            }
            if ((dirtyFlags & 0x122L) != 0) {

                    if (viewModelEffectViewModel != null) {
                        // read viewModel.effectViewModel.personTypeLabel
                        viewModelSelectedPersonType = viewModelEffectViewModel.getPersonTypeLabel();
                    }
                    // Slot 5 watches personTypeLabel, whose value becomes the text of mboundView2.
                    updateRegistration(5, viewModelSelectedPersonType);


                    if (viewModelSelectedPersonType != null) {
                        // read viewModel.effectViewModel.personTypeLabel.get()
                        viewModelSelectedPersonTypeGet = viewModelSelectedPersonType.get();
                    }
            }
            if ((dirtyFlags & 0x142L) != 0) {

                    if (viewModelEffectViewModel != null) {
                        // read viewModel.effectViewModel.isSelectedPersonVisible
                        viewModelIsSelectedPersonVisibleGet = viewModelEffectViewModel.isSelectedPersonVisible();
                    }
                    // Slot 6 watches the person-visibility flag; a null value unboxes to false.
                    updateRegistration(6, viewModelIsSelectedPersonVisibleGet);

                    // read viewModel.effectViewModel.isSelectedPersonVisible.get()
                    viewModelEffectViewModelIsSelectedPersonVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSelectedPersonVisibleGet != null ? viewModelIsSelectedPersonVisibleGet.get() : null);
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModelEffectViewModel != null) {
                        // read viewModel.effectViewModel.groupTitle
                        viewModelEffectViewModelGroupTitle = viewModelEffectViewModel.getGroupTitle();
                    }
                    // Slot 7 watches groupTitle, whose value becomes the tvType text.
                    updateRegistration(7, viewModelEffectViewModelGroupTitle);


                    if (viewModelEffectViewModelGroupTitle != null) {
                        // read viewModel.effectViewModel.groupTitle.get()
                        effectViewModelGroupTitleGet = viewModelEffectViewModelGroupTitle.get();
                    }
            }
            // Commands are not observed. They are fetched only when bit 0x2 or 0x100 is set, and
            // they stay null when viewModel is null.
            if ((dirtyFlags & 0x102L) != 0 && viewModel != null) {
                    // read viewModel.selectiveCommand
                    viewModelEffectSelectiveAdjustCommandInAdapter = viewModel.getSelectiveCommand();
                    // read viewModel.effectPaletteCommand
                    viewModelEffectPaletteCommand = viewModel.getEffectPaletteCommand();
                    // read viewModel.colorTipCommand
                    viewModelEffectPaletteColorTipCommand = viewModel.getColorTipCommand();
                    // read viewModel.presetCommand
                    viewModelPresetCommandInAdapter = viewModel.getPresetCommand();
            }
        }
        // Each view write tests the same mask as the read that produced its value, so a view is
        // only touched when its input may have changed.
        if ((dirtyFlags & 0x10aL) != 0) {
            ViewBindKt.applyVisibility(this.btnColorRealtime, viewModelIsPaletteRealTimeVisible);
            // Both rows share the isPaletteRealTimeVisible value.
            ViewBindKt.applyVisibility(this.btnSelectiveAdjustment, viewModelIsPaletteRealTimeVisible);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            // Uses the person-visibility value read under mask 0x142.
            ViewBindKt.applyVisibility(this.btnPortraitType, viewModelEffectViewModelIsSelectedPersonVisibleGet);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            // Each clickable view gets its command from the 0x102 block, with a null third
            // argument.
            ViewBindKt.applyClick(this.btnPortraitType, viewModelPresetCommandInAdapter, null);
            ViewBindKt.applyClick(this.btnSelectiveAdjustment, viewModelEffectSelectiveAdjustCommandInAdapter, null);
            ViewBindKt.applyClick(this.ivRealtimeHelp, viewModelEffectPaletteColorTipCommand, null);
            ViewBindKt.applyClick(this.switchCompat, viewModelEffectPaletteCommand, null);
        }
        if ((dirtyFlags & 0x122L) != 0) {
            // mboundView2 has no field in the parent type and is only written here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelSelectedPersonTypeGet);
        }
        if ((dirtyFlags & 0x103L) != 0) {
            // Rewrites the switch's checked state whenever isPaletteRealTime notifies, independent
            // of the effectPaletteCommand click binding above.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchCompat, viewModelIsPaletteRealTime);
        }
        if ((dirtyFlags & 0x112L) != 0) {
            // Receives null when no adjustment type is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAdjustment, viewModelEffectViewModelAdjustmentTypeStringValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // Receives null when groupTitle or its value is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvType, effectViewModelGroupTitleGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.effectViewModel.isPaletteRealTime
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): imageViewModel
        flag 3 (0x8L): viewModel.effectViewModel.isPaletteRealTimeVisible
        flag 4 (0x10L): viewModel.effectViewModel.adjustmentType
        flag 5 (0x20L): viewModel.effectViewModel.personTypeLabel
        flag 6 (0x40L): viewModel.effectViewModel.isSelectedPersonVisible
        flag 7 (0x80L): viewModel.effectViewModel.groupTitle
        flag 8 (0x100L): null
    flag mapping end*/
}
