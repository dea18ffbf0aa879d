/*
 * Connects a RotateItemBindingModel to the rotate popup: a list of rotate items goes to the
 * RecyclerView, a ruler state and two listeners go to the ScaleRulerView, and an angle string goes
 * to the text view. Three observable fields on the model are registered in local slots 0 to 2. A
 * change in any of them, or a new model set through setRotateModel, sets its own bit in
 * mDirtyFlags and requests a rebind. executeBindings then applies only the parts whose mask
 * includes a set bit, so a changed angle string does not rebind the list or the ruler.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.ui.edit.panel.vm.transform.RotateItemBindingModel;

public class BottomPopupItemRotateBindingImpl extends BottomPopupItemRotateBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvItems;


    public BottomPopupItemRotateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: 0 is the root ConstraintLayout, 1 the angle TextView, 2 the ruler
        // and 3 the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public BottomPopupItemRotateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observable slots, matching the item list, ruler state and angle text fields.
        super(bindingComponent, root, 3
            , (com.pelvofen.pixcake.ui.edit.crop.view.ScaleRulerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvItems = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.rvItems.setTag(null);
        this.rulerRotate.setTag(null);
        this.textRotate.setTag(null);
        setRootTag(root);
        // Leaves only 0x10 set, which falls in every mask in executeBindings, so the first pass
        // binds all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Only variable id 3 is handled and other ids return false; a value of the wrong type
        // throws ClassCastException.
        if (3 == variableId) {
            setRotateModel((RotateItemBindingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRotateModel(@Nullable RotateItemBindingModel rotateModel) {
        this.rotateModel = rotateModel;
        synchronized(this) {
            // 0x8 is the model bit and is present in all four masks, so a new model rebinds every
            // view and re-registers its three fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot id follows the updateRegistration calls: 0 is the item list, 1 the ruler state
        // and 2 the angle text.
        switch (localFieldId) {
            case 0 :
                return onItemListChanged((androidx.databinding.ObservableField<java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.transform.RotateItemModel>>) object, fieldId);
            case 1 :
                return onRulerResetChanged((androidx.databinding.ObservableField<app.talvetix.RulerViewState>) object, fieldId);
            case 2 :
                return onRotateTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onItemListChanged(androidx.databinding.ObservableField<java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.transform.RotateItemModel>> ObjectItemListChanged0, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableField reports on set; other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onRulerResetChanged(androidx.databinding.ObservableField<app.talvetix.RulerViewState> ObjectRulerResetChanged1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onRotateTextChanged(androidx.databinding.ObservableField<java.lang.String> ObjectRotateTextChanged2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so changes arriving mid-pass set new bits for a later
            // rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelvofen.pixcake.ui.edit.panel.vm.transform.RotateItemBindingModel rotateModel = this.rotateModel;
        androidx.databinding.ObservableField<java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.transform.RotateItemModel>> rotateModelItemList = null;
        androidx.databinding.ObservableField<app.talvetix.RulerViewState> rotateModelRulerReset = null;
        com.pelvofen.pixcake.ui.edit.crop.view.ScaleRulerView.ValueChangeAdapter rotateModelDoubleResetChange = null;
        androidx.databinding.ObservableField<java.lang.String> rotateModelRotateText = null;
        app.talvetix.RulerViewState rotateModelRulerResetGet = null;
        java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.transform.RotateItemModel> rotateModelItemListGet = null;
        com.pelvofen.pixcake.ui.edit.crop.view.ScaleRulerView.DoubleClickListener rotateModelDoubleClickListener = null;
        java.lang.String rotateModelRotateTextGet = null;




        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x18 means model or invalidate-all; the two listeners are plain getters rather than
            // observables, so only those bits refresh them.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (rotateModel != null) {
                        // read rotateModel.doubleClickListener
                        rotateModelDoubleClickListener = rotateModel.getResetListener();
                        // read rotateModel.doubleResetChange
                        rotateModelDoubleResetChange = rotateModel.getSeekListener();
                    }
            }
            // 0x19 adds the item-list bit; updateRegistration below runs even with a null field,
            // so the old list stops being observed.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (rotateModel != null) {
                        // read rotateModel.itemList
                        rotateModelItemList = rotateModel.getItems();
                    }
                    updateRegistration(0, rotateModelItemList);


                    if (rotateModelItemList != null) {
                        // read rotateModel.itemList.get()
                        rotateModelItemListGet = rotateModelItemList.get();
                    }
            }
            // 0x1a adds the ruler-state bit to the model and invalidate-all bits.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (rotateModel != null) {
                        // read rotateModel.rulerReset
                        rotateModelRulerReset = rotateModel.getRotateState();
                    }
                    updateRegistration(1, rotateModelRulerReset);


                    if (rotateModelRulerReset != null) {
                        // read rotateModel.rulerReset.get()
                        rotateModelRulerResetGet = rotateModelRulerReset.get();
                    }
            }
            // 0x1c adds the angle-text bit; for example, when only the angle field fires,
            // dirtyFlags is 0x4 and only this block and its matching apply step run.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (rotateModel != null) {
                        // read rotateModel.rotateText
                        rotateModelRotateText = rotateModel.getAngleText();
                    }
                    updateRegistration(2, rotateModelRotateText);


                    if (rotateModelRotateText != null) {
                        // read rotateModel.rotateText.get()
                        rotateModelRotateTextGet = rotateModelRotateText.get();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // With a null model or null list, the adapter receives null.
            com.pelvofen.pixcake.ui.edit.panel.PanelExtKt.bindRvDataMatch(this.rvItems, rotateModelItemListGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Both listeners go onto the same ruler view, each through its own adapter.
            com.pelvofen.pixcake.ui.edit.panel.vm.transform.RotateBindingAdaptersKt.bindRulerChangeListener(this.rulerRotate, rotateModelDoubleResetChange);
            com.pelvofen.pixcake.ui.edit.panel.vm.transform.RotateBindingAdaptersKt.bindDoubleClickListener(this.rulerRotate, rotateModelDoubleClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // A null state is passed through when the model or its ruler field is null.
            com.pelvofen.pixcake.ui.edit.panel.vm.transform.RotateBindingAdaptersKt.bindRulerState(this.rulerRotate, rotateModelRulerResetGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            adapter.ViewBindKt.applyText(this.textRotate, rotateModelRotateTextGet, null, null, null);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rotateModel.itemList
        flag 1 (0x2L): rotateModel.rulerReset
        flag 2 (0x4L): rotateModel.rotateText
        flag 3 (0x8L): rotateModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
