/*
 * Abstract binding for the fragment_home_project layout, exposing its RecyclerView as rv. Its
 * static bindProjectView and inflateProjectView helpers all end in ViewDataBinding's bind or
 * inflateInternal with R.layout.fragment_home_project. The variants that take no component fill in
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
import androidx.recyclerview.widget.RecyclerView;

import com.pelvofen.pixcake.R;

public abstract class FragmentHomeProjectBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rv;
    /**
     * Subclasses give their count of observed fields and the RecyclerView they have already looked
     * up.
     */
    public FragmentHomeProjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
    }
    public static FragmentHomeProjectBinding bindProjectView(@NonNull View view) {
        // Binds an existing view using the default component.
        return bindProjectViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentHomeProjectBinding bindProjectViewWithComponent(@NonNull View view,
        @Nullable Object component) {
        // The result is cast to this type, so the view must have been inflated from
        // fragment_home_project.
        return (FragmentHomeProjectBinding)bind(component, view, R.layout.fragment_home_project);
    }
    @NonNull
    public static FragmentHomeProjectBinding inflateProjectView(@NonNull LayoutInflater inflater) {
        return inflateProjectViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeProjectBinding inflateProjectViewWithRoot(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateProjectViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentHomeProjectBinding inflateProjectViewWithRootAndComponent(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // The explicit type argument and the cast both name this class; the layout id decides the
        // concrete binding that comes back.
        return (FragmentHomeProjectBinding)ViewDataBinding.<FragmentHomeProjectBinding>inflateInternal(inflater, R.layout.fragment_home_project, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentHomeProjectBinding inflateProjectViewWithComponent(
        @NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false for attach, so the returned root view is not yet in any
        // hierarchy.
        return (FragmentHomeProjectBinding)ViewDataBinding.<FragmentHomeProjectBinding>inflateInternal(inflater, R.layout.fragment_home_project, null, false, component);
    }
}
