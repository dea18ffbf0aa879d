/*
 * Declares the binding type for a two-cell popup row: it holds the left and right RelativeLayout
 * cells and the bound two-cell entity, and offers static factories for
 * item_common_popup_window_two_cell. The overloads without a component pass DataBindingUtil's
 * default component. Every path finishes in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, whose result is cast to this type. The concrete subclass implements
 * setEntity and decides how the entity's flags and icons reach the cells.
 */
package com.pelvofen.pxwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pxwidget.R;
import com.pelvofen.pxwidget.alert.widget.CommonPopupWindow;

public abstract class ItemCommonPopupWindowTwoCellBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout leftCell;

  @NonNull
  public final RelativeLayout rightCell;

  /**
   * The subclass updates this only through setEntity. Writing it directly would set no dirty flag,
   * so no rebind would follow.
   */
  @Bindable
  public CommonPopupWindow.CommonPopupTwoCellEntity mEntity;

  /**
   * The cells come from the subclass's bound-view array, so they are final and never looked up
   * again.
   */
  public ItemCommonPopupWindowTwoCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout leftCell, RelativeLayout rightCell) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftCell = leftCell;
    this.rightCell = rightCell;
  }

  public abstract void setEntity(@Nullable CommonPopupWindow.CommonPopupTwoCellEntity entity);

  @Nullable
  public CommonPopupWindow.CommonPopupTwoCellEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static ItemCommonPopupWindowTwoCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommonPopupWindowTwoCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false inflates the row detached, and no parent layout params
    // are applied to it.
    return (ItemCommonPopupWindowTwoCellBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_common_popup_window_two_cell, null, false, component);
  }

  @NonNull
  public static ItemCommonPopupWindowTwoCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload fills in DataBindingUtil's default component for the deprecated four-argument
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommonPopupWindowTwoCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemCommonPopupWindowTwoCellBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_common_popup_window_two_cell, root, attachToRoot, component);
  }

  public static ItemCommonPopupWindowTwoCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonPopupWindowTwoCellBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (ItemCommonPopupWindowTwoCellBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.item_common_popup_window_two_cell);
  }
}
