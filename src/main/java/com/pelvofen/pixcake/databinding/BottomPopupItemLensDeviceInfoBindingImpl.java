/*
 * Binds an EffectDeviceInfoItemModel to a LinearLayout row holding a title and a device TextView.
 * Three observables use local ids 0 to 2 with dirty bits 0x1 to 0x4; setModel adds 0x8 and
 * invalidateAll sets 0x10. executeBindings takes the bits, re-reads the matching observables and
 * updates the views. The enable flag dims the whole row and enables the device text. The selected
 * device text and the click command go to tvDevice. The name sets tvTitle's text and hides it when
 * empty.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelvofen.pixcake.ui.edit.panel.vm.EffectDeviceInfoItemModel;

import adapter.ViewBindKt;

import command.BindingCommand;

public class BottomPopupItemLensDeviceInfoBindingImpl extends BottomPopupItemLensDeviceInfoBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public BottomPopupItemLensDeviceInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged views are mapped: slot 0 is the LinearLayout root, slot 1 the title and
        // slot 2 the device text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public BottomPopupItemLensDeviceInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields match the updateRegistration ids 0 to 2 used below.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The root row is kept here because the base class holds only the two TextViews, and the
        // alpha binding needs it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDevice.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask below (0x19, 0x1a, 0x18, 0x1c), so this single bit
                // refreshes every view.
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
            // Variable id 3 is the only one this layout accepts; other ids return false and change
            // nothing.
            if (3 == variableId) {
                setModel((com.pelvofen.pixcake.ui.edit.panel.vm.EffectDeviceInfoItemModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelvofen.pixcake.ui.edit.panel.vm.EffectDeviceInfoItemModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x8 is also in every mask, so a new model re-reads each field and moves the
            // registrations. A null model gives alpha 0.3, a disabled device text, null texts, a
            // null click command and a hidden title.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers are the ids given to updateRegistration; each handler acts only on field id
        // 0, the id an ObservableField uses for a change, and then returns true so a rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onEnableChange((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onSelectedDeviceChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onNameChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onEnableChange(androidx.databinding.ObservableField<java.lang.Boolean> MEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSelectedDeviceChange(androidx.databinding.ObservableField<java.lang.String> MSelectedDevice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onNameChange(androidx.databinding.ObservableField<java.lang.String> MName, int fieldId) {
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
        // Bits are taken and cleared under the lock, so a change during this pass sets new bits
        // and requests another run.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EffectDeviceInfoItemModel model = mModel;
        ObservableField<Boolean> modelEnable = null;
        boolean modelEnableGet = false;
        float modelEnableGetFloat1f03f = 0f;
        ObservableField<String> modelSelectedDevice = null;
        String modelSelectedDeviceGet = null;
        BindingCommand<View> modelClickCommand = null;
        ObservableField<String> modelName = null;
        String modelNameGet = null;
        boolean modelNameGetLengthInt = false;
        int modelNameGetLengthIntVISIBLEGONE = 0;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x19 fires on an enable change, a new model or invalidation.
            if ((dirtyFlags & 0x19L) != 0) {

                if (model != null) {
                    // read model.enable
                    modelEnable = model.getEnabledField();
                }
                updateRegistration(0, modelEnable);


                // read safeUnbox(model.enable.get())
                modelEnableGet = ViewDataBinding.safeUnbox(modelEnable != null ? modelEnable.get() : null);
                // 0x100 and 0x80 only record the enable branch in the local copy.
                if((dirtyFlags & 0x19L) != 0) {
                    if(modelEnableGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // read safeUnbox(model.enable.get()) ? 1f : 0.3f
                modelEnableGetFloat1f03f = (modelEnableGet) ? (1f) : (0.3f);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (model != null) {
                    // read model.selectedDevice
                    modelSelectedDevice = model.getDisplayText();
                }
                updateRegistration(1, modelSelectedDevice);


                if (modelSelectedDevice != null) {
                    // read model.selectedDevice.get()
                    modelSelectedDeviceGet = modelSelectedDevice.get();
                }
            }
            // The click command is not an observable, so it is re-read only when the model is set
            // or the binding is invalidated (mask 0x18), never on a field change.
            if ((dirtyFlags & 0x18L) != 0) {

                if (model != null) {
                    // read model.clickCommand
                    modelClickCommand = model.getClickCommand();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (model != null) {
                    // read model.name
                    modelName = model.getLabelField();
                }
                updateRegistration(2, modelName);


                if (modelName != null) {
                    // read model.name.get()
                    modelNameGet = modelName.get();
                }


                // read model.name.get().length() > 0
                modelNameGetLengthInt = ((modelNameGet != null) ? (modelNameGet.length()) : (0)) > (0);
                // 0x40 and 0x20 only record the branch in this local copy.
                if((dirtyFlags & 0x1cL) != 0) {
                    if(modelNameGetLengthInt) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read model.name.get().length() > 0 ? View.VISIBLE : View.GONE
                modelNameGetLengthIntVISIBLEGONE = (modelNameGetLengthInt) ? (View.VISIBLE) : (View.GONE);
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

                // setAlpha needs API 11, so on older builds the row keeps its alpha while tvDevice
                // still follows the enable flag.
                if (ViewDataBinding.getBuildSdkInt() >= 11) {

                    this.mboundView0.setAlpha(modelEnableGetFloat1f03f);
                }
                this.tvDevice.setEnabled(modelEnableGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                TextViewBindingAdapter.setText(this.tvDevice, modelSelectedDeviceGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

                // The command, null or not, is handed to applyClickWithView for tvDevice each time
                // the model changes or the binding is invalidated.
                ViewBindKt.applyClickWithView(this.tvDevice, modelClickCommand, null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                TextViewBindingAdapter.setText(this.tvTitle, modelNameGet);
                // Text and visibility are set together under mask 0x1c, so the title's visibility
                // always matches the name just written.
                this.tvTitle.setVisibility(modelNameGetLengthIntVISIBLEGONE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
