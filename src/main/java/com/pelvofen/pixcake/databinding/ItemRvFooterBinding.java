/*
 * Abstract data binding for the item_rv_footer layout: it holds the root ConstraintLayout and the
 * footer TextView, and keeps a bindable footerItem that the subclass's setFooterItem fills. Its
 * static factories inflate the layout or bind an existing view through ViewDataBinding using
 * R.layout.item_rv_footer. Overloads without a component argument pass DataBindingUtil's default
 * component.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;

import app.album.ImageItemModel;

public abstract class ItemRvFooterBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clImage;
    @NonNull
    public final TextView tvFoot;
    /**
     * Written only by the subclass's setFooterItem and read back by getFooterItem.
     */
    @Bindable
    public ImageItemModel footerItem;

    /**
     * The subclass passes the number of observable slots it tracks, and the two views it mapped
     * from the layout.
     */
    public ItemRvFooterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clImage
        , TextView tvFoot
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clImage = clImage;
        this.tvFoot = tvFoot;
    }
    public abstract void setFooterItem(@Nullable ImageItemModel FooterItem);

    @Nullable
    public ImageItemModel getFooterItem() {
        return footerItem;
    }

    @NonNull
    public static ItemRvFooterBinding inflateView(@NonNull  LayoutInflater inflater) {
        // Inflates with no parent and without attaching, through inflateViewWithComponent.
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRvFooterBinding inflateViewWithRoot(@NonNull  LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the inflated root is added to the given parent.
        return inflateViewWithRootAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemRvFooterBinding inflateViewWithRootAndComponent(@NonNull  LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The layout id makes inflateInternal create the binding class for item_rv_footer.
        return ViewDataBinding.<ItemRvFooterBinding>inflateInternal(inflater, R.layout.item_rv_footer, parent, attachToParent, component);
    }
    @Deprecated
    @NonNull
    public static ItemRvFooterBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemRvFooterBinding>inflateInternal(inflater, R.layout.item_rv_footer, null, false, component);
    }


    public static ItemRvFooterBinding bindView(@NonNull View view) {
        // Wraps a view that was already inflated from item_rv_footer, instead of inflating a new
        // one.
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRvFooterBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
        // The cast assumes that the view's layout is item_rv_footer, so bind yields this binding
        // type.
        return (ItemRvFooterBinding)bind(component, view, R.layout.item_rv_footer);
    }
}
