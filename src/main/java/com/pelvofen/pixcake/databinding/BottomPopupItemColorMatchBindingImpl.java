/*
 * Keeps a color-match popup's two radio buttons, radio group and ViewPager2 in step with a
 * ColorMatchItemModel through a bitmask of dirty flags. Setting the view model, or a change in the
 * selected-tab ObservableField it returns, sets a bit and a rebind is requested. executeBindings
 * later takes and clears the bits under the object lock and updates only the views those bits
 * cover. The constructor ends with invalidateAll, so the first pass runs every update, including
 * one that runs only on full invalidation.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class BottomPopupItemColorMatchBindingImpl extends BottomPopupItemColorMatchBinding  {

    /**
     * Both tables are null because the layout includes no other binding layouts and has no id-only
     * views, so mapBindings finds every view by its binding tag.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public BottomPopupItemColorMatchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into an array of five views, slots 0 to 4, which the
        // second constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public BottomPopupItemColorMatchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, since only slot 0, the selected-tab field, is
        // ever registered. The casts follow mapBindings' order, with the root in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioGroup) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        this.rbMine.setTag(null);
        this.rbRecommend.setTag(null);
        this.rgColorMatchTab.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.vpColorMatch.setTag(null);
        setRootTag(root);
        // Replaces the all-ones field value with 0x4, which meets every mask in executeBindings
        // (0x7, 0x6 and 0x4), so the first pass sets all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Only variable id 3 is taken; any other id returns false and the value is ignored.
        if (3 == variableId) {
            setViewModel((com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.ColorMatchItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.ColorMatchItemModel ViewModel) {
        // Bit 0x2 makes the next pass reread the selected tab, pager list and tab handler from the
        // new model.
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
                return onIndexChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onIndexChanged(androidx.databinding.ObservableField<java.lang.Integer> ViewModelIndex, int fieldId) {
        // Only property id 0, a change of the whole field value, marks bit 0x1. Returning true
        // makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing under the lock means a change that lands during this pass
            // sets a fresh bit for a later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Integer> ViewModelIndex = null;
        java.lang.Integer ViewModelIndexGet = null;
        com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.ColorMatchItemModel viewModel = mViewModel;
        java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.ColorMatchPagerItemModel> ViewModelPagerModels = null;
        command.BindingCommand<java.lang.Integer> ViewModelTabChangeHandler = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIndexGet = 0;
        boolean viewModelIndexIntegerZero = false;
        boolean viewModelIndexIntegerOne = false;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.index
                    ViewModelIndex = viewModel.getSelectedTab();
                }
                // Moves the slot 0 listener onto the current field, or drops it when there is
                // none, so a replaced model's field stops triggering rebinds.
                updateRegistration(0, ViewModelIndex);


                if (ViewModelIndex != null) {
                    // read viewModel.index.get()
                    ViewModelIndexGet = ViewModelIndex.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.index.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIndexGet = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelIndexGet);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.index.get()) == 0
                viewModelIndexIntegerZero = (androidxDatabindingViewDataBindingSafeUnboxViewModelIndexGet) == (0);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.index.get()) == 1
                viewModelIndexIntegerOne = (androidxDatabindingViewDataBindingSafeUnboxViewModelIndexGet) == (1);
        }
        // Pager models and tab handler come from plain getters with no listener, so they are
        // reread only on a new model or full invalidation. A tab change alone sets 0x1, and 0x1 &
        // 0x6 is 0, so the pager data stays as is.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.pagerModels
                    ViewModelPagerModels = viewModel.getPagerModels();
                    // read viewModel.tabChangeHandler
                    ViewModelTabChangeHandler = viewModel.getTabChangeHandler();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // safeUnbox maps a null index to 0, so with no view model rbRecommend is checked,
            // rbMine is unchecked and the pager is given position 0. Any index other than 0 or 1
            // unchecks both.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbMine, viewModelIndexIntegerOne);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbRecommend, viewModelIndexIntegerZero);
            com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.ColorMatchBindsKt.bindViewPagerItemIndex(this.vpColorMatch, androidxDatabindingViewDataBindingSafeUnboxViewModelIndexGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.ColorMatchBindsKt.bindCheckedChangeCommand(this.rgColorMatchTab, ViewModelTabChangeHandler);
            com.pelvofen.pixcake.ui.edit.panel.PanelExtKt.bindViewPagerData(this.vpColorMatch, ViewModelPagerModels, null);
        }
        // Bit 0x4 is set only by invalidateAll, so applyVpUserInput(false) runs on the first pass
        // and after full invalidation, not on a model or tab change.
        if ((dirtyFlags & 0x4L) != 0) {

            adapter.ViewBindKt.applyVpUserInput(this.vpColorMatch, false);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.index
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
