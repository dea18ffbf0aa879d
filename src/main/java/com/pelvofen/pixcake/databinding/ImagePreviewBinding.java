/*
 * Wraps the image_preview layout, a FrameLayout holding a ZoomableImageView with id imageView.
 * bind looks that view up and throws with its resource name if it is absent.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.view.ZoomableImageView;

public final class ImagePreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ZoomableImageView imageView;

  public ImagePreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ZoomableImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, returns the preview view itself, and attaches it only when asked.
    // Attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A missing imageView, or a view under that id that is not a ZoomableImageView, stops
      // binding before the FrameLayout cast below.
      id = R.id.imageView;
      ZoomableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new ImagePreviewBinding((FrameLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
