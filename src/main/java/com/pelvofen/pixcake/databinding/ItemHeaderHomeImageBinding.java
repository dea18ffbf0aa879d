/*
 * Declares the views and the bound HomeImageHeader for the item_header_home_image layout: a
 * ConstraintLayout group, an arrow icon, a count text and a date text. A subclass supplies
 * setHeader. The static inflateView and bindView overloads without a component forward to their
 * deprecated twins with DataBindingUtil.getDefaultComponent(), and those twins call
 * inflateInternal or bind with this layout id.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.ui.home.HomeImageHeader;

public abstract class ItemHeaderHomeImageBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout group;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final TextView count;
    @NonNull
    public final TextView date;

    /**
     * Holds the header last passed to setHeader; getHeader returns it unchanged, and it is null
     * until one is set.
     */
    @Bindable
    public HomeImageHeader mHeader;

    /**
     * _localFieldCount fixes how many observable slots a subclass may register through
     * ViewDataBinding.
     */
    public ItemHeaderHomeImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout group
        , ImageView arrowIcon
        , TextView count
        , TextView date
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.group = group;
        this.arrowIcon = arrowIcon;
        this.count = count;
        this.date = date;
    }

    public abstract void setHeader(@Nullable HomeImageHeader header);

    @Nullable
    public HomeImageHeader getHeader() {
        return mHeader;
    }

    @Deprecated
    @NonNull
    public static ItemHeaderHomeImageBinding inflateView(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and nothing is attached, so the caller must add the returned root to
        // a container.
        return ViewDataBinding.<ItemHeaderHomeImageBinding>inflateInternal(inflater, com.pelvofen.pixcake.R.layout.item_header_home_image, null, false, component);
    }

    @NonNull
    public static ItemHeaderHomeImageBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static ItemHeaderHomeImageBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is non-null it serves as the parent for inflation, and with attachToRoot true
        // the view is also added to it.
        return ViewDataBinding.<ItemHeaderHomeImageBinding>inflateInternal(inflater, com.pelvofen.pixcake.R.layout.item_header_home_image, root, attachToRoot, component);
    }

    @NonNull
    public static ItemHeaderHomeImageBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHeaderHomeImageBinding bindView(@NonNull View view, @Nullable Object component) {
        // Binds an existing view of this layout instead of inflating a new one.
        return (ItemHeaderHomeImageBinding)bind(component, view, com.pelvofen.pixcake.R.layout.item_header_home_image);
    }

    public static ItemHeaderHomeImageBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
}
