/*
 * Copies a CategoryItem's name, checked state, free flag and badge icon into a header row. The
 * item has no observable fields, so the slot count is 0 and onFieldChange always returns false.
 * The views change only when setHeader or invalidateAll sets a bit and executeBindings runs. Bit
 * 0x1 marks a new header and 0x2 a full invalidate, and either one rewrites all four views.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapter.ViewBindKt;
import app.edit.panel.CategoryItem;

public class ItemCategoryHeaderBindingImpl extends ItemCategoryHeaderBinding {

    /**
     * Both are null, so only the four tagged views are mapped.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
        /**
         * Holds -1 until the constructor's invalidateAll sets it to 0x2.
         */
        public long mDirtyFlags = -1;
    public ItemCategoryHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemCategoryHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots; bindings[1] is the arrow, [0] the layout, [2] the name text and [3]
        // the tag image.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.arrowIcon.setTag(null);
        this.headerLayout.setTag(null);
        this.item.setTag(null);
        this.ivTag.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so a field change never causes a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 routes to setHeader; any other id returns false.
        if (3 == variableId) {
            setHeader((CategoryItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeader(@Nullable CategoryItem Header) {
        this.mHeader = Header;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets a setHeader that arrives during the pass
        // schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer headerBadgeIcon = null;
        boolean headerChecked = false;
        float tagIconRotation = 0f;
        java.lang.String headerName = null;
        boolean headerIsFree = false;
        CategoryItem header = mHeader;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null header the values stay null, false, null and false.
            if (header != null) {
                // read header.badgeIcon
                headerBadgeIcon = header.getBadgeIcon();
                // read header.checked
                headerChecked = header.isChecked();
                // read header.name
                headerName = header.getName();
                // read header.isFree
                headerIsFree = header.isFree();
            }
        if((dirtyFlags & 0x3L) != 0) {
            if(headerChecked) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }


                // read header.checked ? 0 : -90
                tagIconRotation = ((headerChecked) ? (0) : (-90));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // setRotation runs only when the build SDK is 11 or higher; on lower builds the arrow
            // keeps its rotation.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.arrowIcon.setRotation(tagIconRotation);
            }
            // bindToggleExpand receives the header even when it is null.
            com.pelvofen.pixcake.ui.edit.panel.PanelExtKt.bindToggleExpand(this.headerLayout, header);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.item, headerName);
            // ivTag gets both its visibility, from isFree(), and its image, from the badge icon.
            ViewBindKt.applyVisibility(this.ivTag, headerIsFree);
            ViewBindKt.applyImage(this.ivTag, headerBadgeIcon, null, null, false);
        }
    }
}
