/*
 * Binds a camera row of the Wi-Fi tether list to an ItemTetherConnectViewModel. ivIcon gets the
 * icon drawable, the root gets the click command, and one TextView shows the name with its color.
 * The connected flag chooses between the LinearLayout and the button TextView, which also shows
 * the button text. Six observer slots map to bits 0x1 through 0x20, and bit 0x40 stands for a full
 * refresh. Handlers only set bits; executeBindings snapshots and clears them, re-reads the fields
 * behind each set bit and updates just the matching views.
 */
package com.pelvofen.pixcake.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.tether.wifi.ItemTetherConnectViewModel;

public class ItemTetherWifiBindingImpl extends ItemTetherWifiBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // flRight is listed by id, so mapBindings places it at index 5 even though no expression
        // is bound to it.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flRight, 5);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.LinearLayout mboundView3;
    @NonNull
    public final android.widget.TextView mboundView4;

    public ItemTetherWifiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemTetherWifiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 observer slots cover the ids 0 to 5 handled in onFieldChange. flRight and ivIcon are
        // passed up to the base class, and flRight, located by id, gets no setTag call below.
        super(bindingComponent, root, 6
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            );
        this.ivIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Slot 2 handler for the name field. fieldId 0 sets 0x4, which lies in mask 0x4e, so the name
     * and color are re-applied.
     */
    private boolean onCameraNameChanged(ObservableField<String> cameraName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 handler for the icon. 0x20 falls only in mask 0x62, so just the image is rebound.
     */
    private boolean onIconChanged(ObservableField<Drawable> icon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 handler for the text color. 0x8 shares mask 0x4e with the name.
     */
    private boolean onTxtColorChanged(ObservableField<Integer> txtColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x40. Every mask in executeBindings contains it, and it is the sole
                // bit that applies the constant background on mboundView4.
                mDirtyFlags = 0x40L;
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
        // Variable id 3 is the only one accepted; any other id returns false.
        if (3 == variableId) {
            setViewModel((com.pelvofen.pixcake.ui.tether.wifi.ItemTetherConnectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelvofen.pixcake.ui.tether.wifi.ItemTetherConnectViewModel ViewModel) {
        // The view model itself sits in slot 1 with bit 0x2, while notifyPropertyChanged still
        // uses variable id 3, the id setVariable accepts.
        updateRegistration(1, ViewModel);
        this.mConnectViewModel = ViewModel;
        synchronized(this) {
            // 0x2 appears in masks 0x43, 0x42, 0x4e, 0x52 and 0x62, so a new model refreshes every
            // view except the background, which needs 0x40.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls: 0 button text, 1 view model, 2
        // name, 3 text color, 4 connected flag, 5 icon. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onConnectTxtChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onViewModelChanged((com.pelvofen.pixcake.ui.tether.wifi.ItemTetherConnectViewModel) object, fieldId);
            case 2 :
                return onCameraNameChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onTxtColorChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onIsConnectingChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onIconChanged((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock, so changes made during the view updates set
        // new bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable imageViewConnectTetherIconGet1 = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> imageViewConnectTetherIcon = null;
        java.lang.String textViewConnectTxtGet = null;
        com.pelvofen.pixcake.ui.tether.wifi.ItemTetherConnectViewModel viewModel = mConnectViewModel;
        java.lang.Integer textViewCameraTxtColorGet = null;
        androidx.databinding.ObservableField<java.lang.String> isConnecting = null;
        java.lang.String textViewCameraNameGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxTextViewIsConnectingGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxTextViewIsConnectingGet1 = false;
        java.lang.Boolean textViewIsConnectingGet = null;
        command.BindingCommand textviewWifiItemLongClickCommand = null;
        androidx.databinding.ObservableField<java.lang.String> isConnected = null;
        androidx.databinding.ObservableField<java.lang.Integer> isConnecting1 = null;
        androidx.databinding.ObservableField<java.lang.Boolean> isConnected1 = null;

        // 0x7f covers all seven bits; when none is set, no field is read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: a ButtonText change sets 0x1. Of the view masks only 0x43 contains it, so
            // only mboundView4's text is set again.
            if ((dirtyFlags & 0x43L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ButtonText
                        isConnecting = viewModel.getButtonText();
                    }
                    // isConnecting here holds the ButtonText field. Slot 0 follows whichever
                    // object the current model returns.
                    updateRegistration(0, isConnecting);


                    if (isConnecting != null) {
                        // read viewModel.ButtonText.get()
                        textViewConnectTxtGet = isConnecting.get();
                    }
            }
            // The command has no observer slot, so it is re-read only when the model is replaced
            // or on a full refresh.
            if ((dirtyFlags & 0x42L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.Command
                        textviewWifiItemLongClickCommand = viewModel.getCommand();
                    }
            }
            if ((dirtyFlags & 0x4eL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.Name
                        isConnected = viewModel.getName();
                        // read viewModel.TextColor
                        isConnecting1 = viewModel.getTextColor();
                    }
                    // Slots 2 and 3 follow the current name and color fields so their changes
                    // reach the handlers.
                    updateRegistration(2, isConnected);
                    updateRegistration(3, isConnecting1);


                    if (isConnected != null) {
                        // read viewModel.Name.get()
                        textViewCameraNameGet = isConnected.get();
                    }
                    if (isConnecting1 != null) {
                        // read viewModel.TextColor.get()
                        textViewCameraTxtColorGet = isConnecting1.get();
                    }
            }
            if ((dirtyFlags & 0x52L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isConnected
                        isConnected1 = viewModel.getConnected();
                    }
                    // Slot 4 follows the connected flag, whose changes reach
                    // onIsConnectingChanged.
                    updateRegistration(4, isConnected1);


                    // A null model, field or value leaves the Boolean null, which safeUnbox turns
                    // into false. mboundView3 then receives false and mboundView4 receives true.
                    if (isConnected1 != null) {
                        // read viewModel.isConnected.get()
                        textViewIsConnectingGet = isConnected1.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isConnected.get())
                    androidxDatabindingViewDataBindingSafeUnboxTextViewIsConnectingGet = androidx.databinding.ViewDataBinding.safeUnbox(textViewIsConnectingGet);


                    // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isConnected.get())
                    androidxDatabindingViewDataBindingSafeUnboxTextViewIsConnectingGet1 = !androidxDatabindingViewDataBindingSafeUnboxTextViewIsConnectingGet;
            }
            if ((dirtyFlags & 0x62L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.icon
                        imageViewConnectTetherIcon = viewModel.getIcon();
                    }
                    // Slot 5 follows the icon field so drawable changes reach onIconChanged.
                    updateRegistration(5, imageViewConnectTetherIcon);


                    if (imageViewConnectTetherIcon != null) {
                        // read viewModel.icon.get()
                        imageViewConnectTetherIconGet1 = imageViewConnectTetherIcon.get();
                    }
            }
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Passes the drawable, which may be null, with fixed null, null and false extras to
            // applyImage.
            adapter.ViewBindKt.applyImage(this.ivIcon, imageViewConnectTetherIconGet1, null, null, false);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            // The root's click uses the command read above, or null when there is no model.
            adapter.ViewBindKt.applyClick(this.mboundView0, textviewWifiItemLongClickCommand, null);
        }
        if ((dirtyFlags & 0x4eL) != 0) {

            // Name and color go in one call, so a change in either bit re-applies both.
            adapter.ViewBindKt.applyText(this.mboundView2, textViewCameraNameGet, textViewCameraTxtColorGet, null, null);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            // The two views get opposite booleans: connected true gives true to mboundView3 and
            // false to mboundView4, and the reverse when the flag is false or null.
            adapter.ViewBindKt.applyVisibility(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxTextViewIsConnectingGet);
            adapter.ViewBindKt.applyVisibility(this.mboundView4, androidxDatabindingViewDataBindingSafeUnboxTextViewIsConnectingGet1);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            // The button text, possibly null, is set through the standard TextViewBindingAdapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, textViewConnectTxtGet);
        }
        // The arguments are constants, so this runs only on bit 0x40, that is on invalidateAll,
        // including the first bind started by the constructor.
        if ((dirtyFlags & 0x40L) != 0) {

            adapter.ViewBindKt.applyBackgroundDrawable(this.mboundView4, null, 4, 0.5F, "#4b4b4b");
        }
    }

    /**
     * Slot 1 handler. fieldId 0 on the view model sets 0x2, refreshing the same views as
     * setViewModel.
     */
    public final boolean onViewModelChanged(ItemTetherConnectViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 handler for the button text; fieldId 0 sets bit 0x1.
     */
    public final boolean onConnectTxtChanged(ObservableField<String> connectTxt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 handler for the connected flag. Bit 0x10 lies only in mask 0x52 apart from 0x7f.
     */
    public final boolean onIsConnectingChanged(ObservableField<Boolean> isConnecting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Shared bits guarded by synchronized(this). The all-ones start is replaced by 0x40 when the
     * constructor calls invalidateAll.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): connectViewModel.ButtonText
        flag 1 (0x2L): connectViewModel
        flag 2 (0x4L): connectViewModel.Name
        flag 3 (0x8L): connectViewModel.TextColor
        flag 4 (0x10L): connectViewModel.isConnected
        flag 5 (0x20L): connectViewModel.icon
        flag 6 (0x40L): null
    flag mapping end*/
}
