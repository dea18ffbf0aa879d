/*
 * Gives typed access to the views of the item_edit_tether_photo_formate layout, its selection
 * ImageView and label TextView, along with the ItemTetherPhotoFormatViewModel bound to them. Every
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with this layout id, and the result is cast to this type. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent(). A subclass provides setViewModel, which stores the
 * model and arranges for the views to be refreshed.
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
import com.pelvofen.pixcake.ui.edit.fragment.tether.ItemTetherPhotoFormatViewModel;

public abstract class ItemEditTetherPhotoFormateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvLabel;

  /**
   * getViewModel reads this field. Assign it through setViewModel: writing the public field
   * directly marks nothing dirty, so the views keep their old values.
   */
  @Bindable
  public ItemTetherPhotoFormatViewModel mViewModel;

  /**
   * The subclass has already located the views before this runs. _localFieldCount tells the base
   * class how many observable slots to reserve for updateRegistration.
   */
  public ItemEditTetherPhotoFormateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivSelect, TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
    this.tvLabel = tvLabel;
  }

  public abstract void setViewModel(@Nullable ItemTetherPhotoFormatViewModel viewModel);

  @Nullable
  public ItemTetherPhotoFormatViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemEditTetherPhotoFormateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEditTetherPhotoFormateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEditTetherPhotoFormateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemEditTetherPhotoFormateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_edit_tether_photo_formate, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false. The returned root is detached and gets no
   * layout params from a parent.
   */
  @NonNull
  @Deprecated
  public static ItemEditTetherPhotoFormateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemEditTetherPhotoFormateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_edit_tether_photo_formate, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one. The
   * cast assumes the view comes from that layout.
   */
  public static ItemEditTetherPhotoFormateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEditTetherPhotoFormateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemEditTetherPhotoFormateBinding)ViewDataBinding.bind(component, view, R.layout.item_edit_tether_photo_formate);
  }
}
