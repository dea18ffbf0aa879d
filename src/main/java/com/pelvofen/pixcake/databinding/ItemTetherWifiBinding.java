/*
 * Declares the views and view model variable of the item_tether_wifi layout as an abstract
 * binding. flRight and ivIcon are handed in by the generated subclass, which must implement
 * setViewModel to store mConnectViewModel and schedule a rebind. The static inflate and bind
 * helpers all pass the layout id to ViewDataBinding, using the default component when none is
 * given.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.tether.wifi.ItemTetherConnectViewModel;

public abstract class ItemTetherWifiBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Written by the subclass's setViewModel and read back by getConnectViewModel; it stays null
   * until a model is set.
   */
  @Bindable
  public ItemTetherConnectViewModel mConnectViewModel;

  public ItemTetherWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flRight, ImageView ivIcon) {
    // The local field count sets how many observable slots the base class can track.
    super(_bindingComponent, _root, _localFieldCount);
    this.flRight = flRight;
    this.ivIcon = ivIcon;
  }

  public abstract void setViewModel(@Nullable ItemTetherConnectViewModel viewModel);

  @Nullable
  public ItemTetherConnectViewModel getConnectViewModel() {
    return mConnectViewModel;
  }

  @NonNull
  public static ItemTetherWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTetherWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTetherWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. The cast assumes
    // R.layout.item_tether_wifi maps to this class.
    return (ItemTetherWifiBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_tether_wifi, root,
        attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemTetherWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ItemTetherWifiBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_tether_wifi, null, false,
        component);
  }

  public static ItemTetherWifiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTetherWifiBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to a view that was already inflated from this layout.
    return (ItemTetherWifiBinding)bind(component, view, R.layout.item_tether_wifi);
  }
}
