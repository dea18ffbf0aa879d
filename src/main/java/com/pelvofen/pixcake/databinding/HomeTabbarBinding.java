/*
 * Abstract data-binding base for the home_tabbar layout. It holds final references to the tab
 * buttons, the filter controls, the sort and create buttons and the count label. Every static
 * factory either inflates the layout or binds an existing view through ViewDataBinding, with the
 * default binding component unless one is passed. The concrete subclass supplies the binding
 * logic.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;

public abstract class HomeTabbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCreate;

  @NonNull
  public final ImageView btnSort;

  @NonNull
  public final LinearLayout homeTabview;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final Button tabImage;

  @NonNull
  public final Button tabProject;

  @NonNull
  public final TextView tvCount;

  public HomeTabbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCreate, ImageView btnSort, LinearLayout homeTabview, ImageView ivFilter,
      LinearLayout llFilter, Button tabImage, Button tabProject, TextView tvCount) {
    // _localFieldCount is the number of observable fields the subclass will register; the layout
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreate = btnCreate;
    this.btnSort = btnSort;
    this.homeTabview = homeTabview;
    this.ivFilter = ivFilter;
    this.llFilter = llFilter;
    this.tabImage = tabImage;
    this.tabProject = tabProject;
    this.tvCount = tvCount;
  }

  @NonNull
  public static HomeTabbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeTabbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeTabbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by resource id and returns the binding object created
    // for it.
    return ViewDataBinding.<HomeTabbarBinding>inflateInternal(inflater, R.layout.home_tabbar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HomeTabbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, like the one-argument inflate but with an explicit
    // component.
    return ViewDataBinding.<HomeTabbarBinding>inflateInternal(inflater, R.layout.home_tabbar, null, false, component);
  }

  public static HomeTabbarBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeTabbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from home_tabbar, so ViewDataBinding.bind returns a
    // binding of this type.
    return (HomeTabbarBinding)ViewDataBinding.bind(component, view, R.layout.home_tabbar);
  }
}
