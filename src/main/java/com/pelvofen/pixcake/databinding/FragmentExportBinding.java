/*
 * Holds typed references to the views of the fragment_export layout and offers static helpers that
 * inflate that layout or attach to an existing tree of it. No bindable variable is declared, so
 * the class only gives access to views; any data is set on the views by the caller. All four
 * helpers resolve to ViewDataBinding.inflateInternal or bind with R.layout.fragment_export. The
 * overloads without a component use DataBindingUtil's default one.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.home.HomeImageRecyclerView;

public abstract class FragmentExportBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCustomExport;

  @NonNull
  public final TextView btnQuickExport;

  @NonNull
  public final ImageView btnSort;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final LinearLayout filter;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final LinearLayout llExportButton;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final ConstraintLayout rlTitle;

  /**
   * Typed as the app's HomeImageRecyclerView rather than a plain RecyclerView, so the layout must
   * declare that class for this view or the cast during binding fails.
   */
  @NonNull
  public final HomeImageRecyclerView rvPhotoList;

  @NonNull
  public final TextView tvBillingRules;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvExportCount;

  @NonNull
  public final TextView tvNameAndCount;

  @NonNull
  public final TextView tvSelectAll;

  /**
   * All sixteen views arrive already resolved from the inflated tree. _localFieldCount is 0 in the
   * implementing subclass because nothing observable is tracked.
   */
  public FragmentExportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCustomExport, TextView btnQuickExport, ImageView btnSort,
      ConstraintLayout clBottom, LinearLayout filter, ImageView ivFilter,
      LinearLayout llExportButton, LinearLayout llFilter, ConstraintLayout rlTitle,
      HomeImageRecyclerView rvPhotoList, TextView tvBillingRules, TextView tvClose, TextView tvCount,
      TextView tvExportCount, TextView tvNameAndCount, TextView tvSelectAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCustomExport = btnCustomExport;
    this.btnQuickExport = btnQuickExport;
    this.btnSort = btnSort;
    this.clBottom = clBottom;
    this.filter = filter;
    this.ivFilter = ivFilter;
    this.llExportButton = llExportButton;
    this.llFilter = llFilter;
    this.rlTitle = rlTitle;
    this.rvPhotoList = rvPhotoList;
    this.tvBillingRules = tvBillingRules;
    this.tvClose = tvClose;
    this.tvCount = tvCount;
    this.tvExportCount = tvExportCount;
    this.tvNameAndCount = tvNameAndCount;
    this.tvSelectAll = tvSelectAll;
  }

  @NonNull
  public static FragmentExportBinding inflateView(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so root layout_* attributes are not applied until the caller adds
    // the view to a container.
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentExportBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout parameters even when attachToRoot is false.
    return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentExportBinding inflateViewWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component may be null; the layout id passed here is what ties the result to this binding
    // type.
    return ViewDataBinding.<FragmentExportBinding>inflateInternal(inflater, R.layout.fragment_export, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentExportBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, matching inflateView's behaviour, but with a caller-chosen
    // component.
    return ViewDataBinding.<FragmentExportBinding>inflateInternal(inflater, R.layout.fragment_export, null, false, component);
  }

  public static FragmentExportBinding bindView(@NonNull View view) {
    // For a view tree that already exists; view must be the root of a fragment_export layout.
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExportBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general binding; the cast narrows it to this class.
    return (FragmentExportBinding)bind(component, view, R.layout.fragment_export);
  }
}
