/*
 * Declares the binding for the pad sub-title item: one TextView tvTitle and a bindable
 * EditPanelFilterItemModel. The static inflate and bindView factories resolve the
 * bottom_popup_item_pad_sub_title layout through ViewDataBinding, falling back to
 * DataBindingUtil's default component when none is given. setModel is left abstract for a subclass
 * to implement.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.edit.panel.EditPanelFilterItemModel;

public abstract class BottomPopupItemPadSubTitleBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvTitle;
    /**
     * Last model given to setModel; getModel returns it, and it stays null until one is set.
     */
    @Bindable
    public EditPanelFilterItemModel mModel;

    public BottomPopupItemPadSubTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvTitle) {
        // _localFieldCount is handed to ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
    }

    public abstract void setModel(@Nullable EditPanelFilterItemModel model);

    @Nullable
    public EditPanelFilterItemModel getModel() {
        return mModel;
    }

    @NonNull
    public static BottomPopupItemPadSubTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the Object-component overload with no parent and no attaching.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BottomPopupItemPadSubTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BottomPopupItemPadSubTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<BottomPopupItemPadSubTitleBinding>inflateInternal(inflater, com.pelvofen.pixcake.R.layout.bottom_popup_item_pad_sub_title, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static BottomPopupItemPadSubTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Returns a binding whose root is not attached to any parent.
        return androidx.databinding.ViewDataBinding.<BottomPopupItemPadSubTitleBinding>inflateInternal(inflater, com.pelvofen.pixcake.R.layout.bottom_popup_item_pad_sub_title, null, false, component);
    }

    public static BottomPopupItemPadSubTitleBinding bindView(@NonNull View view) {
        return bindView(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BottomPopupItemPadSubTitleBinding bindView(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout rather than inflating a new one.
        return (BottomPopupItemPadSubTitleBinding)bind(component, view, com.pelvofen.pixcake.R.layout.bottom_popup_item_pad_sub_title);
    }
}
