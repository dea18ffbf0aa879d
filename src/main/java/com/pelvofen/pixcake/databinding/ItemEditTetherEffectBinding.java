/*
 * Declares the typed handle for the item_edit_tether_effect layout. It exposes two ImageViews,
 * rightImage and selectImage, a TextView and a bindable ItemTetherEffectViewModel slot. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.item_edit_tether_effect,
 * and the bind overloads end in ViewDataBinding.bind with the same id. Overloads without a
 * component argument use DataBindingUtil.getDefaultComponent().
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.fragment.tether.effect.ItemTetherEffectViewModel;

public abstract class ItemEditTetherEffectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final ImageView selectImage;

  @NonNull
  public final TextView textView;

  @Nullable
  public ItemTetherEffectViewModel getViewModel() {
    // Returns the stored field, which is null before any model is set.
    return mViewModel;
  }

  /**
   * The implementation registers the model for change callbacks and schedules a rebind, in
   * addition to storing it.
   */
  public abstract void setViewModel(@Nullable ItemTetherEffectViewModel viewModel);

  /**
   * _localFieldCount is how many observable registration slots the subclass may use.
   */
  public ItemEditTetherEffectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView rightImage, ImageView selectImage, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rightImage = rightImage;
    this.selectImage = selectImage;
    this.textView = textView;
  }

  @Bindable
  public ItemTetherEffectViewModel mViewModel;

  @NonNull
  public static ItemEditTetherEffectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; forwards to the two-argument overload below.
    return ItemEditTetherEffectBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEditTetherEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only supplies layout params to the inflated root.
    return ItemEditTetherEffectBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEditTetherEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemEditTetherEffectBinding>inflateInternal(inflater, R.layout.item_edit_tether_effect, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemEditTetherEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with a null parent and attachToParent false.
    return ViewDataBinding.<ItemEditTetherEffectBinding>inflateInternal(inflater, R.layout.item_edit_tether_effect, null, false, component);
  }

  public static ItemEditTetherEffectBinding bind(@NonNull View view) {
    // Expects the root of a tree inflated from item_edit_tether_effect.
    return ItemEditTetherEffectBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEditTetherEffectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns the binding registered for this layout id.
    return (ItemEditTetherEffectBinding) ViewDataBinding.bind(component, view, R.layout.item_edit_tether_effect);
  }
}
