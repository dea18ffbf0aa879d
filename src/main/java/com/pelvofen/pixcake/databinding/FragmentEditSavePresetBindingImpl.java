/*
 * Binds the save-preset edit layout: the inflated views are collected into a 17-slot array and
 * handed by position to the FragmentEditSavePresetBinding constructor, and a bitmask of dirty
 * flags decides what executeBindings redraws. invalidateAll sets bit 0x2, whose pass styles the
 * backgrounds of five views through adapter.ViewBindKt.applyBackgroundDrawable with fixed literal
 * arguments. Bit 0x1 is set when the view model reports a change to all of its fields. Every read
 * and write of mDirtyFlags happens inside synchronized(this).
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvofen.pixcake.R;

public class FragmentEditSavePresetBindingImpl extends FragmentEditSavePresetBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvCancel, 6);
        sViewsWithIds.put(R.id.tvEnsure, 7);
        sViewsWithIds.put(R.id.etInput, 8);
        sViewsWithIds.put(R.id.ivClear, 9);
        sViewsWithIds.put(R.id.clHasCategory, 10);
        sViewsWithIds.put(R.id.tvCategoryName, 11);
        sViewsWithIds.put(R.id.llAddCategory, 12);
        sViewsWithIds.put(R.id.clCategoryList, 13);
        sViewsWithIds.put(R.id.clHeard, 14);
        sViewsWithIds.put(R.id.ivCloseCategory, 15);
        sViewsWithIds.put(R.id.rvCategory, 16);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.FrameLayout mboundView4;

    public FragmentEditSavePresetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's hierarchy and fills a 17-element array, so every index read
        // by the next constructor is in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public FragmentEditSavePresetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching field id 0 in onFieldChange. Each
        // cast must match the view type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.EditText) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[3]
            );
        this.inputBox.setTag(null);
        this.llContent.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.tvNewCategory.setTag(null);
        this.vEditStroke.setTag(null);
        setRootTag(root);
        // This runs last so the first binding pass sees every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, replacing the all-ones start value with just 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, for example 0x2 right after construction, until
            // executeBindings resets the mask to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted and cast to OperationPresetViewModel. Any other id
        // returns false, telling the caller the variable was ignored.
        if (3 == variableId) {
            setViewModel((com.pelvofen.pixcake.ui.edit.fragment.preset.OperationPresetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelvofen.pixcake.ui.edit.fragment.preset.OperationPresetViewModel ViewModel) {
        // Only stores the reference; no dirty flag is raised here.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.pelvofen.pixcake.ui.edit.fragment.preset.OperationPresetViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelvofen.pixcake.ui.edit.fragment.preset.OperationPresetViewModel ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1; single-field changes return false.
        if (fieldId == com.pelvofen.pixcake.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so flags set during the pass survive
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x2 triggers work; a pass with just 0x1 set changes nothing on screen.
        if ((dirtyFlags & 0x2L) != 0) {
                adapter.ViewBindKt.applyBackgroundDrawable(this.inputBox, "#212121", 4, null, null);
                adapter.ViewBindKt.applyBackgroundDrawable(this.llContent, "#181818", 8, null, null);
                adapter.ViewBindKt.applyBackgroundDrawable(this.mboundView4, "#212121", 4, null, null);
                adapter.ViewBindKt.applyBackgroundDrawable(this.tvNewCategory, "#212121", 4, null, null);
                adapter.ViewBindKt.applyBackgroundDrawable(this.vEditStroke, null, 4, 1.0f, "#f3f3f3");
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
