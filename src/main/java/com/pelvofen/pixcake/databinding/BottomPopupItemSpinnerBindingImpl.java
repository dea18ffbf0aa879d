/*
 * Binds a LensProfileItemModel to a spinner row. The model's getEnabled() observable picks one of
 * two backgrounds for customSpinner, getSelectedProfile() fills tvSelected, and
 * getShowDropdownCommand() becomes the click action. Setting the model or a change to either
 * observable ORs a bit into mDirtyFlags under the lock and requests a rebind. executeBindings then
 * clears the bits and refreshes only the views whose masks match.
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
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.pelvofen.pixcake.BR;
import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.panel.vm.LensProfileItemModel;

import adapter.ViewBindKt;

import command.BindingCommand;

/**
 * dirty bits: 0x1 is isExpand, 0x2 is selectedValue, 0x4 is the mItemModel variable and 0x8 is a
 * full invalidate.
 */
public class BottomPopupItemSpinnerBindingImpl extends BottomPopupItemSpinnerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ivArrow is located by id at index 2; no binding in this class writes to it.
        sViewsWithIds.put(R.id.ivArrow, 2);
    }

    // local field ids:
    // 0 = mItemModel.getEnabled()
    // 1 = mItemModel.getSelectedProfile()
    // state
    public long mDirtyFlags = -1L;

    public BottomPopupItemSpinnerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of views, indices 0 to 2, which differs from the 2 observable slots
        // passed to super.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public BottomPopupItemSpinnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches the two observable ids, 0 for getEnabled() and 1 for
        // getSelectedProfile().
        super(bindingComponent, root, 2
                , (LinearLayout) bindings[0]
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
        );
        this.customSpinner.setTag(null);
        this.tvSelected.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is in every mask, so it refreshes background, text and click together.
                mDirtyFlags = 0x8L;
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
        // Only variable id 3 is accepted; any other id returns false.
        if (3 == variableId) {
            setItemModel((LensProfileItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemModel(@Nullable LensProfileItemModel ItemModel) {
        this.mItemModel = ItemModel;
        synchronized(this) {
            // 0x4 appears in masks 0xd, 0xe and 0xc, so a new model refreshes all three views and
            // re-registers both observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 carries the ObservableBoolean from getEnabled() and id 1 the String field from
        // getSelectedProfile(). These casts must match the updateRegistration calls below.
        switch (localFieldId) {
            case 0 :
                return onChangeItemModelIsExpand((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItemModelSelectedValue((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeItemModelIsExpand(ObservableBoolean MIsExpand, int fieldId) {
        // A notification other than BR._all marks nothing and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItemModelSelectedValue(ObservableField<String> MSelectedValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            // Clearing under the lock lets changes that arrive during this pass set bits for the
            // next one.
            mDirtyFlags = 0;
        }
        LensProfileItemModel mItemModel = this.mItemModel;
        ObservableBoolean itemModelIsExpand = null;
        BindingCommand itemModelClickCommand = null;
        String itemModelSelectedValueGet = null;
        ObservableField<String> itemModelSelectedValue = null;
        boolean itemModelIsExpandGet = false;
        Drawable itemModelIsExpandBackground = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8: the enabled observable, a new model or a full invalidate.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (mItemModel != null) {
                        // read mItemModel.getEnabled()
                        itemModelIsExpand = mItemModel.getEnabled();
                    }
                    updateRegistration(0, itemModelIsExpand);


                    if (itemModelIsExpand != null) {
                        // read mItemModel.getEnabled().get()
                        itemModelIsExpandGet = itemModelIsExpand.get();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(itemModelIsExpandGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read mItemModel.getEnabled().get() ? @drawable/bg_2c2c2c_r4 : @drawable/bg_gray_212121_r4
                    itemModelIsExpandBackground = itemModelIsExpandGet ? (AppCompatResources.getDrawable(customSpinner.getContext(), R.drawable.bg_2c2c2c_r4)) : (AppCompatResources.getDrawable(customSpinner.getContext(), R.drawable.bg_gray_212121_r4));
            }

            // 0xe is 0x2, 0x4 and 0x8, so a change to the enabled flag alone leaves the text
            // alone.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (mItemModel != null) {
                        // read mItemModel.getSelectedProfile()
                        itemModelSelectedValue = mItemModel.getSelectedProfile();
                    }
                    // Passing null when the model is null drops any listener left on id 1 from an
                    // earlier model.
                    updateRegistration(1, itemModelSelectedValue);


                    if (itemModelSelectedValue != null) {
                        // read mItemModel.getSelectedProfile().get()
                        itemModelSelectedValueGet = itemModelSelectedValue.get();
                    }
            }

            // 0xc has no field bits: the click command is reread only for a new model or a full
            // invalidate.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (mItemModel != null) {
                        // read mItemModel.getShowDropdownCommand()
                        itemModelClickCommand = mItemModel.getShowDropdownCommand();
                    }

            }
        }

        if ((dirtyFlags & 0xcL) != 0) {

            // Null when the model is null.
            ViewBindKt.applyClick(this.customSpinner, itemModelClickCommand, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {

                ViewBindingAdapter.setBackground(this.customSpinner, itemModelIsExpandBackground);
        }
        if ((dirtyFlags & 0xeL) != 0) {

                // Null when the model or the selected-profile field is null.
                TextViewBindingAdapter.setText(this.tvSelected, itemModelSelectedValueGet);
        }
    }
}
