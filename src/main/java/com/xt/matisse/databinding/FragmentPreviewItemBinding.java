/*
 * Gives the preview page code fields for its two child views, whether the layout is created by
 * inflate or bound by bind. bind looks up image_view first and video_play_button second, so when
 * both are absent the error names image_view. The FrameLayout cast of the root comes last, after
 * both lookups.
 */
package com.xt.matisse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xt.matisse.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * Binding for R.layout.fragment_preview_item: a FrameLayout root holding the zoomable imageView and
 * the video play button.
 */
public final class FragmentPreviewItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageViewTouch imageView;

  @NonNull
  public final ImageView videoPlayButton;

  public FragmentPreviewItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageViewTouch imageView, @NonNull ImageView videoPlayButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.videoPlayButton = videoPlayButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the page root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; attaching happens through addView below only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field imageView maps to the id image_view, not to an id named imageView.
      id = R.id.image_view;
      ImageViewTouch imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.video_play_button;
      // Reached only after image_view was found; id now names this view for the error path.
      ImageView videoPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayButton == null) {
        break missingId;
      }

      // Both views were found; a root that is not a FrameLayout throws ClassCastException here.
      return new FragmentPreviewItemBinding((FrameLayout) rootView, imageView, videoPlayButton);
    }
    // id still holds whichever lookup failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
