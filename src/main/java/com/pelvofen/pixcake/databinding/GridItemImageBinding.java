/*
 * Holds typed references to the eight views of the grid_item_image layout and a FileEntity item
 * slot, with static factories that inflate the layout or bind a view already inflated from it.
 * Overloads without a component argument fetch DataBindingUtil's default component and forward to
 * the overload that takes one. That overload hands the layout id to ViewDataBinding. A subclass
 * implements setItem and passes the resolved views to the constructor in declared order.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.core.model.database.entity.FileEntity;
import com.pelvofen.pixcake.R;

public abstract class GridItemImageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flSelected;

  @NonNull
  public final ImageView ivEdited;

  @NonNull
  public final ImageView ivExported;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvRaw;

  @Bindable
  public FileEntity mItem;

  /**
   * Four ImageViews come in a row (ivEdited, ivExported, ivImage, ivSelect) and two TextViews end
   * the list, so argument order alone decides which view each same-typed field holds.
   */
  public GridItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, FrameLayout flSelected, ImageView ivEdited, ImageView ivExported,
      ImageView ivImage, ImageView ivSelect, TextView tvNumber, TextView tvRaw) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.flSelected = flSelected;
    this.ivEdited = ivEdited;
    this.ivExported = ivExported;
    this.ivImage = ivImage;
    this.ivSelect = ivSelect;
    this.tvNumber = tvNumber;
    this.tvRaw = tvRaw;
  }

  /**
   * Abstract, so the subclass decides what storing an item triggers beyond the field itself.
   */
  public abstract void setItem(@Nullable FileEntity item);

  @Nullable
  public FileEntity getItem() {
    return mItem;
  }

  @NonNull
  public static GridItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GridItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, leaving the root detached for the caller to
    // add.
    return ViewDataBinding.<GridItemImageBinding>inflateInternal(inflater, R.layout.grid_item_image, null, false, component);
  }

  @NonNull
  public static GridItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GridItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false the parent only supplies layout parameters; with
    // true the inflated view is also added to it.
    return ViewDataBinding.<GridItemImageBinding>inflateInternal(inflater, R.layout.grid_item_image, root, attachToRoot, component);
  }

  /**
   * Pass a view inflated from grid_item_image; the cast in the two-argument form assumes the base
   * bind produced this binding type for that layout id.
   */
  public static GridItemImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GridItemImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (GridItemImageBinding)bind(component, view, R.layout.grid_item_image);
  }
}
