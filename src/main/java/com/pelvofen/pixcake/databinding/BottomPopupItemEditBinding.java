/*
 * Gives typed access to the single title TextView of the bottom_popup_item_edit layout and to the
 * EditToggleItemModel bound to it. Static helpers inflate that layout or bind an existing view of
 * it. Every inflate path ends in ViewDataBinding.inflateInternal with this layout id, and each
 * bind path ends in the base bind. setModel is left to the subclass, and getModel returns whatever
 * it last stored in mModel.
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
import com.pelvofen.pixcake.ui.edit.panel.vm.EditToggleItemModel;

public abstract class BottomPopupItemEditBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setModel is called.
   */
  @Bindable
  public EditToggleItemModel mModel;

  /**
   * tvTitle is the only view held here. The local field count is forwarded so the base class can
   * size its observer table.
   */
  public BottomPopupItemEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  public abstract void setModel(@Nullable EditToggleItemModel model);

  @Nullable
  public EditToggleItemModel getModel() {
    return mModel;
  }

  @NonNull
  public static BottomPopupItemEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomPopupItemEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomPopupItemEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomPopupItemEditBinding>inflateInternal(inflater, R.layout.bottom_popup_item_edit, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BottomPopupItemEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a free-standing view tree, which the caller must
    // add to a parent itself.
    return ViewDataBinding.<BottomPopupItemEditBinding>inflateInternal(inflater, R.layout.bottom_popup_item_edit, null, false, component);
  }

  public static BottomPopupItemEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomPopupItemEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view instead of inflating a new one.
    return (BottomPopupItemEditBinding)bind(component, view, R.layout.bottom_popup_item_edit);
  }
}
