/*
 * Declares the view fields and the viewModel variable for the skin-color image-grid popup, plus
 * the static ways to get a binding for R.layout.bottom_popup_item_image_grid_skin_color. Each
 * inflate or bind overload either passes DataBindingUtil's default component or takes one, then
 * calls ViewDataBinding with that layout id. A concrete subclass supplies setViewModel.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialViewModel;
import com.pelvofen.pxwidget.seekbar.RangeSeekBar;

public abstract class BottomPopupItemImageGridSkinColorBinding extends ViewDataBinding {


  public BottomPopupItemImageGridSkinColorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRoot, ConstraintLayout clSeekbar,
      RecyclerView rvCategory, RangeSeekBar seekbarLevel, TextView tvName, TextView tvProgress,
      TextView tvTitle, ViewPager2 vpMaterial) {
    // _localFieldCount tells the base class how many observables the subclass will register; the
    // views arrive already located.
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.clSeekbar = clSeekbar;
    this.rvCategory = rvCategory;
    this.seekbarLevel = seekbarLevel;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
    this.vpMaterial = vpMaterial;
  }

  public abstract void setViewModel(@Nullable EffectMaterialViewModel viewModel);

  @Nullable
  public EffectMaterialViewModel getViewModel() {
    // Returns whatever mViewModel holds, which is null until a model is stored.
    return mViewModel;
  }

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clSeekbar;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RangeSeekBar seekbarLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vpMaterial;

  @Bindable
  public EffectMaterialViewModel mViewModel;

  @NonNull
  public static BottomPopupItemImageGridSkinColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomPopupItemImageGridSkinColorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static BottomPopupItemImageGridSkinColorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomPopupItemImageGridSkinColorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // Inflates the skin-color layout under root, attaching only when attachToRoot is true, and
    // returns the binding built for it.
    return ViewDataBinding.<BottomPopupItemImageGridSkinColorBinding>inflateInternal(inflater, R.layout.bottom_popup_item_image_grid_skin_color, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static BottomPopupItemImageGridSkinColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent given, the layout is inflated detached.
    return ViewDataBinding.<BottomPopupItemImageGridSkinColorBinding>inflateInternal(inflater, R.layout.bottom_popup_item_image_grid_skin_color, null, false, bindingComponent);
  }

  @Deprecated
  public static BottomPopupItemImageGridSkinColorBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only for a view inflated from the skin-color layout.
    return (BottomPopupItemImageGridSkinColorBinding)bind(bindingComponent, view, R.layout.bottom_popup_item_image_grid_skin_color);
  }
}
