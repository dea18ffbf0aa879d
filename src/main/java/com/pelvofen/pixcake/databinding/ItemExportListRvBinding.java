/*
 * Gives typed access to the views of the item_export_list_rv layout for one export record. It
 * exposes the root ConstraintLayout, the detail button, the time, project name, success and
 * failure count texts, and a divider view. The bound model is an ExportFailReasonDesc. The static
 * inflate and bind methods all delegate to ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with this layout id and cast the result, using the default component when none is given. The
 * subclass implements setViewModel, which stores the model and triggers the refresh.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;

import export.ExportFailReasonDesc;

public abstract class ItemExportListRvBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDetail;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView tvExportTime;

  @NonNull
  public final TextView tvFailedCount;

  @NonNull
  public final TextView tvProjectName;

  @NonNull
  public final TextView tvSuccessCount;

  @NonNull
  public final View viewDivider;

  /**
   * getViewModel returns this field. Writing it without setViewModel marks nothing dirty, so the
   * views are not updated.
   */
  @Bindable
  public ExportFailReasonDesc mViewModel;

  /**
   * All seven views are supplied already located. The concrete subclass passes 0 for
   * _localFieldCount because it observes no fields.
   */
  public ItemExportListRvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDetail, ConstraintLayout clRoot, TextView tvExportTime, TextView tvFailedCount,
      TextView tvProjectName, TextView tvSuccessCount, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDetail = btnDetail;
    this.clRoot = clRoot;
    this.tvExportTime = tvExportTime;
    this.tvFailedCount = tvFailedCount;
    this.tvProjectName = tvProjectName;
    this.tvSuccessCount = tvSuccessCount;
    this.viewDivider = viewDivider;
  }

  public abstract void setViewModel(@Nullable ExportFailReasonDesc viewModel);

  @Nullable
  public ExportFailReasonDesc getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemExportListRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemExportListRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExportListRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemExportListRvBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_export_list_rv, root, attachToRoot, component);
  }

  /**
   * Inflates detached: the parent is null and attachToRoot is false.
   */
  @NonNull
  @Deprecated
  public static ItemExportListRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemExportListRvBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_export_list_rv, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from item_export_list_rv instead of inflating
   * one.
   */
  public static ItemExportListRvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExportListRvBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemExportListRvBinding)ViewDataBinding.bind(component, view, R.layout.item_export_list_rv);
  }
}
