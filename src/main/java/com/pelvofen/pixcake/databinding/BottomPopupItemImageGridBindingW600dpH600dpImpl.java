/*
 * Binds an EffectMaterialViewModel to a panel holding a category list, a material list inside a
 * StateLayout, and a seek bar row with a progress label. Each observable field read from the model
 * or its current pager is registered under a local id from 0 to 9, and a change to it sets the bit
 * 1 shl id in dirtyFlags; a new model sets 1024 and invalidateAll sets 2048. executeBindings takes
 * and clears those bits under the lock, re-reads only the values whose masks match, and pushes
 * them to the views through PanelExtKt, StateLayoutBindingAdapter and TextViewBindingAdapter.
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

import java.util.List;

import seekbar.SeekbarStyle;

public class BottomPopupItemImageGridBindingW600dpH600dpImpl extends BottomPopupItemImageGridBinding {
    /**
     * Null because this layout pulls in no included layouts for mapBindings to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to slots in the array built by mapBindings, for views found by id rather than
     * by binding tag.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;
    /**
     * Pending-change bits: 1 to 512 mark fields 0 to 9, 1024 the model, 2048 a full rebind; bits
     * above 4095 are only set inside executeBindings as branch markers.
     */
    public long dirtyFlags;

    public BottomPopupItemImageGridBindingW600dpH600dpImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings fills an 8-slot array: slots 0 to 6 come from tagged views, slot 7 from
        // viewIdMap.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, includedLayouts, viewIdMap));
    }

    public BottomPopupItemImageGridBindingW600dpH600dpImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 10 is the number of local field slots, matching ids 0 to 9 used by
        // updateRegistration and onFieldChange; two view parameters receive null because the array
        // built here holds nothing for them.
        super(dataBindingComponent, view, 10, (ConstraintLayout) objArr[0], (ConstraintLayout) objArr[2], (RecyclerView) objArr[1], (RecyclerView) objArr[6], (RangeSeekBar) objArr[4], (StateLayout) objArr[5], null, (TextView) objArr[3], (TextView) objArr[7], null);
        // Setting every bit is immediately replaced by invalidateAll, whose 2048 is in every mask,
        // so the first pass binds all views.
        this.dirtyFlags = -1;
        // Tags read by mapBindings are cleared once the views have been found.
        this.clRoot.setTag(null);
        this.clSeekbar.setTag(null);
        this.rvCategory.setTag(null);
        this.rvMaterial.setTag(null);
        this.seekbarLevel.setTag(null);
        this.stateLayout.setTag(null);
        this.tvProgress.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // tv_title lands in slot 7 and is cast to TextView in the super call; no value is bound to
        // it.
        sparseIntArray.put(R.id.tv_title, 7);
    }

    /**
     * Each mask below is the field bits a view depends on plus 3072 (model 1024 and full rebind
     * 2048); for example 3082 = 3072 + 8 + 2 rebinds the material list when the pager or its item
     * list changes.
     */
    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long flags;
        // Snapshot and clear under the lock, so a field change arriving while binding sets a fresh
        // bit for the next pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EffectMaterialViewModel effectMaterialViewModel = this.mModel;
        float seekbarDefaultValue = 0.0f;
        StateLayoutStatus stateLayoutStatus;
        boolean isNone;
        String displayValue;
        List<EffectMaterialItemViewModel> children;
        SeekbarStyle seekbarStyle;
        List<EffectMaterialGroupItem> categorys;
        Integer selectPagerIndex;
        int categoryVisibility;
        int progress;
        Integer loadingLayout;
        // 4095 covers bits 0 to 11; with none set, every value takes its default from the else
        // branch and no view block below runs.
        if ((4095 & flags) != 0) {
            if ((flags & 3226) != 0) {
                ObservableField<EffectMaterialPagerViewModel> selectedPagerField = effectMaterialViewModel != null ? effectMaterialViewModel.getCurrentPager() : null;
                // Watching the current-pager field itself means a pager swap sets bit 2, and since
                // 3082 and 3218 include 2, children, layout and status are re-read from the new
                // pager and their registrations move to its fields.
                updateRegistration(1, selectedPagerField);
                EffectMaterialPagerViewModel effectMaterialPagerViewModel = selectedPagerField != null ? selectedPagerField.get() : null;
                if ((flags & 3082) != 0) {
                    ObservableField<List<EffectMaterialItemViewModel>> childrenField = effectMaterialPagerViewModel != null ? effectMaterialPagerViewModel.getItemList() : null;
                    updateRegistration(3, childrenField);
                    children = childrenField != null ? childrenField.get() : null;
                } else {
                    children = null;
                }
                // 3218 = 3072 + 128 + 16 + 2: the StateLayout depends on the pager, its layout
                // resource and its status.
                if ((flags & 3218) != 0) {
                    ObservableField<Integer> loadingLayoutField;
                    ObservableField<StateLayoutStatus> statusField;
                    if (effectMaterialPagerViewModel != null) {
                        loadingLayoutField = effectMaterialPagerViewModel.getLayoutResId();
                        statusField = effectMaterialPagerViewModel.getLayoutStatus();
                    } else {
                        statusField = null;
                        loadingLayoutField = null;
                    }
                    updateRegistration(4, loadingLayoutField);
                    updateRegistration(7, statusField);
                    loadingLayout = loadingLayoutField != null ? loadingLayoutField.get() : null;
                    stateLayoutStatus = statusField != null ? statusField.get() : null;
                } else {
                    stateLayoutStatus = null;
                    loadingLayout = null;
                }
            } else {
                stateLayoutStatus = null;
                children = null;
                loadingLayout = null;
            }
            // 3140 = 3072 + 64 + 4: the group list and selected index feed one bindRvData call.
            if ((flags & 3140) != 0) {
                ObservableField<List<EffectMaterialGroupItem>> categorysField;
                ObservableField<Integer> selectPagerIndexField;
                if (effectMaterialViewModel != null) {
                    categorysField = effectMaterialViewModel.getGroupList();
                    selectPagerIndexField = effectMaterialViewModel.getSelectedGroupIndex();
                } else {
                    categorysField = null;
                    selectPagerIndexField = null;
                }
                updateRegistration(2, categorysField);
                updateRegistration(6, selectPagerIndexField);
                categorys = categorysField != null ? categorysField.get() : null;
                selectPagerIndex = selectPagerIndexField != null ? selectPagerIndexField.get() : null;
                // 3076 = 3072 + 4: visibility depends on the list alone, so an index change by
                // itself leaves it unapplied.
                if ((flags & 3076) != 0) {
                    // A null list counts as size 0: an empty or null list gives 8 (GONE), three
                    // groups give 0 (VISIBLE).
                    boolean hasCategorys = (categorys != null ? categorys.size() : 0) > 0;
                    if ((flags & 3076) != 0) {
                        // Branch markers only; nothing below tests 32768 or 16384.
                        flags |= hasCategorys ? 32768 : 16384;
                    }
                    categoryVisibility = hasCategorys ? 0 : 8;
                } else {
                    categoryVisibility = 0;
                }
            } else {
                categorys = null;
                selectPagerIndex = null;
                categoryVisibility = 0;
            }
            // 3328 = 3072 + 256; strength and the seek-bar style are read without registration, so
            // they refresh only with the model or a progress change.
            if ((flags & 3328) != 0) {
                ObservableField<Integer> progressField;
                if (effectMaterialViewModel != null) {
                    seekbarDefaultValue = effectMaterialViewModel.getStrength();
                    progressField = effectMaterialViewModel.getProgress3();
                    seekbarStyle = effectMaterialViewModel.getSeekBarListener();
                } else {
                    progressField = null;
                    seekbarStyle = null;
                }
                updateRegistration(8, progressField);
                // safeUnbox turns a null Integer into 0.
                progress = ViewDataBinding.safeUnbox(progressField != null ? progressField.get() : null);
            } else {
                progress = 0;
                seekbarStyle = null;
            }
            // 3105 = 3072 + 32 + 1: seek bar visibility depends on origin-selected and enabled;
            // bit 1 is included so an enabled change re-reads isNone and can set 65536 for the
            // block below.
            if ((flags & 3105) != 0) {
                ObservableField<Boolean> isNoneField = effectMaterialViewModel != null ? effectMaterialViewModel.getOriginSelected() : null;
                updateRegistration(5, isNoneField);
                isNone = ViewDataBinding.safeUnbox(isNoneField != null ? isNoneField.get() : null);
                if ((flags & 3105) != 0) {
                    // 65536 (none off) gates the enabled read; 131072 (none on) is not tested.
                    flags |= isNone ? 131072 : 65536;
                }
            } else {
                isNone = false;
            }
            // 3584 = 3072 + 512: the progress label depends only on the value text.
            if ((flags & 3584) != 0) {
                ObservableField<String> displayValueField = effectMaterialViewModel != null ? effectMaterialViewModel.getValueText() : null;
                updateRegistration(9, displayValueField);
                displayValue = displayValueField != null ? displayValueField.get() : null;
            } else {
                displayValue = null;
            }
        } else {
            // Defaults when no tracked bit is set; the view blocks below are all skipped in that
            // case.
            seekbarDefaultValue = 0.0f;
            isNone = false;
            displayValue = null;
            stateLayoutStatus = null;
            categoryVisibility = 0;
            categorys = null;
            selectPagerIndex = null;
            progress = 0;
            children = null;
            loadingLayout = null;
            seekbarStyle = null;
        }
        int seekbarVisibility = 0;
        boolean hideSeekbar = false;
        // the show-alpha field is only read when the none state is off
        if ((flags & 65536) != 0) {
            // Trace: enabled turns false, bit 1 is set, 3105 matches, isNone false adds 65536,
            // hideSeekbar becomes true and visibility becomes 8.
            ObservableField<Boolean> showAlphaField = effectMaterialViewModel != null ? effectMaterialViewModel.getEnabled() : null;
            updateRegistration(0, showAlphaField);
            hideSeekbar = !ViewDataBinding.safeUnbox(showAlphaField != null ? showAlphaField.get() : null);
        }
        // An origin selection hides the seek bar whatever enabled says.
        if ((flags & 3105) != 0) {
            if (isNone) {
                hideSeekbar = true;
            }
            if ((flags & 3105) != 0) {
                flags |= hideSeekbar ? 8192 : 4096;
            }
            // 8 is View.GONE and 0 is View.VISIBLE.
            seekbarVisibility = hideSeekbar ? 8 : 0;
        }
        if ((flags & 3105) != 0) {
            this.clSeekbar.setVisibility(seekbarVisibility);
        }
        if ((flags & 3076) != 0) {
            this.rvCategory.setVisibility(categoryVisibility);
        }
        if ((flags & 3140) != 0) {
            // The category list passes selectPagerIndex in the slot where the material call at 219
            // passes null.
            PanelExtKt.bindRvData(this.rvCategory, categorys, Boolean.TRUE, false, selectPagerIndex, true, null);
        }
        if ((flags & 3082) != 0) {
            PanelExtKt.bindRvData(this.rvMaterial, children, Boolean.TRUE, true, null, false, null);
        }
        if ((flags & 3328) != 0) {
            // Progress becomes 0 when the field or model is null; strength goes in as the default
            // value.
            PanelExtKt.bindSeekBar(this.seekbarLevel, 0.0f, null, 0.0f, null, 0, progress, seekbarDefaultValue, null, null, seekbarStyle);
        }
        if ((flags & 3218) != 0) {
            // With no pager, null is passed for both the layout resource and the status.
            StateLayoutBindingAdapter.bindLayoutState(this.stateLayout, loadingLayout, null, null, stateLayoutStatus);
        }
        if ((flags & 3584) != 0) {
            TextViewBindingAdapter.setText(this.tvProgress, displayValue);
        }
    }

    /**
     * True while any bit is set, including the 2048 left by invalidateAll.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping pending bits; 2048 alone suffices because every
            // mask contains it.
            this.dirtyFlags = 2048;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Only variable id 3, the model, is handled; other ids return false so the caller knows
        // this binding ignored them.
        if (3 != i) {
            return false;
        }
        setModel((EffectMaterialViewModel) obj);
        return true;
    }

    @Override
    public void setModel(@Nullable EffectMaterialViewModel effectMaterialViewModel) {
        this.mModel = effectMaterialViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1024;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * i is the local id given to updateRegistration and i2 the changed property id; each handler
     * sets bit 1 shl i (case 6 sets 64), and a true return makes the base class schedule a rebind.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onShowAlphaChanged((ObservableField) obj, i2);
            case 1:
                return onSelectedPagerChanged((ObservableField) obj, i2);
            case 2:
                return onCategorysChanged((ObservableField) obj, i2);
            case 3:
                return onSelectedPagerChildrenChanged((ObservableField) obj, i2);
            case 4:
                return onSelectedPagerLoadingLayoutChanged((ObservableField) obj, i2);
            case 5:
                return onIsNoneChanged((ObservableField) obj, i2);
            case 6:
                return onSelectPagerIndexChanged((ObservableField) obj, i2);
            case 7:
                return onSelectedPagerStatusChanged((ObservableField) obj, i2);
            case 8:
                return onProgressChanged((ObservableField) obj, i2);
            case 9:
                return onDisplayValueChanged((ObservableField) obj, i2);
            default:
                return false;
        }
    }

    /**
     * Only property id 0, a whole-value change of the ObservableField, marks the field dirty; any
     * other id returns false and triggers no rebind.
     */
    private boolean onShowAlphaChanged(ObservableField<Boolean> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Bit 2 is in masks 3226, 3082 and 3218, so a pager swap refreshes children, loading layout
     * and status together.
     */
    public final boolean onSelectedPagerChanged(ObservableField<EffectMaterialPagerViewModel> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Bit 4 rebinds the category list and its visibility.
     */
    private boolean onCategorysChanged(ObservableField<List<EffectMaterialGroupItem>> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Bit 8 rebinds only the material list.
     */
    public final boolean onSelectedPagerChildrenChanged(ObservableField<List<EffectMaterialItemViewModel>> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Bit 16 rebinds only the StateLayout.
     */
    public final boolean onSelectedPagerLoadingLayoutChanged(ObservableField<Integer> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Bit 32 recomputes seek bar visibility.
     */
    private boolean onIsNoneChanged(ObservableField<Boolean> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Bit 64 rebinds the category list but not its visibility.
     */
    private boolean onSelectPagerIndexChanged(ObservableField<Integer> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Bit 128 rebinds only the StateLayout.
     */
    public final boolean onSelectedPagerStatusChanged(ObservableField<StateLayoutStatus> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Bit 256 rebinds the seek bar.
     */
    private boolean onProgressChanged(ObservableField<Integer> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Bit 512 rebinds the progress label.
     */
    private boolean onDisplayValueChanged(ObservableField<String> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        return true;
    }
}
