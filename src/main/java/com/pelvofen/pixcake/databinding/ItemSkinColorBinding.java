/*
 * Abstract data binding for the item_skin_color layout, holding a bindable
 * EffectMaterialItemViewModel whose setter the subclass provides. Unlike the other bindings, it
 * exposes no view fields, so the concrete class keeps its own views. Its static factories inflate
 * item_skin_color or bind an existing view, and those without a component argument pass
 * DataBindingUtil's default component.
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

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialItemViewModel;

public abstract class ItemSkinColorBinding extends ViewDataBinding {
    /**
     * Set by the subclass's setViewModel and returned by getViewModel.
     */
    @Bindable
    public EffectMaterialItemViewModel mViewModel;

    /**
     * Only the binding component, the root and the observable slot count are passed, because no
     * views are held at this level.
     */
    public ItemSkinColorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable EffectMaterialItemViewModel ViewModel);

    @Nullable
    public EffectMaterialItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemSkinColorBinding inflateView(@NonNull  LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSkinColorBinding inflateViewWithRoot(@NonNull  LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the new root is added to the parent.
        return inflateViewWithRootAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemSkinColorBinding inflateViewWithRootAndComponent(@NonNull  LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<ItemSkinColorBinding>inflateInternal(inflater, R.layout.item_skin_color, parent, attachToParent, component);
    }
    @Deprecated
    @NonNull
    public static ItemSkinColorBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // inflateInternal uses the layout id to produce the matching binding class.
        return ViewDataBinding.<ItemSkinColorBinding>inflateInternal(inflater, R.layout.item_skin_color, null, false, component);
    }


    public static ItemSkinColorBinding bindView(@NonNull View view) {
        // Wraps a view that was already inflated, using the default component.
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSkinColorBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view coming from item_skin_color.
        return (ItemSkinColorBinding)bind(component, view, R.layout.item_skin_color);
    }
}
