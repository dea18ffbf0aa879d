/*
 * Holds typed references to the views of the bottom_popup_item_crop layout and the
 * CropItemBindingModel bound to it, and offers static factories that inflate that layout or bind
 * an existing view of it. Every inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout id, and each bind overload ends in the base bind with a component. setModel is left to
 * the subclass, and getModel returns whatever that subclass last stored in mModel.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.panel.vm.transform.CropItemBindingModel;

public abstract class BottomPopupItemCropBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrierCategory;

  @NonNull
  public final ImageView ivRotateEdit;

  @NonNull
  public final ViewPager2 nestedRecyclerView;

  @NonNull
  public final RecyclerView rvCategory;

  /**
   * Last model passed to setModel and read by the subclass when bindings run; null until a model
   * is set.
   */
  @Bindable
  public CropItemBindingModel mModel;

  /**
   * The local field count is passed to the base class, which sizes its table of observed fields
   * from it. The four views arrive already resolved from the layout.
   */
  public BottomPopupItemCropBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierCategory, ImageView ivRotateEdit, ViewPager2 nestedRecyclerView,
      RecyclerView rvCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierCategory = barrierCategory;
    this.ivRotateEdit = ivRotateEdit;
    this.nestedRecyclerView = nestedRecyclerView;
    this.rvCategory = rvCategory;
  }

  public abstract void setModel(@Nullable CropItemBindingModel model);

  @Nullable
  public CropItemBindingModel getModel() {
    return mModel;
  }

  @NonNull
  public static BottomPopupItemCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and creates a view tree with no parent that is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomPopupItemCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomPopupItemCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument gives the return its type; the object returned is whatever
    // binding the base class builds for this layout id.
    return ViewDataBinding.<BottomPopupItemCropBinding>inflateInternal(inflater, R.layout.bottom_popup_item_crop, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BottomPopupItemCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomPopupItemCropBinding>inflateInternal(inflater, R.layout.bottom_popup_item_crop, null, false, component);
  }

  public static BottomPopupItemCropBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomPopupItemCropBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return (BottomPopupItemCropBinding)bind(component, view, R.layout.bottom_popup_item_crop);
  }
}
