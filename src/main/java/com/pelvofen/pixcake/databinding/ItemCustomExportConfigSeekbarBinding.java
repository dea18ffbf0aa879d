/*
 * Declares the typed view holder for an export option row with a range seek bar. It exposes a help
 * icon, the RangeSeekBar, and name, value and tips texts, and holds the bound
 * CustomExportConfigSeekBar item. Inflate and bind overloads that take no component use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads. Those cast the
 * result of inflateInternal or bind for R.layout.item_custom_export_config_seekbar, and setting
 * the item and refreshing the views is left to a concrete subclass through setItem.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;
import com.pelvofen.pxwidget.seekbar.RangeSeekBar;

import export.CustomExportConfigSeekBar;

public abstract class ItemCustomExportConfigSeekbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final RangeSeekBar seekbar;

  @NonNull
  public final TextView tvConfigName;

  @NonNull
  public final TextView tvConfigValue;

  @NonNull
  public final TextView tvTips;

  /**
   * Holds the item from the last setItem call, or null; getItem hands it back as is.
   */
  @Bindable
  public CustomExportConfigSeekBar mItem;

  /**
   * Views are stored in the order given, with the seek bar second, so the caller must pass each
   * view in its matching position.
   */
  public ItemCustomExportConfigSeekbarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivHelp, RangeSeekBar seekbar, TextView tvConfigName,
      TextView tvConfigValue, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHelp = ivHelp;
    this.seekbar = seekbar;
    this.tvConfigName = tvConfigName;
    this.tvConfigValue = tvConfigValue;
    this.tvTips = tvTips;
  }

  public abstract void setItem(@Nullable CustomExportConfigSeekBar item);

  @Nullable
  public CustomExportConfigSeekBar getItem() {
    return mItem;
  }

  @NonNull
  public static ItemCustomExportConfigSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, the parent only provides layout parameters and the caller attaches
   * the returned root.
   */
  @NonNull
  public static ItemCustomExportConfigSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCustomExportConfigSeekbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCustomExportConfigSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemCustomExportConfigSeekbarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_custom_export_config_seekbar, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemCustomExportConfigSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemCustomExportConfigSeekbarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_custom_export_config_seekbar, root, attachToRoot, component);
  }

  /**
   * Binds an existing view of this layout with an explicit component; the cast relies on the view
   * having been inflated from this layout.
   */
  @Deprecated
  public static ItemCustomExportConfigSeekbarBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemCustomExportConfigSeekbarBinding)bind(component, view, R.layout.item_custom_export_config_seekbar);
  }
}
