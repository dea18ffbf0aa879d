/*
 * Declares the typed view holder for a custom export configuration row. It exposes the root
 * layout, an arrow icon and name and value texts, plus the bound ExportConfigItem. Inflate and
 * bind overloads without a component fill in DataBindingUtil.getDefaultComponent() and forward to
 * the deprecated overloads. Those cast the result of inflateInternal or bind for
 * R.layout.item_custom_export_config, and the subclass implements setItem and the view updates.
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

import export.ExportConfigItem;

public abstract class ItemCustomExportConfigBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivConfigArrow;

  @NonNull
  public final TextView tvConfigName;

  @NonNull
  public final TextView tvConfigValue;

  /**
   * Item from the most recent setItem call, null until one is made; getItem returns it unchanged.
   */
  @Bindable
  public ExportConfigItem mItem;

  /**
   * Each view argument is stored as given; the subclass decides which mapped view fills which
   * field.
   */
  public ItemCustomExportConfigBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRoot, ImageView ivConfigArrow, TextView tvConfigName,
      TextView tvConfigValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.ivConfigArrow = ivConfigArrow;
    this.tvConfigName = tvConfigName;
    this.tvConfigValue = tvConfigValue;
  }

  public abstract void setItem(@Nullable ExportConfigItem item);

  @Nullable
  public ExportConfigItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemCustomExportConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the returned binding's root
   * is not added to it.
   */
  @NonNull
  public static ItemCustomExportConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view of this layout, using the default binding component.
   */
  public static ItemCustomExportConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCustomExportConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemCustomExportConfigBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_custom_export_config, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemCustomExportConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemCustomExportConfigBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_custom_export_config, root, attachToRoot, component);
  }

  @Deprecated
  public static ItemCustomExportConfigBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCustomExportConfigBinding)bind(component, view, R.layout.item_custom_export_config);
  }
}
