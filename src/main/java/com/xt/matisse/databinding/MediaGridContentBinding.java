/*
 * Binds the media_grid_content layout, whose views are inflated straight into a caller-supplied
 * parent rather than under a root of their own. inflateInto adds the layout's views to parent and
 * then binds parent itself. As a result, rootView is the parent, and each field is a view found
 * inside it. There is no inflate method without a parent, and bind does not cast the root, so
 * getRoot returns a plain View.
 */
package com.xt.matisse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xt.matisse.R;

public final class MediaGridContentBinding implements ViewBinding {
  /**
   * The container given to inflateInto or bind, not a view created from this layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView checkView;

  @NonNull
  public final FrameLayout flSelected;

  @NonNull
  public final FrameLayout flSupport;

  @NonNull
  public final ImageView gif;

  @NonNull
  public final ImageView mediaThumbnail;

  @NonNull
  public final TextView tvRaw;

  @NonNull
  public final TextView videoDuration;

  /**
   * Assigns without checks; bind supplies only views it has found.
   */
  public MediaGridContentBinding(@NonNull View rootView, @NonNull ImageView checkView,
      @NonNull FrameLayout flSelected, @NonNull FrameLayout flSupport, @NonNull ImageView gif,
      @NonNull ImageView mediaThumbnail, @NonNull TextView tvRaw,
      @NonNull TextView videoDuration) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.flSelected = flSelected;
    this.flSupport = flSupport;
    this.gif = gif;
    this.mediaThumbnail = mediaThumbnail;
    this.tvRaw = tvRaw;
    this.videoDuration = videoDuration;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaGridContentBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with a message naming it; the views have to be added to a real
    // container for the lookups in bind to find them.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Its return value is ignored
    // because bind searches from parent.
    inflater.inflate(R.layout.media_grid_content, parent);
    // Binding parent itself means the seven ids are searched among the views just added, and among
    // anything parent already held.
    return bind(parent);
  }

  @NonNull
  public static MediaGridContentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the seven lookups, so a break leaves it at the first missing view,
    // starting from check_view.
    missingId: {
      id = R.id.check_view;
      ImageView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.fl_selected;
      FrameLayout flSelected = ViewBindings.findChildViewById(rootView, id);
      if (flSelected == null) {
        break missingId;
      }

      id = R.id.fl_support;
      FrameLayout flSupport = ViewBindings.findChildViewById(rootView, id);
      if (flSupport == null) {
        break missingId;
      }

      id = R.id.gif;
      ImageView gif = ViewBindings.findChildViewById(rootView, id);
      if (gif == null) {
        break missingId;
      }

      id = R.id.media_thumbnail;
      ImageView mediaThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (mediaThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_raw;
      TextView tvRaw = ViewBindings.findChildViewById(rootView, id);
      if (tvRaw == null) {
        break missingId;
      }

      id = R.id.video_duration;
      TextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      // rootView is passed uncast, so any view that contains all seven ids can be bound.
      return new MediaGridContentBinding(rootView, checkView, flSelected, flSupport, gif,
          mediaThumbnail, tvRaw, videoDuration);
    }
    // Only reached through a break; the resource name of the missing id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
