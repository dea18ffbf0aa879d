/*
 * Declares the abstract binding for the lens device info item layout. It holds that layout's two
 * TextViews and the bindable model. Its inflate and bind factories all pass through
 * ViewDataBinding with R.layout.bottom_popup_item_lens_device_info. A subclass supplies setModel
 * and the rebinding logic.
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
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectDeviceInfoItemModel;

public abstract class BottomPopupItemLensDeviceInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written by the subclass's setModel; getModel returns it unchanged, and it is null until a
   * model is set.
   */
  @Bindable
  public EffectDeviceInfoItemModel mModel;

  /**
   * _localFieldCount is how many observables the subclass can keep registered at the same time.
   */
  public BottomPopupItemLensDeviceInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvDevice, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDevice = tvDevice;
    this.tvTitle = tvTitle;
  }

  public abstract void setModel(@Nullable EffectDeviceInfoItemModel model);

  @Nullable
  public EffectDeviceInfoItemModel getModel() {
    return mModel;
  }

  @NonNull
  public static BottomPopupItemLensDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomPopupItemLensDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomPopupItemLensDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it; when
    // attachToRoot is false, root only supplies layout parameters.
    return (BottomPopupItemLensDeviceInfoBinding)ViewDataBinding.<BottomPopupItemLensDeviceInfoBinding>inflateInternal(inflater, R.layout.bottom_popup_item_lens_device_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BottomPopupItemLensDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return (BottomPopupItemLensDeviceInfoBinding)ViewDataBinding.<BottomPopupItemLensDeviceInfoBinding>inflateInternal(inflater, R.layout.bottom_popup_item_lens_device_info, null, false, component);
  }

  public static BottomPopupItemLensDeviceInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomPopupItemLensDeviceInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Attaches a binding to a view already inflated from this layout, mapping its tagged views
    // instead of inflating again.
    return (BottomPopupItemLensDeviceInfoBinding)bind(component, view, R.layout.bottom_popup_item_lens_device_info);
  }
}
