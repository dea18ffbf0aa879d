/*
 * Gives typed access to the views of the item_fail_reason_rv_description layout: the export time,
 * failed count, project name and success count TextViews. The model bound to them is an
 * ExportFailReasonDesc. The static inflate and bind overloads route to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id and cast the result.
 * Overloads without a component argument use DataBindingUtil.getDefaultComponent(). setViewModel
 * is abstract, so refreshing the views on a model change is up to the concrete subclass.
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

import export.ExportFailReasonDesc;

public abstract class ItemFailReasonRvDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvExportTime;

  @NonNull
  public final TextView tvFailedCount;

  @NonNull
  public final TextView tvProjectName;

  @NonNull
  public final TextView tvSuccessCount;

  /**
   * getViewModel returns this field. Only setViewModel is declared to trigger a refresh; a direct
   * write does not.
   */
  @Bindable
  public ExportFailReasonDesc mViewModel;

  /**
   * Stores the four TextViews that the subclass has located. _localFieldCount reserves that many
   * observable slots in the base class.
   */
  public ItemFailReasonRvDescriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvExportTime, TextView tvFailedCount, TextView tvProjectName,
      TextView tvSuccessCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvExportTime = tvExportTime;
    this.tvFailedCount = tvFailedCount;
    this.tvProjectName = tvProjectName;
    this.tvSuccessCount = tvSuccessCount;
  }

  public abstract void setViewModel(@Nullable ExportFailReasonDesc viewModel);

  @Nullable
  public ExportFailReasonDesc getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemFailReasonRvDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFailReasonRvDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFailReasonRvDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemFailReasonRvDescriptionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_fail_reason_rv_description, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the root is returned detached.
   */
  @NonNull
  @Deprecated
  public static ItemFailReasonRvDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemFailReasonRvDescriptionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_fail_reason_rv_description, null, false, component);
  }

  public static ItemFailReasonRvDescriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Creates the binding over an existing root view of this layout with the given component,
   * casting the result to this type.
   */
  @Deprecated
  public static ItemFailReasonRvDescriptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemFailReasonRvDescriptionBinding)ViewDataBinding.bind(component, view, R.layout.item_fail_reason_rv_description);
  }
}
