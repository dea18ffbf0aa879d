/*
 * Abstract data-binding base for layout_common_del_image. It holds the delete icon, the cancel and
 * delete text views, and a bindable DeleteConnectViewModel. Static factories inflate the layout or
 * bind an inflated view through ViewDataBinding.inflateInternal or ViewDataBinding.bind with that
 * layout id, and the one-argument forms supply DataBindingUtil's default component. The subclass
 * implements setViewModel and uses the model to drive these views, while getViewModel only returns
 * the stored field.
 */
package com.pelvofen.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.common.R;

import model.state.DeleteConnectViewModel;

public abstract class LayoutCommonDelImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconDel;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDel;

  /**
   * Null until setViewModel is called; the subclass binds empty values when it is null.
   */
  @Bindable
  public DeleteConnectViewModel viewModel;

  /**
   * The three view arguments are stored into final fields; the layout's other views are kept by
   * the subclass.
   */
  public LayoutCommonDelImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconDel, TextView tvCancel, TextView tvDel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconDel = iconDel;
    this.tvCancel = tvCancel;
    this.tvDel = tvDel;
  }

  @NonNull
  public static LayoutCommonDelImageBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCommonDelImageBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCommonDelImageBinding inflateViewWithRootAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot reach the inflater unchanged.
    return ViewDataBinding.<LayoutCommonDelImageBinding>inflateInternal(inflater, R.layout.layout_common_del_image, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutCommonDelImageBinding inflateViewWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutCommonDelImageBinding>inflateInternal(inflater, R.layout.layout_common_del_image, null, false, component);
  }

  public static LayoutCommonDelImageBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommonDelImageBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes bind produced this layout's binding class.
    return (LayoutCommonDelImageBinding)bind(component, view, R.layout.layout_common_del_image);
  }

  @Nullable
  public DeleteConnectViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable DeleteConnectViewModel viewModel);
}
