/*
 * Binds the load-failure panel, whose root is a ConstraintLayout that holds an image view and a
 * text view. Both inflate overloads inflate without attaching, add the root to the parent only if
 * asked, and then pass it to bind. bind casts the root and fails if either child ID is missing.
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

public final class LayoutLoadImageFailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView ivLoadImageFail;

  @NonNull
  public final TextView tvLoadImageFail;

  public LayoutLoadImageFailBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutLoadImageFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadImageFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent is still used to build the root's layout params. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_load_image_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadImageFailBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout raises ClassCastException before any child lookup.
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

      return new LayoutLoadImageFailBinding((ConstraintLayout) rootView, clRoot, ivLoadImageFail,
          tvLoadImageFail);
    }
    // id still holds the lookup that failed, for example R.id.tvLoadImageFail when only the image
    // view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
