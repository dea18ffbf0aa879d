/*
 * Holds typed references to the views of the bottom_popup_item_image_grid layout and an
 * EffectMaterialViewModel slot, with static helpers that inflate that layout or bind an existing
 * view of it. The constructor only stores the ten views it is given. setModel is left to a
 * subclass, and getModel returns mModel as last stored. rvMaterial, stateLayout, tvName and
 * vpMaterial are marked @Nullable and need a null check before use; the other six views are
 * @NonNull.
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

import com.drake.statelayout.StateLayout;
import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialViewModel;
import com.pelvofen.pxwidget.seekbar.RangeSeekBar;

public abstract class BottomPopupItemImageGridBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clSeekbar;

  @NonNull
  public final RecyclerView rvCategory;

  /**
   * Unlike rvCategory, this view may be null.
   */
  @Nullable
  public final RecyclerView rvMaterial;

  @NonNull
  public final RangeSeekBar seekbarLevel;

  @Nullable
  public final StateLayout stateLayout;

  @Nullable
  public final TextView tvName;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  @Nullable
  public final ViewPager2 vpMaterial;

  /**
   * Null until setModel is called.
   */
  @Bindable
  public EffectMaterialViewModel mModel;

  /**
   * Parameters are assigned in order to the fields of the same name. Swapping two of the same
   * type, such as the two ConstraintLayouts or the three TextViews, would still compile but attach
   * the wrong views.
   */
  public BottomPopupItemImageGridBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRoot, ConstraintLayout clSeekbar,
      RecyclerView rvCategory, RecyclerView rvMaterial, RangeSeekBar seekbarLevel,
      StateLayout stateLayout, TextView tvName, TextView tvProgress, TextView tvTitle,
      ViewPager2 vpMaterial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.clSeekbar = clSeekbar;
    this.rvCategory = rvCategory;
    this.rvMaterial = rvMaterial;
    this.seekbarLevel = seekbarLevel;
    this.stateLayout = stateLayout;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
    this.vpMaterial = vpMaterial;
  }

  public abstract void setModel(@Nullable EffectMaterialViewModel model);

  @Nullable
  public EffectMaterialViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static BottomPopupItemImageGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomPopupItemImageGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomPopupItemImageGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the return type for this layout id.
    return ViewDataBinding.<BottomPopupItemImageGridBinding>inflateInternal(inflater, R.layout.bottom_popup_item_image_grid, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BottomPopupItemImageGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached; the caller adds the returned root to a view hierarchy.
    return ViewDataBinding.<BottomPopupItemImageGridBinding>inflateInternal(inflater, R.layout.bottom_popup_item_image_grid, null, false, component);
  }

  public static BottomPopupItemImageGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomPopupItemImageGridBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already-inflated view instead of inflating a new one.
    return (BottomPopupItemImageGridBinding)bind(component, view, R.layout.bottom_popup_item_image_grid);
  }
}
