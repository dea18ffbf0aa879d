/*
 * Declares the binding type for the bottom_popup_item_pad_title layout. It holds the layout's
 * title TextView and the bindable titleItem value, and leaves applying that value to a subclass
 * through setTitleItem. Every factory here ends in ViewDataBinding's inflateInternal or bind with
 * that one layout id, and fills in the default binding component when none is given.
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

import app.edit.panel.EditPanelAdjustItemModel;

public abstract class BottomPopupItemPadTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @Bindable
  public EditPanelAdjustItemModel titleItem;

  /**
   * The local field count tells ViewDataBinding how many observables the subclass may register.
   */
  public BottomPopupItemPadTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  public abstract void setTitleItem(@Nullable EditPanelAdjustItemModel titleItem);

  @Nullable
  public EditPanelAdjustItemModel getTitleItem() {
    return titleItem;
  }

  @NonNull
  public static BottomPopupItemPadTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomPopupItemPadTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomPopupItemPadTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params for the inflated view.
    return ViewDataBinding.<BottomPopupItemPadTitleBinding>inflateInternal(inflater, R.layout.bottom_popup_item_pad_title, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BottomPopupItemPadTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomPopupItemPadTitleBinding>inflateInternal(inflater, R.layout.bottom_popup_item_pad_title, null, false, component);
  }

  public static BottomPopupItemPadTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomPopupItemPadTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from bottom_popup_item_pad_title.
    return (BottomPopupItemPadTitleBinding)bind(component, view, R.layout.bottom_popup_item_pad_title);
  }
}
