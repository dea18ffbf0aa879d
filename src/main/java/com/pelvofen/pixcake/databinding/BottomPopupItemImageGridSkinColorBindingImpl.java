/*
 * Binds an EffectMaterialViewModel to a bottom-popup layout that holds a category RecyclerView, a
 * material ViewPager2, name and title labels, and a seekbar row with a progress label. Each
 * observable read from the view model is registered under a local id from 0 to 10, and a change
 * sets the matching bit in mDirtyFlags. setViewModel adds 0x800 and invalidateAll sets 0x1000.
 * Both then lead to executeBindings, which takes the bits, re-reads only the observables whose
 * masks match, and pushes the values into the views through binding adapters. The seekbar row's
 * visibility depends on two observables, and the second is read only when the first is false.
 */
package com.pelvofen.pixcake.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.panel.PanelExtKt;
import com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialGroupItem;
import com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialPagerViewModel;
import com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialViewModel;

import java.util.List;

import adapter.ViewBindKt;

import seekbar.SeekbarStyle;

import app.ui.size.BgStyleModel;

/**
 * Concrete binding that implements the base class's setViewModel together with the dirty-bit
 * bookkeeping and rebinding hooks of ViewDataBinding.
 */
public class BottomPopupItemImageGridSkinColorBindingImpl extends BottomPopupItemImageGridSkinColorBinding {

