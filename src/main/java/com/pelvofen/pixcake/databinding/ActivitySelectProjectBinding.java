/*
 * Declares the binding for layout activity_select_project: four child views and one bindable view
 * model slot. Every inflate and bind overload passes the layout's resource id to the data-binding
 * library, using the default component when none is given. The library returns a concrete
 * subclass, which implements setViewModel. Callers reach the views through the final fields and
 * set the model through setViewModel.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.project.select.SelectProjectViewModel;

public abstract class ActivitySelectProjectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;
  /** The same view as ivClose; kept under this name for the callers that use it. */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ConstraintLayout clHeard;

  @NonNull
  public final RecyclerView rvProject;

  @NonNull
  public final TextView tvTip;

  /**
   * Holds the model passed to setViewModel; getViewModel returns it, so it is null until one is
   * set.
   */
  @Bindable
  public SelectProjectViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. The view
   * arguments arrive in the order the subclass takes them from its bindings array.
   */
  public ActivitySelectProjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clHeard, ImageView ivClose, RecyclerView rvProject, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHeard = clHeard;
    this.ivClose = ivClose;
    this.closeButton = ivClose;
    this.rvProject = rvProject;
    this.tvTip = tvTip;
  }

  public abstract void setViewModel(@Nullable SelectProjectViewModel viewModel);

  @Nullable
  public SelectProjectViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySelectProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySelectProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both four-argument forms end here. The library inflates the layout, attaches it to root when
    // asked, and returns the binding for this layout id cast to this type.
    return ViewDataBinding.<ActivitySelectProjectBinding>inflateInternal(inflater, R.layout.activity_select_project, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySelectProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectProjectBinding>inflateInternal(inflater, R.layout.activity_select_project, null, false, component);
  }

  public static ActivitySelectProjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectProjectBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks the binding up by layout id; the cast assumes the view was inflated from
    // activity_select_project.
    return (ActivitySelectProjectBinding)bind(component, view, R.layout.activity_select_project);
  }
}
