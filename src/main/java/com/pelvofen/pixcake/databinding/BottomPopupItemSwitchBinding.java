/*
 * Base binding for the bottom_popup_item_switch layout, holding its help icon, switch, title and
 * the bindable SwitchItemModel. Static inflate and bind methods all resolve to that layout, and
 * the model setter is left to a concrete subclass.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.panel.vm.SwitchItemModel;

public abstract class BottomPopupItemSwitchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final SwitchCompat switchCompat;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  public SwitchItemModel mItemModel;

  /**
   * Receives views already located by the subclass; _localFieldCount tells the parent how many
   * observable slots to track.
   */
  public BottomPopupItemSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHelp, SwitchCompat switchCompat, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHelp = ivHelp;
    this.switchCompat = switchCompat;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract so the subclass can flag a rebind when the model is stored.
   */
  public abstract void setItemModel(@Nullable SwitchItemModel itemModel);

  /**
   * Returns the last model stored in mItemModel; null until one is set.
   */
  @Nullable
  public SwitchItemModel getItemModel() {
    return mItemModel;
  }

  /**
   * Overloads without a component fall back to DataBindingUtil's default component.
   */
  @NonNull
  public static BottomPopupItemSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomPopupItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomPopupItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation itself goes through inflateInternal with the fixed switch layout.
    return ViewDataBinding.<BottomPopupItemSwitchBinding>inflateInternal(inflater, R.layout.bottom_popup_item_switch, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BottomPopupItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomPopupItemSwitchBinding>inflateInternal(inflater, R.layout.bottom_popup_item_switch, null, false, component);
  }

  /**
   * Wraps an already inflated switch-layout view instead of inflating a new one.
   */
  public static BottomPopupItemSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomPopupItemSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomPopupItemSwitchBinding)bind(component, view, R.layout.bottom_popup_item_switch);
  }
}
