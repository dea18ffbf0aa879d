/*
 * Keeps the views of one image-edit item in step with an ItemEditImageViewModel through a
 * dirty-bit scheme. Ten observable values read from the view model each get a local field id and a
 * bit. A field change arriving through onFieldChange, a new view model from setViewModel, or
 * invalidateAll sets bits in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits under the lock, re-reads only the values whose bits are set, re-points
 * listeners with updateRegistration, and pushes the values to views through ViewBindKt helpers.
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
import androidx.databinding.adapters.ViewBindingAdapter;

import com.pelvofen.core.model.database.entity.FileEntity;
import com.pelvofen.core.model.database.entity.FileInfoEntity;
import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.vm.image.ItemEditImageViewModel;

import adapter.ViewBindKt;

import command.BindingCommand;

/**
 * The concrete binding; the superclass holds the id-named views and the mViewModel field that
 * setViewModel writes.
 */
public class ItemEditImageBindingImpl extends ItemEditImageBinding {

    /**
     * No included layouts, so mapBindings gets null for that table.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no binding expression; here only R.id.synMask, placed in
     * slot 22 of the mapped array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.synMask, 22);
    }
    /**
     * Each mboundViewN is the view at slot N of the mapped bindings array that carries binding
     * expressions but is not exposed by the superclass; all are filled in the constructor.
     */
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final ConstraintLayout mboundView10;
    @NonNull
    public final View mboundView13;
    @NonNull
    public final View mboundView14;
    @NonNull
    public final View mboundView16;
    @NonNull
    public final ConstraintLayout mboundView2;
    @NonNull
    public final ImageView mboundView20;
    @NonNull
    public final TextView mboundView21;
    @NonNull
    public final ConstraintLayout mboundView3;
    @NonNull
    public final View mboundView4;
    @NonNull
    public final View mboundView7;
    @NonNull
    public final View mboundView8;
    @NonNull
    public final View mboundView9;

