/*
 * Declares the typed binding for the type_edit_tether_preset layout. It holds four view references
 * (category strip, category list, state layout and preset pager) and a bindable view model slot
 * whose setter subclasses must supply. The static factories either inflate the layout through
 * ViewDataBinding.inflateInternal or wrap an already inflated view through bind. Each form without
 * a component argument passes DataBindingUtil's default component to its component-taking
 * overload.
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
import androidx.viewpager2.widget.ViewPager2;

import com.drake.statelayout.StateLayout;
import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.fragment.preset.type.PresetTypeViewModel;
import com.pelvofen.pixcake.ui.edit.view.NestedScrollableHost;

public abstract class TypeEditTetherPresetBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollableHost layoutCategory;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final ViewPager2 vpPreset;

  /**
   * Holds the last value given to setViewModel; assigning this public field directly skips the
   * listener registration and rebind request that the setter in TypeEditTetherPresetBindingImpl
   * performs.
   */
  @Bindable
  public PresetTypeViewModel mViewModel;

  /**
   * The view arguments arrive already resolved from the inflated hierarchy, and _localFieldCount
   * sizes the table of observables the binding can hold listeners for.
   */
  public TypeEditTetherPresetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollableHost layoutCategory, RecyclerView rvCategory, StateLayout stateLayout,
      ViewPager2 vpPreset) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCategory = layoutCategory;
    this.rvCategory = rvCategory;
    this.stateLayout = stateLayout;
    this.vpPreset = vpPreset;
  }

  public abstract void setViewModel(@Nullable PresetTypeViewModel viewModel);

  @Nullable
  public PresetTypeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TypeEditTetherPresetBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TypeEditTetherPresetBinding inflateViewAttached(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewAttached(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TypeEditTetherPresetBinding inflateViewAttached(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned root view is
    // left unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.type_edit_tether_preset, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TypeEditTetherPresetBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.type_edit_tether_preset, null, false, component);
  }

  public static TypeEditTetherPresetBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TypeEditTetherPresetBinding bindView(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a type_edit_tether_preset hierarchy, so bind yields
    // this layout's binding class.
    return (TypeEditTetherPresetBinding)bind(component, view, R.layout.type_edit_tether_preset);
  }
}
