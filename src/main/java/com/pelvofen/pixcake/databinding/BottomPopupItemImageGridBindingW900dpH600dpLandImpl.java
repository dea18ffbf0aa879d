/*
 * Keeps the landscape image-grid popup's views in step with an EffectMaterialViewModel. Setting
 * the model, or a change in any of ten watched observable fields, raises a bit in mDirtyFlags and
 * asks for a rebind. executeBindings later takes and clears those bits under the object lock. It
 * then re-reads only the model values whose bits (or the model or full-invalidate bit) are set,
 * and re-registers listeners on the observables it read. Last, it pushes the results to the
 * category and material lists, the seek bar row, the state layout and the progress text. The dirty
 * bits are the only state shared between the change callbacks and the binding pass.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.pelvofen.framework.bind.StateLayoutStatus;
import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.panel.PanelExtKt;
import com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialGroupItem;
import com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialItemViewModel;
import com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialPagerViewModel;
import com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialViewModel;
import com.pelvofen.pxwidget.seekbar.RangeSeekBar;

import adapter.StateLayoutBindingAdapter;
import seekbar.SeekbarStyle;

import java.util.List;

/**
 * Binding for the image-grid popup in the w900dp-h600dp landscape layout. Bits 0x1 to 0x200 of
 * mDirtyFlags stand for local fields 0 to 9, 0x400 for the mModel and 0x800 for a full invalidate.
 * Bits from 0x1000 up are set only on the local copy during one pass, to record which branch a
 * conditional took.
 */
