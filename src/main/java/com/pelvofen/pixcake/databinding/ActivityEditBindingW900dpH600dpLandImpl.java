/*
 * Binds an edit layout to two variables, an EditViewModel and an EditImageViewModel, and to five
 * included child bindings. Construction maps the inflated views into a 39-slot array, hands most
 * of them to the base binding, keeps a few locally and marks everything dirty. Setters and
 * observable callbacks OR bits into mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits under the lock, refreshes only the views whose inputs changed, and passes
 * values into the children before running their bindings. Lifecycle owner, invalidation and
 * pending-binding checks are forwarded to the same five children.
 */
package com.pelvofen.pixcake.databinding;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.pelvofen.pixcake.R;

import model.state.DeleteConnectViewModel;

import adapter.ViewBindKt;

/**
 * Warnings are suppressed for the unchecked cast to ObservableField<Drawable> in onFieldChange.
 */
@SuppressWarnings("unchecked")
public class ActivityEditBindingW900dpH600dpLandImpl extends ActivityEditBinding  {

    /**
     * Lists the included layouts for mapBindings. Each setIncludes call gives the parent slot (0,
     * 1 or 6), the include tags, the slots their child bindings go to and the layout resources, so
     * slots 9 to 13 hold bindings rather than views.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 39 here must equal the slot count passed to mapBindings in the first constructor, or
        // included slots could fall outside the array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(39);
        sIncludes.setIncludes(0, 
            new String[] {"include_task_progress", "layout_common_del_image", "layout_preset_operation"},
            new int[] {11, 12, 13},
            new int[] {R.layout.include_task_progress, com.pelvofen.common.R.layout.layout_common_del_image, R.layout.layout_preset_operation});
        sIncludes.setIncludes(1, 
            new String[] {"layout_edit_tool"},
            new int[] {9},
            new int[] {R.layout.layout_edit_tool});
        sIncludes.setIncludes(6, 
            new String[] {"panel_edit_pad"},
            new int[] {10},
            new int[] {R.layout.panel_edit_pad});
        // Views that have an id but no binding expression are found by id and stored at the given
        // slot, here slot 8 and slots 14 to 38. The constructor casts each slot to a fixed type,
        // so a change to a slot here must be matched there.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 8 is not cast directly: the constructor wraps it with
        // LayoutMakeupColorSelectBinding.bind, and passes null when the view is absent.
        sViewsWithIds.put(R.id.layout_makeup_color, 8);
        sViewsWithIds.put(R.id.editToolbar, 14);
        sViewsWithIds.put(R.id.flCanvas, 15);
        sViewsWithIds.put(R.id.vpPreview, 16);
        sViewsWithIds.put(R.id.canvasViewContent, 17);
        sViewsWithIds.put(R.id.canvasView, 18);
        sViewsWithIds.put(R.id.canvasOverlayView, 19);
        sViewsWithIds.put(R.id.cropView, 20);
        sViewsWithIds.put(R.id.group_bottom_menu, 21);
        sViewsWithIds.put(R.id.clImageBar, 22);
        sViewsWithIds.put(R.id.rvImage, 23);
        sViewsWithIds.put(R.id.tvAddPhoto, 24);
        sViewsWithIds.put(R.id.starRating, 25);
        sViewsWithIds.put(R.id.panelContainer, 26);
        sViewsWithIds.put(R.id.clBottomMenu, 27);
        sViewsWithIds.put(R.id.rvCategoryMenu, 28);
        sViewsWithIds.put(R.id.clMask, 29);
        sViewsWithIds.put(R.id.clEmpty, 30);
        sViewsWithIds.put(R.id.tvTitle, 31);
        sViewsWithIds.put(R.id.clImport, 32);
        sViewsWithIds.put(R.id.tvImport, 33);
        sViewsWithIds.put(R.id.clTether, 34);
        sViewsWithIds.put(R.id.tvTether, 35);
        sViewsWithIds.put(R.id.clDel, 36);
        sViewsWithIds.put(R.id.fragmentContainer, 37);
        sViewsWithIds.put(R.id.imageContainer, 38);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll call replaces it with 0x100, a
     * bit that every branch mask in executeBindings includes, so the first pass refreshes every
     * bound view.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    public final com.pelvofen.common.databinding.LayoutCommonDelImageBinding delImageBinding;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView01;
    @NonNull
    public final android.widget.FrameLayout mboundView02;
    @NonNull
    public final android.view.View mboundView03;
    @NonNull
    public final android.view.View mboundView04;
    @NonNull
    public final android.widget.FrameLayout mboundView05;

    public ActivityEditBindingW900dpH600dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once, filling a 39-entry array from the include and id
        // tables. The second constructor reads views back out of that array by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    public ActivityEditBindingW900dpH600dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable slots, local field ids 0 to 7, that updateRegistration
        // and onFieldChange use.
        super(bindingComponent, root, 8
            , (com.pelvofen.effect.render.overlay.CanvasOverlayView) bindings[19]
            , (com.pelvofen.effect.render.GLBaseView) bindings[18]
            , (android.widget.FrameLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.view.View) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.view.View) bindings[34]
            , (com.pelvofen.pixcake.databinding.LayoutEditToolBinding) bindings[9]
            , (com.pelvofen.pixcake.ui.edit.crop.view.CropView) bindings[20]
            , (com.pelvofen.pixcake.ui.edit.view.EditToolbarView) bindings[14]
            , (com.pelvofen.pixcake.ui.edit.page.EditPageFrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[38]
            , (androidx.databinding.ViewDataBinding) bindings[10]
            , bindings[8] != null ? com.pelvofen.pixcake.databinding.LayoutMakeupColorSelectBinding.bind((android.view.View) bindings[8]) : null
            , (com.pelvofen.pixcake.databinding.IncludeTaskProgressBinding) bindings[11]
            , (android.widget.FrameLayout) bindings[26]
            , (com.pelvofen.pixcake.databinding.LayoutPresetOperationBinding) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (com.pelvofen.pixcake.ui.edit.fragment.mark.StarRatingLayout) bindings[25]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[31]
            , (androidx.viewpager2.widget.ViewPager2) bindings[16]
            );
        // Clearing each bound view's tag removes the marker that mapBindings matched on.
        // setContainedBinding links each child to this binding so the child's rebind requests are
        // routed through it.
        this.clDelTip.setTag(null);
        setContainedBinding(this.clTool);
        setContainedBinding(this.layoutBottomPopup);
        setContainedBinding(this.mask);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.delImageBinding = (com.pelvofen.common.databinding.LayoutCommonDelImageBinding) bindings[12];
        setContainedBinding(this.delImageBinding);
        this.mboundView01 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView01.setTag(null);
        this.mboundView02 = (android.widget.FrameLayout) bindings[2];
        this.mboundView02.setTag(null);
        this.mboundView03 = (android.view.View) bindings[3];
        this.mboundView03.setTag(null);
        this.mboundView04 = (android.view.View) bindings[4];
        this.mboundView04.setTag(null);
        this.mboundView05 = (android.widget.FrameLayout) bindings[6];
        this.mboundView05.setTag(null);
        setContainedBinding(this.presetMask);
        this.tvSelection.setTag(null);
        // setRootTag records this binding on the root view. invalidateAll must stay last because
        // it calls into every child binding field assigned above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending variable bits are replaced. Nothing is lost,
                // because 0x100 is in every branch mask of executeBindings.
                mDirtyFlags = 0x100L;
        }
        // Children are invalidated too, so a full refresh also reaches the included layouts.
        clTool.invalidateAll();
        layoutBottomPopup.invalidateAll();
        mask.invalidateAll();
        delImageBinding.invalidateAll();
        presetMask.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked under the lock first; the children are then checked in turn,
            // returning at the first one with work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (clTool.hasPendingBindings()) {
            return true;
        }
        if (layoutBottomPopup.hasPendingBindings()) {
            return true;
        }
        if (mask.hasPendingBindings()) {
            return true;
        }
        if (delImageBinding.hasPendingBindings()) {
            return true;
        }
        if (presetMask.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner as this binding, so their lifecycle-aware observations
        // follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        clTool.setLifecycleOwner(lifecycleOwner);
        layoutBottomPopup.setLifecycleOwner(lifecycleOwner);
        mask.setLifecycleOwner(lifecycleOwner);
        delImageBinding.setLifecycleOwner(lifecycleOwner);
        presetMask.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 5 and 2 are the same variable ids the setters pass to notifyPropertyChanged. Any
        // other id returns false, telling the caller this layout has no such variable.
        if (5 == variableId) {
            setEditViewModel((com.pelvofen.pixcake.ui.edit.vm.EditViewModel) variable);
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
    public void setImageViewModel(@Nullable com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel EditImageVM) {
        // Registers the image view model at local field 5, replacing any listener on the previous
        // one. Its whole-object changes then reach onChangeImageViewModel and set the same 0x20
        // bit.
        updateRegistration(5, EditImageVM);
        this.mImageViewModel = EditImageVM;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Reports variable id 2 as changed to observers of this binding, then schedules a rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setEditViewModel(@Nullable com.pelvofen.pixcake.ui.edit.vm.EditViewModel Vm) {
        // Same pattern as setImageViewModel, with local field 3, bit 0x8 and variable id 5.
        updateRegistration(3, Vm);
        this.mEditViewModel = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id is the slot given to updateRegistration. A handler that returns true
        // makes the base class request a rebind; unknown ids fall through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeEditViewModelEditRightIcon((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onChangeBottomPopup((androidx.databinding.ViewDataBinding) object, fieldId);
            case 2 :
                return onChangeToolBinding((com.pelvofen.pixcake.databinding.LayoutEditToolBinding) object, fieldId);
            case 3 :
                return onChangeEditViewModel((com.pelvofen.pixcake.ui.edit.vm.EditViewModel) object, fieldId);
            case 4 :
                return onChangeTaskProgress((com.pelvofen.pixcake.databinding.IncludeTaskProgressBinding) object, fieldId);
            case 5 :
                return onChangeImageViewModel((com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel) object, fieldId);
            case 6 :
                return onChangeImageViewModelFilterImageViewModel((com.pelvofen.pixcake.ui.edit.vm.image.EditFilterImageViewModel) object, fieldId);
            case 7 :
                return onChangePresetOperation((com.pelvofen.pixcake.databinding.LayoutPresetOperationBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEditViewModelEditRightIcon(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> EditImageVMEditFilterImageViewModelEditRightIcon, int fieldId) {
        // ObservableField reports a set with fieldId 0, so every set of the icon field marks bit
        // 0x1. Other property ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomPopup(androidx.databinding.ViewDataBinding LayoutBottomPopup, int fieldId) {
        // An included binding counts only as a whole-binding change with fieldId 0. The handlers
        // below follow the same rule, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolBinding(com.pelvofen.pixcake.databinding.LayoutEditToolBinding ClTool, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditViewModel(com.pelvofen.pixcake.ui.edit.vm.EditViewModel Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTaskProgress(com.pelvofen.pixcake.databinding.IncludeTaskProgressBinding Mask, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageViewModel(com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel EditImageVM, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageViewModelFilterImageViewModel(com.pelvofen.pixcake.ui.edit.vm.image.EditFilterImageViewModel EditImageVMEditFilterImageViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresetOperation(com.pelvofen.pixcake.databinding.LayoutPresetOperationBinding PresetMask, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags inside the lock means a change that arrives while views
        // are being updated sets a fresh bit and gets its own later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so the whole pass works with the same two
        // objects.
        com.pelvofen.pixcake.ui.edit.vm.EditViewModel editViewModel = mEditViewModel;
        com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel imageViewModel = mImageViewModel;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> androidxDatabindingObservableFieldEditViewModelEditRightIcon = null;
        com.pelvofen.pixcake.common.CommonTaskProgressViewModel editViewModelTaskProgress = null;
        int[] imageViewModelMGradientColor = null;
        com.pelvofen.pixcake.ui.edit.vm.image.EditDelImageModel imageViewModelIDelImageModel = null;
        DeleteConnectViewModel imageViewModelDelImageViewModel = null;
        com.pelvofen.pixcake.ui.edit.vm.image.EditFilterImageViewModel imageViewModelJFilterImageViewModel = null;
        android.graphics.drawable.Drawable androidxDatabindingObservableFieldEditViewModelEditRightIconGet = null;

        // 0x108 is bit 3 (edit view model) or bit 8 (full refresh). With a null edit view model
        // the task progress stays null, and the mask child receives null.
        if ((dirtyFlags & 0x108L) != 0) {
            if (editViewModel != null) {
                // read editViewModel.getTaskProgressViewModel()
                editViewModelTaskProgress = editViewModel.getTaskProgressViewModel();
            }
        }
        // 0x161 combines bits 0, 5, 6 and 8: the icon field, the image view model, its filter
        // model, or a full refresh. Example: after setImageViewModel the flags are 0x20. 0x20 &
        // 0x108 is 0, so the edit branch is skipped. 0x20 & 0x161 and 0x20 & 0x120 are both 0x20,
        // so the gradient, delete helper and icon are re-read. 0x20 & 0x100 is 0, so the clDelTip
        // background is not redrawn.
        if ((dirtyFlags & 0x161L) != 0) {


            // Gradient colours and the delete helper depend only on the image view model itself.
            // They are re-read on bit 5 or 8, not when only the filter model or icon changes.
            if ((dirtyFlags & 0x120L) != 0) {

                    // read imageViewModel != null
                    boolean imageViewModelJavaLangObjectNull = false;
                    // read imageViewModel != null ? imageViewModel.getMGradientColor() : null
                    int[] imageViewModelMGradientColorJavaLangObjectNull = null;
                    // read imageViewModel.getIDelImageModel()
                    imageViewModelIDelImageModel = null;
                    // read imageViewModel
                    com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel imageViewModel_1 = imageViewModel;



                    imageViewModelJavaLangObjectNull = (imageViewModel_1) != (null);
                    if (imageViewModelJavaLangObjectNull) {


                        imageViewModelIDelImageModel = imageViewModel_1.getDelModel();

                        imageViewModelMGradientColor = imageViewModel_1.getMGradientColor();


                        imageViewModelMGradientColorJavaLangObjectNull = (imageViewModelMGradientColor);
                    }

                        // With a null image view model the gradient array ends up null, and the
                        // delete helper stays null because the delete model was never read.
                        imageViewModelMGradientColor = imageViewModelMGradientColorJavaLangObjectNull;



                if ((dirtyFlags & 0x120L) != 0) {
                    if (imageViewModelIDelImageModel != null) {
                        // read imageViewModel.getIDelImageModel().getViewModel()
                        imageViewModelDelImageViewModel = imageViewModelIDelImageModel.getDeleteConfirmHelper();
                    }
                }
            }


            // read imageViewModel
            com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel imageViewModel_2 = imageViewModel;
            // read imageViewModel.getJFilterImageViewModel()
            imageViewModelJFilterImageViewModel = null;
            // The filter model and its icon are re-read on any 0x161 bit, because an icon change
            // (bit 0) must fetch the new drawable even when the image view model is unchanged.
            if (imageViewModel_2 != null) {
                // read imageViewModel.getJFilterImageViewModel()
                imageViewModelJFilterImageViewModel = imageViewModel_2.getFilterModel();
            }
            // Re-registering slot 6 moves the listener onto the current filter model, or removes
            // it when that model is null. Later filter-model changes then set 0x40 and return
            // here.
            updateRegistration(6, imageViewModelJFilterImageViewModel);


            if (imageViewModelJFilterImageViewModel != null) {
                // read imageViewModel.getJFilterImageViewModel().getEditRightIcon()
                androidxDatabindingObservableFieldEditViewModelEditRightIcon = imageViewModelJFilterImageViewModel.getFilterIcon();
            }
            // Likewise the icon field is registered at slot 0, so setting a new drawable on it
            // sets 0x1 and reruns this block.
            updateRegistration(0, androidxDatabindingObservableFieldEditViewModelEditRightIcon);


            // Any null link in the chain leaves the drawable null, and that null is what
            // tvSelection receives.
            if (androidxDatabindingObservableFieldEditViewModelEditRightIcon != null) {
                // read imageViewModel.getJFilterImageViewModel().getEditRightIcon().get()
                androidxDatabindingObservableFieldEditViewModelEditRightIconGet = androidxDatabindingObservableFieldEditViewModelEditRightIcon.get();
            }
        }
        // This background depends on no variable, so it is applied only on bit 8, which only
        // invalidateAll sets.
        if ((dirtyFlags & 0x100L) != 0) {
            ViewBindKt.applyBackgroundDrawable(this.clDelTip, "#e5242424", 6, null, null);

        }
        if ((dirtyFlags & 0x120L) != 0) {

            // The image view model and delete helper are pushed into the children before those
            // children's bindings run at the end of this method.
            this.clTool.setImageViewModel(imageViewModel);
            this.delImageBinding.setViewModel(imageViewModelDelImageViewModel);

            // Both views get the same colour array, in opposite directions; a null array is passed
            // through unchanged.
            ViewBindKt.applyGradientBackground(this.mboundView03, imageViewModelMGradientColor, GradientDrawable.Orientation.LEFT_RIGHT);
            ViewBindKt.applyGradientBackground(this.mboundView04, imageViewModelMGradientColor, GradientDrawable.Orientation.RIGHT_LEFT);
        }
        if ((dirtyFlags & 0x108L) != 0) {

            // clTool receives the two view models in separate branches, so a change to one does
            // not resend the other.
            this.clTool.setViewModel(editViewModel);
            this.mask.setViewModel(editViewModelTaskProgress);
        }
        if ((dirtyFlags & 0x161L) != 0) {

            // Also runs when only bit 0x40 is set, that is when only the filter model changed, so
            // the icon follows the new model.
            ViewBindKt.applyImage(this.tvSelection, androidxDatabindingObservableFieldEditViewModelEditRightIconGet, null, null, false);
        }
        // Children run last, after every setter above, so they bind with the values set in this
        // pass.
        executeBindingsOn(clTool);
        executeBindingsOn(layoutBottomPopup);
        executeBindingsOn(mask);
        executeBindingsOn(delImageBinding);
        executeBindingsOn(presetMask);
    }
        /* flag mapping
        flag 0 (0x1L): imageViewModel.filterImageViewModel.editRightIcon
        flag 1 (0x2L): bottomPopup
        flag 2 (0x4L): toolBinding
        flag 3 (0x8L): editViewModel
        flag 4 (0x10L): taskProgress
        flag 5 (0x20L): imageViewModel
        flag 6 (0x40L): imageViewModel.filterImageViewModel
        flag 7 (0x80L): presetOperation
        flag 8 (0x100L): null
    flag mapping end*/
}
