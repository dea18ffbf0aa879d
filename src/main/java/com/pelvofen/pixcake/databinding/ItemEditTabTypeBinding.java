/*
 * Declares the typed handle for the item_edit_tab_type layout. It exposes the root
 * ConstraintLayout, an icon ImageView and a name TextView, plus a bindable ItemTypeViewModel slot.
 * All inflate overloads converge on ViewDataBinding.inflateInternal with
 * R.layout.item_edit_tab_type, and the bind overloads converge on ViewDataBinding.bind with the
 * same id. Overloads without a component use DataBindingUtil.getDefaultComponent().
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
import com.pelvofen.pixcake.ui.edit.vm.common.ItemTypeViewModel;

public abstract class ItemEditTabTypeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView nameView;

  @Bindable
  public ItemTypeViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable registration slots the subclass may register,
   * which is separate from the number of views.
   */
  public ItemEditTabTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, ImageView iconView, TextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.iconView = iconView;
    this.nameView = nameView;
  }

  /**
   * The implementation stores the model, registers it for change callbacks and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable ItemTypeViewModel viewModel);

  @Nullable
  public ItemTypeViewModel getViewModel() {
    // Null until a model is set, or after null is set.
    return mViewModel;
  }

  @NonNull
  public static ItemEditTabTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; delegates to the two-argument overload below.
    return ItemEditTabTypeBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEditTabTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent with attachToParent false only lends layout params to the inflated root.
    return ItemEditTabTypeBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEditTabTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemEditTabTypeBinding>inflateInternal(inflater, R.layout.item_edit_tab_type, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemEditTabTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with a null parent and attachToParent false.
    return ViewDataBinding.<ItemEditTabTypeBinding>inflateInternal(inflater, R.layout.item_edit_tab_type, null, false, component);
  }

  public static ItemEditTabTypeBinding bind(@NonNull View view) {
    // Expects the root of a tree inflated from item_edit_tab_type.
    return ItemEditTabTypeBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEditTabTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns the binding registered for this layout id.
    return (ItemEditTabTypeBinding) ViewDataBinding.bind(component, view, R.layout.item_edit_tab_type);
  }
}
