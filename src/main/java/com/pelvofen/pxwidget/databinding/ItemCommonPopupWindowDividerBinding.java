/*
 * Declares the binding for the divider popup row: the layout's single divider view plus the
 * bindable divider entity, with setDivider left to a subclass. Every static inflate and bind
 * overload resolves to R.layout.item_common_popup_window_divider. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to their deprecated twins.
 */
package com.pelvofen.pxwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pxwidget.R;
import com.pelvofen.pxwidget.alert.widget.CommonPopupWindow;

public abstract class ItemCommonPopupWindowDividerBinding extends ViewDataBinding {
  @NonNull
  public final View dividerView;

  /**
   * Written only by a subclass's setDivider and read back through getDivider.
   */
  @Bindable
  public CommonPopupWindow.CommonPopupEntityDivider mDivider;

  /**
   * _localFieldCount tells the base class how many observable slots to track; the Impl subclass
   * passes 1.
   */
  public ItemCommonPopupWindowDividerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
  }

  public abstract void setDivider(@Nullable CommonPopupWindow.CommonPopupEntityDivider divider);

  @Nullable
  public CommonPopupWindow.CommonPopupEntityDivider getDivider() {
    return mDivider;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * container.
   */
  @NonNull
  public static ItemCommonPopupWindowDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ItemCommonPopupWindowDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root with attachToRoot false returns the inflated view detached from any parent.
    return (ItemCommonPopupWindowDividerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_common_popup_window_divider, null, false, bindingComponent);
  }

  @NonNull
  public static ItemCommonPopupWindowDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ItemCommonPopupWindowDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true and root is non-null, the inflated view is added to root; with a
    // null root the flag has no effect.
    return (ItemCommonPopupWindowDividerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_common_popup_window_divider, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps a view tree that already exists instead of inflating a new one, using the default
   * component.
   */
  public static ItemCommonPopupWindowDividerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #bind(View)}
   */
  @Deprecated
  public static ItemCommonPopupWindowDividerBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Looks up the binding by the divider layout id, so the view must come from that layout.
    return (ItemCommonPopupWindowDividerBinding)bind(bindingComponent, view, R.layout.item_common_popup_window_divider);
  }
}
