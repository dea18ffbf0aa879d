/*
 * Declares the crop-group pager binding: a RecyclerView for the material list, a StateLayout, and
 * a bindable CropListModel variable. The inflate and bind overloads load or attach the
 * pager_crop_group layout, using the default DataBindingComponent when none is given. setViewModel
 * is left abstract, and getViewModel returns whatever mViewModel currently holds.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.panel.vm.transform.CropListModel;

public abstract class PagerCropGroupBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView materialList;

  @NonNull
  public final StateLayout stateLayout;

  @Bindable
  public CropListModel mViewModel;

  /**
   * _localFieldCount is passed on to ViewDataBinding and sets how many observable slots the
   * binding has.
   */
  public PagerCropGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView materialList, StateLayout stateLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.materialList = materialList;
    this.stateLayout = stateLayout;
  }

  public abstract void setViewModel(@Nullable CropListModel viewModel);

  @Nullable
  public CropListModel getViewModel() {
    // Returns null when no model has been set yet.
    return mViewModel;
  }

  @NonNull
  public static PagerCropGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PagerCropGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PagerCropGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates pager_crop_group and returns its binding; attachToRoot decides
    // whether the view is added to root.
    return ViewDataBinding.<PagerCropGroupBinding>inflateInternal(inflater, R.layout.pager_crop_group, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PagerCropGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PagerCropGroupBinding>inflateInternal(inflater, R.layout.pager_crop_group, null, false, component);
  }

  public static PagerCropGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PagerCropGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from pager_crop_group; a view from another layout gives a
    // different binding class.
    return (PagerCropGroupBinding)bind(component, view, R.layout.pager_crop_group);
  }
}
