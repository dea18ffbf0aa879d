/*
 * Declares the typed handle for the item_common_popup_window_left_icon layout. Its container is a
 * RelativeLayout holding an icon and a label, and it keeps the current CommonPopupLeftIconEntity
 * in mEntity. Each inflate overload reaches ViewDataBinding.inflateInternal with this layout id,
 * and the overloads that take no component use DataBindingUtil.getDefaultComponent(). bind wraps
 * an existing view instead of inflating one. The subclass provides setEntity, which stores the
 * entity and schedules the views to be refreshed.
 */
package com.pelvofen.pxwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pxwidget.R;
import com.pelvofen.pxwidget.alert.widget.CommonPopupWindow;

public abstract class ItemCommonPopupWindowLeftIconBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  /**
   * Holds the entity from the latest setEntity call, read by the refresh pass and returned by
   * getEntity. It stays null until an entity is set.
   */
  @Bindable
  public CommonPopupWindow.CommonPopupLeftIconEntity mEntity;

  public ItemCommonPopupWindowLeftIconBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout container, ImageView icon, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.label = label;
  }

  public abstract void setEntity(@Nullable CommonPopupWindow.CommonPopupLeftIconEntity entity);

  @Nullable
  public CommonPopupWindow.CommonPopupLeftIconEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static ItemCommonPopupWindowLeftIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonPopupWindowLeftIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_common_popup_window_left_icon under root, attaching only when attachToRoot is
    // true; component supplies the binding adapters.
    return ViewDataBinding.<ItemCommonPopupWindowLeftIconBinding>inflateInternal(inflater, R.layout.item_common_popup_window_left_icon, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommonPopupWindowLeftIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonPopupWindowLeftIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because the parent is null and the view is not attached, the inflater applies no layout
    // params from the XML root.
    return ViewDataBinding.<ItemCommonPopupWindowLeftIconBinding>inflateInternal(inflater, R.layout.item_common_popup_window_left_icon, null, false, component);
  }

  public static ItemCommonPopupWindowLeftIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonPopupWindowLeftIconBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root of an inflated item_common_popup_window_left_icon, since the result is cast
    // to this binding type.
    return (ItemCommonPopupWindowLeftIconBinding)bind(component, view, R.layout.item_common_popup_window_left_icon);
  }
}
