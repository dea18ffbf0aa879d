/*
 * Gives typed access to the three views of the preset category layout: a nested scroll host, the
 * preset RecyclerView and a StateLayout. It also holds the PresetCategoryViewModel bound to that
 * layout. Callers get an instance from inflate, which inflates
 * R.layout.category_edit_tether_preset, or from bind on a view that is already inflated. Both go
 * through the data binding library, which returns the concrete subclass that fills the view fields
 * and implements setViewModel.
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
import com.pelvofen.pixcake.ui.edit.fragment.preset.type.category.PresetCategoryViewModel;
import com.pelvofen.pixcake.ui.edit.view.NestedScrollableHost;

public abstract class CategoryEditTetherPresetBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollableHost layoutPreset;

  @NonNull
  public final RecyclerView rvPreset;

  @NonNull
  public final StateLayout stateLayout;

  /**
   * Written by the subclass's setViewModel, which also registers the model for change callbacks;
   * getViewModel reads it back.
   */
  @Bindable
  public PresetCategoryViewModel mViewModel;

  /**
   * The three views arrive already resolved by the subclass from the inflated tree;
   * _localFieldCount sizes the library's table of observed fields.
   */
  public CategoryEditTetherPresetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollableHost layoutPreset, RecyclerView rvPreset, StateLayout stateLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutPreset = layoutPreset;
    this.rvPreset = rvPreset;
    this.stateLayout = stateLayout;
  }

  /**
   * Implemented by the concrete subclass, which stores the model, starts observing it and
   * schedules a rebind.
   */
  public abstract void setViewModel(@Nullable PresetCategoryViewModel viewModel);

  @Nullable
  public PresetCategoryViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; the deprecated overloads let a caller pass one of its own.
   */
  @NonNull
  public static CategoryEditTetherPresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CategoryEditTetherPresetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CategoryEditTetherPresetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CategoryEditTetherPresetBinding>inflateInternal(inflater, R.layout.category_edit_tether_preset, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CategoryEditTetherPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CategoryEditTetherPresetBinding>inflateInternal(inflater, R.layout.category_edit_tether_preset, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static CategoryEditTetherPresetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryEditTetherPresetBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CategoryEditTetherPresetBinding)bind(component, view, R.layout.category_edit_tether_preset);
  }
}
