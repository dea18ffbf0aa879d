/*
 * Declares the binding for the bottom_pop_up_item_menu_pad layout: two list views and an
 * EffectMenuItemModel slot that a subclass fills through setMenuItemModel. The static helpers
 * inflate or bind that layout. Those without a component argument pass DataBindingUtil's default
 * component to the deprecated overloads, which call ViewDataBinding.inflateInternal or bind and
 * cast the result.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectMenuItemModel;
import com.pelvofen.pixcake.ui.edit.view.NestedRecyclerView;

public abstract class BottomPopUpItemMenuPadBinding extends ViewDataBinding {
    @NonNull
    public final NestedRecyclerView materialList;
    @NonNull
    public final RecyclerView categoryList;
    /**
     * Holds the model given to setMenuItemModel; getMenuItemModel returns it, and it is null until
     * one is set.
     */
    @Bindable
    public EffectMenuItemModel mMenuItemModel;
    /**
     * The constructor takes the category list before the material list, the reverse of the field
     * declaration order, so callers pass the RecyclerView first.
     */
    public BottomPopUpItemMenuPadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView categoryList
        , NestedRecyclerView materialList
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.materialList = materialList;
        this.categoryList = categoryList;
    }
    public abstract void setMenuItemModel(@Nullable EffectMenuItemModel MenuItemModel);
    @Nullable
    public EffectMenuItemModel getMenuItemModel() {
        return mMenuItemModel;
    }
    @NonNull
    public static BottomPopUpItemMenuPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BottomPopUpItemMenuPadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * bind casts the result, so the view is expected to come from the pad layout.
     */
    public static BottomPopUpItemMenuPadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BottomPopUpItemMenuPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((BottomPopUpItemMenuPadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_pop_up_item_menu_pad, root, attachToRoot, component));
    }
    @NonNull
    @Deprecated
    public static BottomPopUpItemMenuPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((BottomPopUpItemMenuPadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_pop_up_item_menu_pad, null, false, component));
    }
    @Deprecated
    public static BottomPopUpItemMenuPadBinding bind(@NonNull View view, @Nullable Object component) {
        return (BottomPopUpItemMenuPadBinding)bind(component, view, R.layout.bottom_pop_up_item_menu_pad);
    }
}
