/*
 * Declares the binding type for the bottom_popup_item_rotate layout, exposing its ScaleRulerView
 * and angle TextView plus a bindable RotateItemBindingModel. Subclasses receive the two views
 * through the constructor and must implement setRotateModel to push model changes into them. All
 * static factories resolve to ViewDataBinding's inflateInternal or bind against that layout id,
 * with DataBindingUtil's default component used when none is passed.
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
import com.pelvofen.pixcake.ui.edit.crop.view.ScaleRulerView;
import com.pelvofen.pixcake.ui.edit.panel.vm.transform.RotateItemBindingModel;

public abstract class BottomPopupItemRotateBinding extends ViewDataBinding {
  @NonNull
  public final ScaleRulerView rulerRotate;

  @NonNull
  public final TextView textRotate;

  @Bindable
  public RotateItemBindingModel rotateModel;

  /**
   * The views arrive already looked up from the layout, so the fields are final and set once here.
   */
  public BottomPopupItemRotateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScaleRulerView rulerRotate, TextView textRotate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rulerRotate = rulerRotate;
    this.textRotate = textRotate;
  }

  public abstract void setRotateModel(@Nullable RotateItemBindingModel rotateModel);

  @Nullable
  public RotateItemBindingModel getRotateModel() {
    return rotateModel;
  }

  @NonNull
  public static BottomPopupItemRotateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomPopupItemRotateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomPopupItemRotateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params for the inflated view.
    return ViewDataBinding.<BottomPopupItemRotateBinding>inflateInternal(inflater, R.layout.bottom_popup_item_rotate, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BottomPopupItemRotateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is neither attached nor given parent layout params.
    return ViewDataBinding.<BottomPopupItemRotateBinding>inflateInternal(inflater, R.layout.bottom_popup_item_rotate, null, false, component);
  }

  public static BottomPopupItemRotateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomPopupItemRotateBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned ViewDataBinding is cast, so the view must come from bottom_popup_item_rotate.
    return (BottomPopupItemRotateBinding)bind(component, view, R.layout.bottom_popup_item_rotate);
  }
}
