/*
 * Implements the import-preset binding by mapping the 17 views of the layout into the base fields.
 * On each rebind it gives five of those views fixed background drawables. State lives in
 * mDirtyFlags, which is guarded by synchronizing on this. invalidateAll sets bit 1 and schedules a
 * rebind, and executeBindings snapshots and clears the flags before acting on them. The view model
 * reference is stored, but no binding here reads it.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvofen.pixcake.R;

public class FragmentEditImportPresetBindingImpl extends FragmentEditImportPresetBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 6-16 of the bindings array; slots 0-5 are absent because
        // mapBindings finds those views by their binding tags, which is why the constructor later
        // clears exactly those six tags.
        sViewsWithIds = new android.util.SparseIntArray();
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
    // bit 0: view model changed, bit 1: constant bindings pending
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.FrameLayout mboundView4;

    public FragmentEditImportPresetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the bindings array size, one slot for each index 0-16 read by the next
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public FragmentEditImportPresetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0, the only slot onFieldChange handles. Array entries
        // follow the base constructor's parameter order, for example bindings[13] becomes
        // clCategoryList and bindings[2] becomes inputBox.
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
        // Clears the binding tags that mapping relied on, covering the six tagged views in slots
        // 0-5.
        this.inputBox.setTag(null);
        this.llContent.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.tvNewCategory.setTag(null);
        this.vEditStroke.setTag(null);
        // Stores this binding on the root so a later bind on the same root can find it instead of
        // mapping again.
        setRootTag(root);
        // Runs last, after every field is assigned, so the first executeBindings can apply the
        // backgrounds.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because bit 1 alone drives executeBindings here; any
                // earlier bit 0 is dropped.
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
        // Variable id 3 is the only one accepted; any other id leaves the binding untouched and
        // returns false so the caller can tell.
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
        // Stores the reference only: no observer is registered and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the single slot reserved in the constructor; any other slot returns false,
        // which means no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.pelvofen.pixcake.ui.edit.fragment.preset.OperationPresetViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(com.pelvofen.pixcake.ui.edit.fragment.preset.OperationPresetViewModel ViewModel, int fieldId) {
        // Only field id 0 sets bit 0 and returns true, asking the caller to schedule a rebind; any
        // other field id is ignored.
        if (fieldId == 0) {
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
            // Copies and clears under the lock, so a change made while views are being bound sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only after invalidateAll; for example, flags 0x1 from onChangeViewModel give 0x1 &
        // 0x2 = 0, so this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            adapter.ViewBindKt.applyBackgroundDrawable(this.inputBox, "#212121", 4, null, null);
            adapter.ViewBindKt.applyBackgroundDrawable(this.llContent, "#181818", 8, null, null);
            adapter.ViewBindKt.applyBackgroundDrawable(this.mboundView4, "#212121", 4, null, null);
            adapter.ViewBindKt.applyBackgroundDrawable(this.tvNewCategory, "#212121", 4, null, null);
            adapter.ViewBindKt.applyBackgroundDrawable(this.vEditStroke, null, 4, (float)1, "#f3f3f3");
        }
    }
}
