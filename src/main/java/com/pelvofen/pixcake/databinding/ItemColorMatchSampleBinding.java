/*
 * Declares the binding type for the item_color_match_sample layout. It exposes a RoundedImageView,
 * a number TextView and a selection overlay view, along with a bindable
 * ColorMatchDetailSampleItem. Subclasses implement setItem to store the item and schedule a
 * rebind, and getItem returns whatever was stored. Every static inflate and bind overload resolves
 * to that layout id, using DataBindingUtil's default component unless one is supplied.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;
import com.pelvofen.pxwidget.ui.RoundedImageView;

import app.colormatch.ColorMatchDetailSampleItem;

public abstract class ItemColorMatchSampleBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView ivImage;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final View viewSelected;

  @Bindable
  public ColorMatchDetailSampleItem mItem;

  /**
   * The three views arrive in this order from the concrete subclass's mapping and are kept as
   * final fields.
   */
  public ItemColorMatchSampleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedImageView ivImage, TextView tvNumber, View viewSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.tvNumber = tvNumber;
    this.viewSelected = viewSelected;
  }

  /**
   * Implementations store the item and mark it dirty so the next pass can refresh the image,
   * number and selection views.
   */
  public abstract void setItem(@Nullable ColorMatchDetailSampleItem item);

  @Nullable
  public ColorMatchDetailSampleItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemColorMatchSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemColorMatchSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemColorMatchSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast relies on the layout id resolving to a subclass of this type.
    return (ItemColorMatchSampleBinding)inflateInternal(inflater, R.layout.item_color_match_sample, root, attachToRoot, bindingComponent);
  }

  public static ItemColorMatchSampleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemColorMatchSampleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must come from this layout. An existing binding on it is reused or a new one is
    // created.
    return (ItemColorMatchSampleBinding)bind(bindingComponent, view, R.layout.item_color_match_sample);
  }

  @NonNull
  @Deprecated
  public static ItemColorMatchSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemColorMatchSampleBinding)inflateInternal(inflater, R.layout.item_color_match_sample, null, false, component);
  }
}
