/*
 * Wraps the color-match image popup: a FrameLayout root with a rounded image, a LinearLayout
 * container and a number label. inflate builds the views detached, attaches them only on request,
 * then calls bind. bind looks up the three children in order and throws NullPointerException
 * naming the first id it cannot find.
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

public final class PopupImageColorMatchBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RoundedImageView ivPopupImage;

  @NonNull
  public final LinearLayout llPopupImage;

  @NonNull
  public final TextView tvNumber;

  public PopupImageColorMatchBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView ivPopupImage, @NonNull LinearLayout llPopupImage,
      @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.ivPopupImage = ivPopupImage;
    this.llPopupImage = llPopupImage;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupImageColorMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupImageColorMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so the parent supplies layout params without attaching;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.popup_image_color_match, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupImageColorMatchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out of the block leaves the failing id for the
    // message.
    missingId: {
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

      // The last required view; reaching the constructor means all three were found.
      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a FrameLayout.
      return new PopupImageColorMatchBinding((FrameLayout) rootView, ivPopupImage, llPopupImage,
          tvNumber);
    }
    // Reports the resource name, not the numeric id, in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
