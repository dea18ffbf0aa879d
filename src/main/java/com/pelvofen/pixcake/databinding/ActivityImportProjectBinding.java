/*
 * Declares the typed handle for activity_import_project: five non-null views, one of them the
 * included task-progress binding held as mask, plus a bindable ImportProjectViewModel. Callers
 * hand the view model over through setViewModel, which the subclass implements so that it also
 * schedules a rebind. getViewModel only returns the last value set. The inflate and bind factories
 * follow the same pattern as the other layouts, passing R.layout.activity_import_project and
 * DataBindingUtil's default component when none is given.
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
import com.pelvofen.pixcake.ui.project.imp.ImportProjectViewModel;

public abstract class ActivityImportProjectBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clHeard;

  @NonNull
  public final ImageView ivClose;

  /**
   * This is the nested binding for the included layout, not a view; its own root view is reached
   * through mask.getRoot().
   */
  @NonNull
  public final IncludeTaskProgressBinding mask;

  @NonNull
  public final RecyclerView rvProject;

  @NonNull
  public final TextView tvTip;

  /**
   * Written through setViewModel in the subclass; assigning the field directly sets no dirty bit,
   * so no rebind would follow.
   */
  @Bindable
  public ImportProjectViewModel mViewModel;

  public ActivityImportProjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clHeard, ImageView ivClose, IncludeTaskProgressBinding mask,
      RecyclerView rvProject, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHeard = clHeard;
    this.ivClose = ivClose;
    this.mask = mask;
    this.rvProject = rvProject;
    this.tvTip = tvTip;
  }

  @Nullable
  public ImportProjectViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The subclass implementation registers the model for change callbacks, sets its dirty bit,
   * notifies variable 5 and requests a rebind.
   */
  public abstract void setViewModel(@Nullable ImportProjectViewModel viewModel);

  @NonNull
  public static ActivityImportProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityImportProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityImportProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate: with attachToRoot false, root
    // only supplies layout parameters.
    return (ActivityImportProjectBinding)ViewDataBinding.<ActivityImportProjectBinding>inflateInternal(inflater, R.layout.activity_import_project, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityImportProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the returned tree has no parent.
    return (ActivityImportProjectBinding)ViewDataBinding.<ActivityImportProjectBinding>inflateInternal(inflater, R.layout.activity_import_project, null, false, component);
  }

  public static ActivityImportProjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImportProjectBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_import_project tree, since the result is cast
    // to this type.
    return (ActivityImportProjectBinding)bind(component, view, R.layout.activity_import_project);
  }
}
