/*
 * Declares the binding for one category entry in R.layout.item_material_category_list_item, a
 * single TextView, bound to an EffectMaterialGroupItem model. The static factories either inflate
 * that layout or wrap an existing view, all through ViewDataBinding with the same layout id, and
 * the subclass implements setModel to queue a rebind.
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
import com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialGroupItem;

public abstract class ItemMaterialCategoryListItemBinding extends ViewDataBinding {

    /**
     * Only view in this binding; it carries the name, the click handler and the selected styling.
     */
    @NonNull
    public final TextView nameView;

    /**
     * Null until setModel is called; read by the subclass on every binding pass.
     */
    @Bindable
    public EffectMaterialGroupItem mModel;

    /**
     * _localFieldCount reserves slots for observable fields the subclass listens to.
     */
    public ItemMaterialCategoryListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView nameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
    }

    /**
     * Implementations store the model and mark it dirty; the views change on the next binding
     * pass.
     */
    public abstract void setModel(@Nullable EffectMaterialGroupItem model);

    @Nullable
    public EffectMaterialGroupItem getModel() {
        return mModel;
    }

    @NonNull
    public static ItemMaterialCategoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default DataBindingComponent, which is null unless one was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMaterialCategoryListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMaterialCategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        // No parent and attachToRoot false, so the caller must attach the returned root.
        return ViewDataBinding.<ItemMaterialCategoryListItemBinding>inflateInternal(inflater, R.layout.item_material_category_list_item, null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemMaterialCategoryListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<ItemMaterialCategoryListItemBinding>inflateInternal(inflater, R.layout.item_material_category_list_item, root, attachToRoot, _bindingComponent);
    }

    public static ItemMaterialCategoryListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMaterialCategoryListItemBinding bind(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // Wraps an already inflated category view instead of inflating a new one.
        return (ItemMaterialCategoryListItemBinding)bind(_bindingComponent, view, R.layout.item_material_category_list_item);
    }
}
