/*
 * Connects another layout variant of the tether screen to a TetherViewModel, following the same
 * dirty-bit scheme as its sibling but with a 39-slot view array and more bound views. Change
 * reports from five observable fields, one LiveData of selection text, and the view model itself
 * set bits in mDirtyFlags and request a rebind. executeBindings clears the bits under the lock,
 * re-reads only the groups whose bits are set, and updates the state layout, the camera-name text,
 * the selection text, the cancel button and the gradient view. Bit 0x40 marks a full pass and adds
 * fixed styling for the import, shoot and tether-photo texts.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adapter.StateLayoutBindingAdapter;
import adapter.ViewBindKt;

import command.BindingCommand;

public class FragmentTetherBindingW900dpH600dpLandImpl extends FragmentTetherBinding {

    /**
     * No included layouts with their own bindings are declared for this variant.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expressions are found by id through this table. The value
     * is the view's slot in the bindings array. Slots 14 to 38 are listed, so the array is sized
     * 39. Slots 0 to 13 are read in the constructor but are not listed here.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    // view id -> index in the bindings array
    static {
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.appbar, 14);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.ctl, 15);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.tvTitle, 16);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.ll_connection_status, 17);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.ivStatusIcon, 18);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.riv, 19);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.flConnectIcon, 20);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.iconUsbConnected, 21);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.iconWifiConnected, 22);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.clShoot, 23);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.flGuide, 24);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.iv_background, 25);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.clUsb, 26);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.ivUsb, 27);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.tv_tether_wire_guide, 28);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.ivBackUsb, 29);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.clWifi, 30);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.ivWifi, 31);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.ivBackWifi, 32);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.llPtp, 33);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.clTether, 34);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.tvShootTip, 35);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.rvGallery, 36);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.clBottom, 37);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.tv_customer_service, 38);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    /**
     * mapBindings fills a 39-element array of views from root, and the three-argument constructor
     * then takes over.
     */
    public FragmentTetherBindingW900dpH600dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    public FragmentTetherBindingW900dpH600dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 matches local ids 0 to 5 in onFieldChange. The arguments fill
        // FragmentTetherBinding's view fields in declared order. The nulls fall on different
        // fields than in the other variant, so a base-class field can be non-null in one layout
        // and null in the other.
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
        // Clears the tags on the expression-bound views after mapping, including the import,
        // select, shoot and tether-photo texts. setRootTag then attaches this binding to the root
        // view.
        this.clRoot.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[4];
        this.rootLayout.setTag(null);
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
        setRootTag(root);
        // This is the last step, so the first pass sees every view field assigned.
        invalidateAll();
    }

    /**
     * Sets only bit 0x40, which is part of every mask in executeBindings, so one pass refreshes
     * all bindings and applies the fixed styling.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 3, the view model, is accepted. Other ids return false, and a wrong object type for
     * id 3 throws a ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((com.pelvofen.pixcake.ui.tether.TetherViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the view model under local id 1, stores it, sets bit 0x2 and requests a rebind.
     * Every sub-mask includes 0x2, so all view-model-derived values, including the LiveData text,
     * are re-read on the next pass.
     */
    @Override
    public void setViewModel(@Nullable com.pelvofen.pixcake.ui.tether.TetherViewModel ViewModel) {
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Maps the local id to one dirty bit, from 0x1 for id 0 up to 0x20 for id 5. Id 2 is a
     * LiveData rather than an ObservableField, so its object is cast to LiveData. Unknown ids
     * return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStateStatus((androidx.databinding.ObservableField<com.pelvofen.framework.bind.StateLayoutStatus>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.pelvofen.pixcake.ui.tether.TetherViewModel) object, fieldId);
            case 2 :
                return onChangeViewModelSelectTxt((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelCancelShow((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelCameraName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelLoadingLayout((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks a change. Other field ids return false without setting a bit, and the
     * handlers below do the same.
     */
    private boolean onChangeViewModelStateStatus(androidx.databinding.ObservableField<com.pelvofen.framework.bind.StateLayoutStatus> ViewModelStateStatus, int fieldId) {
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
     * Bit 0x4 in this variant belongs to the selection-summary LiveData, so it drives only the
     * 0x46 group, which ends in tvSelect's text.
     */
    private boolean onChangeViewModelSelectTxt(androidx.lifecycle.LiveData<java.lang.String> ViewModelSelectTxt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCancelShow(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelCancelShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCameraName(androidx.databinding.ObservableField<java.lang.String> ViewModelCameraName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingLayout(androidx.databinding.ObservableField<java.lang.Integer> ViewModelLoadingLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the dirty bits inside the lock, so updates during the pass are kept for a
     * later one. Values are collected into locals first and then written to views. A null view
     * model leaves them all null or false.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelCancelShowGetValue = null;
        boolean viewModelCancelShowSafeUnbox = false;
        java.lang.Integer viewModelLoadingLayoutGetValue = null;
        com.pelvofen.framework.bind.StateLayoutStatus viewModelStateStatusGetValue = null;
        androidx.databinding.ObservableField<com.pelvofen.framework.bind.StateLayoutStatus> viewModelStateStatus = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSelectTxt = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLoadingLayout = null;
        com.pelvofen.pixcake.ui.tether.TetherViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelCameraName = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelCancelShow = null;
        java.lang.String viewModelSelectTxtGetValue = null;
        int[] viewModelGradientColors = null;
        @Nullable BindingCommand<java.lang.Object> viewModelCancelSelectCommand = null;
        java.lang.String viewModelCameraNameGet = null;

        // Example: only the selection LiveData changed, so dirtyFlags is 0x4. 0x4 & 0x46 is 0x4,
        // while the 0x63, 0x42, 0x52 and 0x4a masks all give 0. Only the summary is read, and only
        // tvSelect's text is set.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x63 is bits 0x1, 0x2, 0x20 and 0x40. This variant has no empty-layout observable,
            // so only status and loading layout are read and registered.
            if ((dirtyFlags & 0x63L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getLayoutStatus()
                        viewModelStateStatus = viewModel.getLayoutStatus();
                        // read viewModel.getLoadingLayout()
                        viewModelLoadingLayout = viewModel.getLoadingLayout();
                    }
                    updateRegistration(0, viewModelStateStatus);
                    updateRegistration(5, viewModelLoadingLayout);


                    if (viewModelStateStatus != null) {
                        // read viewModel.getLayoutStatus().get()
                        viewModelStateStatusGetValue = viewModelStateStatus.get();
                    }
                    if (viewModelLoadingLayout != null) {
                        // read viewModel.getLoadingLayout().get()
                        viewModelLoadingLayoutGetValue = viewModelLoadingLayout.get();
                    }
            }
            // 0x46 is the LiveData bit 0x4 plus 0x2 and 0x40. updateLiveDataRegistration is used
            // because a LiveData is not a data-binding Observable and needs its own listener path.
            // getValue is null until the LiveData has a value.
            if ((dirtyFlags & 0x46L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getSelectionSummaryLive()
                        viewModelSelectTxt = viewModel.getSelectionSummaryLive();
                    }
                    updateLiveDataRegistration(2, viewModelSelectTxt);


                    if (viewModelSelectTxt != null) {
                        // read viewModel.getSelectionSummaryLive().getValue()
                        viewModelSelectTxtGetValue = viewModelSelectTxt.getValue();
                    }
            }
            // The gradient colors and the reload command are plain getter results with nothing
            // registered. They change on the views only when bit 0x2 or 0x40 is set.
            if ((dirtyFlags & 0x42L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getGradientColors()
                        viewModelGradientColors = viewModel.getGradientColors();
                        // read viewModel.getReloadCommand()
                        viewModelCancelSelectCommand = viewModel.getReloadCommand();
                    }
            }
            // 0x52 covers the connect-hint observable, registered under id 4 so that its changes
            // set 0x10.
            if ((dirtyFlags & 0x52L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getConnectHint()
                        viewModelCameraName = viewModel.getConnectHint();
                    }
                    updateRegistration(4, viewModelCameraName);


                    if (viewModelCameraName != null) {
                        // read viewModel.getConnectHint().get()
                        viewModelCameraNameGet = viewModelCameraName.get();
                    }
            }
            // 0x4a covers the bottom-bar observable, registered under id 3. Its unboxed value is
            // false when the view model, the observable or its value is null.
            if ((dirtyFlags & 0x4aL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getBottomBarVisible()
                        viewModelCancelShow = viewModel.getBottomBarVisible();
                    }
                    updateRegistration(3, viewModelCancelShow);


                    if (viewModelCancelShow != null) {
                        // read viewModel.getBottomBarVisible().get()
                        viewModelCancelShowGetValue = viewModelCancelShow.get();
                    }
                    // a missing value counts as false
                    viewModelCancelShowSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCancelShowGetValue);
            }
        }
        // This runs only on a full pass. It applies fixed background and radius arguments to the
        // root layout, the cancel, connect and disconnect texts, and the import, shoot and
        // tether-photo texts. None of these depends on the view model, so partial passes skip
        // them.
        if ((dirtyFlags & 0x40L) != 0) {

            ViewBindKt.applyRadius(this.rootLayout, 8, null, null, null, null);
            ViewBindKt.applyBackgroundDrawable(this.rootLayout, "#181818", null, null, null);
            ViewBindKt.applyBackgroundDrawable(this.tvCancelSelect, null, null, 1.0F, "#4b4b4b");
            ViewBindKt.applyBackgroundDrawable(this.tvConnectCamera, null, 4, 1.0F, "#2c2c2c");
            ViewBindKt.applyBackgroundDrawable(this.tvDisconnect, null, null, 1.0F, "#4b4b4b");
            ViewBindKt.applyRadius(this.tvDisconnect, 2, null, null, null, null);
            ViewBindKt.applyBackgroundDrawable(this.tvImport, null, null, 1.0F, "#4b4b4b");
            ViewBindKt.applyBackgroundDrawable(this.tvImportNew, "#FFDD4C", 3, null, null);
            ViewBindKt.applyBackgroundDrawable(this.tvImportOld, null, 3, 1.0F, "#4b4b4b");
            ViewBindKt.applyBackgroundDrawable(this.tvShoot, "#212121", 3, null, null);
            ViewBindKt.applyBackgroundDrawable(this.tvTetherPhoto, "#FFDD4C", 4, null, null);
        }
        if ((dirtyFlags & 0x63L) != 0) {

            // The empty-layout and third arguments are both null in this variant. Only the loading
            // layout and the status come from the view model.
            StateLayoutBindingAdapter.bindLayoutState(this.stateLayout, viewModelLoadingLayoutGetValue, null, null, viewModelStateStatusGetValue);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCameraName, viewModelCameraNameGet);
        }
        // Visibility follows the unboxed bottom-bar flag computed under the same 0x4a mask.
        if ((dirtyFlags & 0x4aL) != 0) {

            ViewBindKt.applyVisibility(this.tvCancelSelect, viewModelCancelShowSafeUnbox);
        }
        // The click uses the reload command, and the gradient uses getGradientColors. Both are
        // null without a view model.
        if ((dirtyFlags & 0x42L) != 0) {

            ViewBindKt.applyClick(this.tvCancelSelect, viewModelCancelSelectCommand, null);
            ViewBindKt.applyGradientBackground(this.vGradient, viewModelGradientColors, null);
        }
        // tvSelect shows the selection-summary value. It gets null when the view model or the
        // LiveData is missing, or when the LiveData has no value yet.
        if ((dirtyFlags & 0x46L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSelect, viewModelSelectTxtGetValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.stateStatus
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.selectTxt
        flag 3 (0x8L): viewModel.isCancelShow
        flag 4 (0x10L): viewModel.cameraName
        flag 5 (0x20L): viewModel.loadingLayout
        flag 6 (0x40L): null
    flag mapping end*/
}
