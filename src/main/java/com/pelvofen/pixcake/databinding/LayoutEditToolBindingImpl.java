/*
 * Binds the full edit tool layout. It forwards both view models into the included basic and effect
 * tool bindings, sets the visibility of btnCompare and llOptions, and fills in the processing tips
 * text. Setters and observer callbacks only set bits in mDirtyFlags, under a lock on this;
 * executeBindings takes and clears the bits, reads the observed fields, re-registers them in slots
 * 0 to 7 and then writes the views. Invalidation, pending checks, the lifecycle owner and each
 * binding pass are forwarded to the two included bindings, which run after their view models are
 * set.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelvofen.core.model.database.entity.FileEntity;
import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.vm.EditViewModel;
import com.pelvofen.pixcake.ui.edit.vm.EffectViewModel;
import com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel;
import com.pelvofen.pixcake.ui.edit.vm.image.ItemEditImageViewModel;

public class LayoutEditToolBindingImpl extends LayoutEditToolBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Indexes 3 and 4 (llTools and llExtra) each hold one included layout, and those bindings
        // land at indexes 8 and 9; the size 12 matches the bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(3, 
            new String[] {"layout_edit_tool_basic"},
            new int[] {8},
            new int[] {R.layout.layout_edit_tool_basic});
        sIncludes.setIncludes(4, 
            new String[] {"layout_edit_tool_effect"},
            new int[] {9},
            new int[] {R.layout.layout_edit_tool_effect});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id; the liquify and inpaint views at indexes 6 and 7 are later wrapped by
        // their own bind methods rather than included.
        sViewsWithIds.put(R.id.liquify_tool, 6);
        sViewsWithIds.put(R.id.inpaint_tool, 7);
        sViewsWithIds.put(R.id.process_loading, 10);
        sViewsWithIds.put(R.id.tvGetPhoto, 11);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    @NonNull
    public final android.widget.LinearLayout llOptions;
    @NonNull
    public final android.widget.TextView tvProcessingTips;
    @NonNull
    public final android.widget.LinearLayout llExtra;

    public LayoutEditToolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public LayoutEditToolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 8 observable slots, 0 to 7, one for each onFieldChange case.
        super(bindingComponent, root, 8
            , (com.pelvofen.pixcake.databinding.LayoutEditToolBasicBinding) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (com.pelvofen.pixcake.databinding.LayoutEditToolEffectBinding) bindings[9]
            , (bindings[7] != null) ? com.pelvofen.pixcake.databinding.LayoutEditToolInpaintBinding.bind((View) bindings[7]) : null
            , (bindings[6] != null) ? com.pelvofen.pixcake.databinding.LayoutEditToolLiquifyBinding.bind((View) bindings[6]) : null
            , (android.widget.LinearLayout) bindings[3]
            , (com.pelvofen.pixcake.ui.edit.view.RotateView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // Registers the included basic binding as a child of this one, and the next line does the
        // same for the effect binding.
        setContainedBinding(this.includeBasicTool);
        this.btnCompare.setTag(null);
        setContainedBinding(this.includeEffectTool);
        this.llTools.setTag(null);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.llOptions = (android.widget.LinearLayout) bindings[1];
        this.llOptions.setTag(null);
        this.tvProcessingTips = (android.widget.TextView) bindings[2];
        this.tvProcessingTips.setTag(null);
        this.llExtra = (android.widget.LinearLayout) bindings[4];
        this.llExtra.setTag(null);
        setRootTag(root);
        // Runs last so that the first rebind sees every view field already set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask that writes a view in executeBindings, so the next
                // pass redoes all views; the included bindings are invalidated as well.
                mDirtyFlags = 0x100L;
        }
        includeBasicTool.invalidateAll();
        includeEffectTool.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or either included binding has bits waiting.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeBasicTool.hasPendingBindings()) {
            return true;
        }
        if (includeEffectTool.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 5 is the EditViewModel and id 2 the EditImageViewModel, the same ids the
        // basic tool binding uses; other ids return false.
        if (5 == variableId) {
            setViewModel((com.pelvofen.pixcake.ui.edit.vm.EditViewModel) variable);
        }
        else if (2 == variableId) {
            setImageViewModel((com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelvofen.pixcake.ui.edit.vm.EditViewModel ViewModel) {
        // Slot 1 watches the view model, so a whole-object change sets the same 0x2 bit through
        // onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setImageViewModel(@Nullable com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel ImageViewModel) {
        updateRegistration(2, ImageViewModel);
        this.mImageViewModel = ImageViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included bindings receive the same owner, so they observe under the same lifecycle
        // as this one.
        super.setLifecycleOwner(lifecycleOwner);
        includeBasicTool.setLifecycleOwner(lifecycleOwner);
        includeEffectTool.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets dirty bit 1 << n: 0 is isEffect, 1 the view model, 2 the image view model, 3
        // the effect tool, 4 the basic tool, 5 manual tool visible, 6 the selected item and 7 the
        // processing tips.
        switch (localFieldId) {
            case 0 :
                return onChangeIsEffect((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.pelvofen.pixcake.ui.edit.vm.EditViewModel) object, fieldId);
            case 2 :
                return onChangeImageViewModel((com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel) object, fieldId);
            case 3 :
                return onChangeEffectTool((com.pelvofen.pixcake.databinding.LayoutEditToolEffectBinding) object, fieldId);
            case 4 :
                return onChangeBasicTool((com.pelvofen.pixcake.databinding.LayoutEditToolBasicBinding) object, fieldId);
            case 5 :
                return onChangeManualToolVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeImageSelectItem((androidx.databinding.ObservableField<com.pelvofen.pixcake.ui.edit.vm.image.ItemEditImageViewModel>) object, fieldId);
            case 7 :
                return onChangeProcessingTips((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsEffect(androidx.databinding.ObservableField<java.lang.Boolean> IsEffect, int fieldId) {
        // Acts only on field id 0; any other id returns false and sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelvofen.pixcake.ui.edit.vm.EditViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageViewModel(com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel ImageViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeEffectTool(com.pelvofen.pixcake.databinding.LayoutEditToolEffectBinding EffectTool, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBasicTool(com.pelvofen.pixcake.databinding.LayoutEditToolBasicBinding BasicTool, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeManualToolVisible(androidx.databinding.ObservableField<java.lang.Boolean> ManualToolVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageSelectItem(androidx.databinding.ObservableField<com.pelvofen.pixcake.ui.edit.vm.image.ItemEditImageViewModel> ImageSelectItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeProcessingTips(androidx.databinding.ObservableField<java.lang.String> ProcessingTips, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    // btnCompare is shown when the selected file has an effect or the manual tool is visible;
    // llOptions is shown while there are processing tips and the manual tool is hidden
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen under the lock, so a change that arrives mid-pass sets new
            // bits and is bound on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditViewModel viewModel = mViewModel;
        EditImageViewModel imageViewModel = mImageViewModel;
        // 0 equals View.VISIBLE, and that value is kept unless showOptions ends up false.
        int llOptionsVisibility = 0;
        EffectViewModel viewModelEffectViewModel;
        String viewModelEffectViewModelProcessingTipsGet;
        boolean hasProcessingTips;
        // 0x1a2 is full refresh, processing tips, manual tool visible or view model, which is
        // everything the tips text and llOptions depend on.
        if ((dirtyFlags & 0x1a2L) != 0) {
            if (viewModel != null) {
                // read viewModel.effectViewModel
                viewModelEffectViewModel = viewModel.getEffectViewModel();
            } else {
                viewModelEffectViewModel = null;
            }
            ObservableField<String> viewModelEffectViewModelProcessingTips = null;
            if (viewModelEffectViewModel != null) {
                // read viewModel.effectViewModel.processingTips
                viewModelEffectViewModelProcessingTips = viewModelEffectViewModel.getProcessingTips();
            }
            // Points slot 7 at the current tips field, or empties the slot when any link in the
            // chain is null.
            updateRegistration(7, viewModelEffectViewModelProcessingTips);
            if (viewModelEffectViewModelProcessingTips != null) {
                viewModelEffectViewModelProcessingTipsGet = viewModelEffectViewModelProcessingTips.get();
            } else {
                viewModelEffectViewModelProcessingTipsGet = null;
            }
            // read viewModel.effectViewModel.processingTips.length() > 0
            hasProcessingTips = (viewModelEffectViewModelProcessingTipsGet != null ? viewModelEffectViewModelProcessingTipsGet.length() : 0) > 0;
            // 0x10000 and 0x8000 are local bits for tips present or absent; 0x10000 later lets the
            // manual tool flag feed into showOptions.
            if (hasProcessingTips) {
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x8000L;
            }
        } else {
            hasProcessingTips = false;
            viewModelEffectViewModelProcessingTipsGet = null;
            viewModelEffectViewModel = null;
        }
        boolean imageViewModelImageSelectItemGIsEffectGet;
        // 0x167 is full refresh, selected item, manual tool visible, either view model or
        // isEffect, which is everything btnCompare depends on.
        if ((dirtyFlags & 0x167L) != 0) {
            ObservableField<ItemEditImageViewModel> imageViewModelImageSelectItem = null;
            if (imageViewModel != null) {
                // read imageViewModel.selectItem
                imageViewModelImageSelectItem = imageViewModel.getSelectItem();
            }
            updateRegistration(6, imageViewModelImageSelectItem);
            ItemEditImageViewModel viewModelImageSelectItem = null;
            if (imageViewModelImageSelectItem != null) {
                viewModelImageSelectItem = imageViewModelImageSelectItem.get();
            }
            FileEntity viewModelImageSelectItemFileEntity = null;
            if (viewModelImageSelectItem != null) {
                viewModelImageSelectItemFileEntity = viewModelImageSelectItem.getFileEntity();
            }
            ObservableField<Boolean> imageViewModelImageSelectItemGIsEffect = null;
            if (viewModelImageSelectItemFileEntity != null) {
                // read fileEntity.isEffect
                imageViewModelImageSelectItemGIsEffect = viewModelImageSelectItemFileEntity.isEffect();
            }
            updateRegistration(0, imageViewModelImageSelectItemGIsEffect);
            imageViewModelImageSelectItemGIsEffectGet = ViewDataBinding.safeUnbox(imageViewModelImageSelectItemGIsEffect != null ? imageViewModelImageSelectItemGIsEffect.get() : null);
            // 0x4000 or 0x2000 records isEffect as true or false; 0x2000 forces the manual tool
            // flag to be read, because btnCompare then depends on it.
            dirtyFlags |= imageViewModelImageSelectItemGIsEffectGet ? 0x4000L : 0x2000L;
        } else {
            imageViewModelImageSelectItemGIsEffectGet = false;
        }
        boolean showOptions;
        boolean viewModelManualToolVisibleGet;
        // The manual tool flag is read only when it matters: when tips are present, for llOptions,
        // or when isEffect is false, for btnCompare.
        if ((dirtyFlags & 0x12000L) != 0) {
            // The effect view model is read again because the first block may have been skipped,
            // which leaves the local null.
            if (viewModel != null) {
                // read viewModel.effectViewModel
                viewModelEffectViewModel = viewModel.getEffectViewModel();
            }
            ObservableField<Boolean> viewModelEffectViewModelManualToolVisible = null;
            if (viewModelEffectViewModel != null) {
                // read viewModel.effectViewModel.isSelectedManualToolVisible
                viewModelEffectViewModelManualToolVisible = viewModelEffectViewModel.isSelectedManualToolVisible();
            }
            updateRegistration(5, viewModelEffectViewModelManualToolVisible);
            viewModelManualToolVisibleGet = ViewDataBinding.safeUnbox(viewModelEffectViewModelManualToolVisible != null ? viewModelEffectViewModelManualToolVisible.get() : null);
            // showOptions starts as tips present AND manual tool hidden.
            if ((dirtyFlags & 0x10000L) != 0) {
                showOptions = !viewModelManualToolVisibleGet;
            } else {
                showOptions = false;
            }
        } else {
            viewModelManualToolVisibleGet = false;
            showOptions = false;
        }
        int btnCompareVisibility;
        if ((dirtyFlags & 0x167L) != 0) {
            // btnCompare shows when isEffect OR the manual tool is visible, and the local is
            // reused to hold that OR: both false gives GONE, and either one true gives VISIBLE.
            if (imageViewModelImageSelectItemGIsEffectGet) {
                viewModelManualToolVisibleGet = true;
            }
            dirtyFlags |= viewModelManualToolVisibleGet ? 0x1000L : 0x800L;
            btnCompareVisibility = viewModelManualToolVisibleGet ? View.VISIBLE : View.GONE;
        } else {
            btnCompareVisibility = View.VISIBLE;
        }
        if ((dirtyFlags & 0x1a2L) != 0) {
            // With no tips, llOptions is hidden; with tips it follows the manual tool flag, so a
            // non-empty tip with the manual tool hidden keeps VISIBLE, and with the manual tool
            // visible gives GONE.
            if (!hasProcessingTips) {
                showOptions = false;
            }
            dirtyFlags |= showOptions ? 0x400L : 0x200L;
            if (!showOptions) {
                llOptionsVisibility = View.GONE;
            }
        }
        // The view models go to the included bindings before executeBindingsOn below, so the
        // children bind the new values in this same pass.
        if ((dirtyFlags & 0x102L) != 0) {
            includeBasicTool.setEditViewModel(viewModel);
            includeEffectTool.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            includeBasicTool.setEditImageViewModel(imageViewModel);
            includeEffectTool.setImageViewModel(imageViewModel);
        }
        if ((dirtyFlags & 0x167L) != 0) {
            this.btnCompare.setVisibility(btnCompareVisibility);
        }
        if ((dirtyFlags & 0x1a2L) != 0) {
            this.llOptions.setVisibility(llOptionsVisibility);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // The text is refreshed on a full refresh, a tips change or a new view model, whatever
            // llOptions' visibility is.
            TextViewBindingAdapter.setText(this.tvProcessingTips, viewModelEffectViewModelProcessingTipsGet);
        }
        // Runs any pending bindings of the included layouts after this binding's own views are
        // written.
        executeBindingsOn(includeBasicTool);
        executeBindingsOn(includeEffectTool);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
