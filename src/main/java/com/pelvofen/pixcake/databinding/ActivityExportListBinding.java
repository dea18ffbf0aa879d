/*
 * Declares the binding type for the activity_export_list layout, whose single exposed view is
 * layoutContainer. All inflate overloads end in inflateInternal with that layout id, and bind maps
 * an existing view against it. Overloads that take no component use DataBindingUtil's default
 * component.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;

public abstract class ActivityExportListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout layoutContainer;

  /**
   * The subclass passes its observable slot count here; the list implementation uses 0.
   */
  public ActivityExportListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layoutContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContainer = layoutContainer;
  }

  @NonNull
  public static ActivityExportListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with a null parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityExportListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExportListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A true attachToRoot adds the new view to root; a null root leaves it unattached.
    return ViewDataBinding.<ActivityExportListBinding>inflateInternal(inflater, R.layout.activity_export_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityExportListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityExportListBinding>inflateInternal(inflater, R.layout.activity_export_list, null, false, component);
  }

  /**
   * Maps a view already inflated from activity_export_list rather than creating one.
   */
  public static ActivityExportListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExportListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityExportListBinding)bind(component, view, R.layout.activity_export_list);
  }
}
