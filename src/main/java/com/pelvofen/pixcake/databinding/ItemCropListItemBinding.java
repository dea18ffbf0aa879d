/*
 * Declares the typed view holder for the crop list row layout. It exposes the root constraint
 * layout, the icon image and the name text as final fields, and holds the bound CropItemModel.
 * Every static inflate and bind entry point ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.item_crop_list_item. A concrete subclass supplies setViewModel and the view updates.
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
import com.pelvofen.pixcake.ui.edit.panel.vm.transform.CropItemModel;

public abstract class ItemCropListItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout itemMaterial;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvName;

  /**
   * Last model passed to setViewModel, read back by getViewModel and by the subclass when it
   * rebinds; it may be null.
   */
  @Bindable
  public CropItemModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass may register
   * listeners in.
   */
  public ItemCropListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout itemMaterial, ImageView ivImage, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemMaterial = itemMaterial;
    this.ivImage = ivImage;
    this.tvName = tvName;
  }

  public abstract void setViewModel(@Nullable CropItemModel viewModel);

  @Nullable
  public CropItemModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates detached, with no parent and the default binding component, so no parent layout
   * parameters are applied.
   */
  @NonNull
  public static ItemCropListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCropListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds to a view already inflated from this layout instead of inflating a new one.
   */
  public static ItemCropListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCropListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemCropListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_crop_list_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemCropListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemCropListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_crop_list_item, root, attachToRoot, component);
  }

  @Deprecated
  public static ItemCropListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCropListItemBinding)bind(component, view, R.layout.item_crop_list_item);
  }
}
