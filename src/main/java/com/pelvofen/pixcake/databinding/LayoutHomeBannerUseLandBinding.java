/*
 * Declares the abstract data binding shared by the home banner layout's configurations, with
 * concrete subclasses passing in the views their own variant contains. All three view fields are
 * nullable because a variant fills only some of them, so callers must check whether rvBanner or
 * the vpBanner and viewIndicator pair is present. Overloads without a component supply
 * DataBindingUtil's default component and delegate to the versions that take one, which hand the
 * layout resource to the data binding library.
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
import androidx.viewpager2.widget.ViewPager2;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.home.banner.indicator.RoundLinesIndicator;

/**
 * Callers hold this type and must not assume which subclass backs it or which view fields are set.
 */
public abstract class LayoutHomeBannerUseLandBinding extends ViewDataBinding {
  @Nullable
  public final RecyclerView rvBanner;

  @Nullable
  public final RoundLinesIndicator viewIndicator;

  @Nullable
  public final ViewPager2 vpBanner;

  public LayoutHomeBannerUseLandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvBanner, RoundLinesIndicator viewIndicator, ViewPager2 vpBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvBanner = rvBanner;
    this.viewIndicator = viewIndicator;
    this.vpBanner = vpBanner;
  }

  @NonNull
  public static LayoutHomeBannerUseLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHomeBannerUseLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeBannerUseLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates the banner layout and returns the binding the library builds for
    // it. This overload passes a null root and never attaches.
    return ViewDataBinding.<LayoutHomeBannerUseLandBinding>inflateInternal(inflater, R.layout.layout_home_banner_use_land, null, false, component);
  }

  @NonNull
  @Deprecated
  public static LayoutHomeBannerUseLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeBannerUseLandBinding>inflateInternal(inflater, R.layout.layout_home_banner_use_land, root, attachToRoot, component);
  }

  public static LayoutHomeBannerUseLandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeBannerUseLandBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's bind works from the component, the view and the layout ID. Its result is cast
    // to this abstract type whichever subclass it is.
    return (LayoutHomeBannerUseLandBinding)bind(component, view, R.layout.layout_home_banner_use_land);
  }
}
