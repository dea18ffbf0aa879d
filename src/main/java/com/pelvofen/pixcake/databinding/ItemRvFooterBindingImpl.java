/*
 * Concrete footer binding: it maps the root layout and the footer text, and stores the footer item
 * without binding any view to it. No observables are tracked, so the dirty bits only ever hold the
 * rebind-all bit from invalidateAll, and executeBindings simply clears them. After the first pass,
 * hasPendingBindings reports false until invalidateAll is called again.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;

import app.album.ImageItemModel;

public class ItemRvFooterBindingImpl extends ItemRvFooterBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The footer text has no binding tag, so its id is mapped to slot 1 so that mapBindings
        // can still find it; the root fills slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvFoot, 1);
    }

    // bit 1: rebind everything
    public long dirtyFlags = -1L;

    public ItemRvFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the ConstraintLayout at 0 and the TextView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludedLayouts, sViewsWithIds));
    }

    public ItemRvFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]
        );
        // Only the root's tag is cleared, because the text view was found by its id and not by a
        // tag.
        this.clImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the binding variable id of the footer item
        if (3 == variableId) {
            setFooterItem((ImageItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFooterItem(@Nullable ImageItemModel FooterItem) {
        // No dirty bit is set and no rebind is requested, because no view reads the footer item.
        this.footerItem = FooterItem;
    }

    @Override
    public void executeBindings() {
        // nothing in this layout is bound to the footer item
        synchronized(this) {
            // Clearing the bits is all a pass needs to do, and it makes hasPendingBindings return
            // false afterwards.
            this.dirtyFlags = 0;
        }
    }
}
