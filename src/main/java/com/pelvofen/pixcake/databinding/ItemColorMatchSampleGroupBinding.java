/*
 * Declares the binding type for the item_color_match_sample_group layout: eight final view
 * references, which the caller supplies already cast, and a bindable
 * ColorMatchSampleGroupItemModel. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout id, and the default DataBindingUtil
 * component is used when none is given. setItem is abstract, so the dirty tracking and rebinding
 * live in the concrete subclass.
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
import com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.ColorMatchSampleGroupItemModel;
import com.pelvofen.pxwidget.ui.RoundedImageView;

public abstract class ItemColorMatchSampleGroupBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView ivImage;

  @NonNull
  public final ImageView ivMimeMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSysMore;

  @NonNull
  public final View vArc1;

  @NonNull
  public final View vArc2;

  @NonNull
  public final View viewSelected;

  /**
   * Public and read by getItem; the subclass's setItem writes it together with a dirty bit, so
   * assigning it directly leaves the views unchanged.
   */
  @Bindable
  public ColorMatchSampleGroupItemModel item;

  /**
   * _localFieldCount sets how many observable slots the base class reserves; the concrete subclass
   * passes 5, one for each observed field of the item.
   */
  public ItemColorMatchSampleGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedImageView ivImage, ImageView ivMimeMore, TextView tvName,
      TextView tvNumber, TextView tvSysMore, View vArc1, View vArc2, View viewSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.ivMimeMore = ivMimeMore;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvSysMore = tvSysMore;
    this.vArc1 = vArc1;
    this.vArc2 = vArc2;
    this.viewSelected = viewSelected;
  }

  public abstract void setItem(@Nullable ColorMatchSampleGroupItemModel item);

  @Nullable
  public ColorMatchSampleGroupItemModel getItem() {
    return item;
  }

  @NonNull
  public static ItemColorMatchSampleGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, so the view is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemColorMatchSampleGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemColorMatchSampleGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this binding type to exactly one layout; inflateInternal inflates it and
    // returns the binding for its root.
    return ViewDataBinding.<ItemColorMatchSampleGroupBinding>inflateInternal(inflater, R.layout.item_color_match_sample_group, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemColorMatchSampleGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemColorMatchSampleGroupBinding>inflateInternal(inflater, R.layout.item_color_match_sample_group, null, false, component);
  }

  /**
   * The view must already be the root of item_color_match_sample_group; the binding is found or
   * created for that layout id.
   */
  public static ItemColorMatchSampleGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemColorMatchSampleGroupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the result is cast to this type.
    return (ItemColorMatchSampleGroupBinding)bind(component, view, R.layout.item_color_match_sample_group);
  }
}
