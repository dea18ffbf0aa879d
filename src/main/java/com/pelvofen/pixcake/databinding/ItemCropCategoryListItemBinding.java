/*
 * Declares the binding type for the item_crop_category_list_item layout: a tag ImageView, a name
 * TextView and a bindable CategoryTitleModel. The static inflate and bind overloads all go through
 * ViewDataBinding with this layout id, using the default DataBindingUtil component when none is
 * given. setItem is abstract, so rebinding is left to the concrete subclass.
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
import com.pelvofen.pixcake.ui.edit.panel.vm.transform.CategoryTitleModel;

public abstract class ItemCropCategoryListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvName;

  /**
   * Written by the subclass's setItem along with a dirty bit; assigning it directly does not
   * update the views.
   */
  @Bindable
  public CategoryTitleModel item;

  /**
   * The concrete subclass passes 1 as _localFieldCount, the one observable slot it uses.
   */
  public ItemCropCategoryListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivTag, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTag = ivTag;
    this.tvName = tvName;
  }

  public abstract void setItem(@Nullable CategoryTitleModel item);

  @Nullable
  public CategoryTitleModel getItem() {
    return item;
  }

  @NonNull
  public static ItemCropCategoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCropCategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCropCategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated and which binding type is returned.
    return ViewDataBinding.<ItemCropCategoryListItemBinding>inflateInternal(inflater, R.layout.item_crop_category_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCropCategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCropCategoryListItemBinding>inflateInternal(inflater, R.layout.item_crop_category_list_item, null, false, component);
  }

  /**
   * The view must already be the root of item_crop_category_list_item.
   */
  public static ItemCropCategoryListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCropCategoryListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the result is cast to this type.
    return (ItemCropCategoryListItemBinding)bind(component, view, R.layout.item_crop_category_list_item);
  }
}
