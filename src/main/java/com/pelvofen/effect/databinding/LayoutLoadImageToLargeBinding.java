/*
 * Binds the too-large panel, a ConstraintLayout root with one image view and one text view that
 * reuse the load-failure child IDs. inflate builds the view detached, adds it to the parent only
 * when asked, and hands it to bind. bind casts the root, finds both children in order, and throws
 * with the first absent ID.
 */
package com.pelvofen.effect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvofen.effect.R;

public final class LayoutLoadImageToLargeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView ivLoadImageFail;

  @NonNull
  public final TextView tvLoadImageFail;

  public LayoutLoadImageToLargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull ImageView ivLoadImageFail,
      @NonNull TextView tvLoadImageFail) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.ivLoadImageFail = ivLoadImageFail;
    this.tvLoadImageFail = tvLoadImageFail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadImageToLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view comes back unattached and without layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadImageToLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_load_image_to_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadImageToLargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // The cast happens before the lookups, so a root of the wrong type fails with
      // ClassCastException, not with the missing-view exception.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.ivLoadImageFail;
      ImageView ivLoadImageFail = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadImageFail == null) {
        break missingId;
      }

      id = R.id.tvLoadImageFail;
      TextView tvLoadImageFail = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadImageFail == null) {
        break missingId;
      }

      return new LayoutLoadImageToLargeBinding((ConstraintLayout) rootView, clRoot, ivLoadImageFail,
          tvLoadImageFail);
    }
    // The name is resolved from rootView's resources, for whichever ID ended the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
