/*
 * Binds one export-summary row to an ExportFailReasonDesc view model by copying four of its
 * strings into text views. setViewModel or invalidateAll sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits under the lock, and if either bit was
 * set it reads every value again and writes all four texts. No field of the view model is
 * observed, so a change inside the same view model appears only after setViewModel or
 * invalidateAll is called again.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemFailReasonRvDescriptionBindingImpl extends ItemFailReasonRvDescriptionBinding  {

    /**
     * Both tables are null, which tells mapBindings that there are no included layouts and no
     * extra id-only views to collect.
     */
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

    public ItemFailReasonRvDescriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects five views into an array, with slot 0 holding the root FrameLayout, and hands
        // it to the array constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemFailReasonRvDescriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero means no observable slots, because nothing in this binding is registered for
        // change callbacks; the four text views are taken from slots 3, 2, 1 and 4, in the
        // parent's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvExportTime.setTag(null);
        this.tvFailedCount.setTag(null);
        this.tvProjectName.setTag(null);
        this.tvSuccessCount.setTag(null);
        setRootTag(root);
        // Marking everything dirty at construction makes the first executeBindings write the view
        // model's values, or nulls when no view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces the all-ones initial value with just the
                // invalidate bit 0x2, and that bit alone still passes the 0x3 test in
                // executeBindings.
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
        // Only variable id 3 is accepted; any other id returns false and changes nothing.
        if (3 == variableId) {
            setViewModel((export.ExportFailReasonDesc) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable export.ExportFailReasonDesc ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the view model as changed before the property change is announced and
            // a rebind is requested.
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
        synchronized(this) {
            // The flags are copied and zeroed inside the lock, so a setViewModel that races with
            // this pass sets a fresh bit and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        export.ExportFailReasonDesc viewModel = mViewModel;
        // viewModel.successText
        java.lang.String viewModelSuccessText = null;
        // viewModel.reasonText
        java.lang.String viewModelReasonText = null;
        // viewModel.entityValue.projectName
        java.lang.String viewModelEntityValueProjectName = null;
        // viewModel.entityValue
        com.pelvofen.core.model.database.entity.ExportEntity viewModelEntityValue1 = null;
        // viewModel.timeText
        java.lang.String viewModelTimeText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model every local stays null, so all four views are cleared
                // rather than left showing the previous row's text.
                if (viewModel != null) {
                    // read viewModel.successText
                    viewModelSuccessText = viewModel.getSuccessText();
                    // read viewModel.reasonText
                    viewModelReasonText = viewModel.getReasonText();
                    // read viewModel.timeText
                    viewModelTimeText = viewModel.getTimeText();
                    // read viewModel.entityValue
                    viewModelEntityValue1 = viewModel.getExportEntity();
                }


                // The project name is read only when the export entity exists; otherwise
                // tvProjectName is set to null.
                if (viewModelEntityValue1 != null) {
                    // read viewModel.entityValue.projectName
                    viewModelEntityValueProjectName = viewModelEntityValue1.getProjectName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // tvFailedCount receives reasonText and tvSuccessCount receives successText, and all
            // four views are written together in the same pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExportTime, viewModelTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFailedCount, viewModelReasonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProjectName, viewModelEntityValueProjectName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSuccessCount, viewModelSuccessText);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
