/*
 * Declares the typed views and two view model variables of the layout_edit_tool_basic layout as an
 * abstract data binding. Seven views are handed in by the generated subclass. That subclass must
 * also implement both setters so they store mEditViewModel and mEditImageViewModel and schedule a
 * rebind. The static inflate and bind helpers pass the layout id to ViewDataBinding and use the
 * default component when none is given.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.vm.EditViewModel;
import com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel;

public abstract class LayoutEditToolBasicBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnPaste;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final ImageView ivSync;

  @NonNull
  public final LinearLayout llMark;

  @NonNull
  public final LinearLayout llSavePreset;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvSync;

  /**
   * Stored by the subclass's setEditViewModel and returned by getEditViewModel; null until set.
   */
  @Bindable
  public EditViewModel mEditViewModel;

  /**
   * A second, independent variable with its own setter and getter; setting one model does not
   * touch the other.
   */
  @Bindable
  public EditImageViewModel mEditImageViewModel;

  public LayoutEditToolBasicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnPaste, ImageView ivMark, ImageView ivSync, LinearLayout llMark,
      LinearLayout llSavePreset, TextView tvMark, TextView tvSync) {
    // The local field count sizes the observer slots the base class tracks for this layout's
    // expressions.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPaste = btnPaste;
    this.ivMark = ivMark;
    this.ivSync = ivSync;
    this.llMark = llMark;
    this.llSavePreset = llSavePreset;
    this.tvMark = tvMark;
    this.tvSync = tvSync;
  }

  public abstract void setEditViewModel(@Nullable EditViewModel editViewModel);

  @Nullable
  public EditViewModel getEditViewModel() {
    return mEditViewModel;
  }

  public abstract void setEditImageViewModel(@Nullable EditImageViewModel editImageViewModel);

  @Nullable
  public EditImageViewModel getEditImageViewModel() {
    return mEditImageViewModel;
  }

  @NonNull
  public static LayoutEditToolBasicBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with the default component; the inflated view is not
    // attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutEditToolBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutEditToolBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_edit_tool_basic and returns its binding, cast to this type.
    return (LayoutEditToolBasicBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_edit_tool_basic,
        root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutEditToolBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutEditToolBasicBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_edit_tool_basic,
        null, false, component);
  }

  public static LayoutEditToolBasicBinding bind(@NonNull View view) {
    // Binds an existing view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEditToolBasicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_edit_tool_basic.
    return (LayoutEditToolBasicBinding)bind(component, view, R.layout.layout_edit_tool_basic);
  }
}
