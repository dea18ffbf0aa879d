/*
 * Declares the binding for the menu cell layout: a TextView field, the EffectCategoryItemModel
 * slot that subclasses fill through setItem, and static helpers that inflate or bind the
 * bottom_pop_up_item_menu_cell layout. The helpers without a component argument pass
 * DataBindingUtil's default component to the deprecated overloads. Those overloads call
 * ViewDataBinding.inflateInternal or bind with that layout id and cast the result.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectCategoryItemModel;

public abstract class BottomPopUpItemMenuCellBinding extends ViewDataBinding {
    @NonNull
    public final TextView menuText;
    /**
     * Holds the model last given to setItem; getItem returns it, and it is null before any item is
     * set.
     */
    @Bindable
    public EffectCategoryItemModel mItem;
    public BottomPopUpItemMenuCellBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView menuText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.menuText = menuText;
    }
    public abstract void setItem(@Nullable EffectCategoryItemModel Item);
    @Nullable
    public EffectCategoryItemModel getItem() {
        return mItem;
    }
    @NonNull
    public static BottomPopUpItemMenuCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BottomPopUpItemMenuCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The result is cast to this type, so the view is expected to come from the cell layout.
     */
    public static BottomPopUpItemMenuCellBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BottomPopUpItemMenuCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((BottomPopUpItemMenuCellBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_pop_up_item_menu_cell, root, attachToRoot, component));
    }
    @NonNull
    @Deprecated
    public static BottomPopUpItemMenuCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((BottomPopUpItemMenuCellBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_pop_up_item_menu_cell, null, false, component));
    }
    @Deprecated
    public static BottomPopUpItemMenuCellBinding bind(@NonNull View view, @Nullable Object component) {
        return (BottomPopUpItemMenuCellBinding)bind(component, view, R.layout.bottom_pop_up_item_menu_cell);
    }
}
