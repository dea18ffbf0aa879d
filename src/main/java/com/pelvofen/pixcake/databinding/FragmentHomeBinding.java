/*
 * Declares the abstract data-binding type for fragment_home. It holds typed references to the app
 * bar, two large image buttons, an empty-state view, a ViewPager2, the main content view, and the
 * bindings of two included layouts (banner and tab bar), plus a bindable HomeViewModel. The
 * inflate and bind overloads all resolve through ViewDataBinding with R.layout.fragment_home and
 * cast the result. The concrete subclass supplies setViewModel, and getViewModel reads whatever it
 * stored.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.home.HomeViewModel;

public abstract class FragmentHomeBinding extends ViewDataBinding {

    /**
     * The included layouts arrive as their own binding objects, so layoutBanner and
     * layoutHomeTabbar give access to child bindings, whose views are reached through them.
     */
    public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appbarLayout, ImageView bigImportBtn, ImageView bigTetherBtn, View emptyView, ViewPager2 homeViewpager, LayoutHomeBannerUseLandBinding layoutBanner, HomeTabbarBinding layoutHomeTabbar, View mainContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbarLayout = appbarLayout;
        this.bigImportBtn = bigImportBtn;
        this.bigTetherBtn = bigTetherBtn;
        this.emptyView = emptyView;
        this.homeViewpager = homeViewpager;
        this.layoutBanner = layoutBanner;
        this.layoutHomeTabbar = layoutHomeTabbar;
        this.mainContent = mainContent;
    }

    @Nullable
    public final AppBarLayout appbarLayout;
    @NonNull
    public final ImageView bigImportBtn;
    @NonNull
    public final ImageView bigTetherBtn;
    @NonNull
    public final View emptyView;
    @NonNull
    public final ViewPager2 homeViewpager;
    /**
     * A nested binding for the included banner layout; its own views and rebinds are handled by
     * that binding.
     */
    @NonNull
    public final LayoutHomeBannerUseLandBinding layoutBanner;
    @NonNull
    public final HomeTabbarBinding layoutHomeTabbar;
    @NonNull
    public final View mainContent;

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // A null parent with false attachment leaves the root detached and without parent layout
        // params.
        return (FragmentHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, null, false, _bindingComponent);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // If attachToRoot is true, root receives the inflated hierarchy, so it must not be null
        // then.
        return (FragmentHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, _bindingComponent);
    }

    /**
     * bind uses the default component, and the cast assumes the view was inflated from
     * fragment_home.
     */
    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        return (FragmentHomeBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.fragment_home);
    }

    /**
     * Implemented by the concrete class, which reaches it from setVariable when it gets variable
     * id 5.
     */
    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

    @Nullable
    public HomeViewModel getViewModel() {
        return mViewModel;
    }

    @Bindable
    public HomeViewModel mViewModel;
}
