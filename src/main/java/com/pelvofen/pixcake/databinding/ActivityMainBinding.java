/*
 * Declares the typed handle for activity_main: fifteen non-null references, one of them the
 * included task-progress binding held as mask, plus a bindable MainViewModel. The subclass finds
 * and casts the views and implements setViewModel so that setting the model also schedules a
 * rebind. The inflate and bind factories delegate to ViewDataBinding with R.layout.activity_main,
 * using DataBindingUtil's default component when none is given.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.MainViewModel;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final Button btnHome;

  @NonNull
  public final ImageView btnLogin;

  @NonNull
  public final ImageView btnPickImage;

  @NonNull
  public final Button btnTether;

  /**
   * A LinearLayout rather than a Button; the subclass shows or hides it from the view model.
   */
  @NonNull
  public final LinearLayout btnVip;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clBottomMenu;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivLogo;

  /**
   * This is the nested binding for the included layout, not a view; its own views hang off
   * mask.getRoot().
   */
  @NonNull
  public final IncludeTaskProgressBinding mask;

  @NonNull
  public final TextView tvImportNew;

  @NonNull
  public final TextView tvImportOld;

  @NonNull
  public final TextView tvTetherPhotoSelect;

  @NonNull
  public final TextView tvTitle;

  /**
   * Set through setViewModel; a direct write leaves no dirty bit, so the screen would not be
   * rebound.
   */
  @Bindable
  public MainViewModel mViewModel;

  /**
   * Parameter order must match the argument order in the subclass constructor. Several parameters
   * share a type, such as the three ConstraintLayouts and four TextViews, so a swap would compile
   * but wire the wrong view.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnHome, ImageView btnLogin, ImageView btnPickImage, Button btnTether,
      LinearLayout btnVip, ConstraintLayout clBottom, ConstraintLayout clBottomMenu,
      ConstraintLayout clTitle, FrameLayout fragmentContainer, ImageView ivLogo,
      IncludeTaskProgressBinding mask, TextView tvImportNew, TextView tvImportOld,
      TextView tvTetherPhotoSelect, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHome = btnHome;
    this.btnLogin = btnLogin;
    this.btnPickImage = btnPickImage;
    this.btnTether = btnTether;
    this.btnVip = btnVip;
    this.clBottom = clBottom;
    this.clBottomMenu = clBottomMenu;
    this.clTitle = clTitle;
    this.fragmentContainer = fragmentContainer;
    this.ivLogo = ivLogo;
    this.mask = mask;
    this.tvImportNew = tvImportNew;
    this.tvImportOld = tvImportOld;
    this.tvTetherPhotoSelect = tvTetherPhotoSelect;
    this.tvTitle = tvTitle;
  }

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The subclass version registers the model for callbacks, marks it dirty, notifies variable 5
   * and requests a rebind.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, as in LayoutInflater.inflate.
    return (ActivityMainBinding)ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the returned tree has no parent.
    return (ActivityMainBinding)ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_main tree, since the result is cast to this
    // type.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
