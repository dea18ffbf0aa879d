/*
 * Declares the view references and the bound ExportFailItem for the item_fail_reason_rv_item
 * layout, plus static helpers that inflate or bind that layout and return the binding. Subclasses
 * supply setItem. Each overload without a component argument forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(), and that twin calls inflateInternal or bind with this
 * layout id.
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

import com.pelvofen.pxwidget.ui.RoundedImageView;

import export.ExportFailItem;

public abstract class ItemFailReasonRvItemBinding extends ViewDataBinding {

    @NonNull
    public final RoundedImageView image;
    @NonNull
    public final TextView failReason;
    @NonNull
    public final TextView tvFailReasonTitle;
    @NonNull
    public final TextView fileName;

    /**
     * Holds whatever was last passed to setItem; getItem returns it unchanged, and it is null
     * until an item is set.
     */
    @Bindable
    public ExportFailItem mItem;

    /**
     * _localFieldCount is passed straight to ViewDataBinding and fixes how many observable slots
     * the subclass may register.
     */
    public ItemFailReasonRvItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RoundedImageView image
        , TextView failReason
        , TextView tvFailReasonTitle
        , TextView fileName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.failReason = failReason;
        this.tvFailReasonTitle = tvFailReasonTitle;
        this.fileName = fileName;
    }

    public abstract void setItem(@Nullable ExportFailItem item);

    @Nullable
    public ExportFailItem getItem() {
        return mItem;
    }

    @Deprecated
    @NonNull
    public static ItemFailReasonRvItemBinding inflateView(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // container itself.
        return ViewDataBinding.<ItemFailReasonRvItemBinding>inflateInternal(inflater, com.pelvofen.pixcake.R.layout.item_fail_reason_rv_item, null, false, component);
    }

    @NonNull
    public static ItemFailReasonRvItemBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static ItemFailReasonRvItemBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is given it serves as the parent for inflation, and with attachToRoot true the
        // view is also added to it.
        return ViewDataBinding.<ItemFailReasonRvItemBinding>inflateInternal(inflater, com.pelvofen.pixcake.R.layout.item_fail_reason_rv_item, root, attachToRoot, component);
    }

    @NonNull
    public static ItemFailReasonRvItemBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemFailReasonRvItemBinding bindView(@NonNull View view, @Nullable Object component) {
        // Binds a view that was already inflated from item_fail_reason_rv_item instead of
        // inflating a new one.
        return (ItemFailReasonRvItemBinding)bind(component, view, com.pelvofen.pixcake.R.layout.item_fail_reason_rv_item);
    }

    public static ItemFailReasonRvItemBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
}
