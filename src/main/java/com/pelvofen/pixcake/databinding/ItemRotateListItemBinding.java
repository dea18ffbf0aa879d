/*
 * Declares the views of the rotate list item layout and its RotateItemModel variable, with static
 * factories that inflate item_rotate_list_item through ViewDataBinding.inflateInternal or attach
 * to an already inflated view. The concrete subclass supplies setViewModel and updates the views.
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
import com.pelvofen.pixcake.ui.edit.panel.vm.transform.RotateItemModel;

public abstract class ItemRotateListItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout itemMaterial;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvName;

  /**
   * Set by the subclass's setViewModel and returned unchanged by getViewModel.
   */
  @Bindable
  public RotateItemModel mViewModel;

  /**
   * The three views arrive already cast from the binding array; _localFieldCount is the number of
   * observable slots the subclass may register.
   */
  public ItemRotateListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout itemMaterial, ImageView ivImage, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemMaterial = itemMaterial;
    this.ivImage = ivImage;
    this.tvName = tvName;
  }

  public abstract void setViewModel(@Nullable RotateItemModel viewModel);

  @Nullable
  public RotateItemModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component and leaves the new root without a parent.
   */
  @NonNull
  public static ItemRotateListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRotateListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The overloads without a component reach this method or the next one with the default
   * component; all use the same layout id.
   */
  @NonNull
  @Deprecated
  public static ItemRotateListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRotateListItemBinding>inflateInternal(inflater, R.layout.item_rotate_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemRotateListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRotateListItemBinding>inflateInternal(inflater, R.layout.item_rotate_list_item, null, false, component);
  }

  public static ItemRotateListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the view having been inflated from item_rotate_list_item.
   */
  @Deprecated
  public static ItemRotateListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRotateListItemBinding)bind(component, view, R.layout.item_rotate_list_item);
  }
}
