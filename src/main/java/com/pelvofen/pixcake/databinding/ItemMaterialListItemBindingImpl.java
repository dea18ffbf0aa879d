package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelvofen.core.model.entity.EffectMaterialEntity;
import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialItemViewModel;

import adapter.ViewBindKt;

import command.BindingCommand;

/**
 * Binds one EffectMaterialItemViewModel to a material list item. Each watched value owns a bit in
 * mDirtyFlags, and executeBindings refreshes only the views whose bits are set.
 */
public class ItemMaterialListItemBindingImpl extends ItemMaterialListItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // bindings waiting to be executed, see the flag mapping below
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final View mboundView6;

    public ItemMaterialListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of view slots, bindings[0..6]. Indexes used in the constructor must stay
        // below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemMaterialListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the count of watched fields, matching localFieldId 0–4 in onFieldChange.
        super(bindingComponent, root, 5
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[5]
            , (ImageView) bindings[2]
            , (ProgressBar) bindings[4]
            , (TextView) bindings[3]
            );
        // Tags were needed only to locate the views while mapping. Clearing them leaves each
        // view's tag free for other use.
        this.itemLayout.setTag(null);
        this.downloadView.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (View) bindings[6];
        this.mboundView6.setTag(null);
        this.progressView.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so every view is filled before the item is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not OR-ed. 0x40 is in every mask used by executeBindings (0x61, 0x60,
                // 0x62, 0x64, 0x68, 0x70), so one pass rebuilds every view. It is also the only
                // bit that triggers applyRadius.
                mDirtyFlags = 0x40L;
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
        // 3 is the variable id for the mModel. Any other id returns false, telling the caller this
        // layout has no such variable.
        if (3 == variableId) {
            setModel((EffectMaterialItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable EffectMaterialItemViewModel Model) {
        // The field is stored before the flag is set, so the scheduled pass reads the new mModel.
        // 0x20 is in every mask except 0x40, so all values are re-read and all listeners moved.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings. Ids 0 and 3 both
        // watch mModel.isSelected but are registered separately: 0 drives the name colour, 3 drives
        // the selection marker.
        switch (localFieldId) {
            case 0 :
                return onChangeIsSelected((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeShowDownloadProgress((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeProgress((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onChangeSelectedState((ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onChangeShowDownloadIdle((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsSelected(ObservableField<Boolean> Model, int fieldId) {
        // Only fieldId 0, a change of the whole field, marks the item dirty. Any other id returns
        // false, and no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeShowDownloadProgress(ObservableField<Boolean> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgress(ObservableField<Integer> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSelectedState(ObservableField<Boolean> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeShowDownloadIdle(ObservableField<Boolean> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock. A field change that arrives during this pass then
            // sets a fresh bit and schedules another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EffectMaterialItemViewModel mModel = this.mModel;
        String modelICon = null;
        boolean modelShowDownloadProgress = false;
        String modelEntityName = null;
        boolean modelShowDownloadIdle = false;
        int nameTextColor = 0;
        int modelPlaceholder = 0;
        int modelProgress = 0;
        int selectedVisibility = 0;
        BindingCommand<Object> modelClickCommand = null;

        // 0x7f covers flags 0–6 from the mapping below. Bits from 0x80 up are set only on the
        // local copy during this pass.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableField<Boolean> isSelected = null;
                if (mModel != null) {
                    // read mModel.isSelected
                    isSelected = mModel.getSelectedState();
                }
                // Registering with a null field drops the listener on the previous mModel's field.
                // The listener moves to the new mModel's field.
                updateRegistration(0, isSelected);
                // safeUnbox maps a null mModel or an empty field to false, so the name is drawn in
                // color_dcdcdc. For example, isSelected = true gives R.color.white.
                boolean modelIsSelected = ViewDataBinding.safeUnbox(isSelected != null ? isSelected.get() : null);

                if ((dirtyFlags & 0x61L) != 0) {
                    if (modelIsSelected) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                nameTextColor = ViewDataBinding.getColorFromResource(nameView, modelIsSelected ? R.color.white : R.color.color_dcdcdc);
            }
            // Click command, placeholder, icon and name are not observable. They are re-read only
            // when the mModel is replaced or everything is invalidated, so changing them inside the
            // same mModel does not refresh the views until setModel is called again.
            if ((dirtyFlags & 0x60L) != 0) {
                EffectMaterialEntity itemEntity = null;
                if (mModel != null) {
                    modelClickCommand = mModel.getClickCommand();
                    modelPlaceholder = mModel.getPlaceholderRes();
                    // read mModel.iCon
                    modelICon = mModel.getIconUrl();
                    // read mModel.getMaterialEntity()
                    itemEntity = mModel.getMaterialEntity();
                }
                // With no entity, the name stays null and the name view receives null text.
                if (itemEntity != null) {
                    // read mModel.getMaterialEntity().getName()
                    modelEntityName = itemEntity.getName();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableField<Boolean> showDownloadProgress = null;
                if (mModel != null) {
                    // read mModel.showDownloadProgress
                    showDownloadProgress = mModel.getDownloading();
                }
                updateRegistration(1, showDownloadProgress);
                modelShowDownloadProgress = ViewDataBinding.safeUnbox(showDownloadProgress != null ? showDownloadProgress.get() : null);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableField<Integer> progress = null;
                if (mModel != null) {
                    // read mModel.progress
                    progress = mModel.getProgressPercent();
                }
                updateRegistration(2, progress);
                // A missing progress field or a null value becomes 0.
                modelProgress = ViewDataBinding.safeUnbox(progress != null ? progress.get() : null);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableField<Boolean> isSelected = null;
                if (mModel != null) {
                    // read mModel.isSelected
                    isSelected = mModel.getSelectedState();
                }
                updateRegistration(3, isSelected);
                boolean modelIsSelected = ViewDataBinding.safeUnbox(isSelected != null ? isSelected.get() : null);

                if ((dirtyFlags & 0x68L) != 0) {
                    if (modelIsSelected) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // Not selected removes the marker from layout with GONE, not INVISIBLE.
                selectedVisibility = modelIsSelected ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableField<Boolean> showDownloadIdle = null;
                if (mModel != null) {
                    // read mModel.showDownloadIdle
                    showDownloadIdle = mModel.getRetryable();
                }
                updateRegistration(4, showDownloadIdle);
                modelShowDownloadIdle = ViewDataBinding.safeUnbox(showDownloadIdle != null ? showDownloadIdle.get() : null);
            }
        }
        // 0x40 is set only by invalidateAll, so the corner radius is applied on a full rebind, not
        // on every mModel change.
        if ((dirtyFlags & 0x40L) != 0) {
            ViewBindKt.applyRadius(this.itemLayout, 2, null, null, null, null);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // modelClickCommand is null when the mModel is null.
            ViewBindKt.applyClick(this.itemLayout, modelClickCommand, null);
            ViewBindKt.applyImage(this.imageView, modelICon, modelPlaceholder, null, true);
            TextViewBindingAdapter.setText(this.nameView, modelEntityName);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            ViewBindKt.applyVisibility(this.downloadView, modelShowDownloadIdle);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.mboundView6.setVisibility(selectedVisibility);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            ViewBindKt.applyVisibility(this.progressView, modelShowDownloadProgress);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // Runs on 0x64, independent of the progress bar's visibility on 0x62. Progress is kept
            // current even while the bar is hidden.
            this.progressView.setProgress(modelProgress);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.nameView.setTextColor(nameTextColor);
        }
    }
    /* flag mapping
        flag 0 (0x1L): mModel.isSelected
        flag 1 (0x2L): mModel.showDownloadProgress
        flag 2 (0x4L): mModel.progress
        flag 3 (0x8L): mModel.isSelected
        flag 4 (0x10L): mModel.showDownloadIdle
        flag 5 (0x20L): mModel
        flag 6 (0x40L): null
    flag mapping end*/
}
