/*
 * Binds a project list item to a ProjectItem. setViewModel sets bit 0x1 and requests a rebind, and
 * executeBindings reads the item's position, covers, selection, click handlers and project name
 * and pushes them to the item's views. No observable fields are registered, so the views change
 * only when setViewModel is called again or the binding is fully invalidated (bit 0x2). The blur
 * view is passed to the base class and is not touched by any binding expression here.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adapter.ViewBindKt;

public class ItemProjectBindingImpl extends ItemProjectBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // sbv is located by its id and stored in slot 6 of the binding array, after the six tagged
        // views in slots 0 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.sbv, 6);
    }
    /**
     * This field and the other view fields below are declared here rather than in the base class;
     * each comes from a fixed slot of the binding array.
     */
    @NonNull
    public final android.widget.FrameLayout itemRoot;
    @NonNull
    public final com.pelvofen.pxwidget.alert.widget.ToggleImageView toggleImage;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout itemMaterial;
    @NonNull
    public final com.pelvofen.pxwidget.alert.widget.MultiImageView multiImage;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvSubtitle;

    // each bit marks a binding expression that must be re-evaluated
    public long mDirtyFlags = -1;

    public ItemProjectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the six tagged views plus sbv.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemProjectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, which is why onFieldChange never has anything to handle.
        super(bindingComponent, root, 0
            , (net.center.blurview.ShapeBlurView) bindings[6]
            );
        this.itemRoot = (android.widget.FrameLayout) bindings[0];
        this.itemRoot.setTag(null);
        this.toggleImage = (com.pelvofen.pxwidget.alert.widget.ToggleImageView) bindings[1];
        this.toggleImage.setTag(null);
        this.itemMaterial = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.itemMaterial.setTag(null);
        this.multiImage = (com.pelvofen.pxwidget.alert.widget.MultiImageView) bindings[3];
        this.multiImage.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[4];
        this.tvTitle.setTag(null);
        this.tvSubtitle = (android.widget.TextView) bindings[5];
        this.tvSubtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x2; the data blocks test 0x3, so the next pass still
                // applies every value.
                mDirtyFlags = 0x2L;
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
            setViewModel((project.list.ProjectItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The item is stored but not registered for change notices, so later changes inside it show
     * only after another setViewModel or a full invalidation.
     */
    @Override
    public void setViewModel(@Nullable project.list.ProjectItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Always false, because nothing was registered with updateRegistration.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsUnselect = false;
        com.pelvofen.core.model.database.entity.ProjectEntity viewModelProject = null;
        boolean viewModelIsSelect = false;
        project.list.ProjectItem viewModel = mViewModel;
        java.util.List<java.lang.String> viewModelCovers = null;
        int viewModelPosition = 0;
        java.lang.String viewModelProjectName = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> viewModelClickCallback = null;
        command.BindingCommand<java.lang.Object> viewModelCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every value keeps its default: position 0, selection false, and
                // covers, handlers and name null.
                if (viewModel != null) {
                    // read viewModel.position
                    viewModelPosition = viewModel.getPosition();
                    // read viewModel.covers
                    viewModelCovers = viewModel.getCovers();
                    // read viewModel.isSelect
                    viewModelIsSelect = viewModel.getSelected();
                    // read viewModel.command
                    viewModelCommand = viewModel.getCommand();
                    // read viewModel.clickCallback
                    viewModelClickCallback = viewModel.getClickCallback();
                    // read viewModel.project
                    viewModelProject = viewModel.getProject();
                }
            // negation of viewModel.isSelect
            viewModelIsUnselect = !viewModelIsSelect;


            if (viewModelProject != null) {
                // read viewModel.project.name
                viewModelProjectName = viewModelProject.getName();
            }
        }
        // Constant arguments, so this runs only on a full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewBindKt.applyPercentSize(this.itemRoot, 2, null, 22);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The item's command and the toggle's callback are rebound on each pass, so replacing
            // the item also replaces both handlers.
            ViewBindKt.applyClick(this.itemRoot, viewModelCommand, null);
            com.pelvofen.pxwidget.alert.widget.ToggleImageViewBindingKt.bindToggleImageViewClick(this.toggleImage, viewModelClickCallback);
            // toggleImage gets the selection flag and itemMaterial its negation, so the two always
            // receive opposite values.
            ViewBindKt.applyVisibility(this.toggleImage, viewModelIsSelect);
            ViewBindKt.applyVisibility(this.itemMaterial, viewModelIsUnselect);
            com.pelvofen.pxwidget.alert.widget.MultiImageViewBindingKt.bindMultiImages(this.multiImage, viewModelCovers);
            // position is an int and goes to applyText as the title value.
            ViewBindKt.applyText(this.tvTitle, viewModelPosition, null, null, null);
            ViewBindKt.applyText(this.tvSubtitle, viewModelProjectName, null, null, null);
        }
    }
}
