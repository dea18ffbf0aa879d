/*
 * Binds the color-match add-button item layout to a ColorMatchAddButtonItemModel, and its only
 * binding is a click handler on the root ConstraintLayout. setViewModel and invalidateAll set bits
 * in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * object lock, reads the model's addClickHandler and applies it through
 * ViewBindKt.applyClickWithView. No observable field is registered, so a handler swapped inside
 * the same model shows only after setViewModel or invalidateAll runs again.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.ColorMatchAddButtonItemModel;

import adapter.ViewBindKt;

import command.BindingCommand;

public class ItemColorMatchAddButtonBindingImpl extends ItemColorMatchAddButtonBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_add, 1);
        sViewsWithIds.put(R.id.iv_text, 2);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public ItemColorMatchAddButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemColorMatchAddButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is watched. Slots 1 and 2 become
        // the superclass's two ImageView fields, in that order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root's tag is cleared, then setRootTag stores this binding on the root so later
        // lookups on that view find it.
        setRootTag(root);
        // Invalidating in the constructor makes the first pass apply the click binding even before
        // any model is set, and then it applies a null handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. The executeBindings mask 0x3 covers it as well as
                // the model bit 0x1, so either bit runs the whole pass.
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
        // Id 3 is the only accepted variable, and its value is cast to
        // ColorMatchAddButtonItemModel. Any other id returns false and stores nothing.
        if (3 == variableId) {
            setViewModel((ColorMatchAddButtonItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ColorMatchAddButtonItemModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a setViewModel that races with this
        // pass sets its bit again for the next pass, and the bit is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ColorMatchAddButtonItemModel mViewModel = this.mViewModel;
        BindingCommand viewModelAddClickHandler = null;

        // Example: setViewModel after construction leaves 0x1|0x2 = 0x3, and 0x3 & 0x3 is
        // non-zero, so the handler is read once. With a null model the handler stays null and null
        // is passed on.
        if ((dirtyFlags & 0x3L) != 0) {

                if (mViewModel != null) {
                    // read mViewModel.addClickHandler
                    viewModelAddClickHandler = mViewModel.getAddClickHandler();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindKt.applyClickWithView(this.mboundView0, viewModelAddClickHandler, null);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
