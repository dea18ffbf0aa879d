/*
 * Declares the binding for the more-settings popup item: one RecyclerView, reachable as both
 * rvMoreSetting and recyclerView, plus a bindable MoreSettingItemModel. The static inflate and
 * bindView factories resolve the bottom_popup_item_moresetting layout through ViewDataBinding,
 * using DataBindingUtil's default component when none is given. setModel is left abstract and is
 * implemented by BottomPopupItemMoresettingBindingImpl.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvofen.pixcake.ui.edit.panel.vm.MoreSettingItemModel;

public abstract class BottomPopupItemMoresettingBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvMoreSetting;

    /** The same view as rvMoreSetting; kept under this name for the callers that use it. */
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Holds the last model passed to setModel; getModel returns it as is and it stays null until
     * one is set.
     */
    @Bindable
    public MoreSettingItemModel mModel;

    public BottomPopupItemMoresettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvMoreSetting) {
        // _localFieldCount is how many observable fields the subclass will track; the subclass
        // passes 2.
        super(_bindingComponent, _root, _localFieldCount);
        this.rvMoreSetting = rvMoreSetting;
        this.recyclerView = rvMoreSetting;
    }

    public abstract void setModel(@Nullable MoreSettingItemModel model);

    @Nullable
    public MoreSettingItemModel getModel() {
        return mModel;
    }

    @NonNull
    public static BottomPopupItemMoresettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the Object-component overload, so the view is inflated with no parent and
        // not attached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BottomPopupItemMoresettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless one has been set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BottomPopupItemMoresettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<BottomPopupItemMoresettingBinding>inflateInternal(inflater, com.pelvofen.pixcake.R.layout.bottom_popup_item_moresetting, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static BottomPopupItemMoresettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<BottomPopupItemMoresettingBinding>inflateInternal(inflater, com.pelvofen.pixcake.R.layout.bottom_popup_item_moresetting, null, false, component);
    }

    public static BottomPopupItemMoresettingBinding bindView(@NonNull View view) {
        return bindView(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BottomPopupItemMoresettingBinding bindView(@NonNull View view, @Nullable Object component) {
        return (BottomPopupItemMoresettingBinding)bind(component, view, com.pelvofen.pixcake.R.layout.bottom_popup_item_moresetting);
    }
}
