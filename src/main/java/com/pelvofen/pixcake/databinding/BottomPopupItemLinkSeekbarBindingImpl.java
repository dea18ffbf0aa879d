/*
 * Binds a link-seekbar row: it maps the inflated views, records which inputs changed in a bit
 * mask, and on executeBindings copies values from a MoreSettingChildItemModel onto the seekbar,
 * labels, icons, child RecyclerView and root container. setViewModel and the seven ObservableField
 * listeners only set bits and request a rebind. executeBindings later snapshots and clears the
 * mask, reads just the getters whose section mask is hit, re-registers listeners on the current
 * observables, and applies view updates grouped by the same masks. Bit 0x80 stands for the model
 * itself and 0x100 for a full invalidation, so either one refreshes every section.
 */
package com.pelvofen.pixcake.databinding;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import adapter.ViewBindKt;

import app.ui.size.BgStyleModel;

import com.pelvofen.pixcake.BR;
import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.panel.PanelExtKt;
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel;
import com.pelvofen.pixcake.ui.edit.panel.vm.MoreSettingChildItemModel;

import java.util.List;

import seekbar.SeekbarStyle;

import command.BindingCommand;

public class BottomPopupItemLinkSeekbarBindingImpl extends BottomPopupItemLinkSeekbarBinding {

