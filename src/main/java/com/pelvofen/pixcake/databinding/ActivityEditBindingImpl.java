/*
 * Binds the edit screen's layout to an edit view model and an image view model. The constructor
 * collects 31 views and included bindings from the inflated tree into numbered slots, then
 * schedules a full rebind. Setters and observable-change callbacks record what changed as bits in
 * mDirtyFlags. executeBindings later takes and clears those bits, reads only the view-model
 * properties those bits affect, and pushes them into its own views and into five included
 * bindings. Those included bindings are also invalidated, given the lifecycle owner, polled for
 * pending work and executed along with this one, so each of those calls here fans out to all of
 * them.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import model.state.DeleteConnectViewModel;

import adapter.ViewBindKt;

/**
 * Adds the root container, the two shadow views and the delete-image binding to the fields the
 * parent constructor receives.
 */
public class ActivityEditBindingImpl extends ActivityEditBinding  {

    /**
     * Describes the layouts included under the root, slot 0. Each name at position i goes with
     * binding slot 6 to 10 and the layout resource at the same position, so the three arrays must
     * stay the same length and order.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for views found by id. Slots 6 to 10 are absent here because
     * they come from sIncludes instead.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 31 must match the slot count passed to mapBindings, which covers slots 0 to 30.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(31);
        sIncludes.setIncludes(0, 
            new String[] {"layout_edit_tool", "edit_bottom_popup", "include_task_progress", "layout_common_del_image", "layout_preset_operation"},
            new int[] {6, 7, 8, 9, 10},
            new int[] {com.pelvofen.pixcake.R.layout.layout_edit_tool, com.pelvofen.pixcake.R.layout.edit_bottom_popup, com.pelvofen.pixcake.R.layout.include_task_progress,
                com.pelvofen.common.R.layout.layout_common_del_image, com.pelvofen.pixcake.R.layout.layout_preset_operation});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 5 is found by id but is not cast directly: the constructor wraps it with
        // LayoutMakeupColorSelectBinding.bind, and only when the view exists.
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.layout_makeup_color, 5);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.flCanvas, 11);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.vpPreview, 12);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.canvasViewContent, 13);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.canvasView, 14);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.canvasOverlayView, 15);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.cropView, 16);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.group_bottom_menu, 17);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.clImageBar, 18);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.rvImage, 19);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.tvAddPhoto, 20);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.rvCategoryMenu, 21);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.clMask, 22);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.clEmpty, 23);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.tvTitle, 24);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.clImport, 25);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.clTether, 26);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.clDel, 27);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.editToolbar, 28);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.fragmentContainer, 29);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.imageContainer, 30);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootContainer;
    /**
     * These are the left and right edge views; executeBindings paints both from the same
     * gradientColors array in opposite directions.
     */
    @NonNull
    public final android.view.View shadowLeft;
    @NonNull
    public final android.view.View shadowRight;
    /**
     * This is the included delete-confirmation binding from slot 9; its view model is the delete
     * confirm helper of the image view model's delModel.
     */
    @Nullable
    public final com.pelvofen.common.databinding.LayoutCommonDelImageBinding delImageBinding;