    /**
     * Walks the inflated tree once to collect 23 view slots, 0 to 22, then hands the array to the
     * main constructor.
     */
    public ItemEditImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public ItemEditImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the count of local observable slots, matching localFieldId 0 to 9 in
        // onFieldChange; bindings[22] is the id-only synMask view taken from sViewsWithIds.
        super(bindingComponent, root, 10
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[19]
            , (android.view.View) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[5]
            );
        // Clears the tags that marked bound views for mapping; the slot-22 view is found by id, so
        // it gets no setTag call.
        this.clNormal.setTag(null);
        this.delMask.setTag(null);
        this.iconDel.setTag(null);
        this.iconSyn.setTag(null);
        this.imageView.setTag(null);
        this.ivEffect.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView13 = (android.view.View) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.view.View) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.view.View) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.ImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.tvIndex.setTag(null);
        this.vStroke.setTag(null);
        this.vSynStroke.setTag(null);
        // Records this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with the full-rebind bit, so the
        // first pass applies every binding, including the constant backgrounds.
        invalidateAll();
    }

    /**
     * Sets only 0x800, yet every refresh mask below includes 0x800 (for example 0xc02), so a full
     * rebind re-reads all values and also runs the constant-only block.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        // Schedules executeBindings rather than running it now, so several invalidations collapse
        // into one pass.
        requestRebind();
    }

    /**
     * True while any dirty bit has not yet been consumed by executeBindings.
     */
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
     * 3 is the only variable id accepted; it routes to setViewModel, and any other id returns
     * false so the caller knows nothing was set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((com.pelvofen.pixcake.ui.edit.vm.image.ItemEditImageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model without a listener on the object itself, so only its individual fields
     * are watched; bit 0x400 makes every block re-read from the new instance.
     */
    @Override
    public void setViewModel(@Nullable com.pelvofen.pixcake.ui.edit.vm.image.ItemEditImageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Routes a listener callback by the local id given to updateRegistration, so handler names do
     * not always match what is watched: id 1 is the left-visibility field, 3 the right-visibility
     * field, 4 the indicator margin and 5 the locked flag.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFileEntityExportedChange((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onPaddingStartChange((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onScaleTypeChange((androidx.databinding.ObservableField<android.widget.ImageView.ScaleType>) object, fieldId);
            case 3 :
                return onPaddingEndChange((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onPaddingChange((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onIsCurrentChange((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onHasEffectChange((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onIsSelectChange((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onModelChange((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 9 :
                return onIconChange((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets its bit only for fieldId 0, the id an ObservableField reports when set()
     * notifies; returning true makes the base class schedule a rebind, and other ids are ignored.
     */
    public final boolean onFileEntityExportedChange(ObservableField<Boolean> FileEntityExported, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPaddingStartChange(ObservableField<Integer> PaddingStart, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onScaleTypeChange(ObservableField<ImageView.ScaleType> ScaleType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPaddingEndChange(ObservableField<Integer> PaddingEnd, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPaddingChange(ObservableField<Integer> Padding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onIsCurrentChange(ObservableField<Boolean> IsCurrent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onHasEffectChange(ObservableField<Boolean> HasEffect, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onIsSelectChange(ObservableField<Boolean> IsSelect, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onModelChange(ObservableField<Integer> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onIconChange(ObservableField<Integer> Icon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes and clears the bits in one locked step, so a change landing while views are being
        // updated sets fresh bits and earns another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works from a single view model instance.
        ItemEditImageViewModel viewModel = mViewModel;
        int viewModelPaddingStartGet = 0;
        ImageView.ScaleType viewModelScaleTypeGet = null;
        boolean viewModelIsRawImg = false;
        int viewModelIndicatorMarginGet = 0;
        Boolean viewModelLockedGet = null;
        boolean notViewModelLockedGet = false;
        boolean viewModelEffectStateGet = false;
        Integer viewModelIconGet = null;
        boolean viewModelFileEntityExportedGet = false;
        boolean viewModelSelectedGet = false;
        boolean viewModelModelEquals0 = false;
        boolean viewModelModelEquals1 = false;
        boolean viewModelModelEquals2 = false;
        int viewModelPaddingEndGet = 0;
        boolean notViewModelLockedGetBoolean = false;
        BindingCommand<Object> viewModelLongClickCommand = null;
        BindingCommand<Object> viewModelClickCommand = null;
        ObservableField<Boolean> viewModelLocked = null;
        boolean viewModelLockedGetBoolean = false;

        // Each block tests its field bit together with 0xc00 (new view model or full rebind); for
        // example 0xc02 re-reads the left-visibility field when it changed, when the view model
        // was replaced, or after invalidateAll.
        if ((dirtyFlags & 0xfffL) != 0) {
            if ((dirtyFlags & 0xc02L) != 0) {
                ObservableField<Integer> viewModelLeftVisibility = null;
                if (viewModel != null) {
                    viewModelLeftVisibility = viewModel.getLeftVisibility();
                }
                // updateRegistration moves listener id 1 onto the current field object and drops
                // it when the field is null; safeUnbox turns a null value into 0.
                updateRegistration(1, viewModelLeftVisibility);
                viewModelPaddingStartGet = ViewDataBinding.safeUnbox(viewModelLeftVisibility != null ? viewModelLeftVisibility.get() : null);
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                ObservableField<ImageView.ScaleType> viewModelScaleType = null;
                if (viewModel != null) {
                    viewModelScaleType = viewModel.getScaleType();
                }
                updateRegistration(2, viewModelScaleType);
                if (viewModelScaleType != null) {
                    viewModelScaleTypeGet = viewModelScaleType.get();
                }
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                ObservableField<Integer> viewModelRightVisibility = null;
                if (viewModel != null) {
                    viewModelRightVisibility = viewModel.getRightVisibility();
                }
                updateRegistration(3, viewModelRightVisibility);
                viewModelPaddingEndGet = ViewDataBinding.safeUnbox(viewModelRightVisibility != null ? viewModelRightVisibility.get() : null);
            }
            // The click commands come from plain getters with no listener, so they are refreshed
            // only for a new view model or a full rebind.
            if ((dirtyFlags & 0xc00L) != 0) {
                if (viewModel != null) {
                    viewModelLongClickCommand = viewModel.getLongClickCommand();
                    viewModelClickCommand = viewModel.getClickCommand();
                }
            }
            // The exported flag lives on the view model's FileEntity, two levels down; a null view
            // model, entity or field leaves it false.
            if ((dirtyFlags & 0xc01L) != 0) {
                FileEntity viewModelFileEntity = null;
                if (viewModel != null) {
                    viewModelFileEntity = viewModel.getFileEntity();
                }
                ObservableField<Boolean> viewModelFileEntityExported = null;
                if (viewModelFileEntity != null) {
                    viewModelFileEntityExported = viewModelFileEntity.isExported();
                }
                updateRegistration(0, viewModelFileEntityExported);
                viewModelFileEntityExportedGet = ViewDataBinding.safeUnbox(viewModelFileEntityExported != null ? viewModelFileEntityExported.get() : null);

                // isRawImg is a plain value, so it is read only under 0xc00, even though this
                // block also runs for an exported-flag change alone.
                if ((dirtyFlags & 0xc00L) != 0) {
                    FileInfoEntity viewModelFileEntityInfo = null;
                    if (viewModelFileEntity != null) {
                        viewModelFileEntityInfo = viewModelFileEntity.getInfo();
                    }
                    if (viewModelFileEntityInfo != null) {
                        viewModelIsRawImg = viewModelFileEntityInfo.isRawImg();
                    }
                }
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                ObservableField<Integer> viewModelIndicatorMargin = null;
                if (viewModel != null) {
                    viewModelIndicatorMargin = viewModel.getIndicatorMargin();
                }
                updateRegistration(4, viewModelIndicatorMargin);
                viewModelIndicatorMarginGet = ViewDataBinding.safeUnbox(viewModelIndicatorMargin != null ? viewModelIndicatorMargin.get() : null);
            }
            // notViewModelLockedGetBoolean ends up as !locked; a null locked value counts as
            // false, so the item is treated as unlocked.
            if ((dirtyFlags & 0xc20L) != 0) {
                if (viewModel != null) {
                    viewModelLocked = viewModel.getLocked();
                }
                updateRegistration(5, viewModelLocked);
                if (viewModelLocked != null) {
                    viewModelLockedGet = viewModelLocked.get();
                }
                viewModelLockedGetBoolean = ViewDataBinding.safeUnbox(viewModelLockedGet);
                notViewModelLockedGet = !viewModelLockedGetBoolean;
                notViewModelLockedGetBoolean = ViewDataBinding.safeUnbox(Boolean.valueOf(notViewModelLockedGet));
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                ObservableField<Boolean> viewModelEffectState = null;
                if (viewModel != null) {
                    viewModelEffectState = viewModel.getEffectState();
                }
                updateRegistration(6, viewModelEffectState);
                viewModelEffectStateGet = ViewDataBinding.safeUnbox(viewModelEffectState != null ? viewModelEffectState.get() : null);
            }
            // The mask 0xca0 covers both the selected bit 0x80 and the locked bit 0x20, because
            // selectedAndNotLocked below depends on both values.
            if ((dirtyFlags & 0xca0L) != 0) {
                ObservableField<Boolean> viewModelSelected = null;
                if (viewModel != null) {
                    viewModelSelected = viewModel.getSelected();
                }
                updateRegistration(7, viewModelSelected);
                viewModelSelectedGet = ViewDataBinding.safeUnbox(viewModelSelected != null ? viewModelSelected.get() : null);
                if ((dirtyFlags & 0xca0L) != 0) {
                    // a selected item needs the current state re-read below
                    dirtyFlags |= viewModelSelectedGet ? 0x2000L : 0x1000L;
                }
            }
            // Model is compared with 0, 1 and 2; a null value unboxes to 0, and any other number
            // leaves all three flags false.
            if ((dirtyFlags & 0xd00L) != 0) {
                ObservableField<Integer> viewModelModel = null;
                if (viewModel != null) {
                    viewModelModel = viewModel.getModel();
                }
                updateRegistration(8, viewModelModel);
                int viewModelModelGet = ViewDataBinding.safeUnbox(viewModelModel != null ? viewModelModel.get() : null);
                viewModelModelEquals1 = viewModelModelGet == 1;
                viewModelModelEquals0 = viewModelModelGet == 0;
                viewModelModelEquals2 = viewModelModelGet == 2;
            }
            if ((dirtyFlags & 0xe00L) != 0) {
                ObservableField<Integer> viewModelIcon = null;
                if (viewModel != null) {
                    viewModelIcon = viewModel.getIconRes();
                }
                updateRegistration(9, viewModelIcon);
                if (viewModelIcon != null) {
                    viewModelIconGet = viewModelIcon.get();
                }
            }
        }
        // If only the selected bit was dirty, the locked block above was skipped, so locked is
        // read here. Example: dirty 0x80 with selected true becomes 0x2080; locked true then makes
        // notViewModelLockedGet false, and the two overlays at the end stay hidden.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (viewModel != null) {
                viewModelLocked = viewModel.getLocked();
            }
            updateRegistration(5, viewModelLocked);
            // Falls back to the value read in the locked block when the field is null.
            viewModelLockedGetBoolean = ViewDataBinding.safeUnbox(viewModelLocked != null ? viewModelLocked.get() : viewModelLockedGet);
            notViewModelLockedGet = !viewModelLockedGetBoolean;
        }

        // Only a selected item can show these overlays; when unselected, only 0x1000 was set,
        // locked is never read, and the result stays false.
        boolean viewModelSelectedAndNotLocked = false;
        if ((dirtyFlags & 0xca0L) != 0) {
            viewModelSelectedAndNotLocked = viewModelSelectedGet ? notViewModelLockedGet : false;
        }
        if ((dirtyFlags & 0xd00L) != 0) {
                // At most one of the three containers is visible: model 1 shows only mboundView10,
                // and model 5 hides all three.
                ViewBindKt.applyVisibility(this.clNormal, viewModelModelEquals0);
                ViewBindKt.applyVisibility(this.mboundView10, viewModelModelEquals1);
                ViewBindKt.applyVisibility(this.mboundView2, viewModelModelEquals2);
        }
        // Six selection overlays follow the selected flag alone; mask 0xc80 leaves out the locked
        // bit, so a locked change does not touch them.
        if ((dirtyFlags & 0xc80L) != 0) {
                ViewBindKt.applyVisibility(this.delMask, viewModelSelectedGet);
                ViewBindKt.applyVisibility(this.mboundView13, viewModelSelectedGet);
                ViewBindKt.applyVisibility(this.mboundView14, viewModelSelectedGet);
                ViewBindKt.applyVisibility(this.mboundView16, viewModelSelectedGet);
                ViewBindKt.applyVisibility(this.mboundView7, viewModelSelectedGet);
                ViewBindKt.applyVisibility(this.vStroke, viewModelSelectedGet);
        }
        // Both icons take the same icon resource value; a null value is passed through to the
        // helper as is.
        if ((dirtyFlags & 0xe00L) != 0) {
                ViewBindKt.applyImage(this.iconDel, viewModelIconGet, null, null, false);
                ViewBindKt.applyImage(this.iconSyn, viewModelIconGet, null, null, false);
        }
        // iconSyn and mboundView3 are opposites: an unlocked item shows iconSyn, a locked one
        // shows mboundView3.
        if ((dirtyFlags & 0xc20L) != 0) {
                ViewBindKt.applyVisibility(this.iconSyn, notViewModelLockedGetBoolean);
                ViewBindKt.applyVisibility(this.mboundView3, viewModelLockedGetBoolean);
        }
        // Padding on imageView comes from the indicator-margin field, local id 4.
        if ((dirtyFlags & 0xc10L) != 0) {
                ViewBindKt.setPaddingDp(this.imageView, viewModelIndicatorMarginGet);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
                ViewBindKt.applyScaleType(this.imageView, viewModelScaleTypeGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
                ViewBindKt.applyVisibility(this.ivEffect, viewModelEffectStateGet);
        }
        // The root's start and end padding take the integer values of the left- and
        // right-visibility fields; each has its own bit, so one can change without the other.
        if ((dirtyFlags & 0xc02L) != 0) {
                ViewBindingAdapter.setPaddingStart(this.mboundView0, viewModelPaddingStartGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
                ViewBindingAdapter.setPaddingEnd(this.mboundView0, viewModelPaddingEndGet);
        }
        // The click and long-click commands and the raw-image label are refreshed together, since
        // none of them is observed.
        if ((dirtyFlags & 0xc00L) != 0) {
                ViewBindKt.applyLongClick(this.mboundView0, viewModelLongClickCommand);
                ViewBindKt.applyClick(this.mboundView0, viewModelClickCommand, null);
                ViewBindKt.applyVisibility(this.mboundView21, viewModelIsRawImg);
        }
        // Only constant arguments appear here, so this block depends on the full-rebind bit alone
        // and does not rerun on later field changes.
        if ((dirtyFlags & 0x800L) != 0) {
                ViewBindKt.applyPercentSize(this.mboundView0, 3, null, 0);
                ViewBindKt.applyBackgroundDrawable(this.mboundView13, null, null, 4.0F, "#000000");
                ViewBindKt.applyBackgroundDrawable(this.mboundView14, null, null, 3.0F, "#FFFFFF");
                ViewBindKt.applyBackgroundDrawable(this.mboundView16, null, null, 4.0F, "#000000");
                ViewBindKt.applyBackgroundDrawable(this.mboundView21, "#80000000", 2, null, null);
                ViewBindKt.applyBackgroundDrawable(this.mboundView4, null, null, 4.0F, "#000000");
                ViewBindKt.applyBackgroundDrawable(this.mboundView8, null, null, 4.0F, "#000000");
                ViewBindKt.applyBackgroundDrawable(this.mboundView9, null, null, 3.0F, "#FFFFFF");
                ViewBindKt.applyBackgroundDrawable(this.tvIndex, "#80000000", 2, null, null);
                ViewBindKt.applyBackgroundDrawable(this.vStroke, null, null, 3.0F, "#FFDD4C");
                ViewBindKt.applyBackgroundDrawable(this.vSynStroke, null, null, 3.0F, "#FFDD4C");
        }
        // mboundView20 is visible only while the file entity's exported flag is true.
        if ((dirtyFlags & 0xc01L) != 0) {
                ViewBindKt.applyVisibility(this.mboundView20, viewModelFileEntityExportedGet);
        }
        // mboundView8 and mboundView9 show only for a selected, unlocked item; a selected, locked
        // item hides them while the six selection overlays stay visible.
        if ((dirtyFlags & 0xca0L) != 0) {
                ViewBindKt.applyVisibility(this.mboundView8, viewModelSelectedAndNotLocked);
                ViewBindKt.applyVisibility(this.mboundView9, viewModelSelectedAndNotLocked);
        }
    }
    // bits 0x1..0x200 mark the observed fields in onFieldChange order, 0x400 the view model, 0x800 a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
