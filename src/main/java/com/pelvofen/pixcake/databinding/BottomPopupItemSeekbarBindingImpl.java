/*
 * Keeps the views of one seekbar row in step with an EffectSeekBarItemModel. Setting the model, or
 * a change to one of its eight watched observables, only ORs a bit into mDirtyFlags under the
 * instance lock and asks for a rebind. executeBindings later takes and clears those bits, rereads
 * only the model values whose masks match, and re-registers listeners on the observables it read.
 * It then writes the views under the same masks. Bit 0x200 is in every write mask and bit 0x100 in
 * all but the item-spacing one, so a new model refreshes nearly everything while a single field
 * change touches only its own views.
 */
package com.pelvofen.pixcake.databinding;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvofen.pixcake.BR;
import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.panel.PanelExtKt;
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel;
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectSeekBarItemModel;
import com.pelvofen.pxwidget.seekbar.RangeSeekBar;

import java.util.List;

import seekbar.SeekbarStyle;

import app.ui.size.BgStyleModel;

import adapter.ViewBindKt;

import command.BindingCommand;

/**
 * binds an EffectSeekBarItemModel to the seekbar row; mDirtyFlags bits 0x1 to 0x80 follow the
 * eight local field ids listed below, 0x100 is the mSeekbarItem variable and 0x200 is a full
 * invalidate.
 */
public class BottomPopupItemSeekbarBindingImpl extends BottomPopupItemSeekbarBinding {