    /**
     * mapBindings walks root once and fills a 31-element array indexed by the slot numbers in
     * sIncludes and sViewsWithIds, which the second constructor then reads.
     */
    public ActivityEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * Each index of bindings must hold the type cast below, or construction fails with a
     * ClassCastException.
     */
    public ActivityEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of local observable ids, 0 to 7, that onFieldChange dispatches on; the
        // null arguments leave those parent fields unset.
        super(bindingComponent, root, 8
            , (com.pelvofen.effect.render.overlay.CanvasOverlayView) bindings[15]
            , (com.pelvofen.effect.render.GLBaseView) bindings[14]
            , (android.widget.FrameLayout) bindings[13]
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.view.View) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.view.View) bindings[26]
            , (com.pelvofen.pixcake.databinding.LayoutEditToolBinding) bindings[6]
            , (com.pelvofen.pixcake.ui.edit.crop.view.CropView) bindings[16]
            , (com.pelvofen.pixcake.ui.edit.view.EditToolbarView) bindings[28]
            , (com.pelvofen.pixcake.ui.edit.page.EditPageFrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[30]
            , (androidx.databinding.ViewDataBinding) bindings[7]
            , bindings[5] != null ? com.pelvofen.pixcake.databinding.LayoutMakeupColorSelectBinding.bind((android.view.View) bindings[5]) : null
            , (com.pelvofen.pixcake.databinding.IncludeTaskProgressBinding) bindings[8]
            , null
            , (com.pelvofen.pixcake.databinding.LayoutPresetOperationBinding) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , null
            , (android.widget.ImageView) bindings[20]
            , null
            , (android.widget.ImageView) bindings[3]
            , null
            , (android.widget.TextView) bindings[24]
            , (androidx.viewpager2.widget.ViewPager2) bindings[12]
            );
        // Clears the binding tag now that the view is held in a field.
        this.clDelTip.setTag(null);
        // Marks this binding as the container of each included binding, so their rebind requests
        // go through this binding.
        setContainedBinding(this.clTool);
        setContainedBinding(this.layoutBottomPopup);
        setContainedBinding(this.mask);
        this.rootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.delImageBinding = (com.pelvofen.common.databinding.LayoutCommonDelImageBinding) bindings[9];
        setContainedBinding(this.delImageBinding);
        this.shadowLeft = (android.view.View) bindings[1];
        this.shadowLeft.setTag(null);
        this.shadowRight = (android.view.View) bindings[2];
        this.shadowRight.setTag(null);
        setContainedBinding(this.presetMask);
        this.tvSelection.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // This call must stay last because it touches every included-binding field assigned above.
        // It sets the full-rebind bit so the first executeBindings applies everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x100 alone is enough for a full pass, because every guard mask in executeBindings
        // (0x108, 0x161, 0x100, 0x120) contains 0x100. Assigning rather than OR-ing replaces any
        // partial bits.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        // Included bindings keep their own dirty state, so each one is invalidated separately.
        clTool.invalidateAll();
        layoutBottomPopup.invalidateAll();
        mask.invalidateAll();
        delImageBinding.invalidateAll();
        presetMask.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock first, then each included binding. The method
        // returns false only when all six are clean.
        synchronized(this) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner down so observers inside the included layouts follow the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        clTool.setLifecycleOwner(lifecycleOwner);
        layoutBottomPopup.setLifecycleOwner(lifecycleOwner);
        mask.setLifecycleOwner(lifecycleOwner);
        delImageBinding.setLifecycleOwner(lifecycleOwner);
        presetMask.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 5 and 2 route to the typed setters. Any other id returns false so the caller knows
        // this binding does not declare that variable. A value of the wrong type throws
        // ClassCastException.
        boolean variableSet = true;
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
    public void setEditViewModel(@Nullable com.pelvofen.pixcake.ui.edit.vm.EditViewModel EditViewModel) {
        // Registering under local id 3 replaces any listener on the previous view model. Later
        // whole-object notifications then reach onFieldChange case 3 and set bit 0x8, the same bit
        // set here.
        updateRegistration(3, EditViewModel);
        this.mEditViewModel = EditViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // 5 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setImageViewModel(@Nullable com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel ImageViewModel) {
        // Registers under local id 5, whose change handler sets 0x20, the same bit as below; id 2
        // matches the setVariable route.
        updateRegistration(5, ImageViewModel);
        this.mImageViewModel = ImageViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration. A true return tells the framework a
        // rebind is needed; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onDrawableFieldChanged((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onBottomPopupChanged((androidx.databinding.ViewDataBinding) object, fieldId);
            case 2 :
                return onEditToolChanged((com.pelvofen.pixcake.databinding.LayoutEditToolBinding) object, fieldId);
            case 3 :
                return onViewModelChanged((com.pelvofen.pixcake.ui.edit.vm.EditViewModel) object, fieldId);
            case 4 :
                return onTaskProgressChanged((com.pelvofen.pixcake.databinding.IncludeTaskProgressBinding) object, fieldId);
            case 5 :
                return onEditImageViewModelChanged((com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel) object, fieldId);
            case 6 :
                return onFilterImageViewModelChanged((com.pelvofen.pixcake.ui.edit.vm.image.EditFilterImageViewModel) object, fieldId);
            case 7 :
                return onPresetOperationChanged((com.pelvofen.pixcake.databinding.LayoutPresetOperationBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, the whole-object change, by setting one dirty bit and
     * returning true; other ids return false. For example, a new drawable set on the registered
     * filter-icon field arrives as local id 0 and sets 0x1.
     */
    public final boolean onDrawableFieldChanged(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ImageViewModelFilterImageIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onBottomPopupChanged(androidx.databinding.ViewDataBinding BottomPopup, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onEditToolChanged(com.pelvofen.pixcake.databinding.LayoutEditToolBinding EditTool, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onViewModelChanged(com.pelvofen.pixcake.ui.edit.vm.EditViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onTaskProgressChanged(com.pelvofen.pixcake.databinding.IncludeTaskProgressBinding TaskProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onEditImageViewModelChanged(com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel EditImageViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onFilterImageViewModelChanged(com.pelvofen.pixcake.ui.edit.vm.image.EditFilterImageViewModel FilterImageViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPresetOperationChanged(com.pelvofen.pixcake.databinding.LayoutPresetOperationBinding PresetOperation, int fieldId) {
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
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while views are being
        // set marks fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the variables into locals once, so a concurrent setter cannot swap them halfway
        // through the pass.
        com.pelvofen.pixcake.ui.edit.vm.EditViewModel editViewModel = mEditViewModel;
        com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel imageViewModel = mImageViewModel;
        android.graphics.drawable.Drawable imageViewModelFilterImageIcon = null;
        com.pelvofen.pixcake.common.CommonTaskProgressViewModel viewModelCommonTaskProgressViewModel = null;
        DeleteConnectViewModel imageViewModelDelModelDeleteConfirmHelper = null;
        int[] imageViewModelGradientColors = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> imageViewModelFilterImageIconAndroidGraphicsDrawableDrawableNull = null;
        com.pelvofen.pixcake.ui.edit.vm.image.EditFilterImageViewModel imageViewModelFilterImage = null;
        com.pelvofen.pixcake.ui.edit.vm.image.EditDelImageModel imageViewModelDelModel = null;

        // 0x108 is the edit view model bit 0x8 plus the full-rebind bit 0x100.
        if ((dirtyFlags & 0x108L) != 0) {



                if (editViewModel != null) {
                    // read ViewModel.commonTaskProgressViewModel
                    viewModelCommonTaskProgressViewModel = editViewModel.getCommonTaskProgressViewModel();
                }
        }
        // 0x161 combines 0x100, 0x40 (filter model), 0x20 (image view model) and 0x1 (filter
        // icon). For example, a new icon alone gives 0x1: this block runs, but the nested 0x120
        // block and the later 0x120 block are both skipped, so the null helper and null colors are
        // never pushed.
        if ((dirtyFlags & 0x161L) != 0) {


                if ((dirtyFlags & 0x120L) != 0) {

                        if (imageViewModel != null) {
                            // read ImageViewModel.delModel
                            imageViewModelDelModel = imageViewModel.getDelModel();
                            // read ImageViewModel.gradientColors
                            imageViewModelGradientColors = imageViewModel.getGradientColors();
                        }


                        // The chained null checks mean a null image view model or a null delModel
                        // leaves the helper null instead of throwing.
                        if (imageViewModelDelModel != null) {
                            // read ImageViewModel.delModel.deleteConfirmHelper
                            imageViewModelDelModelDeleteConfirmHelper = imageViewModelDelModel.getDeleteConfirmHelper();
                        }
                }
                if (imageViewModel != null) {
                    // read ImageViewModel.filterModel
                    imageViewModelFilterImage = imageViewModel.getFilterModel();
                }
                // Re-registers local id 6 on whichever filter model is current, possibly null. A
                // later whole-object change on it sets 0x40 and reruns this block.
                updateRegistration(6, imageViewModelFilterImage);


                if (imageViewModelFilterImage != null) {
                    // read ImageViewModel.filterModel.filterIcon
                    imageViewModelFilterImageIconAndroidGraphicsDrawableDrawableNull = imageViewModelFilterImage.getFilterIcon();
                }
                // Registers local id 0 on the current icon field, so a new drawable sets 0x1. It
                // must run before get() so the field read is the one being observed.
                updateRegistration(0, imageViewModelFilterImageIconAndroidGraphicsDrawableDrawableNull);


                if (imageViewModelFilterImageIconAndroidGraphicsDrawableDrawableNull != null) {
                    // read ImageViewModel.filterModel.filterIcon.get()
                    imageViewModelFilterImageIcon = imageViewModelFilterImageIconAndroidGraphicsDrawableDrawableNull.get();
                }
        }
        // Only a full rebind applies this background. Its arguments are constants, so it runs
        // after the constructor's invalidateAll and again only after another invalidateAll.
        if ((dirtyFlags & 0x100L) != 0) {

            ViewBindKt.applyBackgroundDrawable(this.clDelTip, "#e5242424", 6, null, null);
        }
        // Runs when the image view model changes or on a full rebind. A null model passes null to
        // clTool, to the delete binding and to both gradient calls.
        if ((dirtyFlags & 0x120L) != 0) {

                this.clTool.setImageViewModel(imageViewModel);
                this.delImageBinding.setViewModel(imageViewModelDelModelDeleteConfirmHelper);
                // The opposite orientations mirror the same colors, so both edges shade the same
                // way toward their outer side.
                ViewBindKt.applyGradientBackground(this.shadowLeft, imageViewModelGradientColors, android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT);
                ViewBindKt.applyGradientBackground(this.shadowRight, imageViewModelGradientColors, android.graphics.drawable.GradientDrawable.Orientation.RIGHT_LEFT);
        }
        // Pushes the edit view model and its task progress model together, since both come from
        // the same 0x8 or 0x100 change.
        if ((dirtyFlags & 0x108L) != 0) {

                this.clTool.setViewModel(editViewModel);
                this.mask.setViewModel(viewModelCommonTaskProgressViewModel);
        }
        if ((dirtyFlags & 0x161L) != 0) {

                // tvSelection shows the current filter icon. A changed icon updates it without
                // re-reading the delete model or the gradient colors.
                ViewBindKt.applyImage(this.tvSelection, imageViewModelFilterImageIcon, null, null, false);
        }
        // Included bindings run last, after their variables were set above, so they bind the new
        // values in this same pass.
        executeBindingsOn(clTool);
        executeBindingsOn(layoutBottomPopup);
        executeBindingsOn(mask);
        executeBindingsOn(delImageBinding);
        executeBindingsOn(presetMask);
    }
    /* dirty flags:
        0x1L: filter icon field
        0x2L: bottom popup binding
        0x3L is unused; 0x4L: edit tool binding
        0x8L: edit view model
        0x10L: task progress binding
        0x20L: image view model
        0x40L: filter view model
        0x80L: preset operation binding
        0x100L: full rebind
    */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
