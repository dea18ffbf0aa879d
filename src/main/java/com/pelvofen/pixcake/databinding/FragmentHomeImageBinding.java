/*
 * Abstract binding for the fragment_home_image layout, holding a StateLayout and a
 * HomeImageRecyclerView. Every static bind and inflate overload ends in ViewDataBinding's bind or
 * inflateInternal with R.layout.fragment_home_image. The overloads that take no component pass
 * DataBindingUtil's default component.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drake.statelayout.StateLayout;
import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.home.HomeImageRecyclerView;

public abstract class FragmentHomeImageBinding extends ViewDataBinding {
    @NonNull
    public final StateLayout layoutState;
    @NonNull
    public final HomeImageRecyclerView rv;
    /**
     * The subclass passes its count of observed local fields and the two views it has already
     * looked up. They are stored as final fields.
     */
    public FragmentHomeImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        StateLayout layoutState, HomeImageRecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutState = layoutState;
        this.rv = rv;
    }
    /**
     * Binds an already inflated view using the default component.
     */
    public static FragmentHomeImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentHomeImageBinding bind(@NonNull View view,
        @Nullable Object component) {
        // bind looks up the binding class for R.layout.fragment_home_image and casts the result,
        // so the view must come from that layout.
        return (FragmentHomeImageBinding)bind(component, view, R.layout.fragment_home_image);
    }
    @NonNull
    public static FragmentHomeImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeImageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentHomeImageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result is cast to this type; the layout id fixes which binding class inflateInternal
        // returns.
        return (FragmentHomeImageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_image, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentHomeImageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // parent itself.
        return (FragmentHomeImageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_image, null, false, component);
    }
}
