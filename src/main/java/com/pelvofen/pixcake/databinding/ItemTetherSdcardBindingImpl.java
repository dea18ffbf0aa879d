/*
 * Binds one SD card row layout to an ItemTetherSDViewModel: the root ConstraintLayout takes the
 * click command, the TextView shows the switch name with its color and font weight, and ivClose
 * follows the selection state. Each observed source owns one bit in mDirtyFlags. The on...Changed
 * handlers and setViewModel only set bits and request a rebind. executeBindings later snapshots
 * and clears the bits, reads only the view model fields whose bits are set, re-registers observers
 * on them, and pushes the values into the views. Every read and write of mDirtyFlags happens
 * inside synchronized(this).
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.ui.tether.sd.ItemTetherSDViewModel;
import com.pelvofen.pxwidget.R;

public class ItemTetherSdcardBindingImpl extends ItemTetherSdcardBinding  {

    /**
     * Both tables are null because the layout has no included layouts and no views located by id
     * alone, so every bound view is found through its binding tag.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;

    /**
     * mapBindings walks the root and fills an array of 3 views: index 0 is the root
     * ConstraintLayout, 1 the TextView and 2 the close ImageView, which the second constructor
     * casts.
     */
    public ItemTetherSdcardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemTetherSdcardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observer slots, matching the registration ids 0 to 3 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[2]
            );
        // The tags held the binding markers used by mapBindings and are cleared once each view has
        // been cast; setRootTag then links the root view to this binding.
        this.ivClose.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with the single full-refresh bit 0x10 and schedules
        // the first bind, so every mask in executeBindings matches once.
        invalidateAll();
    }

    /**
     * Handler for slot 2, the selection field. Only fieldId 0 sets bit 0x4, which later reruns the
     * visibility and font weight step; any other fieldId returns false and requests nothing.
     */
    private boolean onIsSelectChanged(ObservableField<Boolean> isSelect, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 handler for the text color field. fieldId 0 sets bit 0x2, which lies in mask 0x1b, so
     * the text and color are re-applied together.
     */
    private boolean onTxtColorChanged(ObservableField<Integer> txtColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending bits are replaced by 0x10. Masks 0x1b, 0x18
                // and 0x1c all contain 0x10, so the next pass rebinds everything.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit, including the full-refresh bit, still awaits
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted; any other id returns false, telling the caller this
        // layout has no such variable.
        if (3 == variableId) {
            setViewModel((com.pelvofen.pixcake.ui.tether.sd.ItemTetherSDViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelvofen.pixcake.ui.tether.sd.ItemTetherSDViewModel ViewModel) {
        // The view model itself takes observer slot 3, replacing any earlier registration there,
        // so a fieldId 0 change on it reaches onViewModelChanged.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 lies in every mask of executeBindings (0x1b, 0x18 and 0x1c), so a new view
            // model refreshes the text, the click and the selection.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change to the handler for the slot that fired. The slot numbers match the
        // updateRegistration calls in setViewModel and executeBindings, and an unknown slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onTxtColorChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onIsSelectChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onViewModelChanged((com.pelvofen.pixcake.ui.tether.sd.ItemTetherSDViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step. A change that arrives while the views are
        // being updated sets fresh bits and is handled in the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelvofen.pixcake.ui.tether.sd.ItemTetherSDViewModel viewModel = mViewModel;
        command.BindingCommand sDCardCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSwitchName = null;
        java.lang.String viewModelSwitchNameGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelSDCardTextColor_androidxDatabindingObservableFieldOfInteger = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsSDcardSelect = null;
        java.lang.Integer viewModelSDCard = null;
        java.lang.Boolean viewModelIsSDcardSelect_androidxDatabindingObservableFieldOfBoolean = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsSDcardSelectGet = false;
        int mboundView1ResourcesIntegerIntegerSemiBoldIntegerNormalInt0 = 0;

        // 0x1f covers all five source bits; when none is set, no view model field is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: a switchName change sets 0x1. 0x1 & 0x1b is nonzero, so the name and color
            // are read here. 0x1 & 0x18 and 0x1 & 0x1c are both zero, so the click and selection
            // steps are skipped.
            if ((dirtyFlags & 0x1bL) != 0) {

                    // With a null view model both fields stay null, so the text receives a null
                    // name and a null color.
                    if (viewModel != null) {
                        // read viewModel.switchName
                        viewModelSwitchName = viewModel.getSwitchName();
                        // read viewModel.SDCard
                        viewModelSDCardTextColor_androidxDatabindingObservableFieldOfInteger = viewModel.getBackgroundColor();
                    }
                    // Registering again on each pass keeps slots 0 and 1 on whichever field
                    // objects the current view model returns, so later changes reach onTextChanged
                    // and onTxtColorChanged.
                    updateRegistration(0, viewModelSwitchName);
                    updateRegistration(1, viewModelSDCardTextColor_androidxDatabindingObservableFieldOfInteger);


                    if (viewModelSwitchName != null) {
                        // read viewModel.switchName.get()
                        viewModelSwitchNameGet = viewModelSwitchName.get();
                    }
                    if (viewModelSDCardTextColor_androidxDatabindingObservableFieldOfInteger != null) {
                        // read viewModel.SDCard.get()
                        viewModelSDCard = viewModelSDCardTextColor_androidxDatabindingObservableFieldOfInteger.get();
                    }
            }
            // No observable field feeds the command, so it is re-read only on a full refresh or
            // when the view model is replaced.
            if ((dirtyFlags & 0x18L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.SDCardCommand
                        sDCardCommand = viewModel.getCommand();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.isSDcardSelect
                        viewModelIsSDcardSelect = viewModel.getSelected();
                    }
                    // Slot 2 follows the current selection field so its changes reach
                    // onIsSelectChanged.
                    updateRegistration(2, viewModelIsSDcardSelect);



                    // safeUnbox turns a null Boolean into false, so a missing model, field or
                    // value counts as unselected and gets font_weight_normal.
                    if (viewModelIsSDcardSelect != null) {
                        // read viewModel.isSDcardSelect.get()
                        viewModelIsSDcardSelect_androidxDatabindingObservableFieldOfBoolean = viewModelIsSDcardSelect.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSDcardSelect.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsSDcardSelectGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSDcardSelect_androidxDatabindingObservableFieldOfBoolean);
                // Records which branch of the font weight choice applies in the local copy of the
                // flags: bit 0x40 when selected, 0x20 otherwise.
                if((dirtyFlags & 0x1cL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsSDcardSelectGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSDcardSelect.get()) ? @integer/font_weight_semi_bold : @integer/font_weight_normal
                    mboundView1ResourcesIntegerIntegerSemiBoldIntegerNormalInt0 = (androidxDatabindingViewDataBindingSafeUnboxViewModelIsSDcardSelectGet) ? mboundView1.getResources().getInteger(R.integer.font_weight_semi_bold) : mboundView1.getResources().getInteger(R.integer.font_weight_normal);
            }
        }
        // Selection drives both views. For example, selected true passes true to applyVisibility
        // for ivClose and the semi bold integer to setTextFontWeight.
        if ((dirtyFlags & 0x1cL) != 0) {

            adapter.ViewBindKt.applyVisibility(this.ivClose, androidxDatabindingViewDataBindingSafeUnboxViewModelIsSDcardSelectGet);
            com.pelvofen.pixcake.ext.TextViewExtKt.setTextFontWeight(this.mboundView1, mboundView1ResourcesIntegerIntegerSemiBoldIntegerNormalInt0);
        }
        // Runs only for bits 0x8 or 0x10 and binds the current command, which may be null, as the
        // root's click.
        if ((dirtyFlags & 0x18L) != 0) {

            adapter.ViewBindKt.applyClick(this.mboundView0, sDCardCommand, null);
        }
        // Name and color go in one call, so a change to either field re-applies both.
        if ((dirtyFlags & 0x1bL) != 0) {

            adapter.ViewBindKt.applyText(this.mboundView1, viewModelSwitchNameGet, viewModelSDCard, null, null);
        }
    }

    /**
     * Slot 3 handler. fieldId 0 on the view model sets bit 0x8, the same bit setViewModel sets, so
     * every bound view is refreshed.
     */
    public final boolean onViewModelChanged(ItemTetherSDViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 handler for the switch name field; fieldId 0 sets bit 0x1 only.
     */
    public final boolean onTextChanged(ObservableField<String> text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Shared dirty bits, read and written under synchronized(this). The all-ones start is
     * overwritten by invalidateAll in the constructor.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.switchName
        flag 1 (0x2L): viewModel.SDCard
        flag 2 (0x4L): viewModel.isSDcardSelect
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSDcardSelect.get()) ? @integer/font_weight_semi_bold : @integer/font_weight_normal
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSDcardSelect.get()) ? @integer/font_weight_semi_bold : @integer/font_weight_normal
    flag mapping end*/
}
