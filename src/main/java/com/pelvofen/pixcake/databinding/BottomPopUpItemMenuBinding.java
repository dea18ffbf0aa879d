/*
 * Declares the binding for layout bottom_pop_up_item_menu, holding a RecyclerView, a
 * NestedRecyclerView and a bindable EffectMenuItemModel. Each inflate and bind overload hands the
 * layout id to the data-binding library, supplying the default component when none is passed. The
 * library returns the concrete subclass that implements setMenuItem.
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

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectMenuItemModel;
import com.pelvofen.pixcake.ui.edit.view.NestedRecyclerView;

public abstract class BottomPopUpItemMenuBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedRecyclerView rvItemMenuMaterial;

  /**
   * Set through setMenuItem and read by getMenuItem; it is null until a model is set.
   */
  @Bindable
  public EffectMenuItemModel mMenuItem;

  /**
   * The two views come from the subclass in the order recyclerView, then rvItemMenuMaterial;
   * _localFieldCount goes to the base class unchanged.
   */
  public BottomPopUpItemMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, NestedRecyclerView rvItemMenuMaterial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.rvItemMenuMaterial = rvItemMenuMaterial;
  }

  /**
   * Left to the concrete subclass; this class declares only the setter and the getter below.
   */
  public abstract void setMenuItem(@Nullable EffectMenuItemModel menuItem);

  @Nullable
  public EffectMenuItemModel getMenuItem() {
    return mMenuItem;
  }

  @NonNull
  public static BottomPopUpItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomPopUpItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without a component argument, the library's default component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomPopUpItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomPopUpItemMenuBinding>inflateInternal(inflater, R.layout.bottom_pop_up_item_menu, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BottomPopUpItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomPopUpItemMenuBinding>inflateInternal(inflater, R.layout.bottom_pop_up_item_menu, null, false, component);
  }

  public static BottomPopUpItemMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomPopUpItemMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from bottom_pop_up_item_menu.
    return (BottomPopUpItemMenuBinding)bind(component, view, R.layout.bottom_pop_up_item_menu);
  }
}
