/*
 * Abstract data binding for the item_common_popup_window_bottom row: it exposes a container and a
 * bottom text view and holds a CommonPopupEntityBottom in mEntity. As in the other item bindings,
 * every static inflate and bind overload ends in a ViewDataBinding helper called with this layout
 * id. The overloads without a component argument fill in DataBindingUtil's default component.
 * Subclasses must supply setEntity.
 */
package com.pelvofen.pxwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pxwidget.R;
import com.pelvofen.pxwidget.alert.widget.CommonPopupWindow;

public abstract class ItemCommonPopupWindowBottomBinding extends ViewDataBinding {
  @NonNull
  public final TextView bottomText;

  @NonNull
  public final LinearLayout container;

  /**
   * getEntity returns this field exactly as stored, so it stays null until something assigns it.
   */
  @Bindable
  public CommonPopupWindow.CommonPopupEntityBottom mEntity;

  /**
   * The constructor takes container before bottomText, the reverse of the field declaration order,
   * so a subclass must pass the views in the parameter order.
   */
  public ItemCommonPopupWindowBottomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, TextView bottomText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.bottomText = bottomText;
  }

  @Nullable
  public CommonPopupWindow.CommonPopupEntityBottom getEntity() {
    return mEntity;
  }

  public abstract void setEntity(@Nullable CommonPopupWindow.CommonPopupEntityBottom entity);

  @NonNull
  public static ItemCommonPopupWindowBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes the default component to the deprecated overload below, which
    // inflates with a null parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommonPopupWindowBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommonPopupWindowBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding comes from the data-binding mappers for item_common_popup_window_bottom, so the
    // inflated root must carry the tag "layout/item_common_popup_window_bottom_0" or
    // DataBinderMapperImpl.getDataBinder throws.
    return ViewDataBinding.<ItemCommonPopupWindowBottomBinding>inflateInternal(inflater, R.layout.item_common_popup_window_bottom, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCommonPopupWindowBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCommonPopupWindowBottomBinding>inflateInternal(inflater, R.layout.item_common_popup_window_bottom, null, false, component);
  }

  public static ItemCommonPopupWindowBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonPopupWindowBottomBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is applied to the mapper result, so a view whose tag belongs to another layout
    // fails in getDataBinder with IllegalArgumentException before the cast is reached.
    return (ItemCommonPopupWindowBottomBinding)bind(component, view, R.layout.item_common_popup_window_bottom);
  }
}
