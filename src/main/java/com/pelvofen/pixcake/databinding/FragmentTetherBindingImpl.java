/*
 * Connects the views of a tether screen layout to a TetherViewModel and pushes the model's values
 * into those views. The constructors collect the layout's views into a 42-slot array and hand them
 * to the superclass by position. The constructors then call invalidateAll to schedule the first
 * full bind. setViewModel and the onChange handlers only set bits in the shared mDirtyFlags mask
 * under the object's lock and ask for a rebind. executeBindings later takes and clears those bits,
 * re-registers the observable fields it reads, and updates only the views whose bits were set.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;

/**
 * The superclass constructor takes its views by position, so the slot indices used here and in
 * sViewsWithIds must stay in step with each other and with the layout.
 */
public class FragmentTetherBindingImpl extends FragmentTetherBinding {

    /**
     * Null because this layout has no included layouts for mapBindings to expand.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view that has only an id to its slot in the bindings array, here slots 9
        // through 41. Slots 0 to 8 do not appear here; they hold the nine views whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 9);
        sViewsWithIds.put(R.id.ctl, 10);
        sViewsWithIds.put(R.id.tvTitle, 11);
        sViewsWithIds.put(R.id.ll_connection_status, 12);
        sViewsWithIds.put(R.id.ivStatusIcon, 13);
        sViewsWithIds.put(R.id.riv, 14);
        sViewsWithIds.put(R.id.flConnectIcon, 15);
        sViewsWithIds.put(R.id.iconUsbConnected, 16);
        sViewsWithIds.put(R.id.iconWifiConnected, 17);
        sViewsWithIds.put(R.id.tvWireLinkTroubleshoot, 18);
        sViewsWithIds.put(R.id.vDivider, 19);
        sViewsWithIds.put(R.id.btnTroubleshoot, 20);
        sViewsWithIds.put(R.id.clShoot, 21);
        sViewsWithIds.put(R.id.tvShoot, 22);
        sViewsWithIds.put(R.id.flGuide, 23);
        sViewsWithIds.put(R.id.ivBg, 24);
        sViewsWithIds.put(R.id.llGuide, 25);
        sViewsWithIds.put(R.id.tv_tether_wire_title, 26);
        sViewsWithIds.put(R.id.tv_tether_wire_tips, 27);
        sViewsWithIds.put(R.id.clUsb, 28);
        sViewsWithIds.put(R.id.ivUsb, 29);
        sViewsWithIds.put(R.id.tv_tether_wire_guide, 30);
        sViewsWithIds.put(R.id.ivBackUsb, 31);
        sViewsWithIds.put(R.id.clWifi, 32);
        sViewsWithIds.put(R.id.ivWifi, 33);
        sViewsWithIds.put(R.id.ivBackWifi, 34);
        sViewsWithIds.put(R.id.llPtp, 35);
        sViewsWithIds.put(R.id.tvTetherPhoto, 36);
        sViewsWithIds.put(R.id.tvImport, 37);
        sViewsWithIds.put(R.id.rvGallery, 38);
        sViewsWithIds.put(R.id.clTether, 39);
        sViewsWithIds.put(R.id.tvShootTip, 40);
        sViewsWithIds.put(R.id.tv_customer_service, 41);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mContainer;

    /**
     * The array is sized at 42 because the highest slot in sViewsWithIds is 41. mapBindings walks
     * the tree under root and places each found view in its slot.
     */
    public FragmentTetherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    /**
     * The 6 passed to super is the number of observable sources this binding can watch, local ids
     * 0 to 5, matching the updateRegistration calls and the onFieldChange cases. Each null fills a
     * superclass view parameter for which this layout supplies no view. A slot holding a different
     * view type than its cast fails with ClassCastException.
     */
    public FragmentTetherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Clears the lookup tags, which are no longer needed once the views are held in fields, so
        // the tag slot is free again.
        this.clBG.setTag(null);
        this.clRoot.setTag(null);
        // mContainer is the one bound view this subclass stores in its own field rather than
        // passing to the superclass.
        this.mContainer = (android.widget.LinearLayout) bindings[4];
        this.mContainer.setTag(null);
        this.stateLayout.setTag(null);
        this.tvCameraName.setTag(null);
        this.tvCancelSelect.setTag(null);
        this.tvConnectCamera.setTag(null);
        this.tvDisconnect.setTag(null);
        this.vGradient.setTag(null);
        // setRootTag attaches this binding to root so it can later be fetched from the view. The
        // field initializer of mDirtyFlags has already run by this point, so invalidateAll below
        // replaces its all-ones start value with 0x40.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x40 alone passes every mask executeBindings tests
                // (0x7f, 0x67, 0x42, 0x4a, 0x52 and 0x40), so any other pending bits add nothing.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from any change notification until the executeBindings call that zeroes
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is recognised; it goes to setViewModel, and a value of another type
        // fails the cast. Any other id leaves the binding untouched and returns false.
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
        // Local id 1 watches the view model object itself, so its own change notifications return
        // through onFieldChange case 1. Registering null removes the listener on the previous
        // model.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is part of every view-model mask (0x67, 0x42, 0x4a, 0x52), so a new model
            // refreshes every model-driven view on the next pass.
            mDirtyFlags |= 0x2L;
        }
        // Announces the change under the same id 3 that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id picks the handler for that source. The id-to-source pairing is fixed by the
        // updateRegistration calls in setViewModel and executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStateStatus((androidx.databinding.ObservableField<com.pelvofen.framework.bind.StateLayoutStatus>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.pelvofen.pixcake.ui.tether.TetherViewModel) object, fieldId);
            case 2 :
                return onChangeViewModelEmptyLayout((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelIsCancelShow((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelCameraName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelLoadingLayout((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelStateStatus(androidx.databinding.ObservableField<com.pelvofen.framework.bind.StateLayoutStatus> ViewModelStateStatus, int fieldId) {
        // Reacts only to field id 0, the id an ObservableField sends when its whole value changes.
        // Returning true makes the base class schedule a rebind; false leaves the flags and views
        // as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(com.pelvofen.pixcake.ui.tether.TetherViewModel ViewModel, int fieldId) {
        // A whole-object change on the model sets 0x2, which re-reads every value taken from it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 lies only in mask 0x67, so an empty-layout change re-binds just the state layout.
     */
    private boolean onChangeViewModelEmptyLayout(androidx.databinding.ObservableField<java.lang.Integer> ViewModelEmptyLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 lies only in mask 0x4a, which drives the visibility of tvCancelSelect.
     */
    public final boolean onChangeViewModelIsCancelShow(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsCancelShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 lies only in mask 0x52, which sets the text of tvCameraName.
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
     * Bit 0x20 lies only in mask 0x67, together with the status and empty-layout bits.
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
        // Takes and clears the flags under the lock. A change notified while the views are being
        // updated then sets fresh bits and is bound on a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start as null or false, so with a null view model the views are still bound,
        // with empty values.
        java.lang.Integer viewModelLoadingLayoutGet = null;
        com.pelvofen.pixcake.ui.tether.TetherViewModel viewModel = mViewModel;
        java.lang.String viewModelCameraNameGet = null;
        androidx.databinding.ObservableField<com.pelvofen.framework.bind.StateLayoutStatus> viewModelStateStatus = null;
        boolean viewModelIsCancelShowGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsCancelShow = null;
        java.lang.Integer viewModelEmptyLayoutGet = null;
        com.pelvofen.framework.bind.StateLayoutStatus viewModelStateStatusGet = null;
        int[] viewModelGradientColors = null;
        command.BindingCommand<java.lang.Object> viewModelCancelSelectCommand = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLoadingLayout = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCameraName = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelEmptyLayout = null;

        // 0x7f covers all seven flags; the inner blocks test narrower masks.
        if ((dirtyFlags & 0x7fL) != 0) {


            // For example, if only the loading layout changed, the flags are 0x20. 0x20 & 0x67 is
            // nonzero, so this block runs, while 0x20 masked with 0x42, 0x4a or 0x52 gives 0, so
            // those blocks skip.
            if ((dirtyFlags & 0x67L) != 0) {

                    if (viewModel != null) {
                        viewModelStateStatus = viewModel.getLayoutStatus();
                        viewModelEmptyLayout = viewModel.getEmptyLayout();
                        viewModelLoadingLayout = viewModel.getLoadingLayout();
                    }


                    // Registering on every pass moves each listener to the field instance the
                    // model currently returns. A null field removes the old listener.
                    updateRegistration(0, viewModelStateStatus);
                    updateRegistration(2, viewModelEmptyLayout);
                    updateRegistration(5, viewModelLoadingLayout);

                if (viewModelStateStatus != null) {
                    viewModelStateStatusGet = viewModelStateStatus.get();
                }
                if (viewModelEmptyLayout != null) {
                    viewModelEmptyLayoutGet = viewModelEmptyLayout.get();
                }
                if (viewModelLoadingLayout != null) {
                    viewModelLoadingLayoutGet = viewModelLoadingLayout.get();
                }
            }
            // The reload command and gradient colours are read once and not observed, so they
            // refresh only when the model is replaced or everything is invalidated.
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
                // safeUnbox turns a null field or null value into false.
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
        // Constant styling that depends on no model value, applied only on a full invalidation.
        if ((dirtyFlags & 0x40L) != 0) {

            adapter.ViewBindKt.applyBackgroundDrawable(this.clBG, "#171717", 6, null, null);
            adapter.ViewBindKt.applyRadius(this.mContainer, 8, null, null, null, null);
            adapter.ViewBindKt.applyBackgroundDrawable(this.mContainer, "#181818", null, null, null);
            adapter.ViewBindKt.applyBackgroundDrawable(this.tvCancelSelect, null, null, 1f, "#4b4b4b");
            adapter.ViewBindKt.applyRadius(this.tvCancelSelect, 2, null, null, null, null);
            adapter.ViewBindKt.applyBackgroundDrawable(this.tvConnectCamera, null, 4, 1f, "#2c2c2c");
            adapter.ViewBindKt.applyBackgroundDrawable(this.tvDisconnect, null, null, 1f, "#4b4b4b");
            adapter.ViewBindKt.applyRadius(this.tvDisconnect, 2, null, null, null, null);
        }
        if ((dirtyFlags & 0x67L) != 0) {

            // All three state-layout inputs are passed together, so a change in any one of them
            // re-applies all three.
            adapter.StateLayoutBindingAdapter.bindLayoutState(this.stateLayout, viewModelLoadingLayoutGet, null, viewModelEmptyLayoutGet, viewModelStateStatusGet);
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
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.stateStatus
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.emptyLayout
        flag 3 (0x8L): viewModel.isCancelShow
        flag 4 (0x10L): viewModel.cameraName
        flag 5 (0x20L): viewModel.loadingLayout
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
