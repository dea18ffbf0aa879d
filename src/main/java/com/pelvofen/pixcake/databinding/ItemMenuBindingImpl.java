/*
 * Binds an EffectTabItem and its effectTabModel to the item_menu views, using the bits of
 * mDirtyFlags to track which inputs changed. setMenuViewModel, invalidateAll and the onChange
 * handlers only set bits and request a rebind. executeBindings then snapshots and clears the bits,
 * reads just the values those bits cover, moves its listeners onto the current observable fields,
 * and writes the results to the views. Four observable fields are watched, in listener slots 0 to
 * 3; the remaining inputs are plain getters that are re-read only when the item is replaced or
 * everything is invalidated.
 */
package com.pelvofen.pixcake.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import effect.tab.EffectTabModel;

import com.airbnb.lottie.LottieAnimationView;
import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.panel.EffectTabItem;

import adapter.ViewBindKt;

public class ItemMenuBindingImpl extends ItemMenuBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // bindings waiting to be executed, see the flag mapping below
    public long mDirtyFlags = -1L;
    @NonNull
    public final View mboundView4;

    static {
        sIncludes = null;
        // Views that carry an id but no binding expression are placed in binding slots 6 and 7
        // here, so mapBindings can find them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_background, 6);
        sViewsWithIds.put(R.id.ll_content, 7);
    }
    public ItemMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the binding array: slots 0 to 5 hold tagged bound views and slots 6 and
        // 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ItemMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 listener slots match localFieldIds 0 to 3 in onFieldChange; each array slot is cast to
        // the view type its constructor parameter expects.
        super(bindingComponent, root, 4
            , (View) bindings[3]
            , (View) bindings[1]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (View) bindings[6]
            );
        // mapBindings has already located these views, so their tags are cleared.
        this.dotView.setTag(null);
        this.iconView.setTag(null);
        this.tagView.setTag(null);
        this.itemLayout.setTag(null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not OR-ed: 0x20 lies within every mask tested in executeBindings, so a
                // full pass re-reads every value and also reapplies each view write.
                mDirtyFlags = 0x20L;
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
        // 3 is the variable id for menuViewModel; any other id returns false, telling the caller
        // this layout has no such variable.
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
        // The field is stored before the flag is set so the scheduled pass reads the new item;
        // 0x10 is in every mask of executeBindings, so all values are re-read and all listeners
        // moved.
        this.mMenuViewModel = MenuViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; an unknown slot
        // returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeMenuViewModelShowRightDiv((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeMenuViewModelItemStatus((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeMenuViewModelTriggerClickEvent((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeMenuViewModelEffectTabModelIsEdit((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeMenuViewModelShowRightDiv(ObservableField<Boolean> MenuViewModel, int fieldId) {
        // Only fieldId 0, the id ObservableField reports for a change of its value, sets the bit;
        // other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMenuViewModelItemStatus(ObservableField<Integer> MenuViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeMenuViewModelTriggerClickEvent(ObservableField<Boolean> MenuViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeMenuViewModelEffectTabModelIsEdit(ObservableField<Boolean> MenuViewModel, int fieldId) {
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
        // Taking and clearing the flags under the lock means a change arriving during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean menuViewModelShowRightDiv = false;
        boolean menuViewModelEffectTabModelIsEdit = false;
        int menuViewModelItemStatus = 0;
        boolean menuViewModelTriggerClickEvent = false;
        Drawable menuViewModelEffectTabModelIcon = null;
        Integer menuViewModelTagIcon = null;
        Integer menuViewModelLottieRes = null;
        boolean menuViewModelShowTag = false;
        String menuViewModelEffectTabModelTitle = null;
        EffectTabItem menuViewModel = mMenuViewModel;

        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableField<Boolean> showRightDiv = null;
                if (menuViewModel != null) {
                    // read MenuViewModel.showRightDiv
                    showRightDiv = menuViewModel.getTetheredFlag();
                }
                // Registering a null field drops the listener on the previous item's field; a
                // non-null field moves the listener to it.
                updateRegistration(0, showRightDiv);
                // safeUnbox maps a null item or an empty field to false, so the right divider view
                // is hidden.
                menuViewModelShowRightDiv = ViewDataBinding.safeUnbox(showRightDiv != null ? showRightDiv.get() : null);
            }
            // Tag icon, animation res and isFree are not observable; they are re-read only for
            // bits 0x10 or 0x20, so changing them inside the same item does not refresh the views
            // until setMenuViewModel is called again.
            if ((dirtyFlags & 0x30L) != 0 && menuViewModel != null) {
                menuViewModelTagIcon = menuViewModel.getTagIcon();
                menuViewModelLottieRes = menuViewModel.getAnimationRes();
                menuViewModelShowTag = menuViewModel.isFree();
            }
            if ((dirtyFlags & 0x38L) != 0) {
                EffectTabModel effectTabModel = null;
                if (menuViewModel != null) {
                    // read MenuViewModel.effectTabModel
                    effectTabModel = menuViewModel.getEffectTabModel();
                }
                // For an isEdit change alone, dirtyFlags is 0x8: 0x8 & 0x38 is nonzero so isEdit
                // is re-read, but 0x8 & 0x30 is zero, so icon and title are not fetched again.
                if ((dirtyFlags & 0x30L) != 0 && effectTabModel != null) {
                    menuViewModelEffectTabModelIcon = effectTabModel.getIcon();
                    menuViewModelEffectTabModelTitle = effectTabModel.getTitle();
                }
                ObservableField<Boolean> isEdit = null;
                if (effectTabModel != null) {
                    // read MenuViewModel.effectTabModel.isEdit
                    isEdit = effectTabModel.getSelectedObservable();
                }
                updateRegistration(3, isEdit);
                menuViewModelEffectTabModelIsEdit = ViewDataBinding.safeUnbox(isEdit != null ? isEdit.get() : null);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableField<Integer> itemStatus = null;
                if (menuViewModel != null) {
                    // read MenuViewModel.itemStatus
                    itemStatus = menuViewModel.getState();
                }
                updateRegistration(1, itemStatus);
                // A null item or empty field gives status 0.
                menuViewModelItemStatus = ViewDataBinding.safeUnbox(itemStatus != null ? itemStatus.get() : null);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableField<Boolean> triggerClickEvent = null;
                if (menuViewModel != null) {
                    // read MenuViewModel.triggerClickEvent
                    triggerClickEvent = menuViewModel.getAutoClick();
                }
                updateRegistration(2, triggerClickEvent);
                menuViewModelTriggerClickEvent = ViewDataBinding.safeUnbox(triggerClickEvent != null ? triggerClickEvent.get() : null);
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            ViewBindKt.applyVisibility(this.dotView, menuViewModelEffectTabModelIsEdit);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // iconView is declared as a plain View and cast to LottieAnimationView; the drawable
            // is set first and the same drawable is also passed to applyLottie.
            ImageViewBindingAdapter.setImageDrawable((LottieAnimationView) this.iconView, menuViewModelEffectTabModelIcon);
            ViewBindKt.applyLottie((LottieAnimationView) this.iconView, menuViewModelLottieRes, menuViewModelEffectTabModelIcon);
            ViewBindKt.applyVisibility(this.tagView, menuViewModelShowTag);
            ViewBindKt.applyImage(this.tagView, menuViewModelTagIcon, null, null, false);
            TextViewBindingAdapter.setText(this.textView, menuViewModelEffectTabModelTitle);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // On a full pass this runs after the icon and animation writes above, since blocks run
            // in this order.
            ViewBindKt.applyImgStatus((LottieAnimationView) this.iconView, menuViewModelItemStatus);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Runs on each pass with bit 2 or an item bit set, passing the current value; e.g. the
            // field changing to true sets 0x4, 0x4 & 0x34 is nonzero, so performClickIf gets true.
            ViewBindKt.performClickIf(this.itemLayout, menuViewModelTriggerClickEvent);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // mboundView4 is the untyped view in slot 4, shown or hidden by showRightDiv, which is
            // read from getTetheredFlag.
            ViewBindKt.applyVisibility(this.mboundView4, menuViewModelShowRightDiv);
        }
    }
    /* flag mapping
        flag 0 (0x1L): MenuViewModel.showRightDiv
        flag 1 (0x2L): MenuViewModel.itemStatus
        flag 2 (0x4L): MenuViewModel.triggerClickEvent
        flag 3 (0x8L): MenuViewModel.effectTabModel.isEdit
        flag 4 (0x10L): MenuViewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
