/*
 * Binds the tether SD-card layout to its views and applies fixed styling on a full invalidation.
 * The constructor resolves every view into a six-slot array, hands the typed views to the parent,
 * clears binding tags and calls invalidateAll, which sets dirty bit 0x2 and schedules a rebind.
 * executeBindings takes and clears the dirty bits under the lock, then runs the ViewBindKt styling
 * calls only when bit 0x2 was set. A view-model change notice only sets bit 0x1, which marks
 * bindings pending but changes no view.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;

import adapter.ViewBindKt;

public class FragmentTetherSdcardBindingImpl extends FragmentTetherSdcardBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression are placed by id: mapBindings puts clHeard in
        // slot 3, ivClose in 4 and llSDList in 5, after the tagged slots 0 to 2 (root,
        // mboundView1, rvSD).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clHeard, 3);
        sViewsWithIds.put(R.id.ivClose, 4);
        sViewsWithIds.put(R.id.llSDList, 5);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentTetherSdcardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 covers the three tagged and three id-only views; sIncludes is null, so no
        // included layouts are resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentTetherSdcardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 matches the single observable, local field 0, handled in onFieldChange; each
        // cast index must agree with sViewsWithIds or the layout tags, e.g. clHeard is slot 3.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings found these views by their layout tags; once resolved, the tags are cleared,
        // as is rvSD's below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rvSD.setTag(null);
        // Records this binding on the root view so a later lookup on that view returns it.
        setRootTag(root);
        // Runs after every field is assigned, because the rebind it schedules touches mboundView1
        // and rvSD.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the initial all-ones value so only bit 0x2
                // stays pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x1 from a view-model change that executeBindings does
            // not act on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // For any id but the view model's, nothing is stored and false is returned; setVariable(5,
        // x) leaves mViewModel as it was.
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            setViewModel((com.pelvofen.pixcake.ui.tether.sd.TetherSDViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelvofen.pixcake.ui.tether.sd.TetherSDViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested here.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only tracked observable, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.pelvofen.pixcake.ui.tether.sd.TetherSDViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChanged(com.pelvofen.pixcake.ui.tether.sd.TetherSDViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // ORed so a pending 0x2 survives; returning true tells the base class the
                        // change concerns this binding.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and resetting in one locked block means a bit set by another thread is not lost
        // between the read and the reset; it lands in this pass or the next.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x2 is tested: flags of 0x1 alone touch no view, while 0x2 or 0x3 run all three
        // calls.
        if ((dirtyFlags & 0x2L) != 0) {

            // All arguments are literals, none read from mViewModel, so a repeated full pass gives
            // the same styling.
            ViewBindKt.applyRadius(this.mboundView1, null, 8, 8, null, null);
            ViewBindKt.applyBackgroundDrawable(this.mboundView1, "#181818", null, null, null);
            ViewBindKt.applyBackgroundDrawable(this.rvSD, "#181818", null, null, null);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
