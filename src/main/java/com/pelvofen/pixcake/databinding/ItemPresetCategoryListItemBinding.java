/*
 * Declares the views and variable of the preset category list item layout, and the static ways to
 * create it. Each inflate overload passes the layout id to ViewDataBinding.inflateInternal, and
 * bind attaches to an already inflated view. The concrete subclass supplies setViewModel and the
 * rebinding logic.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.fragment.preset.PresetCategoryItem;

public abstract class ItemPresetCategoryListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  /**
   * Kept by the subclass's setViewModel; getViewModel returns it unchanged.
   */
  @Bindable
  public PresetCategoryItem mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass may register.
   */
  public ItemPresetCategoryListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  public abstract void setViewModel(@Nullable PresetCategoryItem viewModel);

  @Nullable
  public PresetCategoryItem getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; the new root is not attached to a parent.
   */
  @NonNull
  public static ItemPresetCategoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPresetCategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate overloads end here or in the next method, with the same layout id.
   */
  @NonNull
  @Deprecated
  public static ItemPresetCategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPresetCategoryListItemBinding>inflateInternal(inflater, R.layout.item_preset_category_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemPresetCategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPresetCategoryListItemBinding>inflateInternal(inflater, R.layout.item_preset_category_list_item, null, false, component);
  }

  public static ItemPresetCategoryListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the view having been inflated from item_preset_category_list_item; the
   * component may be null.
   */
  @Deprecated
  public static ItemPresetCategoryListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemPresetCategoryListItemBinding)bind(component, view, R.layout.item_preset_category_list_item);
  }
}
