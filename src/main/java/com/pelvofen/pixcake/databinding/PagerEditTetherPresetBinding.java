/*
 * Declares the binding type for the pager_edit_tether_preset layout, holding a PresetTypeViewModel
 * that a subclass stores through setViewModel. Each inflate and bind overload that takes no
 * component fills in the default DataBindingComponent and forwards to the overload that does.
 * Those overloads have ViewDataBinding build the binding for this layout and cast it to this type.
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
import com.pelvofen.pixcake.ui.edit.fragment.preset.type.PresetTypeViewModel;

public abstract class PagerEditTetherPresetBinding extends ViewDataBinding {

    /**
     * The subclass's setViewModel writes this field, and getViewModel returns it as is.
     */
    @Bindable
    public PresetTypeViewModel mViewModel;

    public PagerEditTetherPresetBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static PagerEditTetherPresetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PagerEditTetherPresetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PagerEditTetherPresetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id ties this type to pager_edit_tether_preset; the cast relies on the binding
        // made for that layout being of this type.
        return (PagerEditTetherPresetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pager_edit_tether_preset, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PagerEditTetherPresetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated views come back unattached.
        return (PagerEditTetherPresetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pager_edit_tether_preset, null, false, component);
    }

    public static PagerEditTetherPresetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PagerEditTetherPresetBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated from this layout instead of inflating a new one.
        return (PagerEditTetherPresetBinding)bind(component, view, R.layout.pager_edit_tether_preset);
    }

    public abstract void setViewModel(@Nullable PresetTypeViewModel viewModel);

    @Nullable
    public PresetTypeViewModel getViewModel() {
        return mViewModel;
    }
}
