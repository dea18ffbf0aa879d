/*
 * Defines the base binding for the item_preset layout: it holds the four views and the bindable
 * ItemPresetViewModel, and leaves setViewModel to subclasses. The static inflate and bind methods
 * pass R.layout.item_preset to the library helpers and cast the result to this type, using
 * DataBindingUtil's default component unless a component is given.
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

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.fragment.preset.type.category.ItemPresetViewModel;
import com.pelvofen.pxwidget.ui.RoundedImageView;

public abstract class ItemPresetBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final RoundedImageView ivImage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTag;

  @Bindable
  public ItemPresetViewModel mViewModel;

  /**
   * _localFieldCount is passed to the superclass unchanged; the views are stored as given.
   */
  public ItemPresetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clItem, RoundedImageView ivImage, TextView tvName, TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItem = clItem;
    this.ivImage = ivImage;
    this.tvName = tvName;
    this.tvTag = tvTag;
  }

  public abstract void setViewModel(@Nullable ItemPresetViewModel viewModel);

  @Nullable
  public ItemPresetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemPresetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses null as parent and no attachment, through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_preset and returns its binding, which is cast to this type.
    return (ItemPresetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_preset, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemPresetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_preset, null, false, component);
  }

  public static ItemPresetBinding bind(@NonNull View view) {
    // Uses the default component to bind a view that was already inflated from item_preset.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPresetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type assumes the view was inflated from item_preset.
    return (ItemPresetBinding)bind(component, view, R.layout.item_preset);
  }
}
