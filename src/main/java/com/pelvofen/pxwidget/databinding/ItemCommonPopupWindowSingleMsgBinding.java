/*
 * Declares the typed handle for the item_common_popup_window_single_msg layout, whose only exposed
 * view is the message TextView. It keeps the current CommonPopupSingleMsgEntity in mEntity and
 * leaves setEntity abstract, so how the entity reaches message depends on the implementing
 * subclass. Every inflate overload reaches ViewDataBinding.inflateInternal with this layout id,
 * and the overloads without a component use DataBindingUtil.getDefaultComponent(). bind wraps a
 * view that was already inflated.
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

public abstract class ItemCommonPopupWindowSingleMsgBinding extends ViewDataBinding {
  @NonNull
  public final TextView message;

  /**
   * Holds the entity last handed to setEntity and returned by getEntity. It is null until one is
   * set.
   */
  @Bindable
  public CommonPopupWindow.CommonPopupSingleMsgEntity mEntity;

  public ItemCommonPopupWindowSingleMsgBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
  }

  public abstract void setEntity(@Nullable CommonPopupWindow.CommonPopupSingleMsgEntity entity);

  @Nullable
  public CommonPopupWindow.CommonPopupSingleMsgEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static ItemCommonPopupWindowSingleMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonPopupWindowSingleMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaching it only when attachToRoot is true; component
    // supplies the binding adapters.
    return ViewDataBinding.<ItemCommonPopupWindowSingleMsgBinding>inflateInternal(inflater, R.layout.item_common_popup_window_single_msg, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommonPopupWindowSingleMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonPopupWindowSingleMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because there is no parent and nothing is attached, the returned root gets no layout params
    // from the XML.
    return ViewDataBinding.<ItemCommonPopupWindowSingleMsgBinding>inflateInternal(inflater, R.layout.item_common_popup_window_single_msg, null, false, component);
  }

  public static ItemCommonPopupWindowSingleMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonPopupWindowSingleMsgBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated item_common_popup_window_single_msg, or the cast to
    // this type fails.
    return (ItemCommonPopupWindowSingleMsgBinding)bind(component, view, R.layout.item_common_popup_window_single_msg);
  }
}
