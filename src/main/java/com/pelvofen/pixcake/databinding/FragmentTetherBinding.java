/*
 * Declares the data-binding class for the fragment_tether layout: typed final references to 46 of
 * its views, plus a bindable TetherViewModel. Thirteen of those view fields are marked @Nullable
 * and the rest @NonNull, so callers must null-check the @Nullable ones before use. The constructor
 * receives every view and only stores it. The model is read through getViewModel but assigned
 * through the abstract setViewModel, which a subclass implements. Inflating and binding delegate
 * to ViewDataBinding's helpers, and the overloads without a component use DataBindingUtil's
 * default one.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.tether.TetherViewModel;
import com.pelvofen.pxwidget.ui.RotatingImageView;

public abstract class FragmentTetherBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @Nullable
  public final TextView btnTroubleshoot;

  @Nullable
  public final ConstraintLayout clBG;

  @Nullable
  public final ConstraintLayout clBottom;

  @NonNull
  public final CoordinatorLayout clRoot;

  @NonNull
  public final ConstraintLayout clShoot;

  @NonNull
  public final ConstraintLayout clTether;

  @NonNull
  public final ConstraintLayout clUsb;

  @NonNull
  public final ConstraintLayout clWifi;

  @NonNull
  public final CollapsingToolbarLayout ctl;

  @NonNull
  public final FrameLayout flConnectIcon;

  @NonNull
  public final ConstraintLayout flGuide;

  @NonNull
  public final ImageView iconUsbConnected;

  @NonNull
  public final ImageView iconWifiConnected;

  @NonNull
  public final ImageView ivBackUsb;

  @NonNull
  public final ImageView ivBackWifi;

  @Nullable
  public final ImageView ivBackground;

  @Nullable
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivStatusIcon;

  @NonNull
  public final ImageView ivUsb;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final ConstraintLayout llConnectionStatus;

  @Nullable
  public final LinearLayout llGuide;

  @NonNull
  public final LinearLayout llPtp;

  @NonNull
  public final RotatingImageView riv;

  @NonNull
  public final RecyclerView rvGallery;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView tvCameraName;

  @NonNull
  public final TextView tvCancelSelect;

  @NonNull
  public final TextView tvConnectCamera;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvDisconnect;

  @NonNull
  public final TextView tvImport;

  @Nullable
  public final TextView tvImportNew;

  @Nullable
  public final TextView tvImportOld;

  @Nullable
  public final TextView tvSelect;

  @NonNull
  public final TextView tvShoot;

  @NonNull
  public final TextView tvShootTip;

  @NonNull
  public final TextView tvTetherPhoto;

  @NonNull
  public final TextView tvTetherWireGuide;

  @Nullable
  public final TextView tvTetherWireTips;

  @Nullable
  public final TextView tvTetherWireTitle;

  @NonNull
  public final TextView tvTitle;

  @Nullable
  public final TextView tvWireLinkTroubleshoot;

  @Nullable
  public final View vDivider;

  @NonNull
  public final View vGradient;

  @Bindable
  public TetherViewModel mViewModel;

  /**
   * Parameters follow the field order exactly. Many of them share a type, such as the TextView and
   * ConstraintLayout arguments, so a swapped pair still compiles but puts views into the wrong
   * fields.
   */
  public FragmentTetherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, TextView btnTroubleshoot, ConstraintLayout clBG,
      ConstraintLayout clBottom, CoordinatorLayout clRoot, ConstraintLayout clShoot,
      ConstraintLayout clTether, ConstraintLayout clUsb, ConstraintLayout clWifi,
      CollapsingToolbarLayout ctl, FrameLayout flConnectIcon, ConstraintLayout flGuide,
      ImageView iconUsbConnected, ImageView iconWifiConnected, ImageView ivBackUsb,
      ImageView ivBackWifi, ImageView ivBackground, ImageView ivBg, ImageView ivStatusIcon,
      ImageView ivUsb, ImageView ivWifi, ConstraintLayout llConnectionStatus, LinearLayout llGuide,
      LinearLayout llPtp, RotatingImageView riv, RecyclerView rvGallery, StateLayout stateLayout,
      TextView tvCameraName, TextView tvCancelSelect, TextView tvConnectCamera,
      TextView tvCustomerService, TextView tvDisconnect, TextView tvImport, TextView tvImportNew,
      TextView tvImportOld, TextView tvSelect, TextView tvShoot, TextView tvShootTip,
      TextView tvTetherPhoto, TextView tvTetherWireGuide, TextView tvTetherWireTips,
      TextView tvTetherWireTitle, TextView tvTitle, TextView tvWireLinkTroubleshoot, View vDivider,
      View vGradient) {
    // _localFieldCount goes to ViewDataBinding, which sizes its observer slots from it. The views
    // below are stored without checks, so a null passed for a @NonNull field is not caught here.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnTroubleshoot = btnTroubleshoot;
    this.clBG = clBG;
    this.clBottom = clBottom;
    this.clRoot = clRoot;
    this.clShoot = clShoot;
    this.clTether = clTether;
    this.clUsb = clUsb;
    this.clWifi = clWifi;
    this.ctl = ctl;
    this.flConnectIcon = flConnectIcon;
    this.flGuide = flGuide;
    this.iconUsbConnected = iconUsbConnected;
    this.iconWifiConnected = iconWifiConnected;
    this.ivBackUsb = ivBackUsb;
    this.ivBackWifi = ivBackWifi;
    this.ivBackground = ivBackground;
    this.ivBg = ivBg;
    this.ivStatusIcon = ivStatusIcon;
    this.ivUsb = ivUsb;
    this.ivWifi = ivWifi;
    this.llConnectionStatus = llConnectionStatus;
    this.llGuide = llGuide;
    this.llPtp = llPtp;
    this.riv = riv;
    this.rvGallery = rvGallery;
    this.stateLayout = stateLayout;
    this.tvCameraName = tvCameraName;
    this.tvCancelSelect = tvCancelSelect;
    this.tvConnectCamera = tvConnectCamera;
    this.tvCustomerService = tvCustomerService;
    this.tvDisconnect = tvDisconnect;
    this.tvImport = tvImport;
    this.tvImportNew = tvImportNew;
    this.tvImportOld = tvImportOld;
    this.tvSelect = tvSelect;
    this.tvShoot = tvShoot;
    this.tvShootTip = tvShootTip;
    this.tvTetherPhoto = tvTetherPhoto;
    this.tvTetherWireGuide = tvTetherWireGuide;
    this.tvTetherWireTips = tvTetherWireTips;
    this.tvTetherWireTitle = tvTetherWireTitle;
    this.tvTitle = tvTitle;
    this.tvWireLinkTroubleshoot = tvWireLinkTroubleshoot;
    this.vDivider = vDivider;
    this.vGradient = vGradient;
  }

  /**
   * Abstract: this class only stores and exposes mViewModel, and assigning it is left to a
   * subclass.
   */
  public abstract void setViewModel(@Nullable TetherViewModel viewModel);

  @Nullable
  public TetherViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTetherBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which stays null unless the app has set one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTetherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTetherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_tether and builds the binding in one step,
    // handling attachToRoot itself.
    return ViewDataBinding.<FragmentTetherBinding>inflateInternal(inflater, R.layout.fragment_tether, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTetherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with no parent and no attaching.
    return ViewDataBinding.<FragmentTetherBinding>inflateInternal(inflater, R.layout.fragment_tether, null, false, component);
  }

  public static FragmentTetherBinding bind(@NonNull View view) {
    // Delegates with the default component, so bind(view) and bind(view, null) behave the same
    // while no default component is set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTetherBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for view, and the general result is
    // cast to this type.
    return (FragmentTetherBinding)bind(component, view, R.layout.fragment_tether);
  }
}
