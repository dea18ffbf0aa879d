/*
 * Abstract data-binding base for the include_task_progress layout. It exposes the
 * RoundedProgressBar and the tip TextView and holds a bindable CommonTaskProgressViewModel. The
 * static inflate and bind overloads go through ViewDataBinding with the default component unless
 * one is passed, and a concrete subclass implements setViewModel and the binding logic.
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

import com.pelvofen.common.view.RoundedProgressBar;
import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.common.CommonTaskProgressViewModel;

public abstract class IncludeTaskProgressBinding extends ViewDataBinding {
  @NonNull
  public final RoundedProgressBar progressBar;

  @NonNull
  public final TextView tvTip;

  /**
   * Holds the view model that getViewModel returns; it is null until a view model is set.
   */
  @Bindable
  public CommonTaskProgressViewModel mViewModel;

  public IncludeTaskProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedProgressBar progressBar, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.tvTip = tvTip;
  }

  /**
   * Implemented by the concrete binding so that setting a view model can also schedule a rebind.
   */
  public abstract void setViewModel(@Nullable CommonTaskProgressViewModel viewModel);

  @Nullable
  public CommonTaskProgressViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static IncludeTaskProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeTaskProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeTaskProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by resource id and returns the binding created for it, attached to root
    // only if attachToRoot is true.
    return ViewDataBinding.<IncludeTaskProgressBinding>inflateInternal(inflater, R.layout.include_task_progress, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncludeTaskProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeTaskProgressBinding>inflateInternal(inflater, R.layout.include_task_progress, null, false, component);
  }

  public static IncludeTaskProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeTaskProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from include_task_progress, so the returned binding is of
    // this type.
    return (IncludeTaskProgressBinding)ViewDataBinding.bind(component, view, R.layout.include_task_progress);
  }
}
