/*
 * Abstract data binding for the item_common_popup_window row: it holds the container and icon
 * views plus the bound CommonPopupEntity. Every static inflate and bind overload ends in a
 * ViewDataBinding helper called with this layout id, and the ones without a component argument
 * pass DataBindingUtil's default component. ItemCommonPopupWindowBindingImpl supplies setEntity,
 * which registers the entity, marks the binding dirty and requests a rebind that writes the
 * entity's state into the views.
 */
package com.pelvofen.pxwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pxwidget.R;
import com.pelvofen.pxwidget.alert.widget.CommonPopupWindow;

public abstract class ItemCommonPopupWindowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView iconView;

  /**
   * The field is public, but assigning it directly skips the registration and dirty flag that the
   * implementation's setEntity sets. The views are then updated only when some other change
   * triggers a rebind.
   */
  @Bindable
  public CommonPopupWindow.CommonPopupEntity mEntity;

  /**
   * _localFieldCount is the number of observed object slots; the implementation passes 1, with the
   * entity in slot 0.
   */
  public ItemCommonPopupWindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.iconView = iconView;
  }

  @Nullable
  public CommonPopupWindow.CommonPopupEntity getEntity() {
    return mEntity;
  }

  public abstract void setEntity(@Nullable CommonPopupWindow.CommonPopupEntity entity);

  @NonNull
  public static ItemCommonPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommonPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommonPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This inflates item_common_popup_window and builds the binding through the data-binding
    // mappers, where DataBinderMapperImpl.getDataBinder checks the root tag against
    // "layout/item_common_popup_window_0".
    return ViewDataBinding.<ItemCommonPopupWindowBinding>inflateInternal(inflater, R.layout.item_common_popup_window, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCommonPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCommonPopupWindowBinding>inflateInternal(inflater, R.layout.item_common_popup_window, null, false, component);
  }

  public static ItemCommonPopupWindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonPopupWindowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is applied to whatever the lookup returns. A view whose tag does not match this
    // layout makes DataBinderMapperImpl.getDataBinder throw IllegalArgumentException.
    return (ItemCommonPopupWindowBinding)bind(component, view, R.layout.item_common_popup_window);
  }
}
