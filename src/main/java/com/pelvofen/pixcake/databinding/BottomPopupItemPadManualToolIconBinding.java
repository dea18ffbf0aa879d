/*
 * Declares the binding for a pad manual-tool icon item: one ImageView and a bindable IconItem
 * model. The static inflate and bindView factories resolve the
 * bottom_popup_item_pad_manual_tool_icon layout through ViewDataBinding, falling back to
 * DataBindingUtil's default component. setModel is left abstract and is implemented by
 * BottomPopupItemPadManualToolIconBindingImpl.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.edit.panel.IconItem;

public abstract class BottomPopupItemPadManualToolIconBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    /**
     * Last model passed to setModel; getModel returns it, and it stays null until one is set.
     */
    @Bindable
    public IconItem mModel;

    public BottomPopupItemPadManualToolIconBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon) {
        // _localFieldCount is forwarded unchanged; the subclass passes 0 because it observes no
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }

    public abstract void setModel(@Nullable IconItem model);

    @Nullable
    public IconItem getModel() {
        return mModel;
    }

    @NonNull
    public static BottomPopupItemPadManualToolIconBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the Object-component overload, so the view comes back with no parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BottomPopupItemPadManualToolIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BottomPopupItemPadManualToolIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<BottomPopupItemPadManualToolIconBinding>inflateInternal(inflater, com.pelvofen.pixcake.R.layout.bottom_popup_item_pad_manual_tool_icon, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static BottomPopupItemPadManualToolIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with a null root and attachToRoot false.
        return androidx.databinding.ViewDataBinding.<BottomPopupItemPadManualToolIconBinding>inflateInternal(inflater, com.pelvofen.pixcake.R.layout.bottom_popup_item_pad_manual_tool_icon, null, false, component);
    }

    public static BottomPopupItemPadManualToolIconBinding bindView(@NonNull View view) {
        // Binds a view already inflated from this layout instead of inflating a new one, using the
        // default component.
        return bindView(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BottomPopupItemPadManualToolIconBinding bindView(@NonNull View view, @Nullable Object component) {
        return (BottomPopupItemPadManualToolIconBinding)bind(component, view, com.pelvofen.pixcake.R.layout.bottom_popup_item_pad_manual_tool_icon);
    }
}
