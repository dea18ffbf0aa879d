/*
 * Keeps one menu item view in step with an EffectTabItem stored in mMenuViewModel, for the layout
 * variant whose views are mapped below. setMenuViewModel marks the whole item dirty, while state,
 * selected and the tab model's selectedObservable, once registered, report changes through
 * onFieldChange and set one bit each in mDirtyFlags. requestRebind leads to executeBindings, which
 * takes and clears the flags under the lock and refreshes only the views whose masks overlap them.
 * The bits are 0x1 state, 0x2 selected, 0x4 selectedObservable, 0x8 new item and 0x10 full
 * invalidation.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.panel.EffectTabItem;

public class ItemMenuBindingW900dpH600dpLandImpl extends ItemMenuBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are used here.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ll_content is found by id and stored at index 5 of the bindings array.
        sViewsWithIds.put(R.id.ll_content, 5);
    }

    public ItemMenuBindingW900dpH600dpLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A bindings array of 6 covers indexes 0 to 5, all read by the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemMenuBindingW900dpH600dpLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 3 matches the three observables registered in executeBindings, ids
        // 0 to 2; the last view argument is null in this layout.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , null
            );
        this.dotView.setTag(null);
        this.iconView.setTag(null);
        this.tagView.setTag(null);
        this.itemLayout.setTag(null);
        this.textView.setTag(null);
        // setRootTag ties the root to this binding once the mapped views have their tags cleared.
        setRootTag(root);
        // This replaces the all-ones starting flags with 0x10 so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 matches every mask below, and it is the only bit that reaches the 0x10 tint
                // block.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true until executeBindings runs and zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 applies; other ids return false so the caller can tell they were not
        // set.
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
            // For example 0x8 & 0x1c = 0x8, so the dot, icon, title, tag, state and selected views
            // are refreshed, but 0x8 & 0x10 = 0, so the tint is not reapplied.
            mDirtyFlags |= 0x8L;
        }
        // Property 3 is announced to this binding's listeners before the rebind is requested.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids are the ones given to updateRegistration: 0 state, 1 selected, 2
        // selectedObservable; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onItemStatusChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onTriggerClickChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onEffectEditChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onItemStatusChanged(androidx.databinding.ObservableField<java.lang.Integer> MItemStatus, int fieldId) {
        // Only fieldId 0, the value itself, marks bit 0x1; other ids are ignored with false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTriggerClickChanged(androidx.databinding.ObservableField<java.lang.Boolean> MTriggerClickEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onEffectEditChanged(androidx.databinding.ObservableField<java.lang.Boolean> MEffectTabModelIsEdit, int fieldId) {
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
            // Reading and zeroing the flags under one lock means changes arriving mid-pass set new
            // bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer menuViewModelTagIcon = null;
        boolean menuViewModelIsFree = false;
        androidx.databinding.ObservableField<java.lang.Boolean> menuViewModelEffectTabModelIsEdit = null;
        androidx.databinding.ObservableField<java.lang.Integer> menuViewModelState = null;
        EffectTabItem menuViewModel = mMenuViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxMenuViewModelEffectTabModelIsEdit = false;
        androidx.databinding.ObservableField<java.lang.Boolean> menuViewModelIsSelected = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxMenuViewModelIsSelected = false;
        int androidxDatabindingViewDataBindingSafeUnboxMenuViewModelState = 0;
        effect.tab.EffectTabModel menuViewModelEffectTabModel = null;
        java.lang.String menuViewModelEffectTabModelTitle = null;
        android.graphics.drawable.Drawable menuViewModelEffectTabModelIcon = null;

        // Each value is read only when a bit that affects it is set; the view writes below use the
        // same masks, so skipped reads are never written.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x18L) != 0) {
                    // When the item is null, tagIcon stays null and isFree stays false, and both
                    // still reach the tag view.
                    if (menuViewModel != null) {
                        // read menuViewModel.tagIcon
                        menuViewModelTagIcon = menuViewModel.getTagIcon();
                        // read menuViewModel.isFree()
                        menuViewModelIsFree = menuViewModel.isFree();
                    }
            }
            // If only selectedObservable changes (0x4), the tab model is read again, but the inner
            // 0x18 check skips the icon and title.
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (menuViewModel != null) {
                        // read menuViewModel.effectTabModel
                        menuViewModelEffectTabModel = menuViewModel.getEffectTabModel();
                    }


                    if ((dirtyFlags & 0x18L) != 0) {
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
                    // Registering a null value still replaces observation of a field taken from an
                    // earlier item.
                    updateRegistration(2, menuViewModelEffectTabModelIsEdit);


                    // safeUnbox turns a null field or value into false.
                    androidxDatabindingViewDataBindingSafeUnboxMenuViewModelEffectTabModelIsEdit = androidx.databinding.ViewDataBinding.safeUnbox(menuViewModelEffectTabModelIsEdit != null ? menuViewModelEffectTabModelIsEdit.get() : null);
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (menuViewModel != null) {
                        // read menuViewModel.state
                        menuViewModelState = menuViewModel.getState();
                    }
                    updateRegistration(0, menuViewModelState);


                    // A null state field or value unboxes to 0.
                    androidxDatabindingViewDataBindingSafeUnboxMenuViewModelState = androidx.databinding.ViewDataBinding.safeUnbox(menuViewModelState != null ? menuViewModelState.get() : null);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (menuViewModel != null) {
                        // read menuViewModel.selected
                        menuViewModelIsSelected = menuViewModel.getSelected();
                    }
                    // Id 1 routes later changes of selected to onTriggerClickChanged.
                    updateRegistration(1, menuViewModelIsSelected);


                    androidxDatabindingViewDataBindingSafeUnboxMenuViewModelIsSelected = androidx.databinding.ViewDataBinding.safeUnbox(menuViewModelIsSelected != null ? menuViewModelIsSelected.get() : null);
            }
        }
        // All view writes come after all reads, each guarded by its read mask.
        if ((dirtyFlags & 0x1cL) != 0) {

            adapter.ViewBindKt.applyVisibility(this.dotView, androidxDatabindingViewDataBindingSafeUnboxMenuViewModelEffectTabModelIsEdit);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            ImageViewBindingAdapter.setImageDrawable((ImageView) this.iconView, menuViewModelEffectTabModelIcon);
            adapter.ViewBindKt.applyVisibility(this.tagView, menuViewModelIsFree);
            adapter.ViewBindKt.applyImage(this.tagView, menuViewModelTagIcon, null, null, false);
            TextViewBindingAdapter.setText(this.textView, menuViewModelEffectTabModelTitle);
        }
        // Only invalidateAll reaches this, so the tint is applied once per full refresh.
        if ((dirtyFlags & 0x10L) != 0) {

            adapter.ViewBindKt.applyImgTint((ImageView) this.iconView, true);
        }
        // When state alone changes (0x1), only this block and the selected-free reads for it run,
        // leaving icon drawable and title as they are.
        if ((dirtyFlags & 0x19L) != 0) {

            adapter.ViewBindKt.applyImgStatus((ImageView) this.iconView, androidxDatabindingViewDataBindingSafeUnboxMenuViewModelState);
            adapter.ViewBindKt.applyTxtStatus(this.textView, androidxDatabindingViewDataBindingSafeUnboxMenuViewModelState);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // performClickIf receives false when the selected field or its value is null.
            adapter.ViewBindKt.performClickIf(this.itemLayout, androidxDatabindingViewDataBindingSafeUnboxMenuViewModelIsSelected);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
