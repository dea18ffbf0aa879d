/*
 * Declares the bound views and model slot for the popup title row, and offers entry points that
 * inflate or bind the bottom_popup_item_title layout. Each entry point returns the
 * BottomPopupItemTitleBindingImpl that the library creates for that layout.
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
import com.pelvofen.pixcake.ui.edit.panel.vm.EditMenuItemModel;

public abstract class BottomPopupItemTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  /**
   * Holds the last model passed to setModel; getModel returns it as is, including null.
   */
  @Bindable
  public EditMenuItemModel mModel;

  public BottomPopupItemTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  public abstract void setModel(@Nullable EditMenuItemModel model);

  @Nullable
  public EditMenuItemModel getModel() {
    return mModel;
  }

  /**
   * With no parent given, the inflated row is never attached and gets no layout params from a
   * parent.
   */
  @NonNull
  public static BottomPopupItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload and the other deprecated overloads take an explicit binding component; the plain
   * overloads supply the default one.
   */
  @Deprecated
  @NonNull
  public static BottomPopupItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<BottomPopupItemTitleBinding>inflateInternal(inflater, R.layout.bottom_popup_item_title, null, false, _bindingComponent);
  }

  @NonNull
  public static BottomPopupItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomPopupItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<BottomPopupItemTitleBinding>inflateInternal(inflater, R.layout.bottom_popup_item_title, root, attachToRoot, _bindingComponent);
  }

  /**
   * The view must be the root of a bottom_popup_item_title layout, since the result is cast to
   * this binding type.
   */
  public static BottomPopupItemTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomPopupItemTitleBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    return (BottomPopupItemTitleBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.bottom_popup_item_title);
  }
}
