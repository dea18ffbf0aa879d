/*
 * Declares the bound views and factory methods for the item_edit_image layout, with an
 * ItemEditImageViewModel kept in the bindable field mViewModel. Overloads without a component pass
 * DataBindingUtil's default component on. Each path ends in ViewDataBinding.bind or
 * inflateInternal with the item_edit_image layout id, and the result is cast to this type. The ten
 * view fields are set once in the constructor. setViewModel is abstract, so applying the model to
 * these views is left to the implementing class.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.vm.image.ItemEditImageViewModel;

public abstract class ItemEditImageBinding extends ViewDataBinding {

    /**
     * Null until a setViewModel implementation stores a model; getViewModel returns it as is.
     */
    @Bindable
    public ItemEditImageViewModel mViewModel;
    /**
     * Each view field is final and assigned only in the constructor, so the references never
     * change after binding.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clNormal;
    @NonNull
    public final android.view.View delMask;
    @NonNull
    public final android.widget.ImageView iconDel;
    @NonNull
    public final android.widget.ImageView iconSyn;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.ImageView ivEffect;
    @NonNull
    public final android.view.View synMask;
    @NonNull
    public final android.widget.TextView tvIndex;
    @NonNull
    public final android.view.View vStroke;
    @NonNull
    public final android.view.View vSynStroke;

    public static ItemEditImageBinding bindView(@NonNull android.view.View view) {
        return bindView(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemEditImageBinding bindView(@NonNull android.view.View view, @Nullable Object component) {
        // For a view already inflated from item_edit_image; the cast assumes that layout.
        return (ItemEditImageBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.item_edit_image);
    }

    @NonNull
    public static ItemEditImageBinding inflateLayout(@NonNull LayoutInflater inflater) {
        return inflateLayout(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEditImageBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Root may be null; the view is attached to root only when attachToRoot is true.
        return inflateLayout(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemEditImageBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemEditImageBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_edit_image, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemEditImageBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller places the returned root.
        return (ItemEditImageBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_edit_image, null, false, component);
    }

    /**
     * The arguments are positional: the order here decides which view lands in which field, so
     * callers must pass them in exactly this order.
     */
    public ItemEditImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clNormal
        , android.view.View delMask
        , android.widget.ImageView iconDel
        , android.widget.ImageView iconSyn
        , android.widget.ImageView imageView
        , android.widget.ImageView ivEffect
        , android.view.View synMask
        , android.widget.TextView tvIndex
        , android.view.View vStroke
        , android.view.View vSynStroke
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clNormal = clNormal;
        this.delMask = delMask;
        this.iconDel = iconDel;
        this.iconSyn = iconSyn;
        this.imageView = imageView;
        this.ivEffect = ivEffect;
        this.synMask = synMask;
        this.tvIndex = tvIndex;
        this.vStroke = vStroke;
        this.vSynStroke = vSynStroke;
    }

    /**
     * Declared without a body, so setting a model changes no views here; the implementing setter
     * decides how the model reaches them.
     */
    public abstract void setViewModel(@Nullable ItemEditImageViewModel ViewModel);

    /**
     * Returns the stored field, which is null before any model has been set.
     */
    @Nullable
    public ItemEditImageViewModel getViewModel() {
        return mViewModel;
    }
}
