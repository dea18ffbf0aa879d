/*
 * Declares the project list item layout's blur view and its ProjectItem variable, and the static
 * ways to create the binding. The inflate overloads pass R.layout.item_project to
 * ViewDataBinding.inflateInternal, and bind attaches to an already inflated view. The concrete
 * subclass sets the variable and updates the views.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;

import net.center.blurview.ShapeBlurView;

import project.list.ProjectItem;

/**
 * Only sbv is declared here; the item's other views are held as fields of the implementation.
 */
public abstract class ItemProjectBinding extends ViewDataBinding {
  @NonNull
  public final ShapeBlurView sbv;
  /** The same view as sbv; kept under this name for the callers that use it. */
  @NonNull
  public final ShapeBlurView blurView;

  /**
   * Set through the subclass's setViewModel and read back by getViewModel.
   */
  @Bindable
  public ProjectItem mViewModel;

  public ItemProjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeBlurView sbv) {
    // _localFieldCount is the number of observable slots the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.sbv = sbv;
    // Both fields refer to the one view passed in, so they cannot point at different views.
    this.blurView = sbv;
  }

  public abstract void setViewModel(@Nullable ProjectItem viewModel);

  @Nullable
  public ProjectItem getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; the new root is not attached to a parent.
   */
  @NonNull
  public static ItemProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProjectBinding>inflateInternal(inflater, R.layout.item_project, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemProjectBinding>inflateInternal(inflater, R.layout.item_project, null, false, component);
  }

  public static ItemProjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the view having been inflated from item_project.
   */
  @Deprecated
  public static ItemProjectBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemProjectBinding)bind(component, view, R.layout.item_project);
  }
}
