/*
 * Connects the views of a second tether layout to the same TetherViewModel, using its own 39-slot
 * view array. The constructors fill the superclass fields by position, clear the lookup tags and
 * call invalidateAll. Change notifications from five observable fields, plus the model itself, set
 * bits in mDirtyFlags under the lock. executeBindings takes and clears the bits, re-registers the
 * sources it reads and updates only the affected views. Unlike the other binding, local id 2 here
 * watches a LiveData selection summary shown in tvSelect, and the state layout gets no
 * empty-layout value.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;

/**
 * Keep the super-call positions and slot indices in step with the layout, because the superclass
 * assigns its fields by argument order.
 */
public class FragmentTetherBindingW600dpH600dpImpl extends FragmentTetherBinding {

    /**
     * Null because this layout has no included layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists only the views found by id, at slots 14 through 38. Slots 0 to 13 hold the
        // fourteen views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 14);
        sViewsWithIds.put(R.id.ctl, 15);
        sViewsWithIds.put(R.id.tvTitle, 16);
        sViewsWithIds.put(R.id.ll_connection_status, 17);
        sViewsWithIds.put(R.id.ivStatusIcon, 18);
        sViewsWithIds.put(R.id.riv, 19);
        sViewsWithIds.put(R.id.flConnectIcon, 20);
        sViewsWithIds.put(R.id.iconUsbConnected, 21);
        sViewsWithIds.put(R.id.iconWifiConnected, 22);
        sViewsWithIds.put(R.id.clShoot, 23);
        sViewsWithIds.put(R.id.flGuide, 24);
        sViewsWithIds.put(R.id.iv_background, 25);
        sViewsWithIds.put(R.id.clUsb, 26);
        sViewsWithIds.put(R.id.ivUsb, 27);
        sViewsWithIds.put(R.id.tv_tether_wire_guide, 28);
        sViewsWithIds.put(R.id.ivBackUsb, 29);
        sViewsWithIds.put(R.id.clWifi, 30);
        sViewsWithIds.put(R.id.ivWifi, 31);
        sViewsWithIds.put(R.id.ivBackWifi, 32);
        sViewsWithIds.put(R.id.llPtp, 33);
        sViewsWithIds.put(R.id.clTether, 34);
        sViewsWithIds.put(R.id.tvShootTip, 35);
        sViewsWithIds.put(R.id.rvGallery, 36);
        sViewsWithIds.put(R.id.clBottom, 37);
        sViewsWithIds.put(R.id.tv_customer_service, 38);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mContainer;

    public FragmentTetherBindingW600dpH600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size is 39 because the highest slot in sViewsWithIds is 38.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    public FragmentTetherBindingW600dpH600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the count of watched sources, local ids 0 to 5. Each null fills a superclass
        // view parameter for which this layout supplies no view, so those superclass fields stay
        // null for this variant.
        super(bindingComponent, root, 6
            , (com.google.android.material.appbar.AppBarLayout) bindings[14]
            , null
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[25]
            , null
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , null
            , (android.widget.LinearLayout) bindings[33]
            , (com.pelvofen.pxwidget.ui.RotatingImageView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (com.drake.statelayout.StateLayout) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[28]
            , null
            , null
            , (android.widget.TextView) bindings[16]
            , null
            , null
            , (android.view.View) bindings[13]
            );
        // Clears the lookup tags now that each bound view sits in a field.
        this.clRoot.setTag(null);
        // mContainer is kept in this subclass's own field rather than passed to the superclass.
        this.mContainer = (android.widget.LinearLayout) bindings[4];
        this.mContainer.setTag(null);
        this.stateLayout.setTag(null);
        this.tvCameraName.setTag(null);
        this.tvCancelSelect.setTag(null);
        this.tvConnectCamera.setTag(null);
        this.tvDisconnect.setTag(null);
        this.tvImport.setTag(null);
        this.tvImportNew.setTag(null);
        this.tvImportOld.setTag(null);
        this.tvSelect.setTag(null);
        this.tvShoot.setTag(null);
        this.tvTetherPhoto.setTag(null);
        this.vGradient.setTag(null);
        // By this point the field initializer has set mDirtyFlags to all ones. invalidateAll
        // overwrites it with 0x40 and schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 on its own passes every mask in executeBindings (0x7f, 0x63, 0x46, 0x42,
                // 0x4a, 0x52, 0x40), so it replaces any other pending bits.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work from any change notification until executeBindings zeroes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 3 and passes it to setViewModel. Other ids return false and
        // change nothing.
        if (3 == variableId) {
            setViewModel((com.pelvofen.pixcake.ui.tether.TetherViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelvofen.pixcake.ui.tether.TetherViewModel ViewModel) {
        // Local id 1 watches the model object itself. Registering null drops the listener on the
        // previous model.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 appears in every model-driven mask here (0x63, 0x46, 0x42, 0x4a, 0x52), so
            // replacing the model refreshes all of them.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Here slot 2 receives a LiveData rather than an ObservableField, matching the
        // updateLiveDataRegistration call in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStateStatus((androidx.databinding.ObservableField<com.pelvofen.framework.bind.StateLayoutStatus>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.pelvofen.pixcake.ui.tether.TetherViewModel) object, fieldId);
            case 2 :
                return onChangeViewModelSelectTxt((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsCancelShow((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelCameraName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelLoadingLayout((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStateStatus(androidx.databinding.ObservableField<com.pelvofen.framework.bind.StateLayoutStatus> ViewModelStateStatus, int fieldId) {
        // Only field id 0, a whole-value change, marks the flag. Returning true asks the base
        // class for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelvofen.pixcake.ui.tether.TetherViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 lies only in mask 0x46, so a new selection summary rewrites tvSelect and nothing
     * else.
     */
    public final boolean onChangeViewModelSelectTxt(androidx.lifecycle.LiveData<java.lang.String> ViewModelSelectTxt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 feeds only mask 0x4a, the visibility of tvCancelSelect.
     */
    private boolean onChangeViewModelIsCancelShow(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsCancelShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 feeds only mask 0x52, the text of tvCameraName.
     */
    private boolean onChangeViewModelCameraName(androidx.databinding.ObservableField<java.lang.String> ViewModelCameraName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 feeds only mask 0x63, the state layout bind.
     */
    private boolean onChangeViewModelLoadingLayout(androidx.databinding.ObservableField<java.lang.Integer> ViewModelLoadingLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock so that a notification arriving mid-pass sets
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null or false, so with a null model the views are cleared rather
        // than left holding old values.
        androidx.databinding.ObservableField<com.pelvofen.framework.bind.StateLayoutStatus> viewModelStateStatus = null;
        java.lang.String viewModelCameraNameGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsCancelShow = null;
        java.lang.String viewModelSelectTxtGetValue = null;
        com.pelvofen.framework.bind.StateLayoutStatus viewModelStateStatusGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSelectTxt = null;
        int[] viewModelGradientColors = null;
        command.BindingCommand<java.lang.Object> viewModelCancelSelectCommand = null;
        java.lang.Integer viewModelLoadingLayoutGet = null;
        boolean viewModelIsCancelShowGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelCameraName = null;
        com.pelvofen.pixcake.ui.tether.TetherViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLoadingLayout = null;

        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x63 is 0x40, 0x20, 0x2 and 0x1; bit 0x4 is absent because slot 2 here holds the
            // selection text, not an empty layout. For example, flags 0x4 give 0x4 & 0x63 = 0, so
            // the state layout is not rebound.
            if ((dirtyFlags & 0x63L) != 0) {

                    if (viewModel != null) {
                        viewModelStateStatus = viewModel.getLayoutStatus();
                        viewModelLoadingLayout = viewModel.getLoadingLayout();
                    }


                    // Re-registering on each pass follows whichever field instance the model now
                    // returns. A null source unregisters the old one.
                    updateRegistration(0, viewModelStateStatus);
                    updateRegistration(5, viewModelLoadingLayout);

                if (viewModelStateStatus != null) {
                    viewModelStateStatusGet = viewModelStateStatus.get();
                }
                if (viewModelLoadingLayout != null) {
                    viewModelLoadingLayoutGet = viewModelLoadingLayout.get();
                }
            }
            // With flags 0x4, 0x4 & 0x46 = 0x4, so this block runs, while 0x42, 0x4a and 0x52 all
            // mask to 0.
            if ((dirtyFlags & 0x46L) != 0) {

                    if (viewModel != null) {
                        viewModelSelectTxt = viewModel.getSelectionSummaryLive();
                    }


                    // LiveData needs its own registration call, separate from the one used for
                    // ObservableFields.
                    updateLiveDataRegistration(2, viewModelSelectTxt);

                        if (viewModelSelectTxt != null) {
                            viewModelSelectTxtGetValue = viewModelSelectTxt.getValue();
                        }
            }
            // The reload command and gradient colours are not observed, so they refresh only on a
            // model change or a full invalidation.
            if ((dirtyFlags & 0x42L) != 0) {

                if (viewModel != null) {
                    viewModelCancelSelectCommand = viewModel.getReloadCommand();
                    viewModelGradientColors = viewModel.getGradientColors();
                }
            }
            if ((dirtyFlags & 0x4aL) != 0) {

                if (viewModel != null) {
                    viewModelIsCancelShow = viewModel.getBottomBarVisible();
                }
                updateRegistration(3, viewModelIsCancelShow);
                // A missing field or a null value unboxes to false.
                viewModelIsCancelShowGet = ViewDataBinding.safeUnbox(viewModelIsCancelShow != null ? viewModelIsCancelShow.get() : null);
            }
            if ((dirtyFlags & 0x52L) != 0) {

                if (viewModel != null) {
                    viewModelCameraName = viewModel.getConnectHint();
                }
                updateRegistration(4, viewModelCameraName);
                if (viewModelCameraName != null) {
                    viewModelCameraNameGet = viewModelCameraName.get();
                }
            }
        }
        // Constant colours, radii and strokes for the container and buttons. They depend on no
        // model value, so they are set only on invalidateAll.
        if ((dirtyFlags & 0x40L) != 0) {

            adapter.ViewBindKt.applyRadius(this.mContainer, 8, null, null, null, null);
            adapter.ViewBindKt.applyBackgroundDrawable(this.mContainer, "#181818", null, null, null);
            adapter.ViewBindKt.applyBackgroundDrawable(this.tvCancelSelect, null, null, 1f, "#4b4b4b");
            adapter.ViewBindKt.applyBackgroundDrawable(this.tvConnectCamera, null, 4, 1f, "#2c2c2c");
            adapter.ViewBindKt.applyBackgroundDrawable(this.tvDisconnect, null, null, 1f, "#4b4b4b");
            adapter.ViewBindKt.applyRadius(this.tvDisconnect, 2, null, null, null, null);
            adapter.ViewBindKt.applyBackgroundDrawable(this.tvImport, null, null, 1f, "#4b4b4b");
            adapter.ViewBindKt.applyBackgroundDrawable(this.tvImportNew, "#FFDD4C", 3, null, null);
            adapter.ViewBindKt.applyBackgroundDrawable(this.tvImportOld, null, 3, 1f, "#4b4b4b");
            adapter.ViewBindKt.applyBackgroundDrawable(this.tvShoot, "#212121", 3, null, null);
            adapter.ViewBindKt.applyBackgroundDrawable(this.tvTetherPhoto, "#FFDD4C", 4, null, null);
        }
        if ((dirtyFlags & 0x63L) != 0) {

            // The empty-layout argument is null in this layout, so only the loading layout and the
            // status reach the state layout.
            adapter.StateLayoutBindingAdapter.bindLayoutState(this.stateLayout, viewModelLoadingLayoutGet, null, null, viewModelStateStatusGet);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCameraName, viewModelCameraNameGet);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            adapter.ViewBindKt.applyVisibility(this.tvCancelSelect, viewModelIsCancelShowGet);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            // tvCancelSelect receives the command from getReloadCommand as its click handler.
            adapter.ViewBindKt.applyClick(this.tvCancelSelect, viewModelCancelSelectCommand, null);
            adapter.ViewBindKt.applyGradientBackground(this.vGradient, viewModelGradientColors, null);
        }
        if ((dirtyFlags & 0x46L) != 0) {

            // Runs last, and only when the summary, the model or everything changed. A null
            // LiveData or a null value sets the text to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSelect, viewModelSelectTxtGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.stateStatus
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.selectTxt
        flag 3 (0x8L): viewModel.isCancelShow
        flag 4 (0x10L): viewModel.cameraName
        flag 5 (0x20L): viewModel.loadingLayout
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
