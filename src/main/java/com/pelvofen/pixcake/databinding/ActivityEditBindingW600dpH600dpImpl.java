/*
 * Connects an edit-screen layout to two view models through a bitmask of dirty flags. The
 * constructor resolves every view and included layout into one 39-slot array, passes most of them
 * to the superclass, links five included bindings as children, and calls invalidateAll. Setters
 * and observable callbacks set bits in mDirtyFlags and ask for a rebind. executeBindings takes and
 * clears those bits under the instance lock, re-reads only the view-model values whose bits are
 * set, pushes them into views and into the child bindings, and then runs the children's own
 * pending work. invalidateAll, hasPendingBindings and setLifecycleOwner each fan out to the same
 * five children so they stay in step with this binding.
 */
package com.pelvofen.pixcake.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;

public class ActivityEditBindingW600dpH600dpImpl extends ActivityEditBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the full slot count, which must equal the 39 passed to mapBindings, or the
        // include and id tables index past the array.
        sIncludes = new ViewDataBinding.IncludedLayouts(39);
        // The three parallel arrays give each include inside the root view (slot 0) its tag name,
        // its target slot (11, 12, 13) and its layout resource, so they must keep the same length
        // and order.
        sIncludes.setIncludes(0, 
            new String[] {"include_task_progress", "layout_common_del_image", "layout_preset_operation"},
            new int[] {11, 12, 13},
            new int[] {com.pelvofen.pixcake.R.layout.include_task_progress,
             com.pelvofen.common.R.layout.layout_common_del_image, com.pelvofen.pixcake.R.layout.layout_preset_operation});
        // The include inside the view in slot 1 lands in slot 9, which the superclass call passes
        // on as the tool binding.
        sIncludes.setIncludes(1, 
            new String[] {"layout_edit_tool"},
            new int[] {9},
            new int[] {com.pelvofen.pixcake.R.layout.layout_edit_tool});
        // The include inside the view in slot 6 lands in slot 10, passed on as a plain
        // ViewDataBinding.
        sIncludes.setIncludes(6, 
            new String[] {"panel_edit_pad"},
            new int[] {10},
            new int[] {com.pelvofen.pixcake.R.layout.panel_edit_pad});
        // Views that carry no binding tag are found by id and placed in these slots; slot 8 holds
        // a raw view that the constructor wraps with LayoutMakeupColorSelectBinding.bind.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.layout_makeup_color, 8);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.editToolbar, 14);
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
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clContent;
    @NonNull
    public final android.widget.FrameLayout flContainer;
    @NonNull
    public final android.view.View viewLeftGradient;
    @NonNull
    public final android.view.View viewRightGradient;
    @NonNull
    public final android.widget.FrameLayout flBottom;
    /**
     * Filled from slot 12 by the constructor; invalidateAll, hasPendingBindings, setLifecycleOwner
     * and executeBindings call it without a null check, so the layout must contain this include.
     */
    @Nullable
    public final com.pelvofen.common.databinding.LayoutCommonDelImageBinding mboundView01;

    public ActivityEditBindingW600dpH600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree once and fills the 39-entry array from binding
        // tags, sIncludes and sViewsWithIds; the second constructor then only casts entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    public ActivityEditBindingW600dpH600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of local observable slots, matching localFieldId 0 to 7 in
        // onFieldChange; each argument casts one slot in the superclass parameter order, so a
        // wrong index fails with ClassCastException at inflation.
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
            , (bindings[8] != null) ? com.pelvofen.pixcake.databinding.LayoutMakeupColorSelectBinding.bind((android.view.View) bindings[8]) : null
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
        // Clears the binding tag that mapBindings used to locate the view, leaving the tag free
        // for other use.
        this.clDelTip.setTag(null);
        // Makes the included bindings children of this one, so their change notifications reach
        // this binding.
        setContainedBinding(this.clTool);
        setContainedBinding(this.layoutBottomPopup);
        setContainedBinding(this.mask);
        this.clContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.clContainer.setTag(null);
        this.mboundView01 = (com.pelvofen.common.databinding.LayoutCommonDelImageBinding) bindings[12];
        setContainedBinding(this.mboundView01);
        this.clContent = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.clContent.setTag(null);
        this.flContainer = (android.widget.FrameLayout) bindings[2];
        this.flContainer.setTag(null);
        this.viewLeftGradient = (android.view.View) bindings[3];
        this.viewLeftGradient.setTag(null);
        this.viewRightGradient = (android.view.View) bindings[4];
        this.viewRightGradient.setTag(null);
        this.flBottom = (android.widget.FrameLayout) bindings[6];
        this.flBottom.setTag(null);
        setContainedBinding(this.presetMask);
        this.tvSelection.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // Required so the first executeBindings applies the constant background and pushes the
        // initial, possibly null, models into the children.
        invalidateAll();
    }

    /**
     * Sets only bit 8 (0x100); every mask in executeBindings (0x100, 0x108, 0x120, 0x161) contains
     * it, so this one bit forces every branch, e.g. 0x100 & 0x161 = 0x100, which is non-zero.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        clTool.invalidateAll();
        layoutBottomPopup.invalidateAll();
        mask.invalidateAll();
        mboundView01.invalidateAll();
        presetMask.invalidateAll();
        requestRebind();
    }

    /**
     * Reads its own flags under the lock first, then asks each child in turn and returns true at
     * the first one still pending.
     */
    @Override
    public boolean hasPendingBindings() {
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
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (presetMask.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * 5 and 2 are the variable ids that match the notifyPropertyChanged calls in the two setters;
     * any other id returns false so callers can tell the variable is unknown, while a value of the
     * wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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

    /**
     * updateRegistration moves the listener in local slot 3 to the new model, so its property
     * changes arrive at onChangeEditViewModel; bit 0x8 is then caught by mask 0x108 in
     * executeBindings.
     */
    @Override
    public void setEditViewModel(@Nullable com.pelvofen.pixcake.ui.edit.vm.EditViewModel Vm) {
        updateRegistration(3, Vm);
        this.mEditViewModel = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Uses slot 5 and bit 0x20, which masks 0x120 and 0x161 both contain, so a new image model
     * refreshes the gradients, the delete model, the tool binding and the filter icon.
     */
    @Override
    public void setImageViewModel(@Nullable com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel EditImageVM) {
        updateRegistration(5, EditImageVM);
        this.mImageViewModel = EditImageVM;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Forwarded to each child so observable data in the included layouts follows the same
     * lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        clTool.setLifecycleOwner(lifecycleOwner);
        layoutBottomPopup.setLifecycleOwner(lifecycleOwner);
        mask.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        presetMask.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot number given to updateRegistration; a true return tells the base
     * class to schedule a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRightIcon((androidx.databinding.ObservableField<Drawable>) object, fieldId);
            case 1 :
                return onChangeBottomPopup((androidx.databinding.ViewDataBinding) object, fieldId);
            case 2 :
                return onChangeLayoutTool((com.pelvofen.pixcake.databinding.LayoutEditToolBinding) object, fieldId);
            case 3 :
                return onChangeEditViewModel((com.pelvofen.pixcake.ui.edit.vm.EditViewModel) object, fieldId);
            case 4 :
                return onChangeLayoutMask((com.pelvofen.pixcake.databinding.IncludeTaskProgressBinding) object, fieldId);
            case 5 :
                return onChangeImageViewModel((com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel) object, fieldId);
            case 6 :
                return onChangeImageFilterViewModel((com.pelvofen.pixcake.ui.edit.vm.image.EditFilterImageViewModel) object, fieldId);
            case 7 :
                return onChangeLayoutPresetMask((com.pelvofen.pixcake.databinding.LayoutPresetOperationBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the id meaning every property changed, is acted on, and any other id returns
     * false with no rebind; this same rule holds for each handler below. Bit 0x1 lies only in mask
     * 0x161, so a new icon re-applies just the image on tvSelection.
     */
    private boolean onChangeRightIcon(androidx.databinding.ObservableField<Drawable> RightIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomPopup(androidx.databinding.ViewDataBinding BottomPopup, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutTool(com.pelvofen.pixcake.databinding.LayoutEditToolBinding LayoutTool, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 lies in mask 0x108, so the tool binding and the task-progress child are given the
     * model again.
     */
    private boolean onChangeEditViewModel(com.pelvofen.pixcake.ui.edit.vm.EditViewModel EditViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutMask(com.pelvofen.pixcake.databinding.IncludeTaskProgressBinding LayoutMask, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 lies in masks 0x120 and 0x161, the same work as calling setImageViewModel.
     */
    private boolean onChangeImageViewModel(com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel ImageViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 lies only in mask 0x161, so the filter model and its icon are re-read, but the
     * delete model and gradient colors are not.
     */
    private boolean onChangeImageFilterViewModel(com.pelvofen.pixcake.ui.edit.vm.image.EditFilterImageViewModel ImageFilterViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutPresetMask(com.pelvofen.pixcake.databinding.LayoutPresetOperationBinding LayoutPresetMask, int fieldId) {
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
        // Taking and zeroing the flags under the lock means a change arriving during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<Drawable> imageViewModelFilterViewModelRightIcon = null;
        int[] imageViewModelMEndColors = null;
        com.pelvofen.pixcake.ui.edit.vm.EditViewModel editViewModel = mEditViewModel;
        com.pelvofen.pixcake.common.CommonTaskProgressViewModel editViewModelTaskProgress = null;
        com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel imageViewModel = mImageViewModel;
        com.pelvofen.pixcake.ui.edit.vm.image.EditDelImageModel imageViewModelDelModel = null;
        com.pelvofen.pixcake.ui.edit.vm.image.EditFilterImageViewModel imageViewModelFilterViewModel = null;
        model.state.DeleteConnectViewModel imageViewModelDelConnectModel = null;
        Drawable imageViewModelFilterViewModelRightIconGet = null;

        // True for bit 3 (edit model) or bit 8 (rebind all).
        if ((dirtyFlags & 0x108L) != 0) {


                if (editViewModel != null) {
                    editViewModelTaskProgress = editViewModel.getTaskProgressViewModel();
                }
        }
        // True for bits 0, 5, 6 or 8; for example, after setImageViewModel the flags are 0x20,
        // 0x20 & 0x161 = 0x20, and the inner 0x120 test also passes.
        if ((dirtyFlags & 0x161L) != 0) {

                // An icon-only change (0x1) skips this block and leaves the delete model and
                // colors null, which is harmless because they are used only under the same 0x120
                // mask.
                if ((dirtyFlags & 0x120L) != 0) {
                    if (imageViewModel != null) {
                        imageViewModelDelModel = imageViewModel.getDelModel();
                        imageViewModelMEndColors = imageViewModel.getMEndColors();
                    }
                    if (imageViewModelDelModel != null) {
                        imageViewModelDelConnectModel = imageViewModelDelModel.getDeleteConfirmHelper();
                    }
                }

                if (imageViewModel != null) {
                    imageViewModelFilterViewModel = imageViewModel.getFilterModel();
                }
                // Registered again on each pass so the listener follows whichever filter model is
                // current; a null model drops the old registration.
                updateRegistration(6, imageViewModelFilterViewModel);


                if (imageViewModelFilterViewModel != null) {
                    imageViewModelFilterViewModelRightIcon = imageViewModelFilterViewModel.getFilterIcon();
                }
                // Observing the field itself means a set() on the icon routes to onChangeRightIcon
                // through slot 0.
                updateRegistration(0, imageViewModelFilterViewModelRightIcon);


                if (imageViewModelFilterViewModelRightIcon != null) {
                    imageViewModelFilterViewModelRightIconGet = imageViewModelFilterViewModelRightIcon.get();
                }
        }
        // The arguments are constants, so this runs only on a full rebind.
        if ((dirtyFlags & 0x100L) != 0) {
            adapter.ViewBindKt.applyBackgroundDrawable(this.clDelTip, "#e5242424", 6, null, null);
        }
        // A null image model sends nulls to the tool binding, the delete child and both gradient
        // views.
        if ((dirtyFlags & 0x120L) != 0) {
            clTool.setImageViewModel(imageViewModel);
            mboundView01.setViewModel(imageViewModelDelConnectModel);
            adapter.ViewBindKt.applyGradientBackground(this.viewLeftGradient, imageViewModelMEndColors, android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT);
            adapter.ViewBindKt.applyGradientBackground(this.viewRightGradient, imageViewModelMEndColors, android.graphics.drawable.GradientDrawable.Orientation.RIGHT_LEFT);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            clTool.setViewModel(editViewModel);
            this.mask.setViewModel(editViewModelTaskProgress);
        }
        if ((dirtyFlags & 0x161L) != 0) {
            adapter.ViewBindKt.applyImage(this.tvSelection, imageViewModelFilterViewModelRightIconGet, null, null, false);
        }
        // Runs each child's pending work now, after their variables were set above, so one pass
        // updates the whole tree.
        executeBindingsOn(clTool);
        executeBindingsOn(layoutBottomPopup);
        executeBindingsOn(mask);
        executeBindingsOn(mboundView01);
        executeBindingsOn(presetMask);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): editImageVM.filterViewModel.editRightIcon
        flag 1 (0x2L): layoutBottomPopup
        flag 2 (0x4L): clTool
        flag 3 (0x8L): vm
        flag 4 (0x10L): mask
        flag 5 (0x20L): editImageVM
        flag 6 (0x40L): editImageVM.filterViewModel
        flag 7 (0x80L): presetMask
        flag 8 (0x100L): rebind all
      flag mapping end*/
}
