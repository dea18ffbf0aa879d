/*
 * Declares the two text views and the MakeupLipItemModel slot of the
 * bottom_popup_item_makeup_lipstick layout, with static factories that inflate that layout or bind
 * a view that already exists. Calls without a component forward DataBindingUtil's default
 * component to the variants that do the work, and the subclass that ViewDataBinding creates
 * supplies the view fields and implements setViewModel.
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

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.panel.vm.MakeupLipItemModel;

public abstract class BottomPopupItemMakeupLipstickBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTexture;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the model given to setViewModel and is returned by getViewModel. It is null until a
   * model is set.
   */
  @Bindable
  public MakeupLipItemModel mViewModel;

  /**
   * The text views are stored once as final fields. _localFieldCount tells the base class how many
   * observable slots the subclass tracks.
   */
  public BottomPopupItemMakeupLipstickBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvTexture, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTexture = tvTexture;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable MakeupLipItemModel viewModel);

  @Nullable
  public MakeupLipItemModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BottomPopupItemMakeupLipstickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. The row is added to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomPopupItemMakeupLipstickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomPopupItemMakeupLipstickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomPopupItemMakeupLipstickBinding>inflateInternal(inflater, R.layout.bottom_popup_item_makeup_lipstick, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BottomPopupItemMakeupLipstickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<BottomPopupItemMakeupLipstickBinding>inflateInternal(inflater, R.layout.bottom_popup_item_makeup_lipstick, null, false, component);
  }

  public static BottomPopupItemMakeupLipstickBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomPopupItemMakeupLipstickBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from bottom_popup_item_makeup_lipstick, the layout id
    // passed here.
    return (BottomPopupItemMakeupLipstickBinding)bind(component, view, R.layout.bottom_popup_item_makeup_lipstick);
  }
}
