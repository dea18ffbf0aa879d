/*
 * Fills one menu cell from an EffectCategoryItemModel. The category's string value and click
 * command go to menuText, and the model's loading, highlighted and selected observables drive the
 * text background, the indicator's visibility and the text's selected state and color. setItem and
 * three observable listeners set bits in mDirtyFlags (0x1 loading, 0x2 highlighted, 0x4 selected,
 * 0x8 new item, 0x10 full invalidate) and request a rebind. executeBindings snapshots and clears
 * those bits, rereads only the groups whose masks match, re-registers listeners on the observables
 * it read, then writes to the views.
 */
package com.pelvofen.pixcake.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.pelvofen.core.model.effect.EffectCategory;
import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectCategoryItemModel;

import adapter.ViewBindKt;

import command.BindingCommand;

public class BottomPopUpItemMenuCellBindingImpl extends BottomPopUpItemMenuCellBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final View indicator;

    public BottomPopUpItemMenuCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The three mapped slots are the root LinearLayout at 0, menuText at 1 and the indicator
        // View at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public BottomPopUpItemMenuCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field slots match the three observables registered with ids 0, 1 and 2 in
        // executeBindings.
        super(bindingComponent, root, 3
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.indicator = (android.view.View) bindings[2];
        this.indicator.setTag(null);
        this.menuText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in every mask executeBindings tests (0x1f, 0x18, 0x19, 0x1a and 0x1c),
                // so this single bit rebinds text, click, background, indicator and color.
                mDirtyFlags = 0x10L;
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
        // variable id 3: the bound category item
        if (3 == variableId) {
            setItem((EffectCategoryItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable EffectCategoryItemModel Item) {
        // Bit 0x8 is also in every data mask, so a new item refreshes all views. With a null item
        // the text and background become null, the indicator gets false and the text takes the
        // unselected color.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each localFieldId matches the id used in updateRegistration, and a true return asks the
        // base class for a rebind.
        switch (localFieldId) {
            case 0 :
                return onShowSelectBgChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onShowIndicatorChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onSelectedChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole observable changed
    public final boolean onShowSelectBgChanged(androidx.databinding.ObservableField<java.lang.Boolean> ShowSelectBg, int fieldId) {
        // Only fieldId 0, meaning the whole observable changed, sets a bit; other property ids
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onShowIndicatorChanged(androidx.databinding.ObservableField<java.lang.Boolean> ShowIndicator, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSelectedChanged(androidx.databinding.ObservableField<java.lang.Boolean> Selected, int fieldId) {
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
        // Flags are taken and cleared under the lock the setters use, so a change during the view
        // updates sets a new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EffectCategoryItemModel item = mItem;
        ObservableField<Boolean> selected = null;
        String itemCategoryGetStringValue = null;
        boolean showIndicatorGetValue = false;
        ObservableField<Boolean> showIndicator = null;
        BindingCommand<Object> itemClickCommand = null;
        EffectCategory itemCategory = null;
        boolean showSelectBgGetValue = false;
        ObservableField<Boolean> showSelectBg = null;
        boolean selectedGetValue = false;
        int menuTextColor = 0;
        Drawable menuTextBackground = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Text and click command come from plain getters with no listener, so they update only
            // on a new item (0x8) or a full invalidate (0x10), never on an observable change.
            if ((dirtyFlags & 0x18L) != 0) {

                if (item != null) {
                    // read item.category
                    itemCategory = item.getCategory();
                    // read item.clickCommand
                    itemClickCommand = item.getClickCommand();
                }


                // A null category leaves the text null rather than failing.
                if (itemCategory != null) {
                    // read item.category.stringValue
                    itemCategoryGetStringValue = itemCategory.getStringValue();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

                if (item != null) {
                    // read item.showSelectBg
                    showSelectBg = item.getLoading();
                }
            // The observable read through getLoading is registered as local field 0, so its later
            // changes come back through onShowSelectBgChanged and bit 0x1.
            updateRegistration(0, showSelectBg);


                // safeUnbox turns a null Boolean into false, so a missing observable or null value
                // removes the background.
                if (showSelectBg != null) {
                    // read item.showSelectBg.get()
                    showSelectBgGetValue = ViewDataBinding.safeUnbox(showSelectBg.get());
                }
            if((dirtyFlags & 0x19L) != 0) {
                if(showSelectBgGetValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read item.showSelectBg.get() ? menu_selector drawable : null
                menuTextBackground = (showSelectBgGetValue) ? (AppCompatResources.getDrawable(this.menuText.getContext(), R.drawable.menu_selector)) : (null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                if (item != null) {
                    // read item.showIndicator
                    showIndicator = item.getHighlighted();
                }
            // The observable from getHighlighted becomes local field 1, and its value shows or
            // hides the indicator.
            updateRegistration(1, showIndicator);


                if (showIndicator != null) {
                    // read item.showIndicator.get()
                    showIndicatorGetValue = ViewDataBinding.safeUnbox(showIndicator.get());
                }
        }
        // Example: when item.getSelected() holds true, selectedGetValue is true and menuText is
        // marked selected and colored white; false or null gives color_8b8b8b.
        if ((dirtyFlags & 0x1cL) != 0) {

                if (item != null) {
                    // read item.selected
                    selected = item.getSelected();
                }
            updateRegistration(2, selected);


                if (selected != null) {
                    // read item.selected.get()
                    selectedGetValue = ViewDataBinding.safeUnbox(selected.get());
                }
            if((dirtyFlags & 0x1cL) != 0) {
                if(selectedGetValue) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read item.selected.get() ? @color/white : @color/color_8b8b8b
                menuTextColor = ((selectedGetValue) ? (getColorFromResource(menuText, R.color.white)) : (getColorFromResource(menuText, R.color.color_8b8b8b)));
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Rerun only for mask 0x1a: on a highlighted change, a new item or a full invalidate.
            ViewBindKt.applyIsVisible(this.indicator, showIndicatorGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A null drawable here clears any earlier menu_selector background.
            ViewBindingAdapter.setBackground(this.menuText, menuTextBackground);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.menuText, itemCategoryGetStringValue);
            // applyClick receives the item's click command, which is null when there is no item.
            ViewBindKt.applyClick(this.menuText, itemClickCommand, null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // menuText's selected state and its explicit color both come from the same selected
            // value, so after a pass they match.
            this.menuText.setSelected(selectedGetValue);
            this.menuText.setTextColor(menuTextColor);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.showSelectBg
        flag 1 (0x2L): item.showIndicator
        flag 2 (0x4L): item.selected
        flag 3 (0x8L): item
        flag 4 (0x10L): null
        flag 5 (0x20L): item.showSelectBg.get() ? AppCompatResources.getDrawable(menuText.getContext(), R.drawable.menu_selector) : null
        flag 6 (0x40L): item.showSelectBg.get() ? AppCompatResources.getDrawable(menuText.getContext(), R.drawable.menu_selector) : null
        flag 7 (0x80L): item.selected.get() ? @color/white : @color/color_8b8b8b
        flag 8 (0x100L): item.selected.get() ? @color/white : @color/color_8b8b8b
    flag mapping end*/
}
