/*
 * Declares the preset-operation layout binding with five view fields: three ConstraintLayouts for
 * delete, rename and share, a LinearLayout and a mask ConstraintLayout. Each inflate overload
 * reaches inflateInternal with the layout_preset_operation resource, using the default
 * DataBindingComponent when none is given. Each bind overload goes through ViewDataBinding.bind
 * and casts the result. It declares no variables, so callers only read the view fields.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;

public abstract class LayoutPresetOperationBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clDel;

  @NonNull
  public final LinearLayout operationLayout;

  @NonNull
  public final ConstraintLayout presetMaskLayout;

  @NonNull
  public final ConstraintLayout clRename;

  @NonNull
  public final ConstraintLayout clShare;

  /**
   * Stores each view in its field; _localFieldCount is passed on to ViewDataBinding and sets how
   * many observable slots the binding has.
   */
  public LayoutPresetOperationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clDel, LinearLayout operationLayout, ConstraintLayout presetMaskLayout,
      ConstraintLayout clRename, ConstraintLayout clShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDel = clDel;
    this.operationLayout = operationLayout;
    this.presetMaskLayout = presetMaskLayout;
    this.clRename = clRename;
    this.clShare = clShare;
  }

  @NonNull
  public static LayoutPresetOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent, then goes through the Object-component overload with
    // no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPresetOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPresetOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; attachToRoot decides whether
    // the view is added to root.
    return ViewDataBinding.<LayoutPresetOperationBinding>inflateInternal(inflater, R.layout.layout_preset_operation, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutPresetOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPresetOperationBinding>inflateInternal(inflater, R.layout.layout_preset_operation, null, false, component);
  }

  public static LayoutPresetOperationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPresetOperationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_preset_operation; a view from another
    // layout gives a different binding class.
    return (LayoutPresetOperationBinding)bind(component, view, R.layout.layout_preset_operation);
  }
}
