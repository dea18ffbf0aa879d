/*
 * Shows or hides one view of the basic edit toolbar, llSavePreset, using two view models: an
 * EditViewModel whose showSavePreset field is read first, and an EditImageViewModel whose selected
 * item's file entity supplies isEffect. The setters and the observer callbacks in onFieldChange
 * only set bits in mDirtyFlags, under a lock on this, and then ask for a rebind. executeBindings
 * later takes and clears those bits, walks the field chain, re-registers each observed field in
 * its slot and applies the result. Slots 0 to 4 match dirty bits 0x1 to 0x10, and 0x20 marks a
 * full refresh.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.core.model.database.entity.FileEntity;
import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.vm.EditViewModel;
import com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel;
import com.pelvofen.pixcake.ui.edit.vm.image.ItemEditImageViewModel;

import adapter.ViewBindKt;

public class LayoutEditToolBasicBindingImpl extends LayoutEditToolBasicBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array that mapBindings fills; indexes 0
        // and 1 are not in this table, but the constructor still reads them as the scroll root and
        // llSavePreset.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_paste, 2);
        sViewsWithIds.put(R.id.ivSync, 3);
        sViewsWithIds.put(R.id.tvSync, 4);
        sViewsWithIds.put(R.id.llMark, 5);
        sViewsWithIds.put(R.id.ivMark, 6);
        sViewsWithIds.put(R.id.tvMark, 7);
    }
    // views
    @NonNull
    public final android.widget.HorizontalScrollView scrollRoot;

    public LayoutEditToolBasicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 8 covers indexes 0 to 7, which the constructor below reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public LayoutEditToolBasicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of observable slots, 0 to 4, that updateRegistration and
        // onFieldChange use; the views are passed in the base class's parameter order, which is
        // not index order.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.llSavePreset.setTag(null);
        this.scrollRoot = (android.widget.HorizontalScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        setRootTag(root);
        // invalidateAll must come after every view field is set, because it schedules the first
        // executeBindings, and that pass writes llSavePreset.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: any pending bits are replaced by 0x20, which
                // lies inside the 0x3f mask, so the next executeBindings recomputes everything.
                mDirtyFlags = 0x20L;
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
        // Variable id 5 takes the EditViewModel and id 2 the EditImageViewModel; any other id
        // returns false and leaves state alone, while a value of the wrong type fails on the cast.
        boolean variableSet = true;
        if (5 == variableId) {
            setEditViewModel((com.pelvofen.pixcake.ui.edit.vm.EditViewModel) variable);
        }
        else if (2 == variableId) {
            setEditImageViewModel((com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEditViewModel(@Nullable com.pelvofen.pixcake.ui.edit.vm.EditViewModel EditViewModel) {
        // Slot 2 now watches this view model, so a whole-object change reaches onChangeViewModel
        // and sets the same 0x4 bit as this setter; passing null drops the watch.
        updateRegistration(2, EditViewModel);
        this.mEditViewModel = EditViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells this binding's own observers that variable 5 changed, then schedules
        // executeBindings instead of binding at once.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setEditImageViewModel(@Nullable com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel EditImageViewModel) {
        updateRegistration(3, EditImageViewModel);
        this.mEditImageViewModel = EditImageViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from observed slot n to the handler that sets dirty bit 1 << n, so slot
        // 0 gives 0x1 and slot 4 gives 0x10; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIsEffect((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeShowSavePreset((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModel((com.pelvofen.pixcake.ui.edit.vm.EditViewModel) object, fieldId);
            case 3 :
                return onChangeImageViewModel((com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel) object, fieldId);
            case 4 :
                return onChangeImageSelectItem((androidx.databinding.ObservableField<com.pelvofen.pixcake.ui.edit.vm.image.ItemEditImageViewModel>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIsEffect(androidx.databinding.ObservableField<java.lang.Boolean> IsEffect, int fieldId) {
        // Only field id 0 is acted on; any other id returns false and sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeShowSavePreset(androidx.databinding.ObservableField<java.lang.Boolean> ShowSavePreset, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelvofen.pixcake.ui.edit.vm.EditViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageViewModel(com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel ImageViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageSelectItem(androidx.databinding.ObservableField<com.pelvofen.pixcake.ui.edit.vm.image.ItemEditImageViewModel> ImageSelectItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    // llSavePreset is shown only while the preset can be saved and the selected file has an effect
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared in one locked step, so a change that arrives during
            // this pass sets fresh bits and leads to another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditViewModel viewModel = mEditViewModel;
        EditImageViewModel imageViewModel = mEditImageViewModel;
        boolean isShow = false;
        boolean viewModelShowSavePreset = false;
        boolean isSelectedFileEntityIsEffect = false;

        // Any of the six bits 0x1 to 0x20 recomputes from scratch, so every observed change, even
        // isEffect alone, rereads showSavePreset.
        if ((dirtyFlags & 0x3fL) != 0) {
            ObservableField<Boolean> viewModelShowSavePresetField = null;
            if (viewModel != null) {
                // read viewModel.showSavePreset
                viewModelShowSavePresetField = viewModel.getShowSavePreset();
            }
            // Points slot 1 at the current field so that later changes to it reach
            // onChangeShowSavePreset; a null view model leaves the slot empty.
            updateRegistration(1, viewModelShowSavePresetField);
            // safeUnbox turns a null field or a null value into false.
            viewModelShowSavePreset = ViewDataBinding.safeUnbox(viewModelShowSavePresetField != null ? viewModelShowSavePresetField.get() : null);
            // 0x80 and 0x40 are local-only bits that record which branch was taken; 0x80 gates the
            // second read below.
            if (viewModelShowSavePreset) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        // The selected-item chain is read only while showSavePreset is true; when it is false,
        // slots 4 and 0 are not re-registered and isEffect stays false.
        if ((dirtyFlags & 0x80L) != 0) {
            ObservableField<ItemEditImageViewModel> imageViewModelImageSelectItem = null;
            if (imageViewModel != null) {
                // read imageViewModel.selectItem
                imageViewModelImageSelectItem = imageViewModel.getSelectItem();
            }
            updateRegistration(4, imageViewModelImageSelectItem);
            ItemEditImageViewModel viewModelImageSelectItem = null;
            if (imageViewModelImageSelectItem != null) {
                viewModelImageSelectItem = imageViewModelImageSelectItem.get();
            }
            FileEntity viewModelImageSelectItemFileEntity = null;
            if (viewModelImageSelectItem != null) {
                viewModelImageSelectItemFileEntity = viewModelImageSelectItem.getFileEntity();
            }
            ObservableField<Boolean> isSelectedFileEntityIsEffectField = null;
            if (viewModelImageSelectItemFileEntity != null) {
                // read fileEntity.isEffect
                isSelectedFileEntityIsEffectField = viewModelImageSelectItemFileEntity.isEffect();
            }
            // A null at any step (imageViewModel, selectItem, its value or the file entity) leaves
            // this field null, which then unboxes to false.
            updateRegistration(0, isSelectedFileEntityIsEffectField);
            isSelectedFileEntityIsEffect = ViewDataBinding.safeUnbox(isSelectedFileEntityIsEffectField != null ? isSelectedFileEntityIsEffectField.get() : null);
        }
        // isShow is showSavePreset AND isEffect: true with true shows the view, true with a null
        // isEffect hides it, and false hides it without reading isEffect.
        if ((dirtyFlags & 0x3fL) != 0 && viewModelShowSavePreset) {
            isShow = isSelectedFileEntityIsEffect;
        }
        if ((dirtyFlags & 0x3fL) != 0) {
            ViewBindKt.applyVisibility(this.llSavePreset, isShow);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
