/*
 * Keeps the views of a bottom popup panel in sync with an EffectMaterialViewModel, using the
 * Android data binding library's dirty-flag scheme. The model is attached through setModel or
 * setVariable. Each observable field it exposes is registered under a local id, so a change there
 * sets one bit in mDirtyFlags and asks for a rebind. executeBindings later takes all pending bits
 * under the object's lock, re-reads only the fields those bits cover, and pushes the values into
 * the views. The seekbar row, the mask view, the category list, the pager, the labels and the root
 * background are all driven from that single pass.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adapter.ViewBindKt;
import seekbar.SeekbarStyle;
import app.ui.size.BgStyleModel;

import com.pelvofen.pixcake.R;

public class BottomPopupItemImageGridBindingImpl extends BottomPopupItemImageGridBinding {

    /**
     * Both are null, so there are no included child bindings, and mapBindings fills the view array
     * from the tagged views of this layout alone.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.view.View maskView;

    public BottomPopupItemImageGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the array mapBindings returns, and the other constructor reads indices
        // 0 through 8 from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public BottomPopupItemImageGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of local observable slots, matching ids 0 to 10 handled in
        // onFieldChange. The two null arguments fill view slots of the base class that this layout
        // does not bind.
        super(bindingComponent, root, 11
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , null
            , (com.pelvofen.pxwidget.seekbar.RangeSeekBar) bindings[7]
            , null
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        // Clearing the tags drops the markers that mapBindings used to locate each view, so they
        // don't stay attached to the views.
        this.clRoot.setTag(null);
        this.clSeekbar.setTag(null);
        // maskView is declared in this class rather than the base class, so it is taken from
        // bindings[8] here.
        this.maskView = (android.view.View) bindings[8];
        this.maskView.setTag(null);
        this.rvCategory.setTag(null);
        this.seekbarLevel.setTag(null);
        this.tvName.setTag(null);
        this.tvProgress.setTag(null);
        this.tvTitle.setTag(null);
        this.vpMaterial.setTag(null);
        // Links the root view to this binding so the binding can later be found from the view.
        setRootTag(root);
        // Queues a first full bind, because the view values are only applied by executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: bit 0x1000 appears in every view-update mask
                // below, so it alone makes a full pass, and the other bits would add nothing.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No included bindings exist, so only this binding's own flags decide the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the model variable
        if (3 == variableId) {
            setModel((com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialViewModel) variable);
        }
        else {
            // Any other id is left alone and reported as not set, so the caller can tell the
            // variable does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialViewModel Model) {
        // The field is written before the flag is set, so a bind that picks up bit 0x800 already
        // sees the new model.
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x800 appears in every field mask in executeBindings, so a new model makes every
            // field re-read and every listener re-registered on its observables.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(3);
        // Only schedules executeBindings; the views don't change until it runs.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the slot given to updateRegistration in executeBindings. For example,
        // slot 0 is the model.enabled observable and sets bit 0x1, and slot 2 is visibleFlag and
        // sets 0x4, whatever the handler names say.
        switch (localFieldId) {
            case 0 :
                return onShowAlphaChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onStyleIsShowBgChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onShowNameChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onCategorysChanged((androidx.databinding.ObservableField<java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialGroupItem>>) object, fieldId);
            case 4 :
                return onPagersChanged((androidx.databinding.ObservableField<java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialPagerViewModel>>) object, fieldId);
            case 5 :
                return onIsNoneChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onSelectPagerIndexChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 7 :
                return onNameChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onShowCategoryChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onProgressChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 10 :
                return onDisplayValueChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An id outside 0 to 10 never marks anything dirty.
        return false;
    }
    public final boolean onShowAlphaChanged(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowAlpha, int fieldId) {
        // fieldId 0 is the whole-object change an ObservableField sends from set(). Any other id
        // returns false, which sets no bit and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onStyleIsShowBgChanged(androidx.databinding.ObservableField<java.lang.Boolean> ModelF0IsShowBg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onShowNameChanged(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCategorysChanged(androidx.databinding.ObservableField<java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialGroupItem>> ModelCategorys, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPagersChanged(androidx.databinding.ObservableField<java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialPagerViewModel>> ModelPagers, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onIsNoneChanged(androidx.databinding.ObservableField<java.lang.Boolean> ModelIsNone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSelectPagerIndexChanged(androidx.databinding.ObservableField<java.lang.Integer> ModelSelectPagerIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the handlers above, for slot 7 (model.Name), bit 0x80.
     */
    private boolean onNameChanged(androidx.databinding.ObservableField<java.lang.String> Name, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onShowCategoryChanged(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowCategory, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 is model.progress3. Its bit 0x200 re-runs the seekbar block, which also re-reads
     * strength and the listener.
     */
    private boolean onProgressChanged(androidx.databinding.ObservableField<java.lang.Integer> ModelProgress3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onDisplayValueChanged(androidx.databinding.ObservableField<java.lang.String> ModelDisplayValue, int fieldId) {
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
        // The flags are copied and zeroed under the lock. A change that arrives while the views
        // are being updated sets fresh bits and gets its own rebind, instead of being cleared by
        // this pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so one pass uses a single model even if setModel
        // runs at the same time.
        com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialViewModel model = mModel;
        androidx.databinding.ObservableField<java.lang.Boolean> modelVisibleFlag = null;
        java.lang.Boolean modelVisibleFlagBoolean = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxModelVisibleFlag = false;
        int modelVisibleFlagInt47Int60 = 0;
        androidx.databinding.ObservableField<java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialGroupItem>> modelCategorys = null;
        java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialGroupItem> modelCategorysGetValue = null;
        androidx.databinding.ObservableField<java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialPagerViewModel>> modelPagers = null;
        java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialPagerViewModel> modelPagersGetValue = null;
        BgStyleModel modelSDef = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelStyleIsShowBg = null;
        java.lang.Boolean modelStyleIsShowBgAndroidXDatabindingViewDataBindingSafeUnboxModelStyleIsShow = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxModelStyleIsShowBg = false;
        android.graphics.drawable.Drawable modelStyleIsShowBgBgMoreSeekbar = null;
        float modelComputeScaledStrength = 0f;
        androidx.databinding.ObservableField<java.lang.Integer> modelProgress3 = null;
        SeekbarStyle modelSeekBarListener = null;
        java.lang.Integer modelProgress3AndroidXDatabindingViewDataBindingSafeUnboxModelProgress30 = null;
        int androidXDatabindingViewDataBindingSafeUnboxModelProgress30 = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> modelOriginSelected = null;
        java.lang.Boolean modelOriginSelectedAndroidXDatabindingViewDataBindingSafeUnboxModelOriginSelect = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxModelOriginSelected = false;
        androidx.databinding.ObservableField<java.lang.Integer> modelSelectedGroupIndex = null;
        java.lang.Integer modelSelectedGroupIndexGetValue = null;
        androidx.databinding.ObservableField<java.lang.String> modelName = null;
        java.lang.String modelNameGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelHasListItems = null;
        java.lang.Boolean modelHasListItemsAndroidXDatabindingViewDataBindingSafeUnboxModelHasListItem = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxModelHasListItems = false;
        int modelVisibleFlagInt816760832 = 0;
        androidx.databinding.ObservableField<java.lang.String> modelValueText = null;
        java.lang.String modelValueTextGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelEnabled = null;
        java.lang.Boolean modelEnabledAndroidXDatabindingViewDataBindingSafeUnboxModelEnabled = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxModelEnabled = false;
        // first: origin selected or not enabled, then also requires the visible flag for the mask
        boolean hideSeekbar = false;
        // Holds the visibility of clSeekbar: 8 (GONE) when the seekbar is hidden, 0 (VISIBLE)
        // otherwise.
        int modelSeekBarListenerInt08 = 0;
        int modelVisibleFlagInt0Int80 = 0;

        // 0x1fff covers flags 0 to 12. If none of them is set, every field read below is skipped
        // and the locals keep their defaults.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // 0x1825 is invalidate-all, model, originSelected, visibleFlag and enabled.
            // visibleFlag is needed by the mask as well as by the layout block, so it is read when
            // any input of the mask changes.
            if ((dirtyFlags & 0x1825L) != 0) {
                    if (model != null) {
                        // read model.visibleFlag
                        modelVisibleFlag = model.getVisibleFlag();
                    }
                    // Registering under slot 2 replaces the observable that slot watched before,
                    // so changes from an old model stop arriving. A null model registers null and
                    // drops the listener.
                    updateRegistration(2, modelVisibleFlag);


                    if (modelVisibleFlag != null) {
                        // read model.visibleFlag.get()
                        modelVisibleFlagBoolean = modelVisibleFlag.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.visibleFlag.get())
                    androidXDatabindingViewDataBindingSafeUnboxModelVisibleFlag = androidx.databinding.ViewDataBinding.safeUnbox(modelVisibleFlagBoolean);
                if((dirtyFlags & 0x1804L) != 0) {
                    if(androidXDatabindingViewDataBindingSafeUnboxModelVisibleFlag) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x1825L) != 0) {
                    if(androidXDatabindingViewDataBindingSafeUnboxModelVisibleFlag) {
                            // Bit 0x4000000 is read later: when visibleFlag is true it forces
                            // originSelected and enabled to be read, because the mask then depends
                            // on them.
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                // The height given to clSeekbar is 47 when visibleFlag is true and 60 otherwise.
                if((dirtyFlags & 0x1804L) != 0) {
                    if(androidXDatabindingViewDataBindingSafeUnboxModelVisibleFlag) {
                        modelVisibleFlagInt47Int60 = 47;
                    }
                    else {
                        modelVisibleFlagInt47Int60 = 60;
                    }
                }
            }
            // The category list is read when categorys (0x8) or selectedGroupIndex (0x40) changes,
            // since bindRvData takes both together.
            if ((dirtyFlags & 0x1848L) != 0) {


                    if (model != null) {
                        // read model.categorys
                        modelCategorys = model.getGroupList();
                    }
                    updateRegistration(3, modelCategorys);


                    if (modelCategorys != null) {
                        // read model.categorys.get()
                        modelCategorysGetValue = modelCategorys.get();
                    }
            }
            // The same holds for the pager list: pagers (0x10) plus selectedGroupIndex (0x40).
            if ((dirtyFlags & 0x1850L) != 0) {


                    if (model != null) {
                        // read model.pagers
                        modelPagers = model.getPagerList();
                    }
                    updateRegistration(4, modelPagers);


                    if (modelPagers != null) {
                        // read model.pagers.get()
                        modelPagersGetValue = modelPagers.get();
                    }
            }
            if ((dirtyFlags & 0x1802L) != 0) {


                    if (model != null) {
                        // read model.bgStyle
                        modelSDef = model.getLazyAdapter();
                    }
                if (modelSDef != null) {
                    // read model.bgStyle.isShowBg
                    modelStyleIsShowBg = modelSDef.isShowBg();
                }
                    updateRegistration(1, modelStyleIsShowBg);


                    if (modelStyleIsShowBg != null) {
                        // read model.bgStyle.isShowBg.get()
                        modelStyleIsShowBgAndroidXDatabindingViewDataBindingSafeUnboxModelStyleIsShow = modelStyleIsShowBg.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.bgStyle.isShowBg.get())
                    androidXDatabindingViewDataBindingSafeUnboxModelStyleIsShowBg = androidx.databinding.ViewDataBinding.safeUnbox(modelStyleIsShowBgAndroidXDatabindingViewDataBindingSafeUnboxModelStyleIsShow);
                if((dirtyFlags & 0x1802L) != 0) {
                    if(androidXDatabindingViewDataBindingSafeUnboxModelStyleIsShowBg) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // With isShowBg false the drawable stays null, so setBackground later clears the
                // root background instead of keeping the old one.
                if (androidXDatabindingViewDataBindingSafeUnboxModelStyleIsShowBg) {
                        modelStyleIsShowBgBgMoreSeekbar = androidx.appcompat.content.res.AppCompatResources.getDrawable(clRoot.getContext(), R.drawable.bg_more_seekbar);
                }
            }
            // 0x1a00 is progress3 plus model and invalidate-all. Strength and the listener are
            // plain getters with no registration, so they are picked up again only when one of
            // those bits is set.
            if ((dirtyFlags & 0x1a00L) != 0) {


                    if (model != null) {
                        // read model.getStrength()
                        modelComputeScaledStrength = model.getStrength();
                        // read model.progress3
                        modelProgress3 = model.getProgress3();
                        // read model.SeekBarListener
                        modelSeekBarListener = model.getSeekBarListener();
                    }
                    updateRegistration(9, modelProgress3);


                    if (modelProgress3 != null) {
                        // read model.progress3.get()
                        modelProgress3AndroidXDatabindingViewDataBindingSafeUnboxModelProgress30 = modelProgress3.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.progress3.get())
                    androidXDatabindingViewDataBindingSafeUnboxModelProgress30 = androidx.databinding.ViewDataBinding.safeUnbox(modelProgress3AndroidXDatabindingViewDataBindingSafeUnboxModelProgress30);
            }
            if ((dirtyFlags & 0x1821L) != 0) {


                    if (model != null) {
                        // read model.originSelected
                        modelOriginSelected = model.getOriginSelected();
                    }
                    updateRegistration(5, modelOriginSelected);


                    if (modelOriginSelected != null) {
                        // read model.originSelected.get()
                        modelOriginSelectedAndroidXDatabindingViewDataBindingSafeUnboxModelOriginSelect = modelOriginSelected.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.originSelected.get())
                    androidXDatabindingViewDataBindingSafeUnboxModelOriginSelected = androidx.databinding.ViewDataBinding.safeUnbox(modelOriginSelectedAndroidXDatabindingViewDataBindingSafeUnboxModelOriginSelect);
                // Bit 0x200000 means originSelected is false. Only then is enabled read below,
                // since a true originSelected already hides the seekbar.
                if((dirtyFlags & 0x4001821L) != 0) {
                    if(androidXDatabindingViewDataBindingSafeUnboxModelOriginSelected) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
            }
            // selectedGroupIndex is read whenever either list is rebound, so bindRvData and
            // bindViewPagerData get the current index and not null. For example, dirty 0x10
            // (pagers only) still matches 0x1858.
            if ((dirtyFlags & 0x1858L) != 0) {


                    if (model != null) {
                        // read model.selectedGroupIndex
                        modelSelectedGroupIndex = model.getSelectedGroupIndex();
                    }
                    updateRegistration(6, modelSelectedGroupIndex);


                    if (modelSelectedGroupIndex != null) {
                        // read model.selectedGroupIndex.get()
                        modelSelectedGroupIndexGetValue = modelSelectedGroupIndex.get();
                    }
            }
            if ((dirtyFlags & 0x1880L) != 0) {


                    if (model != null) {
                        // read model.Name
                        modelName = model.getLabelField();
                    }
                    updateRegistration(7, modelName);


                    if (modelName != null) {
                        // read model.Name.get()
                        modelNameGet = modelName.get();
                    }
            }
            if ((dirtyFlags & 0x1900L) != 0) {


                    if (model != null) {
                        // read model.hasListItems
                        modelHasListItems = model.getHasListItems();
                    }
                    updateRegistration(8, modelHasListItems);


                    if (modelHasListItems != null) {
                        // read model.hasListItems.get()
                        modelHasListItemsAndroidXDatabindingViewDataBindingSafeUnboxModelHasListItem = modelHasListItems.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.hasListItems.get())
                    androidXDatabindingViewDataBindingSafeUnboxModelHasListItems = androidx.databinding.ViewDataBinding.safeUnbox(modelHasListItemsAndroidXDatabindingViewDataBindingSafeUnboxModelHasListItem);
                if((dirtyFlags & 0x1900L) != 0) {
                    if(androidXDatabindingViewDataBindingSafeUnboxModelHasListItems) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                // 8 and 0 are GONE and VISIBLE: rvCategory is hidden when hasListItems is false or
                // null.
                if(!androidXDatabindingViewDataBindingSafeUnboxModelHasListItems) {
                        modelVisibleFlagInt816760832 = 8;
                }
                else {
                        modelVisibleFlagInt816760832 = 0;
                }
            }
            if ((dirtyFlags & 0x1c00L) != 0) {


                    if (model != null) {
                        // read model.valueText
                        modelValueText = model.getValueText();
                    }
                    updateRegistration(10, modelValueText);


                    if (modelValueText != null) {
                        // read model.valueText.get()
                        modelValueTextGet = modelValueText.get();
                    }
            }
        }
        // Reached when visibleFlag was true on this pass. originSelected is read again here
        // because its own block may have been skipped. For example, dirty 0x4 alone doesn't match
        // 0x1821.
        if ((dirtyFlags & 0x4000000L) != 0) {

                if (model != null) {
                    // read model.originSelected
                    modelOriginSelected = model.getOriginSelected();
                }
                updateRegistration(5, modelOriginSelected);


                if (modelOriginSelected != null) {
                    // read model.originSelected.get()
                    modelOriginSelectedAndroidXDatabindingViewDataBindingSafeUnboxModelOriginSelect = modelOriginSelected.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(model.originSelected.get())
                androidXDatabindingViewDataBindingSafeUnboxModelOriginSelected = androidx.databinding.ViewDataBinding.safeUnbox(modelOriginSelectedAndroidXDatabindingViewDataBindingSafeUnboxModelOriginSelect);
            if((dirtyFlags & 0x4001821L) != 0) {
                if(androidXDatabindingViewDataBindingSafeUnboxModelOriginSelected) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
        }

        // enabled is read only on the originSelected-false path, so hideSeekbar becomes !enabled
        // there, and a null enabled counts as false and hides the seekbar.
        if ((dirtyFlags & 0x200000L) != 0) {

                if (model != null) {
                    // read model.enabled
                    modelEnabled = model.getEnabled();
                }
                updateRegistration(0, modelEnabled);


                if (modelEnabled != null) {
                    // read model.enabled.get()
                    modelEnabledAndroidXDatabindingViewDataBindingSafeUnboxModelEnabled = modelEnabled.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(model.enabled.get())
                androidXDatabindingViewDataBindingSafeUnboxModelEnabled = androidx.databinding.ViewDataBinding.safeUnbox(modelEnabledAndroidXDatabindingViewDataBindingSafeUnboxModelEnabled);
                // read !androidx.databinding.ViewDataBinding.safeUnbox(model.enabled.get())
                hideSeekbar = !androidXDatabindingViewDataBindingSafeUnboxModelEnabled;
        }

        // Combined with the step above, hideSeekbar = originSelected || !enabled. For example,
        // originSelected false with enabled true gives false, and clSeekbar is shown.
        if ((dirtyFlags & 0x4001821L) != 0) {

                if (androidXDatabindingViewDataBindingSafeUnboxModelOriginSelected) {
                    hideSeekbar = true;
                }
            // The seekbar visibility is fixed here, before the visibleFlag step below changes
            // hideSeekbar, so clSeekbar does not depend on visibleFlag.
            if((dirtyFlags & 0x1821L) != 0) {
                if(hideSeekbar) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x1821L) != 0) {
                if(hideSeekbar) {
                    modelSeekBarListenerInt08 = 8;
                }
                else {
                    modelSeekBarListenerInt08 = 0;
                }
            }
        }
        else {
            // With none of the mask inputs dirty, the seekbar value falls back to visible. It is
            // not applied, though, because the matching update at 0x1821 is also skipped.
            modelSeekBarListenerInt08 = 0;
            hideSeekbar = false;
        }
        if ((dirtyFlags & 0x1825L) != 0) {

                // From here hideSeekbar means show the mask: it needs visibleFlag too. For
                // example, visibleFlag false with originSelected true keeps the mask GONE while
                // clSeekbar is GONE as well.
                if (!androidXDatabindingViewDataBindingSafeUnboxModelVisibleFlag) {
                    hideSeekbar = false;
                }
            if((dirtyFlags & 0x1825L) != 0) {
                if(hideSeekbar) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
                // The mask is the inverse of the seekbar: 0 (VISIBLE) when it should cover, 8
                // (GONE) otherwise.
                if(hideSeekbar) {
                    modelVisibleFlagInt0Int80 = 0;
                }
                else {
                    modelVisibleFlagInt0Int80 = 8;
                }
        }

        // The views are written only after every value is computed, and each write is guarded by
        // the mask of the fields it depends on, so unchanged views are not touched.
        if ((dirtyFlags & 0x1802L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clRoot, modelStyleIsShowBgBgMoreSeekbar);
        }
        if ((dirtyFlags & 0x1821L) != 0) {

            this.clSeekbar.setVisibility(modelSeekBarListenerInt08);
        }
        // All four layout helpers take the visibleFlag value as of this pass; a null visibleFlag
        // unboxes to false.
        if ((dirtyFlags & 0x1804L) != 0) {

            ViewBindKt.applyHeightPx(this.clSeekbar, modelVisibleFlagInt47Int60);
            ViewBindKt.applyVisibility(this.tvName, androidXDatabindingViewDataBindingSafeUnboxModelVisibleFlag);
            ViewBindKt.applyMarginStart(this.tvTitle, androidXDatabindingViewDataBindingSafeUnboxModelVisibleFlag);
            ViewBindKt.applyMarginTop(this.vpMaterial, androidXDatabindingViewDataBindingSafeUnboxModelVisibleFlag);
        }
        if ((dirtyFlags & 0x1825L) != 0) {

            this.maskView.setVisibility(modelVisibleFlagInt0Int80);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            this.rvCategory.setVisibility(modelVisibleFlagInt816760832);
        }
        if ((dirtyFlags & 0x1848L) != 0) {

            // The category list and the selected index go through the panel helper together. The
            // remaining literal arguments are fixed by this layout and never change between
            // passes.
            com.pelvofen.pixcake.ui.edit.panel.PanelExtKt.bindRvData(this.rvCategory, modelCategorysGetValue, true, false, modelSelectedGroupIndexGetValue, true, null);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            // Only progress, strength and listener come from the model; the other seekbar
            // arguments are constants here.
            com.pelvofen.pixcake.ui.edit.panel.PanelExtKt.bindSeekBar(this.seekbarLevel, 0f, null, 0f, null, 0, androidXDatabindingViewDataBindingSafeUnboxModelProgress30, modelComputeScaledStrength, null, null, modelSeekBarListener);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, modelNameGet);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgress, modelValueTextGet);
        }
        // 0x1000 is set only by invalidateAll, which the constructor also calls, so the pager's
        // user input is set off then and not on a later model or field change.
        if ((dirtyFlags & 0x1000L) != 0) {

            ViewBindKt.applyVpUserInput(this.vpMaterial, false);
        }
        if ((dirtyFlags & 0x1850L) != 0) {

            // The pager gets both its pages and the selected index, so a change to either re-runs
            // this call.
            com.pelvofen.pixcake.ui.edit.panel.PanelExtKt.bindViewPagerData(this.vpMaterial, modelPagersGetValue, modelSelectedGroupIndexGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.enabled
        flag 1 (0x2L): model.bgStyle.isShowBg
        flag 2 (0x4L): model.visibleFlag
        flag 3 (0x8L): model.categorys
        flag 4 (0x10L): model.pagers
        flag 5 (0x20L): model.originSelected
        flag 6 (0x40L): model.selectedGroupIndex
        flag 7 (0x80L): model.Name
        flag 8 (0x100L): model.hasListItems
        flag 9 (0x200L): model.progress3
        flag 10 (0x400L): model.valueText
        flag 11 (0x800L): model
        flag 12 (0x1000L): invalidate all
        higher flags record the branches taken while binding
    flag mapping end*/
}
