/*
 * Declares the binding type for pager_material_group, which exposes its RecyclerView and
 * StateLayout as final fields and holds an EffectMaterialPagerViewModel. Subclasses pass the
 * mapped views into the constructor and implement setViewModel. Each inflate and bind overload
 * that takes no component fills in the default DataBindingComponent and forwards to the overload
 * that does, which builds the binding from this layout through ViewDataBinding.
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
import com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialPagerViewModel;

public abstract class PagerMaterialGroupBinding extends ViewDataBinding {

    @Bindable
    public EffectMaterialPagerViewModel mViewModel;

    public PagerMaterialGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.drake.statelayout.StateLayout stateLayout
        ) {
        // The local field count sizes ViewDataBinding's observer slots. The views are assigned
        // only after super returns, so they are still null while the super constructor runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.stateLayout = stateLayout;
    }

    @NonNull
    public static PagerMaterialGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PagerMaterialGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PagerMaterialGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the binding created for pager_material_group being of this type.
        return (PagerMaterialGroupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pager_material_group, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PagerMaterialGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the returned views are not attached to any parent.
        return (PagerMaterialGroupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pager_material_group, null, false, component);
    }

    public static PagerMaterialGroupBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated from this layout instead of inflating one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PagerMaterialGroupBinding bind(@NonNull View view, @Nullable Object component) {
        return (PagerMaterialGroupBinding)bind(component, view, R.layout.pager_material_group);
    }

    public abstract void setViewModel(@Nullable EffectMaterialPagerViewModel viewModel);

    @Nullable
    public EffectMaterialPagerViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Assigned once in the constructor; the concrete binding fills it with the view model's item
     * list.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.drake.statelayout.StateLayout stateLayout;
}
