/*
 * Declares the views and the ImageItemModel variable of an album image cell, with static helpers
 * that inflate or attach the item_album_image layout. Each helper ends in
 * ViewDataBinding.inflateInternal or bind with that layout id, and uses the default
 * DataBindingComponent when none is given. The subclass supplies setItem and the work of copying
 * item values into the views.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;

import app.album.ImageItemModel;

public abstract class ItemAlbumImageBinding extends ViewDataBinding {

    // variables
  @Bindable public ImageItemModel mItem;

    /**
     * clImage is the clickable, sized container and iv shows the image path; vMask's visibility
     * follows the item's selection.
     */
    @NonNull public final ConstraintLayout clImage;
    @NonNull public final ImageView iv;
    @NonNull public final View vMask;

  /**
   * The views arrive already located by the subclass; _localFieldCount is the number of observable
   * slots the subclass registers.
   */
  public ItemAlbumImageBinding(Object _bindingComponent, View _root, int _localFieldCount
                                    , ConstraintLayout clImage
                                    , ImageView iv
                                    , View vMask
                                  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clImage = clImage;
    this.iv = iv;
    this.vMask = vMask;
  }
  //variable getters and setters
  @Nullable public ImageItemModel getItem() { return mItem; }

  /**
   * The implementation stores the item, marks it dirty and requests a rebind; getItem returns the
   * stored field and triggers nothing.
   */
  public abstract void setItem(@Nullable ImageItemModel item);

  @NonNull
  public static ItemAlbumImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and with attachToRoot false, so the caller must add the returned
    // root to a container itself.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemAlbumImageBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithParentAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAlbumImageBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent variant passes root and attachToRoot through; with attachToRoot true the root is
    // added to root directly.
    return (ItemAlbumImageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_album_image, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemAlbumImageBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemAlbumImageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_album_image, null, false, component);
  }
  public static ItemAlbumImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated public static ItemAlbumImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated from item_album_image instead of inflating a new one.
    return (ItemAlbumImageBinding)bind(component, view, R.layout.item_album_image);
  }
}
