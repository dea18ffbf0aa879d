/*
 * Binds an EffectMaterialViewModel's observable fields to a layout made of a category list, a
 * material ViewPager2, a level seekbar with value and name labels, and a background that can be
 * switched on and off. Each observed field owns one bit of mDirtyFlags. The onChange handlers set
 * that bit, setModel sets a model bit and invalidateAll sets a full-refresh bit. executeBindings
 * takes and clears the flags, re-reads only the fields whose bits are set, and re-registers them
 * so later changes come back through onFieldChange. It then writes the results into the views,
 * deriving the seekbar row and mboundView10 visibility from several fields together.
 */
package com.pelvofen.pixcake.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.panel.PanelExtKt;
import com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialGroupItem;
import com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialPagerViewModel;
import com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialViewModel;
import com.pelvofen.pxwidget.seekbar.RangeSeekBar;

import app.ui.size.BgStyleModel;

import java.util.List;

import seekbar.SeekbarStyle;

import adapter.ViewBindKt;

/**
 * Holds one extra view, mboundView10, beyond those passed to the parent. Dirty bits 1 to 1024
 * match local field ids 0 to 10, bit 2048 marks a new model and bit 4096 a full refresh.
 */
public class BottomPopupItemImageGridBindingW600dpH900dpPortImpl extends BottomPopupItemImageGridBinding {
    /**
     * Starts with every bit set; invalidateAll at the end of the constructor replaces it with
     * 4096.
     */
    public long mDirtyFlags = -1;
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final View mboundView10;

