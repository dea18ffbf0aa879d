/*
 * Connects one layout of the edit screen to an EditViewModel and an EditImageViewModel. The
 * constructor has mapBindings fill a 31-slot array from the inflated view tree, passes those views
 * to the ActivityEditBinding superclass and registers the included child bindings. Setters and
 * observable callbacks set bits in mDirtyFlags and request a rebind. executeBindings then clears
 * those bits, pushes the view-model values (delete helper, gradient colors, filter icon) into
 * views and child bindings, and runs each child's own bindings. The child bindings share this
 * binding's lifecycle owner, invalidation and pending-binding checks.
 */
package com.pelvofen.pixcake.databinding;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pelvofen.common.databinding.LayoutCommonDelImageBinding;
import com.pelvofen.effect.render.GLBaseView;
import com.pelvofen.effect.render.overlay.CanvasOverlayView;
import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.common.CommonTaskProgressViewModel;
import com.pelvofen.pixcake.ui.edit.crop.view.CropView;
import com.pelvofen.pixcake.ui.edit.page.EditPageFrameLayout;
import com.pelvofen.pixcake.ui.edit.view.EditToolbarView;
import com.pelvofen.pixcake.ui.edit.vm.EditViewModel;
import com.pelvofen.pixcake.ui.edit.vm.image.EditDelImageModel;
import com.pelvofen.pixcake.ui.edit.vm.image.EditFilterImageViewModel;
import com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel;

import model.state.DeleteConnectViewModel;

import adapter.ViewBindKt;

public class ActivityEditBindingW600dpH900dpPortImpl extends ActivityEditBinding   {