    /**
     * Both tables are null, so mapBindings finds views through their binding tags alone, with no
     * included layouts and no id-only views to add.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * mapBindings walks the root's view tree and fills an 8-slot array with the tagged views, and
     * the next constructor casts slots 0 to 7 by that order.
     */
    public BottomPopupItemImageGridSkinColorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public BottomPopupItemImageGridSkinColorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the count of local observable fields and matches the ids 0 to 10 used by
        // updateRegistration and onFieldChange; the slots go to the base constructor in its
        // parameter order, slot 0 being the root ConstraintLayout and slot 7 the seekbar.
        super(bindingComponent, root, 11
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.pelvofen.pxwidget.seekbar.RangeSeekBar) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        // Each tag held the marker that mapBindings read to place the view; clearing it leaves the
        // view's tag free.
        this.clRoot.setTag(null);
        this.clSeekbar.setTag(null);
        this.rvCategory.setTag(null);
        this.seekbarLevel.setTag(null);
        this.tvName.setTag(null);
        this.tvProgress.setTag(null);
        this.tvTitle.setTag(null);
        this.vpMaterial.setTag(null);
        // setRootTag stores this binding on the root, so a later bind on the same view finds it
        // instead of mapping the tree again.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes every value, including the
        // applyVpUserInput(false) call that runs only on bit 0x1000.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x1000 is part of every mask tested in
                // executeBindings, so this single bit runs every block; it also replaces the
                // all-ones start value of mDirtyFlags during construction.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, whether from an observable, the view model setter or invalidateAll, means
        // executeBindings still has work to do.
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
            // 3 is the only variable id this layout accepts; any other id returns false and leaves
            // the binding unchanged.
            if (3 == variableId) {
                setViewModel((com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x800 is in every read mask, so a new view model re-reads every observable and moves
            // each registration to the new model's fields. With null, every registration is
            // dropped and the views get null text, false flags and 0 progress.
            mDirtyFlags |= 0x800L;
        }
        // Announces property id 3, the same id setVariable accepts, to listeners of this binding.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number is the id that observable was registered under, so the cast matches the
        // field type registered there; an unknown id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onShowAlphaChange((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onStyleIsShowBgChange((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onShowNameChange((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onCategorysChange((androidx.databinding.ObservableField<java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialGroupItem>>) object, fieldId);
            case 4 :
                return onPagersChange((androidx.databinding.ObservableField<java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialPagerViewModel>>) object, fieldId);
            case 5 :
                return onIsNoneChange((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onSelectPagerIndexChange((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 7 :
                return onNameChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onShowCategoryChange((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onProgressChange((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 10 :
                return onDisplayValueChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onShowAlphaChange(androidx.databinding.ObservableField<java.lang.Boolean> MShowAlpha, int fieldId) {
        // An ObservableField reports a change with field id 0, the only id these handlers act on;
        // returning true makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 appears only in mask 0x1821, which re-reads isNone and then reads this
                    // showAlpha field when isNone is false.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onStyleIsShowBgChange(androidx.databinding.ObservableField<java.lang.Boolean> MStyleIsShowBg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 only drives the clRoot background block under mask 0x1802.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowNameChange(androidx.databinding.ObservableField<java.lang.Boolean> MShowName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 (mask 0x1804) updates tvName's visibility and the margins of tvTitle and
                    // vpMaterial.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onCategorysChange(androidx.databinding.ObservableField<java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialGroupItem>> MCategorys, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Categories (0x8) share mask 0x1848 with the selected index, because
                    // bindRvData needs both values.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onPagersChange(androidx.databinding.ObservableField<java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialPagerViewModel>> MPagers, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Pagers (0x10, mask 0x1850) also re-read the selected index, which
                    // bindViewPagerData takes alongside the list.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onIsNoneChange(androidx.databinding.ObservableField<java.lang.Boolean> MIsNone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onSelectPagerIndexChange(androidx.databinding.ObservableField<java.lang.Integer> MSelectPagerIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x40 is in masks 0x1848, 0x1850 and 0x1858, so a new selected index rebinds
                    // both the category list and the pager.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onNameChange(androidx.databinding.ObservableField<java.lang.String> MName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowCategoryChange(androidx.databinding.ObservableField<java.lang.Boolean> MShowCategory, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onProgressChange(androidx.databinding.ObservableField<java.lang.Integer> MProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x200 (mask 0x1a00) re-reads progress together with getStrength and the
                    // seekbar listener.
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onDisplayValueChange(androidx.databinding.ObservableField<java.lang.String> MDisplayValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x400 (mask 0x1c00) only refreshes the tvProgress text.
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a change that arrives while views
        // are being updated sets fresh bits and requests another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is copied once into a local, so every block in this pass uses the same
        // instance even if setViewModel runs meanwhile.
        EffectMaterialViewModel viewModel = mViewModel;
        List<EffectMaterialGroupItem> viewModelCategorysGet = null;
        List<EffectMaterialPagerViewModel> viewModelPagersGet = null;
        String viewModelDisplayValueGet = null;
        String viewModelNameGet = null;
        Integer viewModelSelectPagerIndexGet = null;
        boolean viewModelShowNameGet = false;
        boolean viewModelStyleIsShowBgGet = false;
        boolean viewModelIsNoneGet = false;
        boolean viewModelShowCategoryGet = false;
        int viewModelProgressGet = 0;
        int viewModelShowCategoryVisibility = 0;
        float viewModelComputeScaledStrength = 0f;
        SeekbarStyle viewModelSeekBarListener = null;
        BgStyleModel viewModelStyle = null;
        Drawable styleIsShowBg = null;
        ObservableField<Boolean> viewModelShowName = null;
        ObservableField<List<EffectMaterialGroupItem>> viewModelCategorys = null;
        ObservableField<List<EffectMaterialPagerViewModel>> viewModelPagers = null;
        ObservableField<Boolean> viewModelStyleIsShowBg = null;
        ObservableField<Integer> viewModelProgress = null;
        ObservableField<Boolean> viewModelIsNone = null;
        ObservableField<Integer> viewModelSelectPagerIndex = null;
        ObservableField<String> viewModelName = null;
        ObservableField<Boolean> viewModelShowCategory = null;
        ObservableField<String> viewModelDisplayValue = null;
        ObservableField<Boolean> viewModelShowAlpha = null;
        boolean seekbarHidden = false;
        int clSeekbarVisibility = 0;

        // 0x1fff covers the eleven observable bits plus 0x800 and 0x1000; higher bits are added to
        // the local copy during this pass only to record which branch a conditional took.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // Each block reads the observable from the view model and hands it to
            // updateRegistration under its local id. That call replaces the listener on the
            // previously watched field, or clears it when null. safeUnbox turns a null Boolean
            // into false.
            if ((dirtyFlags & 0x1804L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showName
                    viewModelShowName = viewModel.getVisibleFlag();
                }
                updateRegistration(2, viewModelShowName);


                // read safeUnbox(viewModel.showName.get())
                viewModelShowNameGet = ViewDataBinding.safeUnbox(viewModelShowName != null ? viewModelShowName.get() : null);
            }
            if ((dirtyFlags & 0x1848L) != 0) {

                if (viewModel != null) {
                    // read viewModel.categorys
                    viewModelCategorys = viewModel.getGroupList();
                }
                updateRegistration(3, viewModelCategorys);


                if (viewModelCategorys != null) {
                    // read viewModel.categorys.get()
                    viewModelCategorysGet = viewModelCategorys.get();
                }
            }
            if ((dirtyFlags & 0x1850L) != 0) {

                if (viewModel != null) {
                    // read viewModel.pagers
                    viewModelPagers = viewModel.getPagerList();
                }
                updateRegistration(4, viewModelPagers);


                if (viewModelPagers != null) {
                    // read viewModel.pagers.get()
                    viewModelPagersGet = viewModelPagers.get();
                }
            }
            // Only the isShowBg field is registered; the object from getLazyAdapter itself is not
            // watched, so a different object is picked up only when the view model is set again or
            // the binding is invalidated.
            if ((dirtyFlags & 0x1802L) != 0) {

                if (viewModel != null) {
                    // read viewModel.style
                    viewModelStyle = viewModel.getLazyAdapter();
                }


                if (viewModelStyle != null) {
                    // read viewModel.style.isShowBg
                    viewModelStyleIsShowBg = viewModelStyle.isShowBg();
                }
                updateRegistration(1, viewModelStyleIsShowBg);


                // read safeUnbox(viewModel.style.isShowBg.get())
                viewModelStyleIsShowBgGet = ViewDataBinding.safeUnbox(viewModelStyleIsShowBg != null ? viewModelStyleIsShowBg.get() : null);
                // 0x10000 and 0x8000 record the isShowBg branch in this pass's local copy and
                // never reach mDirtyFlags.
                if((dirtyFlags & 0x1802L) != 0) {
                    if(viewModelStyleIsShowBgGet) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                // read safeUnbox(viewModel.style.isShowBg.get()) ? AppCompatResources.getDrawable(clRoot.getContext(), R.drawable.bg_more_seekbar) : null
                styleIsShowBg = (viewModelStyleIsShowBgGet) ? (AppCompatResources.getDrawable(clRoot.getContext(), R.drawable.bg_more_seekbar)) : (null);
            }
            if ((dirtyFlags & 0x1a00L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getStrength()
                    viewModelComputeScaledStrength = viewModel.getStrength();
                    // read viewModel.progress
                    viewModelProgress = viewModel.getProgress3();
                    // read viewModel.seekBarListener
                    viewModelSeekBarListener = viewModel.getSeekBarListener();
                }
                // The strength and listener are plain getters read under this mask, so only a
                // progress change, a new view model or invalidation refreshes them.
                updateRegistration(9, viewModelProgress);


                // read safeUnbox(viewModel.progress.get())
                viewModelProgressGet = ViewDataBinding.safeUnbox(viewModelProgress != null ? viewModelProgress.get() : null);
            }
            if ((dirtyFlags & 0x1821L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isNone
                    viewModelIsNone = viewModel.getOriginSelected();
                }
                updateRegistration(5, viewModelIsNone);


                // read safeUnbox(viewModel.isNone.get())
                viewModelIsNoneGet = ViewDataBinding.safeUnbox(viewModelIsNone != null ? viewModelIsNone.get() : null);
                // 0x20000 is set only when isNone is false, and it alone gates the showAlpha read
                // further down; 0x40000 marks the true case.
                if((dirtyFlags & 0x1821L) != 0) {
                    if(viewModelIsNoneGet) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
            // Mask 0x1858 also fires on category (0x8) and pager (0x10) changes, since both later
            // bindings pass this index; a null field or null value leaves the Integer null, and it
            // is passed on as null.
            if ((dirtyFlags & 0x1858L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectPagerIndex
                    viewModelSelectPagerIndex = viewModel.getSelectedGroupIndex();
                }
                updateRegistration(6, viewModelSelectPagerIndex);


                if (viewModelSelectPagerIndex != null) {
                    // read viewModel.selectPagerIndex.get()
                    viewModelSelectPagerIndexGet = viewModelSelectPagerIndex.get();
                }
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getLabelField();
                }
                updateRegistration(7, viewModelName);


                if (viewModelName != null) {
                    // read viewModel.name.get()
                    viewModelNameGet = viewModelName.get();
                }
            }
            if ((dirtyFlags & 0x1900L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showCategory
                    viewModelShowCategory = viewModel.getHasListItems();
                }
                updateRegistration(8, viewModelShowCategory);


                // read safeUnbox(viewModel.showCategory.get())
                viewModelShowCategoryGet = ViewDataBinding.safeUnbox(viewModelShowCategory != null ? viewModelShowCategory.get() : null);
                // 0x100000 and 0x80000 only record the showCategory branch in the local copy.
                if((dirtyFlags & 0x1900L) != 0) {
                    if(viewModelShowCategoryGet) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                // read safeUnbox(viewModel.showCategory.get()) ? View.VISIBLE : View.GONE
                viewModelShowCategoryVisibility = (viewModelShowCategoryGet) ? (View.VISIBLE) : (View.GONE);
            }
            if ((dirtyFlags & 0x1c00L) != 0) {

                if (viewModel != null) {
                    // read viewModel.displayValue
                    viewModelDisplayValue = viewModel.getValueText();
                }
                updateRegistration(10, viewModelDisplayValue);


                if (viewModelDisplayValue != null) {
                    // read viewModel.displayValue.get()
                    viewModelDisplayValueGet = viewModelDisplayValue.get();
                }
            }
        }

        // Runs only when isNone was read as false in this pass; when isNone is true, showAlpha is
        // neither read nor re-registered, and seekbarHidden keeps its false start.
        if ((dirtyFlags & 0x20000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showAlpha
                    viewModelShowAlpha = viewModel.getEnabled();
                }
                updateRegistration(0, viewModelShowAlpha);


                // read !(safeUnbox(viewModel.showAlpha.get()))
                seekbarHidden = !ViewDataBinding.safeUnbox(viewModelShowAlpha != null ? viewModelShowAlpha.get() : null);
        }

        // Worked cases: isNone true hides the row whatever showAlpha holds; isNone false with
        // showAlpha true gives false and VISIBLE; isNone false with showAlpha false or null gives
        // true and GONE.
        if ((dirtyFlags & 0x1821L) != 0) {

                // read safeUnbox(viewModel.isNone.get()) ? true : !(safeUnbox(viewModel.showAlpha.get()))
                seekbarHidden = viewModelIsNoneGet ? true : seekbarHidden;
            // 0x4000 and 0x2000 note the outcome in the local copy only.
            if((dirtyFlags & 0x1821L) != 0) {
                if(seekbarHidden) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read (safeUnbox(viewModel.isNone.get()) ? true : !(safeUnbox(viewModel.showAlpha.get()))) ? View.GONE : View.VISIBLE
                clSeekbarVisibility = (seekbarHidden) ? (View.GONE) : (View.VISIBLE);
        }
        // The view-setting phase repeats the read masks, so each view is touched only when one of
        // its inputs changed, and only after every value of the pass is computed.
        if ((dirtyFlags & 0x1802L) != 0) {

                ViewBindingAdapter.setBackground(this.clRoot, styleIsShowBg);
        }
        if ((dirtyFlags & 0x1821L) != 0) {

                this.clSeekbar.setVisibility(clSeekbarVisibility);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

                this.rvCategory.setVisibility(viewModelShowCategoryVisibility);
        }
        if ((dirtyFlags & 0x1848L) != 0) {

                // The Boolean.TRUE, false, true and null arguments are constants, so only the
                // category list and the selected index vary between calls.
                PanelExtKt.bindRvData(this.rvCategory, viewModelCategorysGet, java.lang.Boolean.TRUE, false, viewModelSelectPagerIndexGet, true, null);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

                // Only the progress, the scaled strength and the listener vary here; the other
                // arguments are fixed constants.
                PanelExtKt.bindSeekBar(this.seekbarLevel, 0f, null, 0f, null, 0, viewModelProgressGet, viewModelComputeScaledStrength, null, null, viewModelSeekBarListener);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

                TextViewBindingAdapter.setText(this.tvName, viewModelNameGet);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

                // One showName value drives three adapters: tvName's visibility, tvTitle's start
                // margin and vpMaterial's top margin.
                ViewBindKt.applyVisibility(this.tvName, viewModelShowNameGet);
                ViewBindKt.applyMarginStart(this.tvTitle, viewModelShowNameGet);
                ViewBindKt.applyMarginTop(this.vpMaterial, viewModelShowNameGet);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

                TextViewBindingAdapter.setText(this.tvProgress, viewModelDisplayValueGet);
        }
        // Bit 0x1000 is set only by invalidateAll, so this call runs on the first pass and after
        // each full invalidation, never on an ordinary field or view model change.
        if ((dirtyFlags & 0x1000L) != 0) {

                ViewBindKt.applyVpUserInput(this.vpMaterial, false);
        }
        if ((dirtyFlags & 0x1850L) != 0) {

                // List and index are passed as a pair, so a change to either rebinds the pager
                // with the current values of both.
                PanelExtKt.bindViewPagerData(this.vpMaterial, viewModelPagersGet, viewModelSelectPagerIndexGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