    public BottomPopupItemImageGridBindingW600dpH900dpPortImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds the nine views of the layout, at array indices 0 to 8, and hands them to the main
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public BottomPopupItemImageGridBindingW600dpH900dpPortImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable fields this binding can watch, one per case in
        // onFieldChange; the array slots are cast to the view types the parent expects.
        super(bindingComponent, root, 11, (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[4], (RecyclerView) bindings[2], null, (RangeSeekBar) bindings[7], null, (TextView) bindings[1], (TextView) bindings[6], (TextView) bindings[5], (ViewPager2) bindings[3]);
        // Clears the tags on the mapped views and tags the root with this binding before the first
        // refresh is requested.
        this.clRoot.setTag(null);
        this.clSeekbar.setTag(null);
        this.mboundView10 = (View) bindings[8];
        this.mboundView10.setTag(null);
        this.rvCategory.setTag(null);
        this.seekbarLevel.setTag(null);
        this.tvName.setTag(null);
        this.tvProgress.setTag(null);
        this.tvTitle.setTag(null);
        this.vpMaterial.setTag(null);
        setRootTag(root);
        // Schedules the first full bind rather than running it inside the constructor.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any unhandled bit, including the 4096 full-refresh bit, counts as pending.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than OR-ing. 4096 alone is enough because every mask tested in
            // executeBindings includes it, so all views are rewritten on the next pass.
            this.mDirtyFlags = 4096;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls in executeBindings: id 2 is the
        // visible-flag field and id 10 the value-text field. Each case sets bit 1 shifted left by
        // the id, for example id 4 sets 16.
        switch (localFieldId) {
            case 0:
                return onChangeShowAlpha((ObservableField) object, fieldId);
            case 1:
                return onChangeStyleIsShowBg((ObservableField) object, fieldId);
            case 2:
                return onChangeShowName((ObservableField) object, fieldId);
            case 3:
                return onChangeCategories((ObservableField) object, fieldId);
            case 4:
                return onChangePagers((ObservableField) object, fieldId);
            case 5:
                return onChangeIsNone((ObservableField) object, fieldId);
            case 6:
                return onChangeSelectPagerIndex((ObservableField) object, fieldId);
            case 7:
                return onChangeName((ObservableField) object, fieldId);
            case 8:
                return onChangeShowCategory((ObservableField) object, fieldId);
            case 9:
                return onChangeProgress((ObservableField) object, fieldId);
            case 10:
                return onChangeDisplayValue((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeShowAlpha(ObservableField<Boolean> MShowAlpha, int fieldId) {
        // Only a change to the whole observable, property id 0, marks the bit; other ids return
        // false so no rebind is requested. The handlers below follow the same rule.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 belongs to the enabled field, which is registered under id 0 and feeds the
            // seekbar-row visibility.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeStyleIsShowBg(ObservableField<Boolean> MStyleIsShowBg, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeShowName(ObservableField<Boolean> MShowName, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeCategories(ObservableField<List<EffectMaterialGroupItem>> MCategorys, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangePagers(ObservableField<List<EffectMaterialPagerViewModel>> MPagers, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeIsNone(ObservableField<Boolean> MIsNone, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeSelectPagerIndex(ObservableField<Integer> MSelectPagerIndex, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeName(ObservableField<String> MName, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    private boolean onChangeShowCategory(ObservableField<Boolean> MShowCategory, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    private boolean onChangeProgress(ObservableField<Integer> MProgress, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    private boolean onChangeDisplayValue(ObservableField<String> MDisplayValue, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    @Override
    public void setModel(@Nullable EffectMaterialViewModel Model) {
        // The model is stored before the bit is set, so the next executeBindings reads the new
        // one. Bit 2048 is in every mask, so every field is re-read from the new model.
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 3 is the only variable id this binding accepts; any other id leaves the binding
        // untouched and returns false.
        if (3 != variableId) {
            return false;
        }
        setModel((EffectMaterialViewModel) variable);
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock. A change arriving while the views are being
        // updated sets its bit again and is handled on a later pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        EffectMaterialViewModel Model2 = this.mModel;
        float progressLog = 0.0f;
        boolean showName;
        int seekbarHeight;
        Drawable drawableObj;
        int levelProgress;
        ObservableField<Boolean> isNoneField;
        Boolean isNone;
        boolean isSelected;
        int categoryVisibility;
        String displayValue;
        SeekbarStyle seekbarStyle;
        List<EffectMaterialGroupItem> categories;
        String name;
        Integer selectPagerIndex;
        List<EffectMaterialPagerViewModel> pagers;
        // 8191 covers bits 1 to 4096. If none of them is set, every derived value keeps the
        // default assigned in the else branch.
        if ((dirtyFlags & 8191) != 0) {
            // 6181 is 1 + 4 + 32 + 2048 + 4096. showName is needed for the name views and also for
            // mboundView10, whose visibility also depends on the enabled and origin-selected
            // fields.
            if ((dirtyFlags & 6181) != 0) {
                ObservableField<Boolean> showNameField;
                if (Model2 != null) {
                    showNameField = Model2.getVisibleFlag();
                } else {
                    showNameField = null;
                }
                // Re-registering under id 2 moves the listener to the current model's field; a
                // null argument drops the registration for that id.
                updateRegistration(2, showNameField);
                // safeUnbox turns a null value into false, so a missing model hides the name.
                showName = ViewDataBinding.safeUnbox(showNameField != null ? showNameField.get() : null);
                if ((dirtyFlags & 6148) != 0) {
                    dirtyFlags |= showName ? 1048576 : 524288;
                }
                if ((dirtyFlags & 6181) != 0) {
                    // Bit 67108864 records that showName is true. It later forces the
                    // origin-selected field to be read even when only the visible flag changed,
                    // because mboundView10 then needs isSelected.
                    dirtyFlags |= showName ? 67108864 : 33554432;
                }
                // Example: a true visible flag gives 47 and a false one gives 60. The value only
                // matters when bit 4, the model bit or the full bit is set.
                seekbarHeight = (dirtyFlags & 6148) != 0 ? showName ? 47 : 60 : 0;
            } else {
                showName = false;
                seekbarHeight = 0;
            }
            // 6216 adds bit 64, the selected index, to the categories bit, because the index is
            // passed to the category list as well.
            if ((dirtyFlags & 6216) != 0) {
                ObservableField<List<EffectMaterialGroupItem>> categoriesField;
                if (Model2 != null) {
                    categoriesField = Model2.getGroupList();
                } else {
                    categoriesField = null;
                }
                updateRegistration(3, categoriesField);
                if (categoriesField != null) {
                    categories = categoriesField.get();
                } else {
                    categories = null;
                }
            } else {
                categories = null;
            }
            // Pagers are re-read when the selected index changes too, since both go to
            // bindViewPagerData together.
            if ((dirtyFlags & 6224) != 0) {
                ObservableField<List<EffectMaterialPagerViewModel>> pagersField;
                if (Model2 != null) {
                    pagersField = Model2.getPagerList();
                } else {
                    pagersField = null;
                }
                updateRegistration(4, pagersField);
                if (pagersField != null) {
                    pagers = pagersField.get();
                } else {
                    pagers = null;
                }
            } else {
                pagers = null;
            }
            // The background field comes from the object returned by getLazyAdapter. A null model
            // or a null object both leave showBg false and the background cleared.
            if ((dirtyFlags & 6146) != 0) {
                BgStyleModel bgStyleModelObj;
                if (Model2 != null) {
                    bgStyleModelObj = Model2.getLazyAdapter();
                } else {
                    bgStyleModelObj = null;
                }
                ObservableField<Boolean> showBgField;
                if (bgStyleModelObj != null) {
                    showBgField = bgStyleModelObj.isShowBg();
                } else {
                    showBgField = null;
                }
                updateRegistration(1, showBgField);
                boolean showBg = ViewDataBinding.safeUnbox(showBgField != null ? showBgField.get() : null);
                if ((dirtyFlags & 6146) != 0) {
                    dirtyFlags |= showBg ? 65536 : 32768;
                }
                // The drawable is loaded with the root's context only when showBg is true; null
                // removes any background.
                drawableObj = showBg ? AppCompatResources.getDrawable(this.clRoot.getContext(), R.drawable.bg_more_seekbar) : null;
            } else {
                drawableObj = null;
            }
            if ((dirtyFlags & 6656) != 0) {
                ObservableField<Integer> progressField;
                if (Model2 != null) {
                    // getStrength is a plain value that is not observed. It is re-read only when
                    // the model bit, the full bit or the progress bit runs this block, and it
                    // stays 0 with a null model.
                    progressLog = Model2.getStrength();
                    progressField = Model2.getProgress3();
                    seekbarStyle = Model2.getSeekBarListener();
                } else {
                    progressField = null;
                    seekbarStyle = null;
                }
                updateRegistration(9, progressField);
                levelProgress = ViewDataBinding.safeUnbox(progressField != null ? progressField.get() : null);
            } else {
                seekbarStyle = null;
                levelProgress = 0;
            }
            // 6177 is 1 + 32 + 2048 + 4096, the inputs of the seekbar-row visibility.
            if ((dirtyFlags & 6177) != 0) {
                if (Model2 != null) {
                    isNoneField = Model2.getOriginSelected();
                } else {
                    isNoneField = null;
                }
                updateRegistration(5, isNoneField);
                if (isNoneField != null) {
                    isNone = isNoneField.get();
                } else {
                    isNone = null;
                }
                isSelected = ViewDataBinding.safeUnbox(isNone);
                // 67115041 is 6177 plus the showName-true bit. Bit 2097152 is set when isSelected
                // is false, which asks for the enabled field to be read further down.
                if ((dirtyFlags & 67115041) != 0) {
                    dirtyFlags |= isSelected ? 4194304 : 2097152;
                }
            } else {
                isNoneField = null;
                isNone = null;
                isSelected = false;
            }
            if ((dirtyFlags & 6232) != 0) {
                ObservableField<Integer> selectPagerIndexField;
                if (Model2 != null) {
                    selectPagerIndexField = Model2.getSelectedGroupIndex();
                } else {
                    selectPagerIndexField = null;
                }
                updateRegistration(6, selectPagerIndexField);
                if (selectPagerIndexField != null) {
                    selectPagerIndex = selectPagerIndexField.get();
                } else {
                    selectPagerIndex = null;
                }
            } else {
                selectPagerIndex = null;
            }
            if ((dirtyFlags & 6272) != 0) {
                ObservableField<String> nameField;
                if (Model2 != null) {
                    nameField = Model2.getLabelField();
                } else {
                    nameField = null;
                }
                updateRegistration(7, nameField);
                if (nameField != null) {
                    name = nameField.get();
                } else {
                    name = null;
                }
            } else {
                name = null;
            }
            if ((dirtyFlags & 6400) != 0) {
                ObservableField<Boolean> showCategoryField;
                if (Model2 != null) {
                    showCategoryField = Model2.getHasListItems();
                } else {
                    showCategoryField = null;
                }
                updateRegistration(8, showCategoryField);
                boolean showCategory = ViewDataBinding.safeUnbox(showCategoryField != null ? showCategoryField.get() : null);
                if ((dirtyFlags & 6400) != 0) {
                    dirtyFlags |= showCategory ? 16777216 : 8388608;
                }
                // 0 and 8 are View.VISIBLE and View.GONE; a null field counts as false and hides
                // the category list.
                categoryVisibility = showCategory ? 0 : 8;
            } else {
                categoryVisibility = 0;
            }
            if ((dirtyFlags & 7168) != 0) {
                ObservableField<String> displayValueField;
                if (Model2 != null) {
                    displayValueField = Model2.getValueText();
                } else {
                    displayValueField = null;
                }
                updateRegistration(10, displayValueField);
                if (displayValueField != null) {
                    displayValue = displayValueField.get();
                } else {
                    displayValue = null;
                }
            } else {
                displayValue = null;
            }
        } else {
            displayValue = null;
            categories = null;
            drawableObj = null;
            isNoneField = null;
            name = null;
            selectPagerIndex = null;
            pagers = null;
            isNone = null;
            seekbarStyle = null;
            progressLog = 0.0f;
            categoryVisibility = 0;
            showName = false;
            levelProgress = 0;
            seekbarHeight = 0;
            isSelected = false;
        }
        // When showName is true but neither bit 1 nor bit 32 was dirty, isSelected has not been
        // read yet, so it is read here. If the field is null, the earlier isNone value is used
        // instead.
        if ((dirtyFlags & 67108864) != 0) {
            if (Model2 != null) {
                isNoneField = Model2.getOriginSelected();
            }
            updateRegistration(5, isNoneField);
            isSelected = ViewDataBinding.safeUnbox(isNoneField != null ? isNoneField.get() : isNone);
            if ((dirtyFlags & 67115041) != 0) {
                dirtyFlags |= isSelected ? 4194304 : 2097152;
            }
        }
        boolean seekbarHidden;
        // The enabled field is read only when isSelected is false, because a selected origin hides
        // the seekbar either way. The id 0 registration is therefore refreshed only in that case.
        if ((dirtyFlags & 2097152) != 0) {
            ObservableField<Boolean> mOriginEnabled;
            if (Model2 != null) {
                mOriginEnabled = Model2.getEnabled();
            } else {
                mOriginEnabled = null;
            }
            updateRegistration(0, mOriginEnabled);
            seekbarHidden = !ViewDataBinding.safeUnbox(mOriginEnabled != null ? mOriginEnabled.get() : null);
        } else {
            seekbarHidden = false;
        }
        int showSeekbar;
        if ((dirtyFlags & 67115041) != 0) {
            // Result: seekbarHidden is isSelected OR NOT enabled. Example: origin not selected and
            // enabled false gives hidden, so clSeekbar becomes GONE (8).
            if (isSelected) {
                seekbarHidden = true;
            }
            if ((dirtyFlags & 6177) != 0) {
                dirtyFlags |= seekbarHidden ? 16384 : 8192;
            }
            if ((dirtyFlags & 6177) != 0) {
                showSeekbar = seekbarHidden ? 8 : 0;
            } else {
                showSeekbar = 0;
            }
        } else {
            showSeekbar = 0;
            seekbarHidden = false;
        }
        // mboundView10 shows when the name is shown and the seekbar is hidden
        int boundViewVisibility;
        if ((dirtyFlags & 6181) != 0) {
            if (!showName) {
                seekbarHidden = false;
            }
            if ((dirtyFlags & 6181) != 0) {
                dirtyFlags |= seekbarHidden ? 262144 : 131072;
            }
            boundViewVisibility = seekbarHidden ? 0 : 8;
        } else {
            boundViewVisibility = 0;
        }
        if ((dirtyFlags & 6146) != 0) {
            // Each view update is guarded by the same mask that computed its value, so views whose
            // inputs did not change are left alone.
            ViewBindingAdapter.setBackground(this.clRoot, drawableObj);
        }
        if ((dirtyFlags & 6177) != 0) {
            this.clSeekbar.setVisibility(showSeekbar);
        }
        if ((dirtyFlags & 6148) != 0) {
            // All four adjustments follow the single showName value, so they change together
            // whenever the visible flag flips.
            ViewBindKt.applyHeightPx(this.clSeekbar, seekbarHeight);
            ViewBindKt.applyVisibility(this.tvName, showName);
            ViewBindKt.applyMarginStart(this.tvTitle, showName);
            ViewBindKt.applyMarginTop(this.vpMaterial, showName);
        }
        if ((dirtyFlags & 6181) != 0) {
            this.mboundView10.setVisibility(boundViewVisibility);
        }
        if ((dirtyFlags & 6400) != 0) {
            this.rvCategory.setVisibility(categoryVisibility);
        }
        if ((6216 & dirtyFlags) != 0) {
            // Passes the categories together with the selected index, so the list is rebound
            // whenever either of them changes.
            PanelExtKt.bindRvData(this.rvCategory, categories, Boolean.valueOf(true), false, selectPagerIndex, true, null);
        }
        if ((6656 & dirtyFlags) != 0) {
            // Only levelProgress, progressLog and seekbarStyle come from the model; the remaining
            // arguments are fixed.
            PanelExtKt.bindSeekBar(this.seekbarLevel, 0.0f, null, 0.0f, null, 0, levelProgress, progressLog, null, null, seekbarStyle);
        }
        if ((6272 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvName, name);
        }
        if ((7168 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvProgress, displayValue);
        }
        if ((4096 & dirtyFlags) != 0) {
            // Runs only when bit 4096 is set, so applyVpUserInput(false) is applied once per
            // invalidateAll and not on each field change.
            ViewBindKt.applyVpUserInput(this.vpMaterial, false);
        }
        if ((dirtyFlags & 6224) != 0) {
            // Runs after the category list has been bound with the same selected index, so the
            // list and the pager receive the same index in one pass.
            PanelExtKt.bindViewPagerData(this.vpMaterial, pagers, selectPagerIndex);
        }
    }
}
