/*
 * Keeps one menu item view in step with an EffectTabItem, for the layout variant that adds a
 * background view and shows its icon in a LottieAnimationView. setMenuViewModel marks the item
 * dirty, and four ObservableField values read from it (tetheredFlag, state, selected, and the tab
 * model's selectedObservable) report back through onFieldChange, each setting its own bit.
 * executeBindings takes and clears mDirtyFlags under the lock, then reads only the values whose
 * bits are set and writes only the matching views. The bits are 0x1 tetheredFlag, 0x2 state, 0x4
 * selected, 0x8 selectedObservable, 0x10 new item and 0x20 full invalidation.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.panel.EffectTabItem;

public class ItemMenuBindingW600dpH900dpPortImpl extends ItemMenuBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are used here.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // view_background and ll_content are found by id and stored at indexes 6 and 7 of the
        // bindings array.
        sViewsWithIds.put(R.id.view_background, 6);
        sViewsWithIds.put(R.id.ll_content, 7);
    }
    // views
    @NonNull
    public final android.view.View viewBackground;

    public ItemMenuBindingW600dpH900dpPortImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 8 matches the highest index, 7, read by the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ItemMenuBindingW600dpH900dpPortImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 4 gives one slot for each observable registered in
        // executeBindings, ids 0 to 3.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[6]
            );
        this.dotView.setTag(null);
        this.iconView.setTag(null);
        this.tagView.setTag(null);
        this.itemLayout.setTag(null);
        // viewBackground is assigned from index 4, not from index 6, which goes to the superclass.
        this.viewBackground = (android.view.View) bindings[4];
        this.viewBackground.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // invalidateAll overwrites the all-ones starting flags with 0x20, so the first pass fills
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 overlaps every mask used in executeBindings (0x30, 0x31, 0x32, 0x34 and
                // 0x38), so a full refresh follows.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted; other ids return false to show they were not applied.
        if (3 == variableId) {
            setMenuViewModel((EffectTabItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMenuViewModel(@Nullable EffectTabItem MenuViewModel) {
        this.mMenuViewModel = MenuViewModel;
        synchronized(this) {
            // Bit 0x10 is part of every read mask, so a new item refreshes all views: for example
            // 0x10 & 0x31 = 0x10, which is nonzero, so the background visibility is reapplied too.
            mDirtyFlags |= 0x10L;
        }
        // Listeners on this binding are told about property 3 before the rebind is requested.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match updateRegistration in executeBindings: 0 tetheredFlag, 1 state, 2
        // selected, 3 selectedObservable. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onShowRightDivChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onItemStatusChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onTriggerClickChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onEffectEditChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onShowRightDivChanged(androidx.databinding.ObservableField<java.lang.Boolean> MShowRightDiv, int fieldId) {
        // Only fieldId 0, the observable's own value, sets bit 0x1; other ids return false and no
        // rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemStatusChanged(androidx.databinding.ObservableField<java.lang.Integer> MItemStatus, int fieldId) {
        // Bit 0x2 reaches only the 0x32 blocks, so a state change reapplies the icon status and
        // nothing else.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onTriggerClickChanged(androidx.databinding.ObservableField<java.lang.Boolean> MTriggerClickEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onEffectEditChanged(androidx.databinding.ObservableField<java.lang.Boolean> MEffectTabModelIsEdit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags together means a change during this pass sets new bits
            // and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Boolean> menuViewModelEffectTabModelIsEdit = null;
        androidx.databinding.ObservableField<java.lang.Integer> menuViewModelState = null;
        android.graphics.drawable.Drawable menuViewModelEffectTabModelIcon = null;
        EffectTabItem menuViewModel = mMenuViewModel;
        java.lang.Integer menuViewModelTagIcon = null;
        java.lang.Integer menuViewModelAnimationRes = null;
        androidx.databinding.ObservableField<java.lang.Boolean> menuViewModelIsSelected = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxMenuViewModelEffectTabModelIsEdit = false;
        effect.tab.EffectTabModel menuViewModelEffectTabModel = null;
        boolean menuViewModelIsFree = false;
        int androidxDatabindingViewDataBindingSafeUnboxMenuViewModelState = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> menuViewModelTetheredFlag = null;
        java.lang.String menuViewModelEffectTabModelTitle = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxMenuViewModelTetheredFlag = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxMenuViewModelIsSelected = false;

        if ((dirtyFlags & 0x3fL) != 0) {


            // Bit 0x1 or a new or invalidated item rereads tetheredFlag; a null item or field
            // unboxes to false.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (menuViewModel != null) {
                        // read menuViewModel.tetheredFlag
                        menuViewModelTetheredFlag = menuViewModel.getTetheredFlag();
                    }
                    // Registering even a null value drops observation of a field taken from an
                    // earlier item.
                    updateRegistration(0, menuViewModelTetheredFlag);


                    androidxDatabindingViewDataBindingSafeUnboxMenuViewModelTetheredFlag = androidx.databinding.ViewDataBinding.safeUnbox(menuViewModelTetheredFlag != null ? menuViewModelTetheredFlag.get() : null);
            }
            if ((dirtyFlags & 0x30L) != 0) {


                    // A null item leaves tagIcon and animationRes null and isFree false, and these
                    // defaults are still written to the views.
                    if (menuViewModel != null) {
                        // read menuViewModel.tagIcon
                        menuViewModelTagIcon = menuViewModel.getTagIcon();
                        // read menuViewModel.animationRes
                        menuViewModelAnimationRes = menuViewModel.getAnimationRes();
                        // read menuViewModel.isFree()
                        menuViewModelIsFree = menuViewModel.isFree();
                    }
            }
            // When only selectedObservable fires (0x8), the tab model is read again, but the
            // nested 0x30 check leaves icon and title null and unused.
            if ((dirtyFlags & 0x38L) != 0) {


                    if (menuViewModel != null) {
                        // read menuViewModel.effectTabModel
                        menuViewModelEffectTabModel = menuViewModel.getEffectTabModel();
                    }


                    if ((dirtyFlags & 0x30L) != 0) {
                            if (menuViewModelEffectTabModel != null) {
                                // read menuViewModel.effectTabModel.icon
                                menuViewModelEffectTabModelIcon = menuViewModelEffectTabModel.getIcon();
                                // read menuViewModel.effectTabModel.title
                                menuViewModelEffectTabModelTitle = menuViewModelEffectTabModel.getTitle();
                            }
                    }


                    if (menuViewModelEffectTabModel != null) {
                        // read menuViewModel.effectTabModel.selectedObservable
                        menuViewModelEffectTabModelIsEdit = menuViewModelEffectTabModel.getSelectedObservable();
                    }
                    // Registered as id 3, so later changes arrive as onEffectEditChanged and set
                    // bit 0x8.
                    updateRegistration(3, menuViewModelEffectTabModelIsEdit);


                    // safeUnbox turns a null field or value into false.
                    androidxDatabindingViewDataBindingSafeUnboxMenuViewModelEffectTabModelIsEdit = androidx.databinding.ViewDataBinding.safeUnbox(menuViewModelEffectTabModelIsEdit != null ? menuViewModelEffectTabModelIsEdit.get() : null);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (menuViewModel != null) {
                        // read menuViewModel.state
                        menuViewModelState = menuViewModel.getState();
                    }
                    updateRegistration(1, menuViewModelState);


                    // A missing state field or a null value unboxes to 0.
                    androidxDatabindingViewDataBindingSafeUnboxMenuViewModelState = androidx.databinding.ViewDataBinding.safeUnbox(menuViewModelState != null ? menuViewModelState.get() : null);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (menuViewModel != null) {
                        // read menuViewModel.selected
                        menuViewModelIsSelected = menuViewModel.getSelected();
                    }
                    updateRegistration(2, menuViewModelIsSelected);


                    androidxDatabindingViewDataBindingSafeUnboxMenuViewModelIsSelected = androidx.databinding.ViewDataBinding.safeUnbox(menuViewModelIsSelected != null ? menuViewModelIsSelected.get() : null);
            }
        }
        // View writes follow all reads, and each uses the same mask as its read.
        if ((dirtyFlags & 0x38L) != 0) {

            adapter.ViewBindKt.applyVisibility(this.dotView, androidxDatabindingViewDataBindingSafeUnboxMenuViewModelEffectTabModelIsEdit);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The static drawable is set first, then applyLottie gets both the animation resource
            // and that same drawable.
            ImageViewBindingAdapter.setImageDrawable((LottieAnimationView) this.iconView, menuViewModelEffectTabModelIcon);
            adapter.ViewBindKt.applyLottie((LottieAnimationView) this.iconView, menuViewModelAnimationRes, menuViewModelEffectTabModelIcon);
            adapter.ViewBindKt.applyVisibility(this.tagView, menuViewModelIsFree);
            adapter.ViewBindKt.applyImage(this.tagView, menuViewModelTagIcon, null, null, false);
            TextViewBindingAdapter.setText(this.textView, menuViewModelEffectTabModelTitle);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // This layout updates only the icon from state; there is no text status call here.
            adapter.ViewBindKt.applyImgStatus((LottieAnimationView) this.iconView, androidxDatabindingViewDataBindingSafeUnboxMenuViewModelState);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // performClickIf receives false when the selected field or its value is null.
            adapter.ViewBindKt.performClickIf(this.itemLayout, androidxDatabindingViewDataBindingSafeUnboxMenuViewModelIsSelected);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // For example, when tetheredFlag alone changes the flags are 0x1, so only this block
            // and the matching read run.
            adapter.ViewBindKt.applyVisibility(this.viewBackground, androidxDatabindingViewDataBindingSafeUnboxMenuViewModelTetheredFlag);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
