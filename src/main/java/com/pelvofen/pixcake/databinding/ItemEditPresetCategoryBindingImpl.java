/*
 * Concrete binding for the preset-category item: it shows iconView only for the selected item,
 * passes the category name and text colour to the text view, and attaches the view model's click
 * command to the root. Unlike the image-item binding, it observes the view model itself as local
 * field 2, so a whole-object notification from it refreshes everything. Changes set bits in
 * mDirtyFlags, and executeBindings consumes them in one locked read, refreshing only the views
 * whose bits are set.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.core.model.entity.preset.PresetCategoryEntity;
import com.pelvofen.pixcake.ui.edit.fragment.preset.ItemPresetCategoryViewModel;

import adapter.ViewBindKt;

import command.BindingCommand;

public class ItemEditPresetCategoryBindingImpl extends ItemEditPresetCategoryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No view is bound by id only, so all three slots come from binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final TextView mboundView1;

    /**
     * Collects slots 0 to 2: the root layout, the name text view and iconView.
     */
    public ItemEditPresetCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemEditPresetCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local slots: 0 for the selected field, 1 for the colour field, 2 for the view
        // model itself.
        super(bindingComponent, root, 3
            , (ImageView) bindings[2]
            );
        this.iconView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The full-rebind bit 0x8 is part of every refresh mask (0xd, 0xe, 0xc), so all views are
     * reapplied.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    /**
     * 3 is the only variable id accepted; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((ItemPresetCategoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Observes the new view model as local field 2 and drops the listener on the previous one, so
     * the new model's whole-object notifications reach onViewModelChange.
     */
    @Override
    public void setViewModel(@Nullable ItemPresetCategoryViewModel ViewModel) {
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSelectChange((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onTxtColorChange((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onViewModelChange((ItemPresetCategoryViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a notification for the whole object, sets 0x4; a change reported under a
     * specific property id returns false and triggers no rebind.
     */
    public final boolean onViewModelChange(ItemPresetCategoryViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onSelectChange(ObservableField<Boolean> Select, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTxtColorChange(ObservableField<Integer> TxtColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemPresetCategoryViewModel mViewModel = this.mViewModel;
        boolean select = false;
        Integer txtColor = null;
        String viewModelPresetCategoryName = null;
        BindingCommand viewModelCommand = null;

        // Each mask pairs a field bit with 0x4 and 0x8: 0xd for selection, 0xe for colour and
        // name, 0xc for the command.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                    ObservableField<Boolean> viewModelSelected = null;
                    if (mViewModel != null) {
                        viewModelSelected = mViewModel.getSelected();
                    }
                    updateRegistration(0, viewModelSelected);
                    // A null view model, field or value leaves select false, which hides iconView.
                    select = ViewDataBinding.safeUnbox(viewModelSelected != null ? viewModelSelected.get() : null);
            }
            // The category name has no listener of its own, so it is re-read together with the
            // colour; a colour change alone (0x2) also refreshes the name.
            if ((dirtyFlags & 0xeL) != 0) {
                    ObservableField<Integer> viewModelColor = null;
                    PresetCategoryEntity viewModelPresetCategory = null;
                    if (mViewModel != null) {
                        viewModelColor = mViewModel.getColor();
                        viewModelPresetCategory = mViewModel.getPresetCategory();
                    }
                    updateRegistration(1, viewModelColor);

                    if (viewModelColor != null) {
                        txtColor = viewModelColor.get();
                    }

                    if (viewModelPresetCategory != null) {
                        viewModelPresetCategoryName = viewModelPresetCategory.getName();
                    }
            }
            // The command comes from a plain getter, so it is read only for a new view model or a
            // full rebind.
            if ((dirtyFlags & 0xcL) != 0) {
                    if (mViewModel != null) {
                        viewModelCommand = mViewModel.getCommand();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
                ViewBindKt.applyVisibility(this.iconView, select);
        }
        if ((dirtyFlags & 0xcL) != 0) {
                ViewBindKt.applyClick(this.mboundView0, viewModelCommand, null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
                // A missing view model or colour field passes null for both the name and the
                // colour.
                ViewBindKt.applyText(this.mboundView1, viewModelPresetCategoryName, txtColor, null, null);
        }
    }
    // bits: 0x1 selection, 0x2 text color, 0x4 view model, 0x8 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
