/*
 * Holds typed references to the fragment_export_custom layout's views, inflating the layout or
 * attaching to an existing tree. layoutTitle is itself a binding, LayoutExportTitleBinding, for an
 * included layout, so its views are reached through that nested object. No bindable variable
 * exists, so any content comes from the caller. Each helper passes R.layout.fragment_export_custom
 * to inflateInternal or bind, with the default component when none is given.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvofen.pixcake.R;

public abstract class FragmentExportCustomBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnExport;

  /**
   * A nested binding rather than a view: the title's views are reached as layoutTitle.<field>.
   */
  @NonNull
  public final LayoutExportTitleBinding layoutTitle;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView rvExportConfigs;

  @NonNull
  public final TextView tvExportCount;

  /**
   * Views and the nested title binding are resolved by the subclass before this runs.
   */
  public FragmentExportCustomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnExport, LayoutExportTitleBinding layoutTitle, LinearLayout llBottom,
      RecyclerView rvExportConfigs, TextView tvExportCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExport = btnExport;
    this.layoutTitle = layoutTitle;
    this.llBottom = llBottom;
    this.rvExportConfigs = rvExportConfigs;
    this.tvExportCount = tvExportCount;
  }

  @NonNull
  public static FragmentExportCustomBinding inflateView(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes wait for the caller's container.
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentExportCustomBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root, when present, supplies layout parameters whether or not the view is attached.
    return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentExportCustomBinding inflateViewWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component may be null; the fixed layout id selects this binding type.
    return ViewDataBinding.<FragmentExportCustomBinding>inflateInternal(inflater, R.layout.fragment_export_custom, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentExportCustomBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentExportCustomBinding>inflateInternal(inflater, R.layout.fragment_export_custom, null, false, component);
  }

  public static FragmentExportCustomBinding bindView(@NonNull View view) {
    // view must be the root of an existing fragment_export_custom tree.
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExportCustomBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base bind result to this class.
    return (FragmentExportCustomBinding)bind(component, view, R.layout.fragment_export_custom);
  }
}