public class BottomPopupItemImageGridBindingW900dpH600dpLandImpl extends BottomPopupItemImageGridBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no nested bindings to resolve.
        sIncludes = null;
        // Maps R.id.tv_title to slot 7 of the bindings array, which is how tvTitle reaches the
        // constructor without a binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 7);
    }

    public BottomPopupItemImageGridBindingW900dpH600dpLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans the root for 8 views and fills bindings[0] to bindings[7]; each slot index must
        // match the cast order in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public BottomPopupItemImageGridBindingW900dpH600dpLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the count of local observable fields, matching cases 0 to 9 of onFieldChange and
        // the registration ids used in executeBindings. Two view slots receive null, so those
        // fields stay null in this layout.
        super(bindingComponent, root, 10
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[2]
            , (RecyclerView) bindings[1]
            , (RecyclerView) bindings[6]
            , (RangeSeekBar) bindings[4]
            , (StateLayout) bindings[5]
            , null
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , null
            );
        // Clears the tags the layout used to locate views during mapBindings; tvTitle is left
        // alone because it was found by its id.
        this.clRoot.setTag(null);
        this.clSeekbar.setTag(null);
        this.rvCategory.setTag(null);
        this.rvMaterial.setTag(null);
        this.seekbarLevel.setTag(null);
        this.stateLayout.setTag(null);
        this.tvProgress.setTag(null);
        setRootTag(root);
        // Replaces the all-ones field default with only the full-invalidate bit, so the first pass
        // binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because 0x800 alone already selects every block
                // in executeBindings and other bits would add nothing.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, and again after any setModel or field
            // change until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the mModel variable's id, the same one sent by notifyPropertyChanged in setModel.
        // Any other id is reported back as not set.
        if (3 == variableId) {
            setModel((EffectMaterialViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable EffectMaterialViewModel Model) {
        // The field is assigned before the bit is raised, so the pass that follows reads the new
        // mModel.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Signals observers of this binding that the model variable changed, then schedules the
        // pass through the base class.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration, so case n must handle the observable
        // registered as n. For example, 0 is mModel.enabled and 1 is mModel.currentPager.
        switch (localFieldId) {
            case 0 :
                return onChangeShowAlpha((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeSelectedPager((ObservableField<EffectMaterialPagerViewModel>) object, fieldId);
            case 2 :
                return onChangeCategorys((ObservableField<List<EffectMaterialGroupItem>>) object, fieldId);
            case 3 :
                return onChangeSelectedPagerChildren((ObservableField<List<EffectMaterialItemViewModel>>) object, fieldId);
            case 4 :
                return onChangeSelectedPagerLoadingLayout((ObservableField<Integer>) object, fieldId);
            case 5 :
                return onChangeIsNone((ObservableField<Boolean>) object, fieldId);
            case 6 :
                return onChangeSelectPagerIndex((ObservableField<Integer>) object, fieldId);
            case 7 :
                return onChangeSelectedPagerStatus((ObservableField<StateLayoutStatus>) object, fieldId);
            case 8 :
                return onChangeProgress((ObservableField<Integer>) object, fieldId);
            case 9 :
                return onChangeDisplayValue((ObservableField<String>) object, fieldId);
        }
        // An id outside 0 to 9 raises no bit, so no rebind follows.
        return false;
    }
    private boolean onChangeShowAlpha(ObservableField<Boolean> ModelShowAlpha, int fieldId) {
        // fieldId 0 means the whole ObservableField took a new value; any other property id
        // returns false, and only a true result makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedPager(ObservableField<EffectMaterialPagerViewModel> ModelCurrentPager, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 is part of masks 0xc9a, 0xc0a and 0xc92, so a new pager re-reads its
                    // item list, layout id and status together.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCategorys(ObservableField<List<EffectMaterialGroupItem>> ModelGroupList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedPagerChildren(ObservableField<List<EffectMaterialItemViewModel>> ModelCurrentPagerItemList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedPagerLoadingLayout(ObservableField<Integer> ModelCurrentPagerLayoutResId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x10 and 0x80 (layout status) both select mask 0xc92, so either change
                    // resends both values to the state layout.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsNone(ObservableField<Boolean> ModelNoneSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectPagerIndex(ObservableField<Integer> ModelSelectedGroupIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x40 selects mask 0xc44 but not 0xc04, so a new index rebinds the category
                    // list without recomputing its visibility.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedPagerStatus(ObservableField<StateLayoutStatus> ModelCurrentPagerLayoutStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgress(ObservableField<Integer> ModelProgress3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDisplayValue(ObservableField<String> ModelValueText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and zeroes the flags under the lock; a change arriving during the pass sets fresh
        // bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local so the whole pass works with one model even if
        // setModel runs meanwhile.
        EffectMaterialViewModel mModel = this.mModel;
        ObservableField<String> modelValueText = null;
        String modelValueTextGet = null;
        ObservableField<StateLayoutStatus> modelCurrentPagerLayoutStatus = null;
        StateLayoutStatus modelCurrentPagerLayoutStatusGetValue = null;
        ObservableField<Integer> modelProgress3 = null;
        Integer modelProgress3Get = null;
        // These defaults are never pushed on their own: each view write below uses the same mask
        // as the block that reads its value.
        int androidxDatabindingViewDataBindingSafeUnboxModelProgress3Get = 0;
        ObservableField<List<EffectMaterialGroupItem>> modelGroupList = null;
        List<EffectMaterialGroupItem> modelGroupListGet = null;
        float modelComputeScaledStrength = 0f;
        ObservableField<Boolean> modelEnabled = null;
        Boolean modelEnabledGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelEnabledGet = false;
        ObservableField<Integer> modelSelectedGroupIndex = null;
        Integer modelSelectedGroupIndexGet = null;
        SeekbarStyle modelSeekBarListener = null;
        ObservableField<EffectMaterialPagerViewModel> modelCurrentPager = null;
        EffectMaterialPagerViewModel modelCurrentPagerGet = null;
        ObservableField<Integer> modelCurrentPagerLayoutResId = null;
        Integer modelCurrentPagerLayoutResIdGetValue = null;
        int rvCategoryVisibility = 0;
        ObservableField<Boolean> modelOriginSelected = null;
        Boolean modelOriginSelectedGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelOriginSelectedGet = false;
        boolean seekbarHidden = false;
        int clSeekbarVisibility = 0;
        List<EffectMaterialItemViewModel> modelCurrentPagerItemListGet = null;
        ObservableField<List<EffectMaterialItemViewModel>> modelCurrentPagerItemList = null;
        boolean groupListSizeGreaterThanZero = false;

        // 0xfff covers every field, model and invalidate bit; with none set, no model reads
        // happen.
        if ((dirtyFlags & 0xfffL) != 0) {


            // 0xc9a = 0x800|0x400|0x80|0x10|0x8|0x2. currentPager is read again when the pager,
            // any of its three inner fields, the mModel or everything changed, because the inner
            // observables belong to the pager's current value.
            if ((dirtyFlags & 0xc9aL) != 0) {
                    if (mModel != null) {
                        // read mModel.currentPager
                        modelCurrentPager = mModel.getCurrentPager();
                    }
                    // Registering null drops the old listener, so a null mModel or pager stops
                    // updates from the previous one.
                    updateRegistration(1, modelCurrentPager);


                    if (modelCurrentPager != null) {
                        // read mModel.currentPager.get()
                        modelCurrentPagerGet = modelCurrentPager.get();
                    }


                    // 0xc0a = 0x800|0x400|0x8|0x2, so itemList is read again only when the pager,
                    // its item list, the model or everything changed.
                    if ((dirtyFlags & 0xc0aL) != 0) {

                            if (modelCurrentPagerGet != null) {
                                // read mModel.currentPager.get().itemList
                                modelCurrentPagerItemList = modelCurrentPagerGet.getItemList();
                            }
                            updateRegistration(3, modelCurrentPagerItemList);


                            if (modelCurrentPagerItemList != null) {
                                // read mModel.currentPager.get().itemList.get()
                                modelCurrentPagerItemListGet = modelCurrentPagerItemList.get();
                            }
                    }
                    // 0xc92 = 0x800|0x400|0x80|0x10|0x2; layoutResId and layoutStatus are read
                    // together so the state layout always gets a matching pair.
                    if ((dirtyFlags & 0xc92L) != 0) {

                            if (modelCurrentPagerGet != null) {
                                // read mModel.currentPager.get().layoutResId
                                modelCurrentPagerLayoutResId = modelCurrentPagerGet.getLayoutResId();
                                // read mModel.currentPager.get().layoutStatus
                                modelCurrentPagerLayoutStatus = modelCurrentPagerGet.getLayoutStatus();
                            }
                            updateRegistration(4, modelCurrentPagerLayoutResId);
                            updateRegistration(7, modelCurrentPagerLayoutStatus);


                            if (modelCurrentPagerLayoutResId != null) {
                                // read mModel.currentPager.get().layoutResId.get()
                                modelCurrentPagerLayoutResIdGetValue = modelCurrentPagerLayoutResId.get();
                            }


                            if (modelCurrentPagerLayoutStatus != null) {
                                // read mModel.currentPager.get().layoutStatus.get()
                                modelCurrentPagerLayoutStatusGetValue = modelCurrentPagerLayoutStatus.get();
                            }
                    }
            }
            // 0xc44 = 0x800|0x400|0x40|0x4; groupList and selectedGroupIndex are read together, so
            // a new index rebinds the category list with the current groups.
            if ((dirtyFlags & 0xc44L) != 0) {

                    if (mModel != null) {
                        // read mModel.groupList
                        modelGroupList = mModel.getGroupList();
                        // read mModel.selectedGroupIndex
                        modelSelectedGroupIndex = mModel.getSelectedGroupIndex();
                    }
                    updateRegistration(2, modelGroupList);
                    updateRegistration(6, modelSelectedGroupIndex);


                    if (modelGroupList != null) {
                        // read mModel.groupList.get()
                        modelGroupListGet = modelGroupList.get();
                    }


                    if (modelSelectedGroupIndex != null) {
                        // read mModel.selectedGroupIndex.get()
                        modelSelectedGroupIndexGet = modelSelectedGroupIndex.get();
                    }


                if((dirtyFlags & 0xc04L) != 0) {
                    // read mModel.groupList.get().size()
                    groupListSizeGreaterThanZero = ((modelGroupListGet != null) ? modelGroupListGet.size() : 0) > 0;
                    if(groupListSizeGreaterThanZero) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                    rvCategoryVisibility = ((groupListSizeGreaterThanZero) ? (View.VISIBLE) : (View.GONE));
                }
            }
            // 0xd00 = 0x800|0x400|0x100. computeScaledStrength and seekBarListener are re-read
            // only when progress3, the mModel or everything changed. A change elsewhere that alters
            // the scaled strength reaches the seek bar only at that point.
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (mModel != null) {
                        // read mModel.getStrength()
                        modelComputeScaledStrength = mModel.getStrength();
                        // read mModel.progress3
                        modelProgress3 = mModel.getProgress3();
                        // read mModel.seekBarListener
                        modelSeekBarListener = mModel.getSeekBarListener();
                    }
                    updateRegistration(8, modelProgress3);


                    if (modelProgress3 != null) {
                        // read mModel.progress3.get()
                        modelProgress3Get = modelProgress3.get();
                    }
                    // A null progress3 value unboxes to 0.
                    androidxDatabindingViewDataBindingSafeUnboxModelProgress3Get = ViewDataBinding.safeUnbox(modelProgress3Get);
            }
            // 0xc21 = 0x800|0x400|0x20|0x1; originSelected is re-read when it or enabled changed,
            // since both decide the seek bar row.
            if ((dirtyFlags & 0xc21L) != 0) {

                    if (mModel != null) {
                        // read mModel.originSelected
                        modelOriginSelected = mModel.getOriginSelected();
                    }
                    updateRegistration(5, modelOriginSelected);


                    if (modelOriginSelected != null) {
                        // read mModel.originSelected.get()
                        modelOriginSelectedGet = modelOriginSelected.get();
                    }


                    // A null originSelected value unboxes to false, which takes the 0x10000 branch
                    // and leaves the decision to enabled.
                    androidxDatabindingViewDataBindingSafeUnboxModelOriginSelectedGet = ViewDataBinding.safeUnbox(modelOriginSelectedGet);
                    if(androidxDatabindingViewDataBindingSafeUnboxModelOriginSelectedGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            // 0x10000 is the branch bit the enabled block tests below; it lives
                            // only in this local copy.
                            dirtyFlags |= 0x10000L;
                    }
            }
            // 0xe00 = 0x800|0x400|0x200, so valueText is re-read only when it, the model or
            // everything changed.
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (mModel != null) {
                        // read mModel.valueText
                        modelValueText = mModel.getValueText();
                    }
                    updateRegistration(9, modelValueText);


                    if (modelValueText != null) {
                        // read mModel.valueText.get()
                        modelValueTextGet = modelValueText.get();
                    }
            }
        }

        // mModel.enabled is only observed while mModel.originSelected is false
        if ((dirtyFlags & 0x10000L) != 0) {

                if (mModel != null) {
                    // read mModel.enabled
                    modelEnabled = mModel.getEnabled();
                }
                updateRegistration(0, modelEnabled);


                if (modelEnabled != null) {
                    // read mModel.enabled.get()
                    modelEnabledGet = modelEnabled.get();
                }


                // A null enabled value unboxes to false, so seekbarHidden becomes true.
                androidxDatabindingViewDataBindingSafeUnboxModelEnabledGet = ViewDataBinding.safeUnbox(modelEnabledGet);
                // read !mModel.enabled.get()
                seekbarHidden = !androidxDatabindingViewDataBindingSafeUnboxModelEnabledGet;
        }
        // Worked cases: originSelected false with enabled true gives seekbarHidden false and
        // clSeekbar VISIBLE; originSelected true gives GONE whatever enabled holds; originSelected
        // false with enabled null gives GONE.
        if ((dirtyFlags & 0xc21L) != 0) {
                // read mModel.originSelected.get() ? true : !mModel.enabled.get()
                if (androidxDatabindingViewDataBindingSafeUnboxModelOriginSelectedGet) {
                    seekbarHidden = true;
                }
                if(seekbarHidden) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
                clSeekbarVisibility = ((seekbarHidden) ? (View.GONE) : (View.VISIBLE));
        }

        // View writes start here, after all reads, each guarded by the mask of the block that
        // produced its value.
        if ((dirtyFlags & 0xc21L) != 0) {
            this.clSeekbar.setVisibility(clSeekbarVisibility);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            this.rvCategory.setVisibility(rvCategoryVisibility);
        }
        if ((dirtyFlags & 0xc44L) != 0) {
            // The category list gets both the group list and the selected index, so it is rebound
            // when either one changes.
            PanelExtKt.bindRvData(this.rvCategory, modelGroupListGet, Boolean.TRUE, false, modelSelectedGroupIndexGet, true, null);
        }
        if ((dirtyFlags & 0xc0aL) != 0) {
            // Gets the current pager's item list, which is null when the model, pager or item list
            // is null.
            PanelExtKt.bindRvData(this.rvMaterial, modelCurrentPagerItemListGet, Boolean.TRUE, true, null, false, null);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            // Passes progress3 as a plain int together with the getStrength value and the model's
            // listener; the other arguments are fixed constants or null.
            PanelExtKt.bindSeekBar(this.seekbarLevel, 0f, null, 0f, null, 0, androidxDatabindingViewDataBindingSafeUnboxModelProgress3Get, modelComputeScaledStrength, null, null, modelSeekBarListener);
        }
        if ((dirtyFlags & 0xc92L) != 0) {
            // Either value may be null when the model, the pager or its fields are null.
            StateLayoutBindingAdapter.bindLayoutState(this.stateLayout, modelCurrentPagerLayoutResIdGetValue, null, null, modelCurrentPagerLayoutStatusGetValue);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            // Writes the valueText string read above, which is null when the model or its
            // valueText field is null.
            TextViewBindingAdapter.setText(this.tvProgress, modelValueTextGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
