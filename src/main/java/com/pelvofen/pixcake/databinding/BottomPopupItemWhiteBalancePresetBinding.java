/*
 * Declares the views and model slot for a white balance preset row: an arrow icon, a selector
 * layout, a caption and a value text. It provides inflate and bind entry points for the
 * bottom_popup_item_white_balance_preset layout. The concrete behaviour lives in
 * BottomPopupItemWhiteBalancePresetBindingImpl, which fills in setModel.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.panel.vm.WhiteBalanceItemModel;

public abstract class BottomPopupItemWhiteBalancePresetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout selectorLayout;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView valueView;

  /**
   * Holds the model set through setModel, and may be null; getModel returns it unchanged.
   */
  @Bindable
  public WhiteBalanceItemModel mModel;

  /**
   * The views arrive already located by the subclass, and _localFieldCount gives how many
   * observables the subclass may register.
   */
  public BottomPopupItemWhiteBalancePresetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivArrow, LinearLayout selectorLayout, TextView tvLabel,
      TextView valueView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.selectorLayout = selectorLayout;
    this.tvLabel = tvLabel;
    this.valueView = valueView;
  }

  public abstract void setModel(@Nullable WhiteBalanceItemModel model);

  @Nullable
  public WhiteBalanceItemModel getModel() {
    return mModel;
  }

  @NonNull
  public static BottomPopupItemWhiteBalancePresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomPopupItemWhiteBalancePresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<BottomPopupItemWhiteBalancePresetBinding>inflateInternal(inflater, R.layout.bottom_popup_item_white_balance_preset, null, false, _bindingComponent);
  }

  @NonNull
  public static BottomPopupItemWhiteBalancePresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated forms accept an explicit binding component, while the non-deprecated ones pass
   * the default component.
   */
  @Deprecated
  @NonNull
  public static BottomPopupItemWhiteBalancePresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<BottomPopupItemWhiteBalancePresetBinding>inflateInternal(inflater, R.layout.bottom_popup_item_white_balance_preset, root, attachToRoot, _bindingComponent);
  }

  public static BottomPopupItemWhiteBalancePresetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomPopupItemWhiteBalancePresetBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // This fails the cast unless the view is the root of a bottom_popup_item_white_balance_preset
    // layout.
    return (BottomPopupItemWhiteBalancePresetBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.bottom_popup_item_white_balance_preset);
  }
}
