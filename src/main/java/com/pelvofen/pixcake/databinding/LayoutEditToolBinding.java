/*
 * Declares the binding for the edit tool layout. It holds the views and nested bindings found in
 * R.layout.layout_edit_tool plus the two bindable view models, while a subclass supplies the
 * setters and the binding logic. The static inflate and bind methods create instances through
 * ViewDataBinding, using DataBindingUtil's default component when none is given.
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
import com.pelvofen.pixcake.ui.edit.view.RotateView;
import com.pelvofen.pixcake.ui.edit.vm.EditViewModel;
import com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel;

public abstract class LayoutEditToolBinding extends ViewDataBinding {
  @NonNull
  public final LayoutEditToolBasicBinding includeBasicTool;

  @NonNull
  public final ImageView btnCompare;

  @NonNull
  public final LayoutEditToolEffectBinding includeEffectTool;

  @NonNull
  public final LayoutEditToolInpaintBinding inpaintTool;

  @NonNull
  public final LayoutEditToolLiquifyBinding liquifyTool;

  @NonNull
  public final LinearLayout llTools;

  @NonNull
  public final RotateView processLoading;

  @NonNull
  public final TextView tvGetPhoto;

  /**
   * Returned by getViewModel; it stays null until the implementation's setViewModel stores a
   * value.
   */
  @Bindable
  public EditViewModel mViewModel;

  @Bindable
  public EditImageViewModel mImageViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass will register; each view
   * argument is stored exactly as given, null included.
   */
  public LayoutEditToolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutEditToolBasicBinding includeBasicTool, ImageView btnCompare,
      LayoutEditToolEffectBinding includeEffectTool,
      LayoutEditToolInpaintBinding inpaintTool,
      LayoutEditToolLiquifyBinding liquifyTool, LinearLayout llTools,
      RotateView processLoading, TextView tvGetPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeBasicTool = includeBasicTool;
    this.btnCompare = btnCompare;
    this.includeEffectTool = includeEffectTool;
    this.inpaintTool = inpaintTool;
    this.liquifyTool = liquifyTool;
    this.llTools = llTools;
    this.processLoading = processLoading;
    this.tvGetPhoto = tvGetPhoto;
  }

  public abstract void setViewModel(@Nullable EditViewModel viewModel);

  @Nullable
  public EditViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setImageViewModel(@Nullable EditImageViewModel imageViewModel);

  @Nullable
  public EditImageViewModel getImageViewModel() {
    return mImageViewModel;
  }

  @NonNull
  public static LayoutEditToolBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutEditToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutEditToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.layout_edit_tool and returns its binding; when attachToRoot is false, a
    // non-null parent only supplies the layout params.
    return ViewDataBinding.<LayoutEditToolBinding>inflateInternal(inflater, R.layout.layout_edit_tool, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutEditToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutEditToolBinding>inflateInternal(inflater, R.layout.layout_edit_tool, null, false, component);
  }

  public static LayoutEditToolBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEditToolBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.layout_edit_tool.
    return (LayoutEditToolBinding)bind(component, view, R.layout.layout_edit_tool);
  }
}