    /**
     * Describes the layouts pulled in by include tags: all five sit under the view in slot 0 and
     * take slots 6 to 10, in the order layout_edit_tool, edit_bottom_popup, include_task_progress,
     * layout_common_del_image, layout_preset_operation.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the id of each view that has no binding expression to its array slot, so mapBindings
     * drops it into that index, for example flCanvas into slot 11; slots 5 and 11 to 30 are filled
     * this way.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The size 31 matches the slot count passed to mapBindings and covers the highest index
        // used, 30.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        sIncludes.setIncludes(0,
            new String[] {"layout_edit_tool", "edit_bottom_popup", "include_task_progress", "layout_common_del_image", "layout_preset_operation"},
            new int[] {6, 7, 8, 9, 10},
            new int[] {R.layout.layout_edit_tool, R.layout.edit_bottom_popup, R.layout.include_task_progress, com.pelvofen.common.R.layout.layout_common_del_image, R.layout.layout_preset_operation});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_makeup_color, 5);
        sViewsWithIds.put(R.id.flCanvas, 11);
        sViewsWithIds.put(R.id.vpPreview, 12);
        sViewsWithIds.put(R.id.canvasViewContent, 13);
        sViewsWithIds.put(R.id.canvasView, 14);
        sViewsWithIds.put(R.id.canvasOverlayView, 15);
        sViewsWithIds.put(R.id.cropView, 16);
        sViewsWithIds.put(R.id.group_bottom_menu, 17);
        sViewsWithIds.put(R.id.clImageBar, 18);
        sViewsWithIds.put(R.id.rvImage, 19);
        sViewsWithIds.put(R.id.tvAddPhoto, 20);
        sViewsWithIds.put(R.id.rvCategoryMenu, 21);
        sViewsWithIds.put(R.id.clMask, 22);
        sViewsWithIds.put(R.id.clEmpty, 23);
        sViewsWithIds.put(R.id.tvTitle, 24);
        sViewsWithIds.put(R.id.clImport, 25);
        sViewsWithIds.put(R.id.clTether, 26);
        sViewsWithIds.put(R.id.clDel, 27);
        sViewsWithIds.put(R.id.editToolbar, 28);
        sViewsWithIds.put(R.id.fragmentContainer, 29);
        sViewsWithIds.put(R.id.imageContainer, 30);
    }
    /**
     * Root ConstraintLayout from slot 0, the parent that holds the included layouts.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public final LayoutCommonDelImageBinding commonDelImage;
    @NonNull
    public final View gradientLeftView;
    @NonNull
    public final View gradientRightView;

    /**
     * Builds from an inflated view: mapBindings walks root and fills the 31-slot array using
     * sIncludes and sViewsWithIds, then the three-argument constructor wires up the slots.
     */
    public ActivityEditBindingW600dpH900dpPortImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * The 8 passed to super is the number of observable registration slots, matching localFieldId
     * cases 0 to 7 in onFieldChange.
     */
    public ActivityEditBindingW600dpH900dpPortImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast to the superclass field types in its parameter order; a null fills a
        // field with no view in this layout, and slot 5 is wrapped by
        // LayoutMakeupColorSelectBinding.bind only when that view was found.
        super(bindingComponent, root, 8
            , (CanvasOverlayView) bindings[15]
            , (GLBaseView) bindings[14]
            , (FrameLayout) bindings[13]
            , null
            , (ConstraintLayout) bindings[27]
            , (ConstraintLayout) bindings[4]
            , (ConstraintLayout) bindings[23]
            , (ConstraintLayout) bindings[18]
            , (View) bindings[25]
            , (ConstraintLayout) bindings[22]
            , (View) bindings[26]
            , (LayoutEditToolBinding) bindings[6]
            , (CropView) bindings[16]
            , (EditToolbarView) bindings[28]
            , (EditPageFrameLayout) bindings[11]
            , (FrameLayout) bindings[29]
            , (ConstraintLayout) bindings[17]
            , (FrameLayout) bindings[30]
            , (ViewDataBinding) bindings[7]
            , bindings[5] != null ? LayoutMakeupColorSelectBinding.bind((View) bindings[5]) : null
            , (IncludeTaskProgressBinding) bindings[8]
            , null
            , (LayoutPresetOperationBinding) bindings[10]
            , (RecyclerView) bindings[21]
            , (RecyclerView) bindings[19]
            , null
            , (ImageView) bindings[20]
            , null
            , (ImageView) bindings[3]
            , null
            , (TextView) bindings[24]
            , (ViewPager2) bindings[12]
            );
        // Clears the binding tag mapBindings read to find this view; the root, both gradient views
        // and tvSelection get the same treatment below.
        this.clDelTip.setTag(null);
        // Registering the included bindings as contained makes them children of this binding, so
        // their rebinds run through this parent.
        setContainedBinding(this.clTool);
        setContainedBinding(this.layoutBottomPopup);
        setContainedBinding(this.mask);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // commonDelImage is kept as a field of this class and is registered as a child just like
        // the inherited includes.
        this.commonDelImage = (LayoutCommonDelImageBinding) bindings[9];
        setContainedBinding(this.commonDelImage);
        this.gradientLeftView = (View) bindings[1];
        this.gradientLeftView.setTag(null);
        this.gradientRightView = (View) bindings[2];
        this.gradientRightView.setTag(null);
        setContainedBinding(this.presetMask);
        this.tvSelection.setTag(null);
        // setRootTag links the root view back to this binding once all fields are set;
        // invalidateAll comes last to schedule the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than ORing them: every mask in executeBindings
                // includes 0x100, so this one bit alone forces every binding block to run.
                mDirtyFlags = 0x100L;
        }
        // Children are invalidated too, because executeBindings only sets their variables and then
        // calls executeBindingsOn.
        clTool.invalidateAll();
        layoutBottomPopup.invalidateAll();
        mask.invalidateAll();
        commonDelImage.invalidateAll();
        presetMask.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own flags under the lock, then each child in turn, returning
            // true at the first pending one; it returns false only when all five children are
            // clean as well.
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
        if (commonDelImage.hasPendingBindings()) {
            return true;
        }
        if (presetMask.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 3 for the edit view model, 5 for
        // the image view model, 6 for the filter image view model and 0 for its filter icon. Any
        // unlisted slot returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeRightIcon((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onChangeBottomPopup((ViewDataBinding) object, fieldId);
            case 2 :
                return onChangeEditTool((LayoutEditToolBinding) object, fieldId);
            case 3 :
                return onChangeEditVm((EditViewModel) object, fieldId);
            case 4 :
                return onChangeTaskProgress((IncludeTaskProgressBinding) object, fieldId);
            case 5 :
                return onChangeEditImageVm((EditImageViewModel) object, fieldId);
            case 6 :
                return onChangeFilterImageVm((EditFilterImageViewModel) object, fieldId);
            case 7 :
                return onChangePresetOperation((LayoutPresetOperationBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRightIcon(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> RightIcon, int fieldId) {
        // fieldId 0 reports a change to the whole observed object. Each handler sets the bit 1 <<
        // localFieldId, so slot 0 sets 0x1, and returning true makes the framework request a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomPopup(ViewDataBinding BottomPopup, int fieldId) {
        // Same pattern for slot 1: a whole-object change sets 0x2, and any other field id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditTool(LayoutEditToolBinding EditTool, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditVm(EditViewModel EditVm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTaskProgress(IncludeTaskProgressBinding TaskProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditImageVm(EditImageViewModel EditImageVm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFilterImageVm(EditFilterImageViewModel FilterImageVm, int fieldId) {
        // Slot 6 sets 0x40, which lies in the 0x161 mask, so a change here makes the next pass
        // re-read the filter icon.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresetOperation(LayoutPresetOperationBinding PresetOperation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner to each included binding, so the LiveData they bind to is observed with
        // the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        clTool.setLifecycleOwner(lifecycleOwner);
        layoutBottomPopup.setLifecycleOwner(lifecycleOwner);
        mask.setLifecycleOwner(lifecycleOwner);
        commonDelImage.setLifecycleOwner(lifecycleOwner);
        presetMask.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 5 goes to setEditViewModel and id 2 to setImageViewModel; any other id
        // returns false, telling the caller the variable was not used.
        boolean variableSet = true;
        if (5 == variableId) {
            setEditViewModel((EditViewModel) variable);
        }
        else if (2 == variableId) {
            setImageViewModel((EditImageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImageViewModel(@Nullable EditImageViewModel ImageViewModel) {
        // Registers the new model in slot 5 before storing it, so its changes map to bit 0x20;
        // that bit lies in the 0x120 and 0x161 masks, so the next pass refreshes the tool, delete
        // helper, gradients and filter icon.
        updateRegistration(5, ImageViewModel);
        this.mImageViewModel = ImageViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setEditViewModel(@Nullable EditViewModel EditViewModel) {
        // Registers in slot 3 (bit 0x8); through the 0x108 mask, only the tool's view model and
        // the task progress mask are rebound.
        updateRegistration(3, EditViewModel);
        this.mEditViewModel = EditViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock, so changes that arrive during this pass set
        // fresh bits and cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditViewModel EditVm = mEditViewModel;
        EditImageViewModel EditImageVm = mImageViewModel;
        // 0x108 is editViewModel (0x8) plus invalidate all (0x100); for example, after
        // setEditViewModel the flags are 0x8, 0x8 & 0x108 = 0x8, so the edit blocks run.
        long editVmDirtyFlags = dirtyFlags & 0x108L;
        CommonTaskProgressViewModel EditVmgetCommonTaskProgressViewModel = null;
        if (editVmDirtyFlags != 0 && EditVm != null) {
            // read editVm.commonTaskProgressViewModel
            EditVmgetCommonTaskProgressViewModel = EditVm.getCommonTaskProgressViewModel();
        }
        // 0x161 combines filter icon 0x1, imageViewModel 0x20, filterImageVm 0x40 and invalidate
        // all 0x100; an icon-only change gives 0x1 & 0x161 = 0x1, while bottomPopup's 0x2 gives 0.
        long rightIconDirtyFlags = dirtyFlags & 0x161L;
        DeleteConnectViewModel deleteViewModeldelModel = null;
        Drawable FilterImageVmgetFilterIcongetFilterIcon = null;
        int[] gradientColors = null;

        if (rightIconDirtyFlags != 0) {
            // An icon-only change skips re-reading delModel and gradientColors and leaves them
            // null; the write block below tests the same 0x120 mask, so those nulls are never
            // applied.
            if ((dirtyFlags & 0x120L) != 0) {
                EditDelImageModel delModel = null;
                if (EditImageVm != null) {
                    // read imageViewModel.delModel
                    delModel = EditImageVm.getDelModel();
                    // read imageViewModel.gradientColors
                    gradientColors = EditImageVm.getGradientColors();
                }
                if (delModel != null) {
                    // read imageViewModel.delModel.deleteConfirmHelper
                    deleteViewModeldelModel = delModel.getDeleteConfirmHelper();
                }
            }
            // The filter view model is re-read and re-registered in slot 6 on each pass through
            // this block, so the listener follows whatever object the image view model now
            // returns.
            EditFilterImageViewModel FilterImageVm = null;
            if (EditImageVm != null) {
                // read imageViewModel.filterImageVm
                FilterImageVm = EditImageVm.getFilterImageVm();
            }
            updateRegistration(6, FilterImageVm);
            ObservableField<Drawable> FilterImageVmgetFilterIcon = null;
            if (FilterImageVm != null) {
                // read imageViewModel.filterImageVm.filterIcon
                FilterImageVmgetFilterIcon = FilterImageVm.getFilterIcon();
            }
            // Registering the icon field in slot 0 means setting it calls onChangeRightIcon, which
            // sets 0x1 and brings the next pass back here to read the new drawable.
            updateRegistration(0, FilterImageVmgetFilterIcon);
            if (FilterImageVmgetFilterIcon != null) {
                // read imageViewModel.filterImageVm.filterIcon.get()
                FilterImageVmgetFilterIcongetFilterIcon = FilterImageVmgetFilterIcon.get();
            }
        }
        // Runs only on full invalidation, since every argument here is a constant.
        if ((dirtyFlags & 0x100L) != 0) {
            ViewBindKt.applyBackgroundDrawable(this.clDelTip, "#e5242424", 6, null, null);
        }
        // When the image view model is null, this block pushes null into the tool, the delete view
        // and both gradients.
        if ((dirtyFlags & 0x120L) != 0) {
            this.clTool.setImageViewModel(EditImageVm);
            this.commonDelImage.setViewModel(deleteViewModeldelModel);
            // Both gradient views share one color array, drawn in opposite directions so that they
            // mirror each other.
            ViewBindKt.applyGradientBackground(this.gradientLeftView, gradientColors, GradientDrawable.Orientation.LEFT_RIGHT);
            ViewBindKt.applyGradientBackground(this.gradientRightView, gradientColors, GradientDrawable.Orientation.RIGHT_LEFT);
        }
        // mask receives the task progress view model read above, or null when the edit view model
        // is null.
        if (editVmDirtyFlags != 0) {
            this.clTool.setViewModel(EditVm);
            this.mask.setViewModel(EditVmgetCommonTaskProgressViewModel);
        }
        // Uses the drawable read above, which is null when imageViewModel, filterImageVm or
        // filterIcon is null.
        if (rightIconDirtyFlags != 0) {
            ViewBindKt.applyImage(this.tvSelection, FilterImageVmgetFilterIcongetFilterIcon, null, null, false);
        }
        // Children run after this binding has set their variables, so they bind the values from
        // this same pass.
        executeBindingsOn(clTool);
        executeBindingsOn(layoutBottomPopup);
        executeBindingsOn(mask);
        executeBindingsOn(commonDelImage);
        executeBindingsOn(presetMask);
    }
    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces this with 0x100
     * before any pass runs.
     */
    public long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): filter icon
        flag 1 (0x2L): bottomPopup
        flag 2 (0x4L): editTool
        flag 3 (0x8L): editViewModel
        flag 4 (0x10L): taskProgress
        flag 5 (0x20L): imageViewModel
        flag 6 (0x40L): filterImageVm
        flag 7 (0x80L): presetOperation
        flag 8 (0x100L): invalidate all
    flag mapping end*/
}
