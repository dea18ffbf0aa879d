/*
 * Declares the binding for one makeup colour swatch in R.layout.item_makeup_color_select: a
 * FrameLayout root, an ImageView showing the colour and a plain View marking selection, plus a
 * bindable MakeupColorEntity model. Every inflate and bind overload resolves to the
 * ViewDataBinding helpers with that single layout id, and the subclass fills the view fields and
 * turns setModel into a queued rebind.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.makeup.MakeupColorEntity;

public abstract class ItemMakeupColorSelectBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ImageView colorView;

    /**
     * Typed as a plain View, so the selection marker can be any view type in the layout.
     */
    @NonNull
    public final View checkedView;

    /**
     * Null until setModel is called; the subclass reads it on each binding pass.
     */
    @Bindable
    public MakeupColorEntity mModel;

    public ItemMakeupColorSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout rootLayout, ImageView colorView, View checkedView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.colorView = colorView;
        this.checkedView = checkedView;
    }

    /**
     * Implementations store the model and queue a rebind rather than updating views at once.
     */
    public abstract void setModel(@Nullable MakeupColorEntity model);

    @Nullable
    public MakeupColorEntity getModel() {
        return mModel;
    }

    @NonNull
    public static ItemMakeupColorSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // The shorter overloads pass the default component on to the component-taking overloads
        // below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMakeupColorSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMakeupColorSelectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        // Inflates detached, with no parent and not attached, so the caller adds the root view
        // itself.
        return ViewDataBinding.<ItemMakeupColorSelectBinding>inflateInternal(inflater, R.layout.item_makeup_color_select, null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemMakeupColorSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<ItemMakeupColorSelectBinding>inflateInternal(inflater, R.layout.item_makeup_color_select, root, attachToRoot, _bindingComponent);
    }

    public static ItemMakeupColorSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMakeupColorSelectBinding bind(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // Wraps an already inflated swatch view instead of inflating a new one.
        return (ItemMakeupColorSelectBinding)bind(_bindingComponent, view, R.layout.item_makeup_color_select);
    }
}
