/*
 * Connects one layout variant of the tether screen to a TetherViewModel. The constructor maps the
 * inflated views into a 42-slot array and passes them to FragmentTetherBinding, then calls
 * invalidateAll to schedule a first pass. setViewModel and the six observable change handlers only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object lock, re-reads only the view-model values whose bits are set, and pushes them
 * into the state layout, the camera-name text, the cancel button's visibility and click command,
 * and the gradient view. Bit 0x40 marks a full pass, which also applies fixed background and
 * radius styling.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adapter.StateLayoutBindingAdapter;
import adapter.ViewBindKt;

import command.BindingCommand;

public class FragmentTetherBindingW600dpH900dpPortImpl extends FragmentTetherBinding {

    /**
     * No included layouts with their own bindings are declared for this variant, so mapBindings
     * has none to resolve.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expressions are found by id through this table. The value
     * is the view's slot in the bindings array. Slots 9 to 41 are used here, which is why the
     * array is sized 42. Slots 0 to 8 are read in the constructor but are not listed here.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    // view id -> index in the bindings array
    static {
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.appbar, 9);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.ctl, 10);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.tvTitle, 11);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.ll_connection_status, 12);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.ivStatusIcon, 13);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.riv, 14);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.flConnectIcon, 15);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.iconUsbConnected, 16);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.iconWifiConnected, 17);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.tvWireLinkTroubleshoot, 18);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.vDivider, 19);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.btnTroubleshoot, 20);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.clShoot, 21);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.tvShoot, 22);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.flGuide, 23);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.ivBg, 24);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.llGuide, 25);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.tv_tether_wire_title, 26);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.tv_tether_wire_tips, 27);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.clUsb, 28);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.ivUsb, 29);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.tv_tether_wire_guide, 30);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.ivBackUsb, 31);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.clWifi, 32);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.ivWifi, 33);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.ivBackWifi, 34);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.llPtp, 35);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.tvTetherPhoto, 36);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.tvImport, 37);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.rvGallery, 38);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.clTether, 39);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.tvShootTip, 40);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.tv_customer_service, 41);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    /**
     * mapBindings walks the view tree from root and fills a 42-element array, using sViewsWithIds
     * for id lookups. The result is handed to the three-argument constructor, which does all field
     * setup.
     */
    public FragmentTetherBindingW600dpH900dpPortImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    public FragmentTetherBindingW600dpH900dpPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 matches the six observable local ids, 0 to 5, handled in onFieldChange. Each
        // following argument fills one view field of FragmentTetherBinding in declared order. A
        // null marks a view this layout variant does not have, so any code reading those base
        // fields through this binding gets null.
        super(bindingComponent, root, 6
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , null
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[34]
            , null
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[35]
            , (com.pelvofen.pxwidget.ui.RotatingImageView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[38]
            , (com.drake.statelayout.StateLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[37]
            , null
            , null
            , null
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[7]
            );
        // The views holding binding expressions have their tags cleared once they are mapped.
        // setRootTag then attaches this binding to the root view so it can be looked up from that
        // view later.
        this.clBG.setTag(null);
        this.clRoot.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[4];
        this.rootLayout.setTag(null);
        this.stateLayout.setTag(null);
        this.tvCameraName.setTag(null);
        this.tvCancelSelect.setTag(null);
        this.tvConnectCamera.setTag(null);
        this.tvDisconnect.setTag(null);
        this.vGradient.setTag(null);
        setRootTag(root);
        // This runs last, after every view field is assigned, so the first executeBindings pass
        // finds all of them set.
        invalidateAll();
    }

    /**
     * Replaces the dirty bits with only 0x40 rather than OR-ing into them. Every mask tested in
     * executeBindings includes 0x40, so one pass still refreshes every binding and also applies
     * the fixed styling.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set. The field's all-ones starting value is narrowed to
     * 0x40 by the constructor's invalidateAll before this can be called on a constructed object.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 3 is accepted, and it is the view model. Any other id returns false so
        // the caller knows the variable does not belong to this binding. Passing a
        // non-TetherViewModel object with id 3 fails the cast with a ClassCastException.
        boolean variableSet = true;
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
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStateStatus((androidx.databinding.ObservableField<com.pelvofen.framework.bind.StateLayoutStatus>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.pelvofen.pixcake.ui.tether.TetherViewModel) object, fieldId);
            case 2 :
                return onChangeViewModelEmptyLayout((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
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
     * Only fieldId 0 counts as a change. Any other field id from this observable returns false and
     * sets no bit. The handlers below follow the same rule.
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
    /**
     * Sets the same bit as setViewModel, so a whole-object report from the view model re-reads
     * every value derived from it.
     */
    private boolean onChangeViewModel(com.pelvofen.pixcake.ui.tether.TetherViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyLayout(androidx.databinding.ObservableField<java.lang.Integer> ViewModelEmptyLayout, int fieldId) {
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
        java.lang.Integer viewModelEmptyLayoutGetValue = null;
        androidx.databinding.ObservableField<com.pelvofen.framework.bind.StateLayoutStatus> viewModelStateStatus = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCameraName = null;
        com.pelvofen.framework.bind.StateLayoutStatus viewModelStateStatusGetValue = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelCancelShow = null;
        com.pelvofen.pixcake.ui.tether.TetherViewModel viewModel = mViewModel;
        @Nullable BindingCommand<java.lang.Object> viewModelCancelSelectCommand = null;
        java.lang.String viewModelCameraNameGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLoadingLayout = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelEmptyLayout = null;
        int[] viewModelGradientColors = null;

        // 0x7f covers all seven bits. Each sub-mask below is that group's own bits plus 0x2 for
        // the view model and 0x40 for a full pass. Example: only the connect-hint observable
        // changed, so dirtyFlags is 0x10. ANDing 0x10 with 0x67, 0x42 and 0x4a gives 0 each time,
        // while 0x10 & 0x52 is 0x10, so only the camera-name text is read and set.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x67 is bits 0x1, 0x2, 0x4, 0x20 and 0x40. The three observables feeding the state
            // layout are read together because bindLayoutState takes all of them in one call.
            if ((dirtyFlags & 0x67L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getLayoutStatus()
                        viewModelStateStatus = viewModel.getLayoutStatus();
                        // read viewModel.getEmptyLayout()
                        viewModelEmptyLayout = viewModel.getEmptyLayout();
                        // read viewModel.getLoadingLayout()
                        viewModelLoadingLayout = viewModel.getLoadingLayout();
                    }
                    // Registering again on every pass makes the listeners follow whichever
                    // observable instances the view model returns now. With a null view model,
                    // null is passed under each id.
                    updateRegistration(0, viewModelStateStatus);
                    updateRegistration(2, viewModelEmptyLayout);
                    updateRegistration(5, viewModelLoadingLayout);


                    if (viewModelStateStatus != null) {
                        // read viewModel.getLayoutStatus().get()
                        viewModelStateStatusGetValue = viewModelStateStatus.get();
                    }
                    if (viewModelEmptyLayout != null) {
                        // read viewModel.getEmptyLayout().get()
                        viewModelEmptyLayoutGetValue = viewModelEmptyLayout.get();
                    }
                    if (viewModelLoadingLayout != null) {
                        // read viewModel.getLoadingLayout().get()
                        viewModelLoadingLayoutGetValue = viewModelLoadingLayout.get();
                    }
            }
            // The reload command and the gradient colors are plain getter results, not
            // observables, so nothing is registered for them. They refresh only on bit 0x2 or
            // 0x40.
            if ((dirtyFlags & 0x42L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getReloadCommand()
                        viewModelCancelSelectCommand = viewModel.getReloadCommand();
                        // read viewModel.getGradientColors()
                        viewModelGradientColors = viewModel.getGradientColors();
                    }
            }
            // 0x4a is the bottom-bar observable's bit 0x8 plus 0x2 and 0x40. It is registered
            // under id 3 so its changes set 0x8.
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
            // 0x52 is the connect-hint observable's bit 0x10 plus 0x2 and 0x40. Its text goes to
            // tvCameraName.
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
        }
        // This runs only on a full pass, such as the one after invalidateAll. These background and
        // radius settings use fixed arguments and no view-model value, so partial updates skip
        // them.
        if ((dirtyFlags & 0x40L) != 0) {

            ViewBindKt.applyBackgroundDrawable(this.clBG, "#171717", 6, null, null);
            ViewBindKt.applyRadius(this.rootLayout, 8, null, null, null, null);
            ViewBindKt.applyBackgroundDrawable(this.rootLayout, "#181818", null, null, null);
            ViewBindKt.applyBackgroundDrawable(this.tvCancelSelect, null, null, 1.0F, "#4b4b4b");
            ViewBindKt.applyRadius(this.tvCancelSelect, 2, null, null, null, null);
            ViewBindKt.applyBackgroundDrawable(this.tvConnectCamera, null, 4, 1.0F, "#2c2c2c");
            ViewBindKt.applyBackgroundDrawable(this.tvDisconnect, null, null, 1.0F, "#4b4b4b");
            ViewBindKt.applyRadius(this.tvDisconnect, 2, null, null, null, null);
        }
        if ((dirtyFlags & 0x67L) != 0) {

            // Loading layout, empty layout and status are applied in one call. The third argument
            // is always null here, and any of the others is null when the view model or its
            // observable is missing.
            StateLayoutBindingAdapter.bindLayoutState(this.stateLayout, viewModelLoadingLayoutGetValue, null, viewModelEmptyLayoutGetValue, viewModelStateStatusGetValue);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            // The text comes from getConnectHint's observable. The view gets null when the view
            // model, the observable or its value is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCameraName, viewModelCameraNameGet);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            // The boolean is false whenever the view model, the bottom-bar observable or its value
            // is null.
            ViewBindKt.applyVisibility(this.tvCancelSelect, viewModelCancelShowSafeUnbox);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            // The click target is the view model's reload command, which is null when no view
            // model is set.
            ViewBindKt.applyClick(this.tvCancelSelect, viewModelCancelSelectCommand, null);
            ViewBindKt.applyGradientBackground(this.vGradient, viewModelGradientColors, null);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.stateStatus
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.emptyLayout
        flag 3 (0x8L): viewModel.isCancelShow
        flag 4 (0x10L): viewModel.cameraName
        flag 5 (0x20L): viewModel.loadingLayout
        flag 6 (0x40L): null
    flag mapping end*/
}
