/*
 * Abstract data binding for the item_tether_sdcard layout: it exposes the close ImageView and a
 * bindable ItemTetherSDViewModel, whose setter the subclass implements. Its static factories
 * either inflate item_tether_sdcard through ViewDataBinding.inflateInternal or bind an existing
 * view with bind. Overloads without a component argument pass DataBindingUtil's default component.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.tether.sd.ItemTetherSDViewModel;

public abstract class ItemTetherSdcardBinding extends ViewDataBinding {
    /**
     * The only view kept at this level. It is passed in by the subclass constructor after mapping.
     */
    @NonNull
    public final ImageView ivClose;
    /**
     * Written by the subclass's setViewModel and returned by getViewModel.
     */
    @Bindable
    public ItemTetherSDViewModel mViewModel;

    /**
     * The subclass gives its observable slot count and the mapped close view.
     */
    public ItemTetherSdcardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivClose
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
    }
    public abstract void setViewModel(@Nullable ItemTetherSDViewModel ViewModel);

    @Nullable
    public ItemTetherSDViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemTetherSdcardBinding inflateView(@NonNull  LayoutInflater inflater) {
        // Inflates with no parent and without attaching, through the component overload.
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTetherSdcardBinding inflateViewWithRoot(@NonNull  LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the inflated root is added to the given parent.
        return inflateViewWithRootAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemTetherSdcardBinding inflateViewWithRootAndComponent(@NonNull  LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The layout id makes inflateInternal build the binding for item_tether_sdcard.
        return ViewDataBinding.<ItemTetherSdcardBinding>inflateInternal(inflater, R.layout.item_tether_sdcard, parent, attachToParent, component);
    }
    @Deprecated
    @NonNull
    public static ItemTetherSdcardBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToParent false, so the caller is responsible for
        // attaching the root.
        return ViewDataBinding.<ItemTetherSdcardBinding>inflateInternal(inflater, R.layout.item_tether_sdcard, null, false, component);
    }


    public static ItemTetherSdcardBinding bindView(@NonNull View view) {
        // Binds a view that was already inflated, using the default component.
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTetherSdcardBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from item_tether_sdcard.
        return (ItemTetherSdcardBinding)bind(component, view, R.layout.item_tether_sdcard);
    }
}
