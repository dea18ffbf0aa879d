/*
 * Declares the binding for one material tile in R.layout.item_material_list_item: a
 * ConstraintLayout holding a download icon, a preview image, a progress bar and a name label,
 * bound to an EffectMaterialItemViewModel. The inflate overloads create the layout with or without
 * a parent, and the bind overloads wrap an already inflated view; each path passes the same layout
 * id to ViewDataBinding. Subclasses implement setModel to store the model and schedule a rebind
 * that updates these views.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialItemViewModel;

public abstract class ItemMaterialListItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final ImageView downloadView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ProgressBar progressView;

    @NonNull
    public final TextView nameView;

    /**
     * Current tile model, null until setModel is called; getModel returns it as stored.
     */
    @Bindable
    public EffectMaterialItemViewModel mModel;

    /**
     * Subclass constructors pass in the views they located in the inflated tree, so these final
     * fields are set before any binding pass runs.
     */
    public ItemMaterialListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout itemLayout, ImageView downloadView, ImageView imageView,
        ProgressBar progressView, TextView nameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemLayout = itemLayout;
        this.downloadView = downloadView;
        this.imageView = imageView;
        this.progressView = progressView;
        this.nameView = nameView;
    }

    /**
     * Implementations record the model as dirty and queue a rebind; views are updated later, not
     * inside this call.
     */
    public abstract void setModel(@Nullable EffectMaterialItemViewModel model);

    @Nullable
    public EffectMaterialItemViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static ItemMaterialListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the process-wide default DataBindingComponent, which is null unless one was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMaterialListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // With attachToRoot false the root only supplies layout parameters, which suits list
        // adapters that add the view themselves.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMaterialListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        // No parent and not attached, so the caller must add the returned root view.
        return ViewDataBinding.<ItemMaterialListItemBinding>inflateInternal(inflater, R.layout.item_material_list_item, null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemMaterialListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object _bindingComponent) {
        // All inflating overloads end here with the tile layout id.
        return ViewDataBinding.<ItemMaterialListItemBinding>inflateInternal(inflater, R.layout.item_material_list_item, root, attachToRoot, _bindingComponent);
    }

    public static ItemMaterialListItemBinding bind(@NonNull View view) {
        // Binds to an existing tile view with the default component instead of inflating a new
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMaterialListItemBinding bind(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // The cast assumes the view was inflated from item_material_list_item.
        return (ItemMaterialListItemBinding)bind(_bindingComponent, view, R.layout.item_material_list_item);
    }
}