    /**
     * No included layouts are declared, so a null is passed to mapBindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // cl_seekbar carries no binding expression, so it is looked up by id and put at slot 10 of
        // the 11-slot bindings array. mapBindings fills the other slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_seekbar, 10);
    }
    // dirty flags, one bit per observable field and variable
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Maps the root's views into an 11-element array (indices 0 to 10) and passes it to the array
     * constructor.
     */
    public BottomPopupItemLinkSeekbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public BottomPopupItemLinkSeekbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 7 as the local field count, one slot for each ObservableField handled in
        // onFieldChange (ids 0 to 6). The array index decides which view becomes which field, e.g.
        // index 1 is the seekbar and index 10 the ConstraintLayout.
        super(bindingComponent, root, 7
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.pelvofen.pxwidget.seekbar.RangeSeekBar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[6]
            );
        this.ivArrow.setTag(null);
        this.ivExpandLink.setTag(null);
        this.ivHelp.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvChildrenModel.setTag(null);
        this.seekbar.setTag(null);
        this.tvLinkName.setTag(null);
        this.tvProgress.setTag(null);
        this.tvTitle.setTag(null);
        this.viewDivider.setTag(null);
        // setRootTag stores this binding on the root so later lookups on that view find it.
        // invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x100 is part of every section mask in
                // executeBindings, so that bit alone makes every view get written.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from the model, an observable field or invalidation, means
            // executeBindings has work left to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3, the same id setViewModel reports through notifyPropertyChanged, is accepted.
        // Any other id returns false and leaves the binding unchanged.
        if (3 == variableId) {
            setViewModel((com.pelvofen.pixcake.ui.edit.panel.vm.MoreSettingChildItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelvofen.pixcake.ui.edit.panel.vm.MoreSettingChildItemModel ViewModel) {
        // The field is written before the bit is set, so a rebind that follows sees the new model.
        // Bit 0x80 dirties every section because each mask includes it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 showBg, 1
        // expanded, 2 paddingVertical, 3 enable, 4 name, 5 progress, 6 displayValue. Slot n sets
        // bit 1 << n.
        switch (localFieldId) {
            case 0 :
                return onStyleIsShowBgChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onExpandedChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onPaddingVerticalChanged((androidx.databinding.ObservableField<java.lang.Float>) object, fieldId);
            case 3 :
                return onEnableChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onNameChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onProgressChanged((androidx.databinding.ObservableField<java.lang.Float>) object, fieldId);
            case 6 :
                return onDisplayValueChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onStyleIsShowBgChanged(androidx.databinding.ObservableField<java.lang.Boolean> mStyleIsShowBg, int fieldId) {
        // ObservableField reports a value change as BR._all. Only then is the bit set and true
        // returned, which asks ViewDataBinding to schedule a rebind; any other field id is
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onExpandedChanged(androidx.databinding.ObservableField<java.lang.Boolean> mExpanded, int fieldId) {
        // Bit 0x2 selects the 0x182 section, which swaps the link icon and flips between the child
        // list and the seekbar row.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPaddingVerticalChanged(androidx.databinding.ObservableField<java.lang.Float> mPaddingVertical, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnableChanged(androidx.databinding.ObservableField<java.lang.Boolean> mEnable, int fieldId) {
        // Bit 0x8 selects the 0x188 section, which sets the enabled state of three controls and
        // the root alpha.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onNameChanged(androidx.databinding.ObservableField<java.lang.String> mName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onProgressChanged(androidx.databinding.ObservableField<java.lang.Float> mProgress, int fieldId) {
        // Bit 0x20 selects the 0x1a0 section, which reruns bindSeekBar with every seekbar setting.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onDisplayValueChanged(androidx.databinding.ObservableField<java.lang.String> mDisplayValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a change that arrives while views are being updated
        // sets a new bit and causes another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so a concurrent setViewModel cannot swap the model partway
        // through the pass.
        MoreSettingChildItemModel viewModel = mViewModel;
        // The defaults below are what views receive when the model or one of its observables is
        // null. For example, a null model leaves enable false, so alpha becomes 0.3 and the
        // controls are disabled.
        float viewModelEnableAlpha = 0.0F;
        boolean viewModelHasHelp = false;
        GradientDrawable viewModelPlaceholder = null;
        float viewModelProgressValue = 0.0F;
        SeekbarStyle viewModelStyle = null;
        float viewModelIndent = 0.0F;
        int viewModelPlaceholderColor = 0;
        View.OnClickListener viewModelLinkClickListener = null;
        List<EditPanelItemModel> viewModelChildModels = null;
        int viewModelStepCount = 0;
        float viewModelLineWidth = 0.0F;
        float viewModelStepValue = 0.0F;
        Drawable expandLinkDrawable = null;
        Drawable arrowDrawable = null;
        View.OnClickListener viewModelOnSingleLayoutClickListener = null;
        boolean viewModelEnableValue = false;
        float viewModelPaddingVerticalValue = 0.0F;
        boolean viewModelIsHaveChildModel = false;
        boolean viewModelIsShowArrow = false;
        String viewModelNameValue = null;
        Drawable rootBackground = null;
        BindingCommand<View> viewModelOnHelpClick = null;
        String viewModelDisplayValueValue = null;
        String viewModelLinkName = null;
        boolean viewModelExpandedValue = false;
        int expandedVisibility = 0;

        // 0x1ff covers bits 0 to 8: the seven fields, the model and invalidation. Each inner block
        // tests its own field bit together with 0x180, e.g. 0x1a0 = 0x100 | 0x80 | 0x20 for
        // progress.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // These plain getters are read only when the model is replaced or everything is
            // invalidated. A change to them alone does not reach the views.
            if ((dirtyFlags & 0x180L) != 0) {
                Integer viewModelHelpId = null;
                boolean viewModelIsSeekbarExpanded = false;
                if (viewModel != null) {
                    viewModelIndent = viewModel.calcMarginHorizontal();
                    viewModelHelpId = viewModel.getHelpId();
                    viewModelLinkClickListener = viewModel.getClickListener2();
                    viewModelChildModels = viewModel.getChildModels();
                    viewModelLinkName = viewModel.getLinkName();
                    viewModelOnHelpClick = viewModel.getOnClickCommand();
                    viewModelIsSeekbarExpanded = viewModel.isSeekbarExpanded();
                    viewModelIsHaveChildModel = viewModel.getHasChildModels();
                    viewModelOnSingleLayoutClickListener = viewModel.getClickListener();
                    viewModelIsShowArrow = viewModel.isShowArrow();
                }
                if ((dirtyFlags & 0x180L) != 0) {
                    if (viewModelIsSeekbarExpanded) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // The help icon shows whenever the model supplies any help id; the id's value is
                // not used here.
                viewModelHasHelp = viewModelHelpId != null;
                // isSeekbarExpanded picks ic_seekbar_expand when true and ic_seekbar_collapse when
                // false.
                arrowDrawable = AppCompatResources.getDrawable(ivArrow.getContext(),
                        viewModelIsSeekbarExpanded ? R.drawable.ic_seekbar_expand : R.drawable.ic_seekbar_collapse);
            }
            // This block re-reads every seekbar setting, not only progress. A progress change
            // alone (bit 0x20) therefore still passes the step count, placeholder and style to
            // bindSeekBar again.
            if ((dirtyFlags & 0x1a0L) != 0) {
                ObservableField<Float> viewModelProgress = null;
                if (viewModel != null) {
                    viewModelPlaceholder = viewModel.createGradientDrawable();
                    viewModelPlaceholderColor = viewModel.getPlaceholderColor();
                    viewModelStepCount = viewModel.getStepCount();
                    viewModelLineWidth = viewModel.getMinValue();
                    viewModelStepValue = viewModel.getStepValue();
                    viewModelProgress = viewModel.getProgress2();
                    viewModelStyle = viewModel.getSeekBarListener();
                }
                // updateRegistration moves the slot 5 listener onto the current progress field,
                // and a null field unregisters it. safeUnbox turns a null value into 0.
                updateRegistration(5, viewModelProgress);
                viewModelProgressValue = ViewDataBinding.safeUnbox(viewModelProgress != null ? viewModelProgress.get() : null);
            }
            if ((dirtyFlags & 0x181L) != 0) {
                BgStyleModel viewModelBgStyle = null;
                if (viewModel != null) {
                    viewModelBgStyle = viewModel.getLazyAdapter();
                }
                // A null model or null BgStyleModel leaves this observable null. That unregisters
                // slot 0 and makes showBg false.
                ObservableField<Boolean> viewModelBgStyleIsShowBg = null;
                if (viewModelBgStyle != null) {
                    viewModelBgStyleIsShowBg = viewModelBgStyle.isShowBg();
                }
                updateRegistration(0, viewModelBgStyleIsShowBg);
                boolean viewModelBgStyleIsShowBgValue = ViewDataBinding.safeUnbox(viewModelBgStyleIsShowBg != null ? viewModelBgStyleIsShowBg.get() : null);
                if ((dirtyFlags & 0x181L) != 0) {
                    if (viewModelBgStyleIsShowBgValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // Only a true showBg loads bg_more_seekbar. Otherwise rootBackground stays null,
                // and setBackground below clears the root background.
                if (viewModelBgStyleIsShowBgValue) {
                    rootBackground = AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.bg_more_seekbar);
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                ObservableField<Boolean> viewModelExpanded = null;
                if (viewModel != null) {
                    viewModelExpanded = viewModel.getExpanded();
                }
                updateRegistration(1, viewModelExpanded);
                viewModelExpandedValue = ViewDataBinding.safeUnbox(viewModelExpanded != null ? viewModelExpanded.get() : null);
                if ((dirtyFlags & 0x182L) != 0) {
                    if (viewModelExpandedValue) {
                            dirtyFlags |= 0x44000L;
                    }
                    else {
                            dirtyFlags |= 0x22000L;
                    }
                }
                // The link icon follows expanded: ic_link_expand when true, ic_link_collapse when
                // false.
                expandLinkDrawable = AppCompatResources.getDrawable(ivExpandLink.getContext(),
                        viewModelExpandedValue ? R.drawable.ic_link_expand : R.drawable.ic_link_collapse);
                // seekbar row is hidden while the child list is expanded
                expandedVisibility = viewModelExpandedValue ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                ObservableField<Float> viewModelPaddingVertical = null;
                if (viewModel != null) {
                    viewModelPaddingVertical = viewModel.getPaddingVertical();
                }
                updateRegistration(2, viewModelPaddingVertical);
                viewModelPaddingVerticalValue = ViewDataBinding.safeUnbox(viewModelPaddingVertical != null ? viewModelPaddingVertical.get() : null);
            }
            if ((dirtyFlags & 0x188L) != 0) {
                ObservableField<Boolean> viewModelEnable = null;
                if (viewModel != null) {
                    viewModelEnable = viewModel.getEnable();
                }
                updateRegistration(3, viewModelEnable);
                viewModelEnableValue = ViewDataBinding.safeUnbox(viewModelEnable != null ? viewModelEnable.get() : null);
                if ((dirtyFlags & 0x188L) != 0) {
                    if (viewModelEnableValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // Disabled rows are faded to 30% opacity and stay visible.
                viewModelEnableAlpha = viewModelEnableValue ? 1.0F : 0.3F;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                ObservableField<String> viewModelName = null;
                if (viewModel != null) {
                    viewModelName = viewModel.getLabelField();
                }
                updateRegistration(4, viewModelName);
                // When the name field is null, the title value stays null and the text is cleared.
                if (viewModelName != null) {
                    viewModelNameValue = viewModelName.get();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                ObservableField<String> viewModelDisplayValue = null;
                if (viewModel != null) {
                    viewModelDisplayValue = viewModel.getProgressText();
                }
                updateRegistration(6, viewModelDisplayValue);
                if (viewModelDisplayValue != null) {
                    viewModelDisplayValueValue = viewModelDisplayValue.get();
                }
            }
        }
        // Listeners, visibility, indent, child items and link name depend only on the model. They
        // are rewritten only when bit 0x80 or 0x100 is set.
        if ((dirtyFlags & 0x180L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivArrow, arrowDrawable);
            ViewBindKt.setOnSingleClickListener(this.ivArrow, viewModelOnSingleLayoutClickListener);
            ViewBindKt.applyVisibility(this.ivArrow, viewModelIsShowArrow);
            ViewBindKt.setOnSingleClickListener(this.ivExpandLink, viewModelLinkClickListener);
            ViewBindKt.applyVisibility(this.ivExpandLink, viewModelIsHaveChildModel);
            ViewBindKt.applyVisibility(this.ivHelp, viewModelHasHelp);
            ViewBindKt.applyClickWithView(this.ivHelp, viewModelOnHelpClick, null);
            ViewBindKt.setIndent(this.mboundView0, viewModelIndent);
            PanelExtKt.bindPanelItems(this.rvChildrenModel, viewModelChildModels, null, false, null, false, null);
            TextViewBindingAdapter.setText(this.tvLinkName, viewModelLinkName);
            // The link name text and the expand icon share one click listener, so either one fires
            // the link action.
            ViewBindKt.setOnSingleClickListener(this.tvLinkName, viewModelLinkClickListener);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // Enable toggles the expand icon, the help icon and the seekbar. The arrow and link
            // name keep their own enabled state while the whole root fades.
            this.ivExpandLink.setEnabled(viewModelEnableValue);
            this.ivHelp.setEnabled(viewModelEnableValue);
            this.seekbar.setEnabled(viewModelEnableValue);
            // setAlpha needs API level 11, so the fade is skipped when the build SDK is older.
            if (getBuildSdkInt() >= 11) {
                this.mboundView0.setAlpha(viewModelEnableAlpha);
            }
        }
        if ((dirtyFlags & 0x182L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivExpandLink, expandLinkDrawable);
            // rvChildrenModel is shown when expanded, the opposite of the four seekbar-row views
            // below.
            ViewBindKt.applyVisibility(this.rvChildrenModel, viewModelExpandedValue);
            this.seekbar.setVisibility(expandedVisibility);
            this.tvLinkName.setVisibility(expandedVisibility);
            this.tvProgress.setVisibility(expandedVisibility);
            this.viewDivider.setVisibility(expandedVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView0, rootBackground);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            ViewBindKt.setPaddingVertical(this.mboundView0, viewModelPaddingVerticalValue);
        }
        // In this class only invalidateAll sets 0x100, so the dp_2 item spacing is applied on the
        // first pass or a full invalidation, and not on each model change.
        if ((dirtyFlags & 0x100L) != 0) {
            PanelExtKt.bindItemMarginDivider(this.rvChildrenModel, this.rvChildrenModel.getResources().getDimension(com.pelvofen.pxwidget.R.dimen.dp_2));
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // Uses the values gathered in the 0x1a0 block; with a null model these are zeros and
            // nulls.
            PanelExtKt.bindSeekBar(this.seekbar, viewModelLineWidth, null, viewModelStepCount, viewModelPlaceholder, viewModelPlaceholderColor, viewModelProgressValue, viewModelStepValue, null, null, viewModelStyle);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            TextViewBindingAdapter.setText(this.tvProgress, viewModelDisplayValueValue);
        }
        // A name change alone reaches only this update: bit 0x10 matches 0x190 but none of the
        // earlier view sections.
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, viewModelNameValue);
        }
    }

}
