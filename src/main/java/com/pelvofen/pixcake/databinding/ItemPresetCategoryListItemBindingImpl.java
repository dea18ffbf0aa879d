/*
 * Binds a category name row to a PresetCategoryItem. setViewModel and changes to the item's
 * textColor field set bits in mDirtyFlags and request a rebind; executeBindings then reads the
 * entity name and the colour and hands both to applyText for tvName. Bit 0x1 marks the textColor
 * field, 0x2 the view model and 0x4 a full invalidation. Only the textColor field is observed, so
 * the entity name is re-read only when one of these three bits is set, including when just the
 * colour changed.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adapter.ViewBindKt;

public class ItemPresetCategoryListItemBindingImpl extends ItemPresetCategoryListItemBinding {

    /**
     * Both this and sViewsWithIds are null: the layout includes no other bindings, and its single
     * bound view comes back in slot 0 of mapBindings.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // each bit marks a binding expression that must be re-evaluated
    public long mDirtyFlags = -1;

    public ItemPresetCategoryListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ItemPresetCategoryListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the textColor field.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[0]
            );
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x4; since executeBindings tests 0x7, the next
                // pass still refreshes tvName fully.
                mDirtyFlags = 0x4L;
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
        // 3 is the id of the view model variable of this layout
        if (3 == variableId) {
            setViewModel((com.pelvofen.pixcake.ui.edit.fragment.preset.PresetCategoryItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Unlike the text colour field, the item itself is not registered for change notices; only bit
     * 0x2 and a rebind follow.
     */
    @Override
    public void setViewModel(@Nullable com.pelvofen.pixcake.ui.edit.fragment.preset.PresetCategoryItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTextColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole field changed; other ids are ignored and return false.
     */
    private boolean onChangeTextColor(androidx.databinding.ObservableField<java.lang.Integer> TextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        androidx.databinding.ObservableField<java.lang.Integer> viewModelTextColor = null;
        java.lang.String viewModelEntityName = null;
        java.lang.Integer viewModelTextColorJavaLangObjectNull = null;
        com.pelvofen.pixcake.ui.edit.fragment.preset.PresetCategoryItem viewModel = mViewModel;
        com.pelvofen.core.model.entity.preset.PresetCategoryEntity viewModelEntity = null;

        // 0x7 covers all three bits, so any pending change re-reads both the colour and the name.
        // With a null view model both stay null, and applyText receives null for each.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.textColor
                viewModelTextColor = viewModel.getTextColor();
                // read viewModel.entity
                viewModelEntity = viewModel.getEntity();
            }
            // Re-points slot 0 at the field the item returns now, so changes to it call
            // onChangeTextColor.
            updateRegistration(0, viewModelTextColor);


            if (viewModelTextColor != null) {
                // read viewModel.textColor.get()
                viewModelTextColorJavaLangObjectNull = viewModelTextColor.get();
            }


            if (viewModelEntity != null) {
                // read viewModel.entity.name
                viewModelEntityName = viewModelEntity.getName();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ViewBindKt.applyText(this.tvName, viewModelEntityName, viewModelTextColorJavaLangObjectNull, null, null);
        }
    }
}
