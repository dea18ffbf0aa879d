/*
 * Declares the binding type for the popup title layout: it exposes the titleText view and the
 * bound title entity, and supplies static factories for item_common_popup_window_title. The
 * overloads without a component delegate to those that take DataBindingUtil's default component.
 * Every path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind, whose result is cast
 * to this type. Setting the entity and rebinding are left to the concrete subclass.
 */
package com.pelvofen.pxwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pxwidget.R;
import com.pelvofen.pxwidget.alert.widget.CommonPopupWindow;

public abstract class ItemCommonPopupWindowTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  /**
   * Holds the entity last given to setEntity. getEntity only reads it and does not trigger a
   * rebind.
   */
  @Bindable
  public CommonPopupWindow.CommonPopupTitleEntity mEntity;

  /**
   * titleText is supplied by the subclass from its bound-view array, so it is final and never
   * looked up again.
   */
  public ItemCommonPopupWindowTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  public abstract void setEntity(@Nullable CommonPopupWindow.CommonPopupTitleEntity entity);

  @Nullable
  public CommonPopupWindow.CommonPopupTitleEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static ItemCommonPopupWindowTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommonPopupWindowTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false inflates a detached view, so the caller must add
    // getRoot() to a parent itself.
    return (ItemCommonPopupWindowTitleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_common_popup_window_title, null, false, component);
  }

  @NonNull
  public static ItemCommonPopupWindowTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload uses DataBindingUtil's default component, so callers need not pass the
    // deprecated component argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommonPopupWindowTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemCommonPopupWindowTitleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_common_popup_window_title, root, attachToRoot, component);
  }

  public static ItemCommonPopupWindowTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonPopupWindowTitleBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view already inflated from item_common_popup_window_title instead of inflating a new
    // one.
    return (ItemCommonPopupWindowTitleBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.item_common_popup_window_title);
  }
}
