/*
 * Binds a layout whose root is a single View and whose one variable is a HomeImageDivider model.
 * setVariable routes variable id 3 to setModel, which only stores the model in the field. No view
 * property reads that field, so executeBindings just clears the dirty flags that invalidateAll set
 * during construction.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.ui.home.project.HomeProjectFragment;

public class LayoutHomeImageDividerBindingImpl extends LayoutHomeImageDividerBinding  {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null because there are no included layouts and no id-only views, so mapBindings
        // below needs just 1 slot, for the root divider view.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.view.View divider;

    public LayoutHomeImageDividerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public LayoutHomeImageDividerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.divider = (android.view.View) bindings[0];
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit set here; hasPendingBindings reports true until
                // executeBindings zeroes the flags.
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
        // Any other id leaves the model untouched and returns false, reporting that the id is not
        // a variable of this layout.
        if (3 == variableId) {
            setModel((HomeProjectFragment.HomeImageDivider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable HomeProjectFragment.HomeImageDivider Model) {
        this.mModel = Model;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
