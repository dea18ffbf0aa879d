/*
 * Binds the album_list_item row layout to typed fields: a RelativeLayout root plus five required
 * children found by id. inflate hands the new view to bind, which checks the children in field
 * order. bind stops at the first absent child and throws with its resource name. When all five are
 * found, it casts the root and builds the object.
 */
package com.xt.matisse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvofen.pxwidget.ui.RoundedImageView;
import com.xt.matisse.R;

public final class AlbumListItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView albumCover;

  @NonNull
  public final TextView albumMediaCount;

  @NonNull
  public final TextView albumName;

  @NonNull
  public final ImageView ivAlbumChecked;

  /**
   * Typed as plain View, so bind accepts a view of any class at view_album_divider. The other
   * fields are typed more narrowly, and a view of a different class at their ids fails the cast on
   * assignment.
   */
  @NonNull
  public final View viewAlbumDivider;

  public AlbumListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView albumCover, @NonNull TextView albumMediaCount,
      @NonNull TextView albumName, @NonNull ImageView ivAlbumChecked,
      @NonNull View viewAlbumDivider) {
    this.rootView = rootView;
    this.albumCover = albumCover;
    this.albumMediaCount = albumMediaCount;
    this.albumName = albumName;
    this.ivAlbumChecked = ivAlbumChecked;
    this.viewAlbumDivider = viewAlbumDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row is returned detached and carries no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without attaching;
    // addView below attaches the row only when asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.album_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumListItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.album_cover;
      RoundedImageView albumCover = ViewBindings.findChildViewById(rootView, id);
      if (albumCover == null) {
        break missingId;
      }

      id = R.id.album_media_count;
      TextView albumMediaCount = ViewBindings.findChildViewById(rootView, id);
      if (albumMediaCount == null) {
        break missingId;
      }

      id = R.id.album_name;
      TextView albumName = ViewBindings.findChildViewById(rootView, id);
      if (albumName == null) {
        break missingId;
      }

      id = R.id.iv_album_checked;
      ImageView ivAlbumChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumChecked == null) {
        break missingId;
      }

      id = R.id.view_album_divider;
      View viewAlbumDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewAlbumDivider == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new AlbumListItemBinding((RelativeLayout) rootView, albumCover, albumMediaCount,
          albumName, ivAlbumChecked, viewAlbumDivider);
    }
    // Reached only through a break; the resource name of the failing id is put into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
