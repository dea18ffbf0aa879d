/*
 * Gives typed access to the views of the item_edit_tether_preview layout, its selection ImageView
 * and label TextView, along with the ItemTetherPreviewViewModel shown in them. Every static
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id and
 * casts the result. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). The subclass implements setViewModel, which records the
 * model and schedules a refresh of the views.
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
import com.pelvofen.pixcake.ui.edit.fragment.tether.preview.ItemTetherPreviewViewModel;

public abstract class ItemEditTetherPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvLabel;

  /**
   * getViewModel returns this field. Setting it directly rather than through setViewModel leaves
   * the views unchanged.
   */
  @Bindable
  public ItemTetherPreviewViewModel mViewModel;

  /**
   * The subclass passes in views it has already located. _localFieldCount fixes how many
   * observable slots the base class keeps.
   */
  public ItemEditTetherPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivSelect, TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
    this.tvLabel = tvLabel;
  }

  public abstract void setViewModel(@Nullable ItemTetherPreviewViewModel viewModel);

  @Nullable
  public ItemTetherPreviewViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemEditTetherPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEditTetherPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEditTetherPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemEditTetherPreviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_edit_tether_preview, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root comes back detached and without
   * parent layout params.
   */
  @NonNull
  @Deprecated
  public static ItemEditTetherPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemEditTetherPreviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_edit_tether_preview, null, false, component);
  }

  /**
   * Builds a binding over an existing root view of this layout instead of inflating a new one.
   */
  public static ItemEditTetherPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEditTetherPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemEditTetherPreviewBinding)ViewDataBinding.bind(component, view, R.layout.item_edit_tether_preview);
  }
}
