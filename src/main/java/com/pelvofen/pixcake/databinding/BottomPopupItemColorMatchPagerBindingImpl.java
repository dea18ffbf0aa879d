/*
 * Binds a ColorMatchPagerItemModel to one color-match page: a category list, a sample list inside
 * a StateLayout, a seekbar with its progress text and enabled state, and reset and edit controls.
 * Eleven observable fields of the model sit in listener slots 0 to 10, each with the dirty bit 1
 * << slot; bit 0x800 marks a new model and 0x1000 a full invalidation. setItemModel and the field
 * callbacks only set bits. executeBindings takes and clears them under the lock, rereads just the
 * groups whose mask matches and passes the values to the views through binding adapters. A new
 * model refreshes every group except the item decoration, which needs invalidateAll.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;

public class BottomPopupItemColorMatchPagerBindingImpl extends BottomPopupItemColorMatchPagerBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // ll_category and tv_title take part in no expression, so mapBindings finds them by id
        // into slots 9 and 10 instead of by tag. That is also why the constructor clears no tag on
        // them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_category, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
    }
    
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public BottomPopupItemColorMatchPagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Here 11 counts the view slots 0 to 10 that mapBindings fills from the tags and the id
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public BottomPopupItemColorMatchPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here 11 counts the observable slots 0 to 10 used by updateRegistration, one per field
        // callback. The casts rely on mapBindings' slot order, with the root in slot 0.
        super(bindingComponent, root, 11
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.pelvofen.pxwidget.seekbar.RangeSeekBar) bindings[6]
            , (com.drake.statelayout.StateLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            );
        this.clSeekbar.setTag(null);
        this.ivReset.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvCategory.setTag(null);
        this.rvSampleList.setTag(null);
        this.seekbar.setTag(null);
        this.slSampleList.setTag(null);
        this.tvEdit.setTag(null);
        this.tvProgress.setTag(null);
        setRootTag(root);
        // Replaces the all-ones field value with 0x1000, a bit every update block tests, so the
        // first pass sets every view, including the decoration that is added only on this bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops pending bits without loss, since 0x1000 alone reaches
                // every block.
                mDirtyFlags = 0x1000L;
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
        // Only variable id 3 is taken; any other id returns false and the value is ignored.
        if (3 == variableId) {
            setItemModel((com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.ColorMatchPagerItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemModel(@Nullable com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.ColorMatchPagerItemModel ItemModel) {
        // Bit 0x800 makes the next pass reread every getter of the new model and move each
        // listener slot onto its fields.
        this.mItemModel = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Tells observers of this binding, which is itself observable, that property 3 changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number is the slot passed to updateRegistration for that field, and the
        // callback marks the bit 1 << slot. An unknown slot sets nothing and returns false.
        switch (localFieldId) {
            case 0 :
                return onSampleGroupDataListChanged((androidx.databinding.ObservableField<java.util.List<java.lang.Object>>) object, fieldId);
            case 1 :
                // Slot 1 is registered with the field from isSampleSelected, so changes to that
                // field arrive here.
                return onLevelSeekbarVisibleChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onGroupDataListChanged((androidx.databinding.ObservableField<java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.ColorMatchGroupItemModel>>) object, fieldId);
            case 3 :
                return onSelectedSampleGroupIndexChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onSampleGroupListEmptyLayoutChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                // Slot 5 holds the field returned by getAmountEnabled().
                return onEnableChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onSampleGroupListStatusChanged((androidx.databinding.ObservableField<com.pelvofen.framework.bind.StateLayoutStatus>) object, fieldId);
            case 7 :
                return onSelectedGroupIndexChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onProgressChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 9 :
                return onDisplayValueChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onSampleGroupListLoadingLayoutChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each callback in this group marks its bit only when fieldId is 0, a change of the whole
     * field value, and then returns true so the base class requests a rebind. Any other id returns
     * false and marks nothing.
     */
    public final boolean onSampleGroupDataListChanged(androidx.databinding.ObservableField<java.util.List<java.lang.Object>> ItemModelSampleGroupDataList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reruns the block that reads isSampleSelected and feeds the seekbar container, reset
     * icon and edit text.
     */
    public final boolean onLevelSeekbarVisibleChanged(androidx.databinding.ObservableField<java.lang.Boolean> ItemModelLevelSeekbarVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 reruns the category list block, which also rereads the selected group index.
     */
    public final boolean onGroupDataListChanged(androidx.databinding.ObservableField<java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.ColorMatchGroupItemModel>> ItemModelGroupDataList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 reruns the sample list block, which also rereads the sample list.
     */
    public final boolean onSelectedSampleGroupIndexChanged(androidx.databinding.ObservableInt ItemModelSelectedSampleGroupIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 reruns the state layout block together with the status and the loading layout.
     */
    public final boolean onSampleGroupListEmptyLayoutChanged(androidx.databinding.ObservableField<java.lang.Integer> ItemModelSampleGroupListEmptyLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onEnableChanged(androidx.databinding.ObservableField<java.lang.Boolean> ItemModelEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 is the StateLayout status; its block also rereads both layout ids.
     */
    public final boolean onSampleGroupListStatusChanged(androidx.databinding.ObservableField<com.pelvofen.framework.bind.StateLayoutStatus> ItemModelSampleGroupListStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSelectedGroupIndexChanged(androidx.databinding.ObservableInt ItemModelSelectedGroupIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 reruns the seekbar block, which rereads the step size and listener along with the
     * progress.
     */
    private boolean onProgressChanged(androidx.databinding.ObservableField<java.lang.Integer> ItemModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 reruns only the progress text.
     */
    public final boolean onDisplayValueChanged(androidx.databinding.ObservableField<java.lang.String> ItemModelDisplayValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSampleGroupListLoadingLayoutChanged(androidx.databinding.ObservableField<java.lang.Integer> ItemModelSampleGroupListLoadingLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a change that lands during this pass sets a new
            // bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, 0 or false. Each view call below uses the same mask as the block
        // that fills its inputs, so a default is never pushed for a group that was not read.
        java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.ColorMatchGroupItemModel> ItemModelGroupDataListGet = null;
        float ItemModelSeekBarScale = 0f;
        androidx.databinding.ObservableField<java.lang.Boolean> itemModelEnable = null;
        java.lang.Boolean ItemModelEnableGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> ItemModelSampleGroupListEmptyLayout = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemModelEnableGet = false;
        com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.ColorMatchPagerItemModel itemModel = mItemModel;
        androidx.databinding.ObservableField<java.util.List<java.lang.Object>> ItemModelSampleGroupDataList = null;
        androidx.databinding.ObservableField<com.pelvofen.framework.bind.StateLayoutStatus> ItemModelSampleGroupListStatus = null;
        java.lang.Integer ItemModelLoadingLayoutRes = null;
        androidx.databinding.ObservableField<java.lang.Integer> ItemModelSampleGroupListLoadingLayout = null;
        java.lang.Integer ItemModelProgressGet = null;
        java.lang.Integer ItemModelEmptyLayoutRes = null;
        androidx.databinding.ObservableField<java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.ColorMatchGroupItemModel>> ItemModelGroupDataList = null;
        androidx.databinding.ObservableInt ItemModelSelectedSampleGroupIndex = null;
        androidx.databinding.ObservableInt ItemModelSelectedGroupIndex = null;
        java.util.List<java.lang.Object> ItemModelSampleGroupDataListGet = null;
        command.BindingCommand<java.lang.Object> ItemModelOnOpenDetailCommand = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemModelSampleSelectedGet = false;
        int ItemModelProgressgetValue = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> itemModelSampleSelected = null;
        java.lang.Boolean itemModelSampleSelectedGet = null;
        int itemModelSelectedSampleGroupIndexGet = 0;
        androidx.databinding.ObservableField<java.lang.String> itemModelDisplayValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxSelectedGroupIndexGetItemModelSelectedGroupIndex = 0;
        com.pelvofen.framework.bind.StateLayoutStatus ItemModelSampleGroupListStatusGet = null;
        command.BindingCommand<java.lang.Object> ItemModelSelectNoneCommand = null;
        command.BindingCommand<View> ItemModelOnEmptyAgreementClick = null;
        seekbar.SeekbarStyle seekbarSetSeekBarListener = null;
        java.lang.String tvProgressSetTextItemModelDisplayValueGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> ItemModelProgress = null;
        command.BindingCommand<View> ItemModelOnSampleAddListener = null;

        // 0x1fff covers all thirteen bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // 0x1809 is the sample list field (0x1) and the selected sample index (0x8) plus
            // 0x1800, read together because one list call takes both. Example: choosing a sample
            // sets 0x8, and 0x8 & 0x1809 is 0x8, so the sample list is rebound. Meanwhile 0x8 &
            // 0x1884 is 0, so the category list is left alone.
            if ((dirtyFlags & 0x1809L) != 0) {


                    if (itemModel != null) {
                        // read itemModel.sampleGroupDataList
                        ItemModelSampleGroupDataList = itemModel.getDisplayItems();
                        // read itemModel.selectedSampleGroupIndex
                        ItemModelSelectedSampleGroupIndex = itemModel.getSelectedSampleIndex();
                    }
                    // Moves slots 0 and 3 onto the current model's fields, or drops them when
                    // there is none, so an old model's fields stop marking bits.
                    updateRegistration(0, ItemModelSampleGroupDataList);
                    updateRegistration(3, ItemModelSelectedSampleGroupIndex);


                    if (ItemModelSampleGroupDataList != null) {
                        // read itemModel.sampleGroupDataList.get()
                        ItemModelSampleGroupDataListGet = ItemModelSampleGroupDataList.get();
                    }

                    if (ItemModelSelectedSampleGroupIndex != null) {
                        // read itemModel.selectedSampleGroupIndex.get()
                        itemModelSelectedSampleGroupIndexGet = ItemModelSelectedSampleGroupIndex.get();
                    }
            }
            // 0x1802 covers the isSampleSelected field in slot 1. safeUnbox turns a null field or
            // value into false, so with no model the three views below get false.
            if ((dirtyFlags & 0x1802L) != 0) {


                    if (itemModel != null) {
                        // read itemModel.sampleSelected
                        itemModelSampleSelected = itemModel.isSampleSelected();
                    }
                    updateRegistration(1, itemModelSampleSelected);


                    if (itemModelSampleSelected != null) {
                        // read itemModel.sampleSelected.get()
                        itemModelSampleSelectedGet = itemModelSampleSelected.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(itemModel.sampleSelected.get())
                    androidxDatabindingViewDataBindingSafeUnboxItemModelSampleSelectedGet = androidx.databinding.ViewDataBinding.safeUnbox(itemModelSampleSelectedGet);
            }
            // 0x1884 is the category list field (0x4) and the selected group index (0x80) plus
            // 0x1800, read together for one list call.
            if ((dirtyFlags & 0x1884L) != 0) {


                    if (itemModel != null) {
                        // read itemModel.groupItemModels
                        ItemModelGroupDataList = itemModel.getGroupItemModels();
                        // read itemModel.selectedGroupIndex
                        ItemModelSelectedGroupIndex = itemModel.getSelectedGroupIndex();
                    }
                    updateRegistration(2, ItemModelGroupDataList);
                    updateRegistration(7, ItemModelSelectedGroupIndex);


                    if (ItemModelGroupDataList != null) {
                        // read itemModel.groupDataList.get()
                        ItemModelGroupDataListGet = ItemModelGroupDataList.get();
                    }

                    // ObservableInt.get returns an int, so no unboxing is needed; the index stays
                    // 0 when the model or field is null.
                    if (ItemModelSelectedGroupIndex != null) {
                        // read itemModel.selectedGroupIndex.get()
                        androidxDatabindingViewDataBindingSafeUnboxSelectedGroupIndexGetItemModelSelectedGroupIndex = ItemModelSelectedGroupIndex.get();
                    }
            }
            // 0x1800 covers the four commands, which come from plain getters with no listener
            // slot, so they are reread only on a new model or full invalidation.
            if ((dirtyFlags & 0x1800L) != 0) {


                    if (itemModel != null) {
                        // read itemModel.onOpenDetailCommand
                        ItemModelOnOpenDetailCommand = itemModel.getOnOpenDetailCommand();
                        // read itemModel.selectNoneCommand
                        ItemModelSelectNoneCommand = itemModel.getOnClearSampleCommand();
                        // read itemModel.onEmptyAgreementClick
                        ItemModelOnEmptyAgreementClick = itemModel.getOnEmptyAgreementClick();
                        // read itemModel.onSampleAddListener
                        ItemModelOnSampleAddListener = itemModel.getOnSampleAddListener();
                    }
            }
            // 0x1c50 is the empty layout (0x10), status (0x40) and loading layout (0x400) plus
            // 0x1800. A change to any one rereads all three, since bindLayoutState takes them
            // together.
            if ((dirtyFlags & 0x1c50L) != 0) {


                    if (itemModel != null) {
                        // read itemModel.sampleGroupListEmptyLayout
                        ItemModelSampleGroupListEmptyLayout = itemModel.getEmptyLayoutRes();
                        // read itemModel.sampleGroupListStatus
                        ItemModelSampleGroupListStatus = itemModel.getLayoutStatus();
                        // read itemModel.sampleGroupListLoadingLayout
                        ItemModelSampleGroupListLoadingLayout = itemModel.getLoadingLayoutRes();
                    }
                    updateRegistration(4, ItemModelSampleGroupListEmptyLayout);
                    updateRegistration(6, ItemModelSampleGroupListStatus);
                    updateRegistration(10, ItemModelSampleGroupListLoadingLayout);


                    // The layout ids stay boxed and are passed on as null when the model or field
                    // is null.
                    if (ItemModelSampleGroupListEmptyLayout != null) {
                        // read itemModel.sampleGroupListEmptyLayout.get()
                        ItemModelEmptyLayoutRes = ItemModelSampleGroupListEmptyLayout.get();
                    }

                    if (ItemModelSampleGroupListStatus != null) {
                        // read itemModel.sampleGroupListStatus.get()
                        ItemModelSampleGroupListStatusGet = ItemModelSampleGroupListStatus.get();
                    }

                    if (ItemModelSampleGroupListLoadingLayout != null) {
                        // read itemModel.sampleGroupListLoadingLayout.get()
                        ItemModelLoadingLayoutRes = ItemModelSampleGroupListLoadingLayout.get();
                    }
            }
            // In 0x1900 only progress is observable (slot 8); step size and listener come from
            // plain getters but are reread with it. Example: a new progress value sets 0x100, and
            // 0x100 & 0x1900 is nonzero, so bindSeekBar runs again with the new value. A null
            // progress becomes 0.
            if ((dirtyFlags & 0x1900L) != 0) {


                    if (itemModel != null) {
                        // read itemModel.seekBarScale
                        ItemModelSeekBarScale = itemModel.getStepSize();
                        // read itemModel.progress
                        ItemModelProgress = itemModel.getAmountProgress();
                        // read itemModel.seekBarListener
                        seekbarSetSeekBarListener = itemModel.getSeekBarListener();
                    }
                    updateRegistration(8, ItemModelProgress);


                    if (ItemModelProgress != null) {
                        // read itemModel.progress.get()
                        ItemModelProgressGet = ItemModelProgress.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(itemModel.progress.get())
                    ItemModelProgressgetValue = androidx.databinding.ViewDataBinding.safeUnbox(ItemModelProgressGet);
            }
            // 0x1820 is slot 5 plus 0x1800. The value comes from getAmountEnabled().
            if ((dirtyFlags & 0x1820L) != 0) {


                    if (itemModel != null) {
                        // read itemModel.enable
                        itemModelEnable = itemModel.getAmountEnabled();
                    }
                    updateRegistration(5, itemModelEnable);


                    if (itemModelEnable != null) {
                        // read itemModel.enable.get()
                        ItemModelEnableGet = itemModelEnable.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(itemModel.enable.get())
                    androidxDatabindingViewDataBindingSafeUnboxItemModelEnableGet = androidx.databinding.ViewDataBinding.safeUnbox(ItemModelEnableGet);
            }
            // 0x1a00 covers the text field in slot 9; a null field or value leaves the text null.
            if ((dirtyFlags & 0x1a00L) != 0) {


                    if (itemModel != null) {
                        // read itemModel.displayValue
                        itemModelDisplayValue = itemModel.getAmountText();
                    }
                    updateRegistration(9, itemModelDisplayValue);


                    if (itemModelDisplayValue != null) {
                        // read itemModel.displayValue.get()
                        tvProgressSetTextItemModelDisplayValueGet = itemModelDisplayValue.get();
                    }
            }
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            // One boolean from isSampleSelected drives three views: the seekbar container's
            // visibility, the reset icon's enabled state and the edit text's visibility.
            adapter.ViewBindKt.applyVisibility(this.clSeekbar, androidxDatabindingViewDataBindingSafeUnboxItemModelSampleSelectedGet);
            adapter.ViewBindKt.applyEnable(this.ivReset, androidxDatabindingViewDataBindingSafeUnboxItemModelSampleSelectedGet);
            adapter.ViewBindKt.applyVisibility(this.tvEdit, androidxDatabindingViewDataBindingSafeUnboxItemModelSampleSelectedGet);
        }
        if ((dirtyFlags & 0x1800L) != 0) {

            // The reset icon runs the command from getOnClearSampleCommand, the StateLayout gets
            // the add-sample and agreement handlers, and the edit text runs the open-detail
            // command.
            adapter.ViewBindKt.applyClick(this.ivReset, ItemModelSelectNoneCommand, null);
            com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.ColorMatchBindsKt.bindEmptyClickListeners(this.slSampleList, ItemModelOnSampleAddListener, ItemModelOnEmptyAgreementClick);
            adapter.ViewBindKt.applyClick(this.tvEdit, ItemModelOnOpenDetailCommand, null);
        }
        if ((dirtyFlags & 0x1884L) != 0) {

            // The same helper as the sample list below, here given the group list and the selected
            // group index.
            com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.ColorMatchBindsKt.bindMatchColorList(this.rvCategory, ItemModelGroupDataListGet, androidxDatabindingViewDataBindingSafeUnboxSelectedGroupIndexGetItemModelSelectedGroupIndex);
        }
        // Only bit 0x1000 reaches this block, so the edge spacing decoration is added on the first
        // pass and after invalidateAll, not when a new model is set. getDimension gives the dp_13
        // size in pixels, and the second value is 0.
        if ((dirtyFlags & 0x1000L) != 0) {

            com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.ColorMatchBindsKt.bindEdgeSpaceItemDecoration(this.rvSampleList, this.rvSampleList.getResources().getDimension(com.pelvofen.pxwidget.R.dimen.dp_13), 0.0f);
        }
        if ((dirtyFlags & 0x1809L) != 0) {

            // Gets the sample list and its selected index from the 0x1809 block.
            com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.ColorMatchBindsKt.bindMatchColorList(this.rvSampleList, ItemModelSampleGroupDataListGet, itemModelSelectedSampleGroupIndexGet);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            // A null enable field or value becomes false here, leaving the seekbar disabled.
            this.seekbar.setEnabled(androidxDatabindingViewDataBindingSafeUnboxItemModelEnableGet);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            // Besides progress, step size and listener, every argument is a fixed zero or null.
            com.pelvofen.pixcake.ui.edit.panel.PanelExtKt.bindSeekBar(this.seekbar, 0f, null, 0.0f, null, 0, ItemModelProgressgetValue, ItemModelSeekBarScale, null, null, seekbarSetSeekBarListener);
        }
        if ((dirtyFlags & 0x1c50L) != 0) {

            // The loading layout, a null, the empty layout and the status go in together, and any
            // of the three values read from the model may be null.
            adapter.StateLayoutBindingAdapter.bindLayoutState(this.slSampleList, ItemModelLoadingLayoutRes, null, ItemModelEmptyLayoutRes, ItemModelSampleGroupListStatusGet);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            // Sets the progress text from the display-value field, and a null string is passed
            // straight to the adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgress, tvProgressSetTextItemModelDisplayValueGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemModel.sampleGroupDataList
        flag 1 (0x2L): itemModel.levelSeekbarVisible
        flag 2 (0x4L): itemModel.groupDataList
        flag 3 (0x8L): itemModel.selectedSampleGroupIndex
        flag 4 (0x10L): itemModel.sampleGroupListEmptyLayout
        flag 5 (0x20L): itemModel.enable
        flag 6 (0x40L): itemModel.sampleGroupListStatus
        flag 7 (0x80L): itemModel.selectedGroupIndex
        flag 8 (0x100L): itemModel.progress
        flag 9 (0x200L): itemModel.displayValue
        flag 10 (0x400L): itemModel.sampleGroupListLoadingLayout
        flag 11 (0x800L): itemModel
        flag 12 (0x1000L): null
    flag mapping end*/
}
