/*
 * Shows an IconItem as a tappable icon: image resource, tint and selected state go on the
 * ImageView, and the click command goes on the root FrameLayout. The binding observes no fields
 * inside IconItem, so it refreshes only when setModel or invalidateAll sets a bit in mDirtyFlags.
 * executeBindings then rewrites every view from the current model.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.edit.panel.IconItem;

import adapter.ViewBindKt;

import command.BindingCommand;

public class BottomPopupItemPadManualToolIconBindingImpl extends BottomPopupItemPadManualToolIconBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public BottomPopupItemPadManualToolIconBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: index 0 is the root FrameLayout and index 1 the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public BottomPopupItemPadManualToolIconBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing inside IconItem is observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes the 0x3 mask, so the first pass writes all views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setModel((IconItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable IconItem Model) {
        this.mModel = Model;
        synchronized(this) {
            // A change of icon or selection on the same IconItem instance shows only after
            // setModel is called again or invalidateAll runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No cases: with no registered fields, every notification returns false.
        switch (localFieldId) {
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
        BindingCommand<java.lang.Object> modelClickCommand = null;
        IconItem model = mModel;
        int modelIconRes = 0;
        boolean modelIsSelected2 = false;

        // 0x3 covers both bits, so either a new model or a full invalidation rebinds everything
        // together.
        if ((dirtyFlags & 0x3L) != 0) {




                // A null model leaves icon resource 0, selected false and no click command, and
                // these defaults are still written below.
                if (model != null) {
                    // read model.clickCommand
                    modelClickCommand = model.getClickCommand();
                    // read model.iconRes
                    modelIconRes = model.getIconRes();
                    // read model.isSelected2
                    modelIsSelected2 = model.isSelected();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindKt.applyImageRes(this.icon, modelIconRes);
            // The same selection flag drives both the tint helper and the view's selected state.
            ViewBindKt.applyImgTint(this.icon, modelIsSelected2);
            this.icon.setSelected(modelIsSelected2);
            // The click goes on the whole frame, so the tap area is the frame rather than just the
            // image.
            ViewBindKt.applyClick(this.mboundView0, modelClickCommand, null);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): invalidate all
    flag mapping end
    */
}