    /**
     * Always null, so no included layouts are mapped for this row.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // cl_seekbar is located by its id rather than by a tag, and lands at index 7, the slot the
        // second constructor casts to ConstraintLayout.
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.cl_seekbar, 7);
    }

    /**
     * Root row view at index 0; it receives the height, vertical padding, background and enabled
     * alpha below.
     */
    @NonNull
    public final ConstraintLayout mboundView0;
    // local field ids:
    // 0 = mSeekbarItem.getLazyAdapter().isShowBg()
    // 1 = mSeekbarItem.getExpanded()
    // 2 = mSeekbarItem.getPaddingVertical()
    // 3 = mSeekbarItem.getEnable()
    // 4 = mSeekbarItem.getLabelField()
    // 5 = mSeekbarItem.getProgress2()
    // 6 = mSeekbarItem.getTitleText()
    // 7 = mSeekbarItem.getProgressText()
    // state
    public long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and fills an 8-slot array, indices 0 to 7, with the views this
     * binding writes to.
     */
    public BottomPopupItemSeekbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The view count 8 here is unrelated to the 8 passed to super below, which counts
        // observable field ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public BottomPopupItemSeekbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the local field count, one slot for each observable id 0 to 7 listed above; it
        // must grow if another observable gets an updateRegistration id.
        super(bindingComponent, root, 8
                , (ConstraintLayout) bindings[7]
                , (ImageView) bindings[5]
                , (ImageView) bindings[3]
                , (RecyclerView) bindings[6]
                , (RangeSeekBar) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
        );
        // Each view found by tag has its tag reset to null; cl_seekbar, found by id, is not
        // touched.
        this.ivArrow.setTag(null);
        this.ivHelp.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvChildrenModel.setTag(null);
        this.seekbar.setTag(null);
        this.tvProgress.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Starting at 0x200 makes the first executeBindings run every block, including item
        // spacing, which nothing else triggers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of ORing is enough because 0x200 alone already selects every
                // block.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock the field-change callbacks use to write mDirtyFlags.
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
        // Only variable id 3 belongs to this layout; any other id returns false so the caller
        // knows it was not applied.
        if (3 == variableId) {
            setSeekbarItem((EffectSeekBarItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSeekbarItem(@Nullable EffectSeekBarItemModel SeekbarItem) {
        this.mSeekbarItem = SeekbarItem;
        synchronized(this) {
            // 0x100 reruns every read-and-write block except item spacing. Swapping models
            // therefore also re-registers all eight observables on the new model.
            mDirtyFlags |= 0x100L;
        }
        // Tells this binding's own property listeners that bindable id 3 (seekbarItem) changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration in executeBindings, and each case
        // casts to the type registered under that id. The id-to-type pairs here and there must
        // stay matched, or the cast fails at runtime.
        switch (localFieldId) {
            case 0 :
                return onChangeSeekbarItemStyleIsShowBg((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeSeekbarItemExpanded((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeSeekbarItemPaddingVertical((ObservableField<Float>) object, fieldId);
            case 3 :
                return onChangeSeekbarItemEnable((ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onChangeSeekbarItemName((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeSeekbarItemProgress((ObservableField<Float>) object, fieldId);
            case 6 :
                return onChangeSeekbarItemSeekbarIndicatorValue((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeSeekbarItemDisplayValue((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSeekbarItemStyleIsShowBg(ObservableField<Boolean> MStyleIsShowBg, int fieldId) {
        // Only a BR._all notification counts; any other fieldId sets no bit and returns false, so
        // no rebind follows from it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSeekbarItemExpanded(ObservableField<Boolean> MExpanded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSeekbarItemPaddingVertical(ObservableField<Float> MPaddingVertical, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSeekbarItemEnable(ObservableField<Boolean> MEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSeekbarItemName(ObservableField<String> MName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSeekbarItemProgress(ObservableField<Float> MProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSeekbarItemSeekbarIndicatorValue(ObservableField<String> MSeekbarIndicatorValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSeekbarItemDisplayValue(ObservableField<String> MDisplayValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change that arrives while the
            // views are written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Working from a local copy keeps one pass on one model even if setSeekbarItem runs
        // concurrently.
        EffectSeekBarItemModel mSeekbarItem = this.mSeekbarItem;
        float seekbarItemEnableAlpha = 0;
        float seekbarItemItemHeight = 0;
        int seekbarItemTextColor = 0;
        Integer seekbarItemHelpId = null;
        View.OnClickListener seekbarItemArrowClickListener = null;
        List<EditPanelItemModel> seekbarItemChildren = null;
        BindingCommand<View> seekbarItemHelpCommand = null;
        boolean seekbarItemShowArrow = false;
        boolean seekbarItemShowHelp = false;
        GradientDrawable seekbarItemThumbDrawable = null;
        int seekbarItemTrackColor = 0;
        int seekbarItemProgressColor = 0;
        float seekbarItemMinValue = 0;
        float seekbarItemMaxValue = 0;
        ObservableField<Float> seekbarItemProgress = null;
        Float seekbarItemProgressGet = null;
        float seekbarItemProgressValue = 0;
        ObservableField<String> seekbarItemIndicatorValue = null;
        String seekbarItemIndicatorValueGet = null;
        SeekbarStyle seekbarItemSeekbarStyle = null;
        BgStyleModel seekbarItemStyle = null;
        ObservableField<Boolean> seekbarItemStyleIsShowBg = null;
        Boolean seekbarItemStyleIsShowBgGet = null;
        boolean seekbarItemShowBg = false;
        Drawable seekbarItemBackground = null;
        ObservableField<Boolean> seekbarItemExpanded = null;
        Boolean seekbarItemExpandedGet = null;
        boolean seekbarItemExpandedValue = false;
        Drawable seekbarItemArrowIcon = null;
        ObservableField<Float> seekbarItemPaddingVertical = null;
        Float seekbarItemPaddingVerticalGet = null;
        float seekbarItemPaddingVerticalValue = 0;
        ObservableField<Boolean> seekbarItemEnable = null;
        Boolean seekbarItemEnableGet = null;
        boolean seekbarItemEnableValue = false;
        ObservableField<String> seekbarItemName = null;
        String seekbarItemNameGet = null;
        ObservableField<String> seekbarItemDisplayValue = null;
        String seekbarItemDisplayValueGet = null;

        // 0x3ff spans bits 0x1 to 0x200. When none is set, all reads are skipped, and every write
        // block below is skipped too, since each write mask is a subset.
        if ((dirtyFlags & 0x3ffL) != 0) {


            if ((dirtyFlags & 0x300L) != 0) {

                    if (mSeekbarItem != null) {
                        // Plain getters with no observable behind them, so a change to these on
                        // the same model reaches the views only through setSeekbarItem or
                        // invalidateAll.
                        seekbarItemItemHeight = mSeekbarItem.getItemHeight();
                        seekbarItemTextColor = mSeekbarItem.getTextColor();
                        seekbarItemHelpId = mSeekbarItem.getHelpId();
                        seekbarItemArrowClickListener = mSeekbarItem.getClickListener();
                        seekbarItemChildren = mSeekbarItem.getChildModels();
                        seekbarItemHelpCommand = mSeekbarItem.getOnClickCommand();
                        seekbarItemShowArrow = mSeekbarItem.getShowArrow();
                    }

                    // the help icon is shown only when a help entry exists
                    seekbarItemShowHelp = seekbarItemHelpId != null;
            }

            // Example: progress2 changes, onFieldChange(5) sets 0x20, and 0x20 & 0x360 is nonzero,
            // so this block reruns. Range, colors and style are reread and createGradientDrawable
            // is called again, while the 0x300-only blocks stay skipped.
            if ((dirtyFlags & 0x360L) != 0) {

                    if (mSeekbarItem != null) {
                        seekbarItemThumbDrawable = mSeekbarItem.createGradientDrawable();
                        seekbarItemTrackColor = mSeekbarItem.getTrackColor();
                        seekbarItemProgressColor = mSeekbarItem.getProgressColor();
                        seekbarItemMinValue = mSeekbarItem.getMinValue();
                        seekbarItemMaxValue = mSeekbarItem.getMaxValue();
                        // read mSeekbarItem.getProgress2()
                        seekbarItemProgress = mSeekbarItem.getProgress2();
                        // read mSeekbarItem.getTitleText()
                        seekbarItemIndicatorValue = mSeekbarItem.getTitleText();
                        seekbarItemSeekbarStyle = mSeekbarItem.getSeekBarListener();
                    }
                    // Points ids 5 and 6 at the current observables. With a null model, null is
                    // passed and any earlier listener for that id is dropped.
                    updateRegistration(5, seekbarItemProgress);
                    updateRegistration(6, seekbarItemIndicatorValue);


                    if (seekbarItemProgress != null) {
                        // read mSeekbarItem.getProgress2().get()
                        seekbarItemProgressGet = seekbarItemProgress.get();
                    }
                    if (seekbarItemIndicatorValue != null) {
                        // read mSeekbarItem.getTitleText().get()
                        seekbarItemIndicatorValueGet = seekbarItemIndicatorValue.get();
                    }


                    // safeUnbox maps a null progress, such as from a null model, to 0f.
                    seekbarItemProgressValue = ViewDataBinding.safeUnbox(seekbarItemProgressGet);
            }

            if ((dirtyFlags & 0x301L) != 0) {

                    if (mSeekbarItem != null) {
                        // read mSeekbarItem.getLazyAdapter()
                        seekbarItemStyle = mSeekbarItem.getLazyAdapter();
                    }
                    if (seekbarItemStyle != null) {
                        // read mSeekbarItem.getLazyAdapter().isShowBg()
                        seekbarItemStyleIsShowBg = seekbarItemStyle.isShowBg();
                    }
                    // With no model or no style, null is registered, so a stale isShowBg listener
                    // from a previous model is dropped.
                    updateRegistration(0, seekbarItemStyleIsShowBg);


                    if (seekbarItemStyleIsShowBg != null) {
                        // read mSeekbarItem.getLazyAdapter().isShowBg().get()
                        seekbarItemStyleIsShowBgGet = seekbarItemStyleIsShowBg.get();
                    }


                    // A null isShowBg unboxes to false, which leaves seekbarItemBackground null.
                    seekbarItemShowBg = ViewDataBinding.safeUnbox(seekbarItemStyleIsShowBgGet);
                if((dirtyFlags & 0x301L) != 0) {
                    if(seekbarItemShowBg) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // A null drawable here clears the row background when passed to setBackground
                    // below.
                    seekbarItemBackground = seekbarItemShowBg ? (AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.bg_more_seekbar)) : (null);
            }

            if ((dirtyFlags & 0x302L) != 0) {

                    if (mSeekbarItem != null) {
                        // read mSeekbarItem.getExpanded()
                        seekbarItemExpanded = mSeekbarItem.getExpanded();
                    }
                    updateRegistration(1, seekbarItemExpanded);


                    if (seekbarItemExpanded != null) {
                        // read mSeekbarItem.getExpanded().get()
                        seekbarItemExpandedGet = seekbarItemExpanded.get();
                    }


                    // A null expanded value unboxes to false, so the row shows the collapse icon
                    // and hides its children.
                    seekbarItemExpandedValue = ViewDataBinding.safeUnbox(seekbarItemExpandedGet);
                if((dirtyFlags & 0x302L) != 0) {
                    if(seekbarItemExpandedValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // Both branches resolve a resource, so the arrow icon is replaced on every
                    // expanded change.
                    seekbarItemArrowIcon = AppCompatResources.getDrawable(ivArrow.getContext(), seekbarItemExpandedValue ? R.drawable.ic_seekbar_expand : R.drawable.ic_seekbar_collapse);
            }

            if ((dirtyFlags & 0x304L) != 0) {

                    if (mSeekbarItem != null) {
                        // read mSeekbarItem.getPaddingVertical()
                        seekbarItemPaddingVertical = mSeekbarItem.getPaddingVertical();
                    }
                    updateRegistration(2, seekbarItemPaddingVertical);


                    if (seekbarItemPaddingVertical != null) {
                        // read mSeekbarItem.getPaddingVertical().get()
                        seekbarItemPaddingVerticalGet = seekbarItemPaddingVertical.get();
                    }


                    // A missing padding observable or value gives 0f vertical padding.
                    seekbarItemPaddingVerticalValue = ViewDataBinding.safeUnbox(seekbarItemPaddingVerticalGet);
            }

            if ((dirtyFlags & 0x308L) != 0) {

                    if (mSeekbarItem != null) {
                        // read mSeekbarItem.getEnable()
                        seekbarItemEnable = mSeekbarItem.getEnable();
                    }
                    updateRegistration(3, seekbarItemEnable);


                    if (seekbarItemEnable != null) {
                        // read mSeekbarItem.getEnable().get()
                        seekbarItemEnableGet = seekbarItemEnable.get();
                    }


                    // A null model or null enable value becomes false, which gives alpha 0.3 and
                    // disables the help icon and seekbar.
                    seekbarItemEnableValue = ViewDataBinding.safeUnbox(seekbarItemEnableGet);
                if((dirtyFlags & 0x308L) != 0) {
                    if(seekbarItemEnableValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read mSeekbarItem.getEnable().get() ? 1f : 0.3f
                    seekbarItemEnableAlpha = (seekbarItemEnableValue) ? (1f) : (0.3f);
            }

            if ((dirtyFlags & 0x310L) != 0) {

                    if (mSeekbarItem != null) {
                        // read mSeekbarItem.getLabelField()
                        seekbarItemName = mSeekbarItem.getLabelField();
                    }
                    // Field id 4 watches getLabelField(), whose value goes into tvTitle at the
                    // end.
                    updateRegistration(4, seekbarItemName);


                    if (seekbarItemName != null) {
                        // read mSeekbarItem.getLabelField().get()
                        seekbarItemNameGet = seekbarItemName.get();
                    }
            }

            if ((dirtyFlags & 0x380L) != 0) {

                    if (mSeekbarItem != null) {
                        // read mSeekbarItem.getProgressText()
                        seekbarItemDisplayValue = mSeekbarItem.getProgressText();
                    }
                    // Field id 7 watches getProgressText(), whose value goes into tvProgress.
                    updateRegistration(7, seekbarItemDisplayValue);


                    if (seekbarItemDisplayValue != null) {
                        // read mSeekbarItem.getProgressText().get()
                        seekbarItemDisplayValueGet = seekbarItemDisplayValue.get();
                    }
            }
        }

        // One expanded boolean drives both the arrow icon and applyVisibility on rvChildrenModel.
        if ((dirtyFlags & 0x302L) != 0) {

                ImageViewBindingAdapter.setImageDrawable(this.ivArrow, seekbarItemArrowIcon);
                ViewBindKt.applyVisibility(this.rvChildrenModel, seekbarItemExpandedValue);
        }
        if ((dirtyFlags & 0x300L) != 0) {

                // Listener, arrow and help visibility, height, children and text color are all
                // rewritten only on a new model or a full invalidate.
                ViewBindKt.bindOnclick(this.ivArrow, seekbarItemArrowClickListener);
                ViewBindKt.applyVisibility(this.ivArrow, seekbarItemShowArrow);
                ViewBindKt.applyVisibility(this.ivHelp, seekbarItemShowHelp);
                ViewBindKt.applyClickWithView(this.ivHelp, seekbarItemHelpCommand, null);
                // The model's item height is applied to the root view through setLayoutHeight.
                ViewBindKt.setLayoutHeight(this.mboundView0, seekbarItemItemHeight);
                // seekbarItemChildren stays null when the model is null.
                PanelExtKt.bindItems(this.rvChildrenModel, seekbarItemChildren, null, false, null, false, null);
                // Title and progress text share the model's single text color.
                this.tvProgress.setTextColor(seekbarItemTextColor);
                this.tvTitle.setTextColor(seekbarItemTextColor);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // Only ivHelp and seekbar follow the enable flag; ivArrow keeps its enabled state,
            // though the whole row still dims through alpha.
            this.ivHelp.setEnabled(seekbarItemEnableValue);
            this.seekbar.setEnabled(seekbarItemEnableValue);
            // Alpha is written only when getBuildSdkInt() is at least 11.
            if(getBuildSdkInt() >= 11) {
                this.mboundView0.setAlpha(seekbarItemEnableAlpha);
            }
        }
        if ((dirtyFlags & 0x301L) != 0) {

                ViewBindingAdapter.setBackground(this.mboundView0, seekbarItemBackground);
        }
        if ((dirtyFlags & 0x304L) != 0) {

                ViewBindKt.setPaddingVertical(this.mboundView0, seekbarItemPaddingVerticalValue);
        }
        // Runs only on bit 0x200, so setSeekbarItem does not re-apply spacing; getDimension
        // returns the dp_8 resource in pixels.
        if ((dirtyFlags & 0x200L) != 0) {

                PanelExtKt.setItemSpacing(this.rvChildrenModel, this.rvChildrenModel.getResources().getDimension(com.pelvofen.pxwidget.R.dimen.dp_8));
        }
        if ((dirtyFlags & 0x360L) != 0) {

                // progress, range, steps, fill mode (two-way bars fill from 0), gradient, indicator
                // text and style go in as one call, so any one of their triggers reapplies all of them.
                PanelExtKt.bindSeekBar(this.seekbar, seekbarItemMinValue, seekbarItemMaxValue, mSeekbarItem != null ? mSeekbarItem.getStepCount() : 0, seekbarItemThumbDrawable,
                        seekbarItemMinValue < 0 ? com.pelvofen.pxwidget.seekbar.RangeSeekBar.MODE_TWO_WAY : com.pelvofen.pxwidget.seekbar.RangeSeekBar.MODE_SINGLE, seekbarItemProgressValue, 0f, null, seekbarItemIndicatorValueGet, seekbarItemSeekbarStyle);
        }
        // Field id 7, the variable or invalidate can trigger this; a null model leaves tvProgress
        // with null text.
        if ((dirtyFlags & 0x380L) != 0) {

                TextViewBindingAdapter.setText(this.tvProgress, seekbarItemDisplayValueGet);
        }
        // Null when the model or its label field is null.
        if ((dirtyFlags & 0x310L) != 0) {

                TextViewBindingAdapter.setText(this.tvTitle, seekbarItemNameGet);
        }
    }
}
