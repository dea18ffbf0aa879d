/*
 * Declares the binding for the horizontal divider row: its one view plus the bindable horizontal
 * divider entity returned by getHorizontalDivider. A subclass implements setHorizontalDivider.
 * Every static inflate and bind overload uses
 * R.layout.item_common_popup_window_horizontal_divider. Those without a component argument pass
 * DataBindingUtil.getDefaultComponent() to their deprecated overloads.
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

public abstract class ItemCommonPopupWindowHorizontalDividerBinding extends ViewDataBinding {
  /**
   * The single bound view, which the subclass sizes from the entity's width.
   */
  @NonNull
  public final View horizontalDividerView;

  /**
   * Written by the subclass's setter and read back through getHorizontalDivider.
   */
  @Bindable
  public CommonPopupWindow.CommonPopupHorizontalDivider mHorizontalDivider;

  /**
   * The local field count sets how many observable slots the base class tracks; the subclass
   * passes 1.
   */
  public ItemCommonPopupWindowHorizontalDividerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View horizontalDividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.horizontalDividerView = horizontalDividerView;
  }

  public abstract void setHorizontalDivider(
      @Nullable CommonPopupWindow.CommonPopupHorizontalDivider horizontalDivider);

  @Nullable
  public CommonPopupWindow.CommonPopupHorizontalDivider getHorizontalDivider() {
    return mHorizontalDivider;
  }

  @NonNull
  public static ItemCommonPopupWindowHorizontalDividerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller must add the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ItemCommonPopupWindowHorizontalDividerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (ItemCommonPopupWindowHorizontalDividerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_common_popup_window_horizontal_divider, null, false, bindingComponent);
  }

  @NonNull
  public static ItemCommonPopupWindowHorizontalDividerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is non-null, the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ItemCommonPopupWindowHorizontalDividerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (ItemCommonPopupWindowHorizontalDividerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_common_popup_window_horizontal_divider, root, attachToRoot, bindingComponent);
  }

  /**
   * Binds an existing view tree of this layout rather than inflating a new one.
   */
  public static ItemCommonPopupWindowHorizontalDividerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #bind(View)}
   */
  @Deprecated
  public static ItemCommonPopupWindowHorizontalDividerBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Looks up the binding by the horizontal divider layout id, so the view must come from that
    // layout.
    return (ItemCommonPopupWindowHorizontalDividerBinding)bind(bindingComponent, view, R.layout.item_common_popup_window_horizontal_divider);
  }
}
