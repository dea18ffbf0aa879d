/*
 * Holds typed references to the three views of the item_dialog_image_filter layout (root
 * container, mark image and text) and provides the static ways to inflate or bind that layout.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and every
 * bind overload ends in the base bind with the same id. The data binding library then returns the
 * concrete subclass registered for the layout. No bindable variable is declared, so callers only
 * read the view fields.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;

public abstract class ItemDialogImageFilterBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final TextView tv;

  /**
   * The views arrive already cast, in the order the concrete subclass maps them. _localFieldCount
   * is the number of observable slots the base class reserves.
   */
  public ItemDialogImageFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, ImageView ivMark, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.ivMark = ivMark;
    this.tv = tv;
  }

  @NonNull
  public static ItemDialogImageFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDialogImageFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDialogImageFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the inflated view detached from any container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_dialog_image_filter, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ItemDialogImageFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_dialog_image_filter, root, attachToRoot, component);
  }

  public static ItemDialogImageFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDialogImageFilterBinding bind(@NonNull View view, @Nullable Object bindable) {
    return (ItemDialogImageFilterBinding)bind(bindable, view, R.layout.item_dialog_image_filter);
  }
}
