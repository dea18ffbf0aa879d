/*
 * Wraps the image popup layout, a FrameLayout root holding a blur view, a rounded image, a
 * container and two delete labels. inflate builds the views detached, adds them to the parent only
 * if asked, then calls bind. bind looks up the five children in a fixed order inside a labeled
 * block. The first child it cannot find stops the lookups, and bind throws NullPointerException
 * naming that id.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvofen.pixcake.R;
import com.pelvofen.pxwidget.ui.RoundedImageView;

import eightbitlab.com.blurview.BlurView;

public final class PopupImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final RoundedImageView ivPopupImage;

  @NonNull
  public final LinearLayout llPopupImage;

  @NonNull
  public final TextView tvDeletePhotoBottom;

  @NonNull
  public final TextView tvDeletePhotoTop;

  public PopupImageBinding(@NonNull FrameLayout rootView, @NonNull BlurView blurView,
      @NonNull RoundedImageView ivPopupImage, @NonNull LinearLayout llPopupImage,
      @NonNull TextView tvDeletePhotoBottom, @NonNull TextView tvDeletePhotoTop) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.ivPopupImage = ivPopupImage;
    this.llPopupImage = llPopupImage;
    this.tvDeletePhotoBottom = tvDeletePhotoBottom;
    this.tvDeletePhotoTop = tvDeletePhotoTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so params come from the parent without adding the view twice. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.popup_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupImageBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break reports exactly the view that was not found.
    missingId: {
      id = R.id.blur_view;
      // Checked first, so if both blur_view and a later view are missing, only blur_view is
      // reported.
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.iv_popup_image;
      RoundedImageView ivPopupImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupImage == null) {
        break missingId;
      }

      id = R.id.ll_popup_image;
      LinearLayout llPopupImage = ViewBindings.findChildViewById(rootView, id);
      if (llPopupImage == null) {
        break missingId;
      }

      // The bottom and top delete labels are separate fields; each must be present.
      id = R.id.tv_delete_photo_bottom;
      TextView tvDeletePhotoBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvDeletePhotoBottom == null) {
        break missingId;
      }

      id = R.id.tv_delete_photo_top;
      TextView tvDeletePhotoTop = ViewBindings.findChildViewById(rootView, id);
      if (tvDeletePhotoTop == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root cast throws ClassCastException if the
      // layout root is not a FrameLayout.
      return new PopupImageBinding((FrameLayout) rootView, blurView, ivPopupImage, llPopupImage,
          tvDeletePhotoBottom, tvDeletePhotoTop);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
