/*
 * Declares the binding for the expandable popup row: the root LinearLayout, its title TextView,
 * and the bindable expend entity returned by getExpendEntity. A subclass supplies setExpendEntity.
 * All static inflate and bind overloads target R.layout.item_common_popup_window_expend. The ones
 * without a component argument forward to their deprecated twins with
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ItemCommonPopupWindowExpendBinding extends ViewDataBinding {
  /**
   * The layout's root view, which the subclass uses as the target for alpha and enabled state.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Receives the entity's title in the subclass's executeBindings.
   */
  @NonNull
  public final TextView titleText;

  @Bindable
  public CommonPopupWindow.CommonPopupExpendEntity mExpendEntity;

  /**
   * Both views arrive already cast from the bindings array built by the subclass constructor.
   */
  public ItemCommonPopupWindowExpendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }

  public abstract void setExpendEntity(
      @Nullable CommonPopupWindow.CommonPopupExpendEntity expendEntity);

  @Nullable
  public CommonPopupWindow.CommonPopupExpendEntity getExpendEntity() {
    return mExpendEntity;
  }

  @NonNull
  public static ItemCommonPopupWindowExpendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller places the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ItemCommonPopupWindowExpendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemCommonPopupWindowExpendBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_common_popup_window_expend, null, false, bindingComponent);
  }

  @NonNull
  public static ItemCommonPopupWindowExpendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form but with the default component. With attachToRoot true and a
    // non-null root, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ItemCommonPopupWindowExpendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemCommonPopupWindowExpendBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_common_popup_window_expend, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps a view tree that already exists rather than inflating one.
   */
  public static ItemCommonPopupWindowExpendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #bind(View)}
   */
  @Deprecated
  public static ItemCommonPopupWindowExpendBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Looks up the binding by the expend layout id, so the view must come from that layout.
    return (ItemCommonPopupWindowExpendBinding)bind(bindingComponent, view, R.layout.item_common_popup_window_expend);
  }
}
