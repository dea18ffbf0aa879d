/*
 * Declares the typed view holder for a checkable export option row: the root layout, a selection
 * icon, name and value texts, and the bound CustomExportConfigCheck. The inflate and bind
 * overloads that take no component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads. Those cast what inflateInternal or bind returns for
 * R.layout.item_custom_export_config_check. The concrete subclass supplies setItem and performs
 * the view updates.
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

import com.pelvofen.pixcake.R;

import export.CustomExportConfigCheck;

public abstract class ItemCustomExportConfigCheckBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvConfigName;

  @NonNull
  public final TextView tvConfigValue;

  /**
   * Current item, null until setItem runs; subclasses read it when rebinding.
   */
  @Bindable
  public CustomExportConfigCheck mItem;

  public ItemCustomExportConfigCheckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRoot, ImageView ivSelect, TextView tvConfigName,
      TextView tvConfigValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.ivSelect = ivSelect;
    this.tvConfigName = tvConfigName;
    this.tvConfigValue = tvConfigValue;
  }

  public abstract void setItem(@Nullable CustomExportConfigCheck item);

  @Nullable
  public CustomExportConfigCheck getItem() {
    return mItem;
  }

  /**
   * Inflates with no parent and no attachment, so the caller adds the root view itself.
   */
  @NonNull
  public static ItemCustomExportConfigCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCustomExportConfigCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCustomExportConfigCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCustomExportConfigCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemCustomExportConfigCheckBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_custom_export_config_check, null, false, component);
  }

  /**
   * The cast relies on the layout resource producing this binding type, which is why every inflate
   * overload names the same layout.
   */
  @Deprecated
  @NonNull
  public static ItemCustomExportConfigCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemCustomExportConfigCheckBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_custom_export_config_check, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from this layout, with the given component in place of the
   * default.
   */
  @Deprecated
  public static ItemCustomExportConfigCheckBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemCustomExportConfigCheckBinding)bind(component, view, R.layout.item_custom_export_config_check);
  }
}
