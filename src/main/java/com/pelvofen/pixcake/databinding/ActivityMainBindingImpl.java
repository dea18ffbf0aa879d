/*
 * Drives three things from a MainViewModel: the visibility of btnVip, the one-time styling of
 * tvImportOld, and the task-progress model of the included mask binding. Setters and change
 * callbacks only set bits in mDirtyFlags under a lock and request a rebind. executeBindings
 * snapshots and clears the bits, reads the view model's task-progress model and the field from
 * getLogoVisibleField, shows or hides btnVip, hands the progress model to the included binding,
 * and runs that binding's pass last. Local field slots 0, 1 and 2 watch the view model, the
 * included binding and that field.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pelvofen.pixcake.R;

import adapter.ViewBindKt;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty bits: 0x1 view model, 0x2 mask, 0x4 isShowVipBtn, 0x8 invalidate all,
    // 0x10 / 0x20 vip button hidden / shown
    public long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // Sixteen slots: 0 is the root, 1 is btnVip and 2 is tvImportOld (neither has an entry
        // below), 3 is the included layout under slot 0, and 4 to 15 are the views with ids listed
        // below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0
                , new String[]{"include_task_progress"}
                , new int[]{3}
                , new int[]{R.layout.include_task_progress});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clTitle, 4);
        sViewsWithIds.put(R.id.iv_logo, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.btn_login, 7);
        sViewsWithIds.put(R.id.fragment_container, 8);
        sViewsWithIds.put(R.id.cl_bottom_menu, 9);
        sViewsWithIds.put(R.id.btn_home, 10);
        sViewsWithIds.put(R.id.btn_pick_image, 11);
        sViewsWithIds.put(R.id.btn_tether, 12);
        sViewsWithIds.put(R.id.clBottom, 13);
        sViewsWithIds.put(R.id.tvTetherPhotoSelect, 14);
        sViewsWithIds.put(R.id.tvImportNew, 15);
    }

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot given by the tables. A wrong index fails with
        // ClassCastException, or, for views of the same type, silently wires the wrong one.
        super(bindingComponent, root, 3
                , (android.widget.Button) bindings[10]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.Button) bindings[12]
                , (android.widget.LinearLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.FrameLayout) bindings[8]
                , (android.widget.ImageView) bindings[5]
                , (com.pelvofen.pixcake.databinding.IncludeTaskProgressBinding) bindings[3]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[6]
        );
        // btnVip, the root and tvImportOld have their tags cleared; setRootTag then marks the root
        // as belonging to this binding.
        this.btnVip.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Routes the included binding's rebind requests through this binding.
        setContainedBinding(this.mask);
        this.tvImportOld.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 is part of every mask tested in executeBindings, so all expressions run,
                // including the tvImportOld styling that only this bit triggers.
                mDirtyFlags = 0x8L;
        }
        mask.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mask.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the binding variable id of the view model
        if (5 == variableId) {
            setViewModel((com.pelvofen.pixcake.ui.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelvofen.pixcake.ui.MainViewModel ViewModel) {
        // Slot 0 now watches the new model and no longer the old one; a null model just removes
        // the listener.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 5 changed, then schedules the pass that
        // applies it.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner for any lifecycle-aware observation
        // of its own.
        mask.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by registration slot. Here slot 0 is the view model and slot 1 the mask, the
        // reverse of the import-project binding.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.pelvofen.pixcake.ui.MainViewModel) object, fieldId);
            case 1 :
                return onChangeMask((com.pelvofen.pixcake.databinding.IncludeTaskProgressBinding) object, fieldId);
            case 2 :
                return onChangeViewModelIsShowVipBtn((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole object
    private boolean onChangeViewModel(com.pelvofen.pixcake.ui.MainViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMask(com.pelvofen.pixcake.databinding.IncludeTaskProgressBinding Mask, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelIsShowVipBtn(androidx.databinding.ObservableField<java.lang.Boolean> IsShowVipBtn, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a change that arrives mid-pass sets new bits
            // for the next pass.
            mDirtyFlags = 0;
        }
        com.pelvofen.pixcake.ui.MainViewModel mViewModel = this.mViewModel;
        int viewModelIsShowVipBtnViewVISIBLEViewGONE = 0;
        com.pelvofen.pixcake.common.CommonTaskProgressViewModel viewModelMask = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsShowVipBtn = null;
        boolean viewModelIsShowVipBtnGet = false;

        // 0xd covers the view model, the visibility field and invalidate-all. For example, if the
        // field turns false, its callback sets 0x4; 0x4 & 0xd is nonzero, so btnVip becomes GONE,
        // while 0x4 & 0x9 and 0x4 & 0x8 are zero, so the mask model and the tvImportOld styling
        // are left alone.
        if ((dirtyFlags & 0xdL) != 0) {


            // The progress model is read only when the view model changed or everything is
            // invalid. A visibility-only pass leaves viewModelMask null, and the 0x9 test below
            // then skips setting it.
            if ((dirtyFlags & 0x9L) != 0) {

                if (mViewModel != null) {
                    // read mViewModel.mask
                    viewModelMask = mViewModel.getTaskProgressViewModel();
                }
            }

                if (mViewModel != null) {
                    // read mViewModel.isShowVipBtn
                    viewModelIsShowVipBtn = mViewModel.getLogoVisibleField();
                }
            // Points slot 2 at the current field and drops the listener on any earlier one; a null
            // model clears the slot.
            updateRegistration(2, viewModelIsShowVipBtn);


                if (viewModelIsShowVipBtn != null) {
                    // read mViewModel.isShowVipBtn.get()
                    viewModelIsShowVipBtnGet = ViewDataBinding.safeUnbox(viewModelIsShowVipBtn.get());
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelIsShowVipBtnGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read mViewModel.isShowVipBtn.get() ? View.VISIBLE : View.GONE
                viewModelIsShowVipBtnViewVISIBLEViewGONE = ((viewModelIsShowVipBtnGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // GONE rather than INVISIBLE, so the hidden button takes no layout space.
            this.btnVip.setVisibility(viewModelIsShowVipBtnViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // A null view model passes null to the included binding.
            this.mask.setViewModel(viewModelMask);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The arguments are constants, so this styling is applied only on passes that follow
            // invalidateAll.
            ViewBindKt.applyBackgroundDrawable(this.tvImportOld, null, null, 1.0f, "#4b4b4b");
            ViewBindKt.applyRadius(this.tvImportOld, 3, null, null, null, null);
        }
        // Runs the included binding's pass after its model has been set above.
        executeBindingsOn(mask);
    }
}
