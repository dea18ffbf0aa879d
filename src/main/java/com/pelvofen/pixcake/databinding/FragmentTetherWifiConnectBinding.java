/*
 * Holds typed references to the fifteen views of the fragment_tether_wifi_connect layout and a
 * TetherWifiConnectViewModel slot, with static factories that inflate the layout or bind a view
 * already inflated from it. Overloads without a component argument fetch DataBindingUtil's default
 * component and forward to the overload that takes one, which passes the layout id to
 * ViewDataBinding. A subclass implements setViewModel and supplies the resolved views through the
 * constructor in a fixed order. Because several views share a type, that order alone decides which
 * view each field holds.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.tether.wifi.TetherWifiConnectViewModel;

public abstract class FragmentTetherWifiConnectBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnTroubleshootWifi;

  @NonNull
  public final ConstraintLayout clConnecting;

  @NonNull
  public final ConstraintLayout clHeard;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout llCameraList;

  @NonNull
  public final LinearLayout llConnectFail;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvConnectGuide;

  @NonNull
  public final TextView tvConnectGuideStage2;

  @NonNull
  public final TextView tvConnectingText;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvCustomerServiceStage2;

  @NonNull
  public final TextView tvWifiTimeoutHint;

  @Bindable
  public TetherWifiConnectViewModel mViewModel;

  /**
   * Same-typed parameters sit side by side (two ConstraintLayouts, three ImageViews, two
   * LinearLayouts, six TextViews at the end), so swapping two of them still compiles but binds the
   * wrong view to a field.
   */
  public FragmentTetherWifiConnectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnTroubleshootWifi, ConstraintLayout clConnecting,
      ConstraintLayout clHeard, ImageView ivClose, ImageView ivIcon, ImageView ivRefresh,
      LinearLayout llCameraList, LinearLayout llConnectFail, RecyclerView rv,
      TextView tvConnectGuide, TextView tvConnectGuideStage2, TextView tvConnectingText,
      TextView tvCustomerService, TextView tvCustomerServiceStage2, TextView tvWifiTimeoutHint) {
    // The base class is set up before any view field; each field is final, so this constructor is
    // the one place it gets its value.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTroubleshootWifi = btnTroubleshootWifi;
    this.clConnecting = clConnecting;
    this.clHeard = clHeard;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.ivRefresh = ivRefresh;
    this.llCameraList = llCameraList;
    this.llConnectFail = llConnectFail;
    this.rv = rv;
    this.tvConnectGuide = tvConnectGuide;
    this.tvConnectGuideStage2 = tvConnectGuideStage2;
    this.tvConnectingText = tvConnectingText;
    this.tvCustomerService = tvCustomerService;
    this.tvCustomerServiceStage2 = tvCustomerServiceStage2;
    this.tvWifiTimeoutHint = tvWifiTimeoutHint;
  }

  /**
   * Abstract, so the subclass decides what storing the view model involves.
   */
  public abstract void setViewModel(@Nullable TetherWifiConnectViewModel viewModel);

  @Nullable
  public TetherWifiConnectViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTetherWifiConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTetherWifiConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned binding's root is detached
    // and must be added by the caller.
    return ViewDataBinding.<FragmentTetherWifiConnectBinding>inflateInternal(inflater, R.layout.fragment_tether_wifi_connect, null, false, component);
  }

  @NonNull
  public static FragmentTetherWifiConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the root only supplies layout parameters; with
    // true, the inflated view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTetherWifiConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTetherWifiConnectBinding>inflateInternal(inflater, R.layout.fragment_tether_wifi_connect, root, attachToRoot, component);
  }

  /**
   * Pass a view inflated from fragment_tether_wifi_connect; the layout id lets the base bind
   * create the matching binding, and the cast in the two-argument form assumes that type.
   */
  public static FragmentTetherWifiConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTetherWifiConnectBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentTetherWifiConnectBinding)bind(component, view, R.layout.fragment_tether_wifi_connect);
  }
}
