/*
 * Implements the lens row binding by recording pending work in a dirty-bit mask and copying
 * LensItem values onto the views when executeBindings runs. setModel and invalidateAll set bits
 * and ask for a rebind; executeBindings later takes and clears the mask, reads title, detail,
 * checked and arrow state from the model, and applies text, visibility and selected styling. The
 * mask is the only state shared between the setter side and the binding pass, and every access to
 * it synchronizes on this.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.ui.edit.LensItem;

public class ItemLensAdjustBindingImpl extends ItemLensAdjustBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 means the model changed and 0x2 means a full rebind; starting at -1, with all bits
     * set, makes the first pass treat every expression as dirty.
     */
    public long mDirtyFlags = -1L;

    public ItemLensAdjustBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 5 tagged views into an array whose index order the next
        // constructor depends on.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemLensAdjustBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked; array slots are container 0, check 1, title 2, detail
        // 3, arrow 4, which is not the parameter order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find these views.
        this.itemLayout.setTag(null);
        this.arrowView.setTag(null);
        this.checkView.setTag(null);
        this.selectedModelView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Queues the first full bind so the views reflect the model even while it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so an earlier model bit 0x1 is folded into the
                // full-rebind bit 0x2.
                mDirtyFlags = 2L;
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
        // 3 is the id this binding uses for its model variable; any other id returns false so the
        // caller knows it was not consumed.
        if (3 == variableId) {
            setModel((LensItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable LensItem Model) {
        // The field write happens outside the lock; only the dirty mask is synchronized.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the bindable model property are told before the rebind is queued.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the mask under the lock means a setModel that arrives during this
            // pass sets fresh bits and queues another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long dirtyFlagsLocal = dirtyFlags;
        boolean modelIsChecked = false;
        java.lang.String modelTitleText = null;
        int modelCheckViewVISIBLEViewINVISIBLE = 0;
        java.lang.String modelDetailText = null;
        boolean modelIsArrowShown = false;
        int modelDetailTextNullViewGONEViewVISIBLE = 0;
        com.pelvofen.pixcake.ui.edit.LensItem model = mModel;
        int modelArrowViewVISIBLEViewGONE = 0;
        boolean modelDetailTextNullInt0 = false;

        // 0x3 covers both the model bit and the full-rebind bit; either one forces every model
        // value to be re-read.
        if ((dirtyFlagsLocal & 0x3L) != 0) {

                // A null model keeps the defaults: not checked, null title and detail, no arrow.
                if (model != null) {
                    // read model.isChecked
                    modelIsChecked = model.isChecked();
                    // read model.titleText
                    modelTitleText = model.getTitle();
                    // read model.isChecked
                    modelIsChecked = model.isChecked();
                    // read model.detailText
                    modelDetailText = model.getDetail();
                    // read model.isArrowShown
                    modelIsArrowShown = model.getHasArrow();
                }
            // The 0x10 to 0x80 bits record which side each conditional took; they are set only on
            // the local copy and never stored back into mDirtyFlags.
            if((dirtyFlagsLocal & 0x3L) != 0) {
                if(modelIsChecked) {
                        dirtyFlagsLocal |= 0x20L;
                }
                else {
                        dirtyFlagsLocal |= 0x10L;
                }
            }
            if((dirtyFlagsLocal & 0x3L) != 0) {
                if(modelIsArrowShown) {
                        dirtyFlagsLocal |= 0x8L;
                }
                else {
                        dirtyFlagsLocal |= 0x4L;
                }
            }


                // read model.isChecked ? View.VISIBLE : View.INVISIBLE
                modelCheckViewVISIBLEViewINVISIBLE = ((modelIsChecked) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));


            // read (model.detailText) == (null)
            modelDetailTextNullInt0 = ((modelDetailText) == (null));
            // read model.isArrowShown ? View.VISIBLE : View.GONE
            modelArrowViewVISIBLEViewGONE = ((modelIsArrowShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // Detail visibility, e.g. detail "50mm" gives VISIBLE while a null detail gives GONE,
            // collapsing the detail line.
            if((dirtyFlagsLocal & 0x3L) != 0) {
                if(modelDetailTextNullInt0) {
                        dirtyFlagsLocal |= 0x80L;
                }
                else {
                        dirtyFlagsLocal |= 0x40L;
                }
            }


                // read (model.detailText) == (null) ? View.GONE : View.VISIBLE
                modelDetailTextNullViewGONEViewVISIBLE = ((modelDetailTextNullInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlagsLocal & 0x3L) != 0) {

            // The arrow uses GONE when hidden and frees its space, while the check mark below uses
            // INVISIBLE and keeps its space.
            this.arrowView.setVisibility(modelArrowViewVISIBLEViewGONE);
            // Arrow and title both receive the checked flag, so selection styling follows
            // isChecked even while the arrow is hidden.
            adapter.ViewBindKt.applySelected(this.arrowView, modelIsChecked);
            this.checkView.setVisibility(modelCheckViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectedModelView, modelDetailText);
            this.selectedModelView.setVisibility(modelDetailTextNullViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, modelTitleText);
            adapter.ViewBindKt.applySelected(this.titleView, modelIsChecked);
        }
    }
}
