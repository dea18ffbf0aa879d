/*
 * Binds one preset list item to an ItemPresetViewModel. setViewModel and the change callbacks only
 * set bits in mDirtyFlags and ask for a rebind; executeBindings later reads those bits to decide
 * which views to refresh. Bit 0x1 stands for the view model itself, 0x2 for its isSelect field,
 * 0x4 for the label background field, 0x8 for the preset name field, 0x10 for the label text field
 * and 0x20 for a full invalidation. Each refresh block in executeBindings tests its own field bit
 * together with 0x1 and 0x20, so replacing the view model or invalidating refreshes every view
 * that block feeds. The change paths and executeBindings touch mDirtyFlags only inside blocks
 * synchronized on this binding.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvofen.pixcake.R;

import adapter.ViewBindKt;

public class ItemPresetBindingImpl extends ItemPresetBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no view is looked up by id alone; mapBindings finds all five views through
     * their binding tags.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Held only here, not in the base class; it comes from binding slot 4, and its visibility
     * follows the selection state.
     */
    @NonNull
    public final android.view.View viewDivider;

    public ItemPresetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array, one slot per bound view, which the next constructor
        // unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemPresetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The second 5 is the number of observable slots this binding can register, matching the
        // local field ids 0 to 4 handled in onFieldChange. The cast indexes must match the slot
        // order that mapBindings produced for the layout.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.pelvofen.pxwidget.ui.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags removes the markers mapBindings used to find each view, so they do not
        // stay on the views.
        this.clItem.setTag(null);
        this.ivImage.setTag(null);
        this.viewDivider = (android.view.View) bindings[4];
        this.viewDivider.setTag(null);
        this.tvName.setTag(null);
        this.tvTag.setTag(null);
        // Lets the binding be looked up again later from its root view.
        setRootTag(root);
        // Schedules the first full bind, so every view gets its values even before a view model is
        // set.
        invalidateAll();
    }

    /**
     * Replaces the pending bits with 0x20 rather than adding to them; nothing is lost, because
     * every refresh block in executeBindings also tests 0x20.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Any set bit means executeBindings still has work; there are no included child bindings to
     * ask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 3 is accepted; any other id is ignored and reported back as false, so the
     * caller can tell it was not set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the view model variable of this layout
        if (3 == variableId) {
            setViewModel((com.pelvofen.pixcake.ui.edit.fragment.preset.type.category.ItemPresetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration subscribes this binding to the new view model in slot 0, so its
     * whole-object change notices reach onChangeViewModel. Bit 0x1 then makes every data block
     * re-read from it on the next pass.
     */
    @Override
    public void setViewModel(@Nullable com.pelvofen.pixcake.ui.edit.fragment.preset.type.category.ItemPresetViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that its view model variable changed, before the rebind
        // is queued.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number given to updateRegistration. A true result means a dirty bit
     * was set and a rebind is wanted.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.pelvofen.pixcake.ui.edit.fragment.preset.type.category.ItemPresetViewModel) object, fieldId);
            case 1 :
                return onChangeIsSelect((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeLabelTextBgResId((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangePresetName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeLabelTextResId((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the notice that the whole object changed. Any other field id returns false, so
     * a change to one named property of the view model alone does not schedule a rebind here.
     */
    public final boolean onChangeViewModel(com.pelvofen.pixcake.ui.edit.fragment.preset.type.category.ItemPresetViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the isSelect field: a whole-field change sets 0x2, which only the selection
     * block and its view updates test besides the masks that include 0x1 and 0x20.
     */
    private boolean onChangeIsSelect(androidx.databinding.ObservableField<java.lang.Boolean> IsSelect, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4, which among the data blocks only the label background block tests.
     */
    public final boolean onChangeLabelTextBgResId(androidx.databinding.ObservableField<java.lang.Integer> LabelTextBgResId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, which among the data blocks only the preset name block tests.
     */
    private boolean onChangePresetName(androidx.databinding.ObservableField<java.lang.String> PresetName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x10, which among the data blocks only the label text block tests.
     */
    public final boolean onChangeLabelTextResId(androidx.databinding.ObservableField<java.lang.Integer> LabelTextResId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the pending bits under the lock, so a change that arrives while views are
     * being updated sets a fresh bit for the next pass instead of being wiped. For example, after
     * only the isSelect field changes, the copy is 0x2: the 0x3f guard passes and 0x23 matches,
     * while the 0x21, 0x25, 0x29 and 0x31 tests all fail. So only the divider visibility and the
     * name's colour and weight are re-applied.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEntityIconUrl = null;
        java.lang.String presetNamePresetName = null;
        boolean viewModelEntityOriginPreset = false;
        android.graphics.drawable.Drawable nameTextAndroidDrawableBgPresetCellItemTextBgColorMatchName = null;
        int viewModelBRsDp64ViewModelBRsDp88ViewModelBRsWhiteViewModelBRsColor_dcdcdc = 0;
        int viewModelLabelTextResId = 0;
        float imageAndroidAttrLayout_marginBottomViewModelViewModelBRsDp21ImageGetResources1 = 0;
        // Read once into a local, so every block in this pass uses the same view model even if
        // setViewModel runs meanwhile.
        com.pelvofen.pixcake.ui.edit.fragment.preset.type.category.ItemPresetViewModel viewModel = mViewModel;
        int viewModelLabelTextBgResIdJavaLangObjectNullViewModelBRsWhiteViewModelBRsColor_dcdcdc = 0;
        java.lang.Integer viewModelLabelTextBgResIdJavaLangObjectNull = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsSelect = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLabelTextBgResId = null;
        androidx.databinding.ObservableField<java.lang.String> presetName = null;
        java.lang.Boolean viewModelIsSelectJavaLangObjectNull = null;
        boolean viewModelIsSelectJavaLangObjectNullViewModelBRsWhiteViewModelBRsColor_dcdcdc = false;
        int viewModelIsSelectJavaLangObjectNullViewModelBRsWhiteViewModelBRsColorNonconstFontWeightMediumViewModelBRsSemiBoldIntegerFontWeightSemiBo = 0;
        int nameTextColor_nonconstIsSelectJavaLangObjectNullViewModelBRsWhiteViewModelBRsColorNonconstTextColorWhiteViewModelBRsColor_dcdcdc = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLabelTextResIdField = null;
        java.lang.Integer viewModelLabelTextResIdJavaLangObjectNull = null;
        com.pelvofen.core.model.database.entity.preset.PresetEntity viewModelEntity = null;

        // 0x3f is the union of every bit the data blocks test; when none is set, no values are
        // read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // With a null view model the entity stays null and originPreset stays false. The name
            // background then falls to bg_color_match_name, the image bottom margin to dp_1 and
            // the icon URL to null.
            if ((dirtyFlags & 0x21L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.imageSize
                        viewModelBRsDp64ViewModelBRsDp88ViewModelBRsWhiteViewModelBRsColor_dcdcdc = viewModel.getBackgroundRes();
                        // read viewModel.entity
                        viewModelEntity = viewModel.getEntity();
                    }


                    if (viewModelEntity != null) {
                        // read viewModel.entity.originPreset
                        viewModelEntityOriginPreset = viewModelEntity.isOriginPreset();
                        // read viewModel.entity.iconUrl
                        viewModelEntityIconUrl = viewModelEntity.getIconUrl();
                    }
                if((dirtyFlags & 0x21L) != 0) {
                    if(viewModelEntityOriginPreset) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModelEntityOriginPreset ? @drawable/bg_preset_cell_item_text : @drawable/bg_color_match_name
                    nameTextAndroidDrawableBgPresetCellItemTextBgColorMatchName = viewModelEntityOriginPreset ? androidx.appcompat.content.res.AppCompatResources.getDrawable(tvName.getContext(), R.drawable.bg_preset_cell_item_text) : androidx.appcompat.content.res.AppCompatResources.getDrawable(tvName.getContext(), R.drawable.bg_color_match_name);
                    // read viewModelEntityOriginPreset ? @dimen/dp_21 : @dimen/dp_1
                    imageAndroidAttrLayout_marginBottomViewModelViewModelBRsDp21ImageGetResources1 = viewModelEntityOriginPreset ? ivImage.getResources().getDimension(com.pelvofen.pxwidget.R.dimen.dp_21) : ivImage.getResources().getDimension(com.pelvofen.pxwidget.R.dimen.dp_1);
            }
            // A missing view model, field or value unboxes to false and is treated the same as
            // unselected: medium font weight and color_dcdcdc text.
            if ((dirtyFlags & 0x23L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isSelect
                        viewModelIsSelect = viewModel.getSelected();
                    }
                    // Re-points slot 1 at the field the view model returns now, so later changes
                    // to that field arrive at onChangeIsSelect.
                    updateRegistration(1, viewModelIsSelect);


                    // read viewModel.isSelect.get()
                    viewModelIsSelectJavaLangObjectNull = viewModelIsSelect != null ? viewModelIsSelect.get() : null;
                    // read safeUnbox(viewModel.isSelect.get())
                    viewModelIsSelectJavaLangObjectNullViewModelBRsWhiteViewModelBRsColor_dcdcdc = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSelectJavaLangObjectNull);
                if((dirtyFlags & 0x23L) != 0) {
                    if(viewModelIsSelectJavaLangObjectNullViewModelBRsWhiteViewModelBRsColor_dcdcdc) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read isSelect ? @integer/font_weight_semi_bold : @integer/font_weight_medium
                    viewModelIsSelectJavaLangObjectNullViewModelBRsWhiteViewModelBRsColorNonconstFontWeightMediumViewModelBRsSemiBoldIntegerFontWeightSemiBo = (viewModelIsSelectJavaLangObjectNullViewModelBRsWhiteViewModelBRsColor_dcdcdc) ? tvName.getResources().getInteger(com.pelvofen.pxwidget.R.integer.font_weight_semi_bold) : tvName.getResources().getInteger(com.pelvofen.pxwidget.R.integer.font_weight_medium);
                    // read isSelect ? @color/white : @color/color_dcdcdc
                    nameTextColor_nonconstIsSelectJavaLangObjectNullViewModelBRsWhiteViewModelBRsColorNonconstTextColorWhiteViewModelBRsColor_dcdcdc = (viewModelIsSelectJavaLangObjectNullViewModelBRsWhiteViewModelBRsColor_dcdcdc) ? androidx.databinding.ViewDataBinding.getColorFromResource(tvName, R.color.white) : androidx.databinding.ViewDataBinding.getColorFromResource(tvName, R.color.color_dcdcdc);
            }
            // Works like the selection block but uses slot 2; a null view model, field or value
            // unboxes to 0 before reaching applyBackgroundRes.
            if ((dirtyFlags & 0x25L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.labelTextBgResId
                        viewModelLabelTextBgResId = viewModel.getLabelBackground();
                    }
                    updateRegistration(2, viewModelLabelTextBgResId);


                    // read viewModel.labelTextBgResId.get()
                    viewModelLabelTextBgResIdJavaLangObjectNull = viewModelLabelTextBgResId != null ? viewModelLabelTextBgResId.get() : null;
                    // read safeUnbox(viewModel.labelTextBgResId.get())
                    viewModelLabelTextBgResIdJavaLangObjectNullViewModelBRsWhiteViewModelBRsColor_dcdcdc = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLabelTextBgResIdJavaLangObjectNull);
            }
            // The name is not unboxed: when the view model or field is missing it stays null and
            // is passed on as null.
            if ((dirtyFlags & 0x29L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.presetName
                        presetName = viewModel.getPresetName();
                    }
                    updateRegistration(3, presetName);


                    if (presetName != null) {
                        // read viewModel.presetName.get()
                        presetNamePresetName = presetName.get();
                    }
            }
            // A missing field or value unboxes to 0, which the tvTag update below turns into empty
            // text.
            if ((dirtyFlags & 0x31L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.labelTextResId
                        viewModelLabelTextResIdField = viewModel.getLabelText();
                    }
                    updateRegistration(4, viewModelLabelTextResIdField);


                    // read viewModel.labelTextResId.get()
                    viewModelLabelTextResIdJavaLangObjectNull = viewModelLabelTextResIdField != null ? viewModelLabelTextResIdField.get() : null;
                    // read safeUnbox(viewModel.labelTextResId.get())
                    viewModelLabelTextResId = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLabelTextResIdJavaLangObjectNull);
            }
        }
        // These calls take only constant arguments, so they run only on a full invalidation, not
        // when the view model or a field changes.
        if ((dirtyFlags & 0x20L) != 0) {

            ViewBindKt.applyBackgroundDrawable(this.clItem, null, 2, null, null);
            ViewBindKt.applyRadius(this.tvName, null, null, null, 2, 2);
        }
        // Margin, icon and name background all derive from the entity, so they refresh together
        // whenever 0x1 or 0x20 is set.
        if ((dirtyFlags & 0x21L) != 0) {

            ViewBindKt.applyMarginBottom(this.ivImage, imageAndroidAttrLayout_marginBottomViewModelViewModelBRsDp21ImageGetResources1);
            ViewBindKt.applyImage(this.ivImage, viewModelEntityIconUrl, viewModelBRsDp64ViewModelBRsDp88ViewModelBRsWhiteViewModelBRsColor_dcdcdc, null, false);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvName, nameTextAndroidDrawableBgPresetCellItemTextBgColorMatchName);
        }
        // The divider and the name's colour and weight use the same unboxed selection flag, so
        // they always switch together.
        if ((dirtyFlags & 0x23L) != 0) {

            ViewBindKt.applyVisibility(this.viewDivider, viewModelIsSelectJavaLangObjectNullViewModelBRsWhiteViewModelBRsColor_dcdcdc);
            ViewBindKt.applyText(this.tvName, null, nameTextColor_nonconstIsSelectJavaLangObjectNullViewModelBRsWhiteViewModelBRsColorNonconstTextColorWhiteViewModelBRsColor_dcdcdc, null, viewModelIsSelectJavaLangObjectNullViewModelBRsWhiteViewModelBRsColorNonconstFontWeightMediumViewModelBRsSemiBoldIntegerFontWeightSemiBo);
        }
        // The name goes through setMiddleEllipsisText rather than a plain setText.
        if ((dirtyFlags & 0x29L) != 0) {

            com.pelvofen.pixcake.ext.TextViewExtKt.setMiddleEllipsisText(this.tvName, presetNamePresetName);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // A resource id of 0 cannot be looked up, so that case clears the text instead of
            // calling setText with an id.
            if (viewModelLabelTextResId != 0) {
                this.tvTag.setText(viewModelLabelTextResId);
            } else {
                this.tvTag.setText(null);
            }
        }
        // Runs when the label background field, the view model or everything is dirty,
        // independently of the label text update above.
        if ((dirtyFlags & 0x25L) != 0) {

            ViewBindKt.applyBackgroundRes(this.tvTag, viewModelLabelTextBgResIdJavaLangObjectNullViewModelBRsWhiteViewModelBRsColor_dcdcdc);
        }
    }
    // each bit marks a binding expression that must be re-evaluated
    public long mDirtyFlags = 0xffffffffffffffffL;
}
