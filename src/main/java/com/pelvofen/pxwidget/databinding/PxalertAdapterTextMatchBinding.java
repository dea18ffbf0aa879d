/*
 * Wraps the pxalert_adapter_text_match layout, a LinearLayout root holding two ImageViews and a
 * TextView, so callers reach those views through final fields instead of repeated lookups. Either
 * inflate overload inflates the layout and hands the root to bind. bind looks up each child by its
 * ID and builds the binding only when all three are found; otherwise it throws, naming the first
 * missing ID.
 */
package com.pelvofen.pxwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvofen.pxwidget.R;

public final class PxalertAdapterTextMatchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView arrowImg;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvText;

  public PxalertAdapterTextMatchBinding(@NonNull LinearLayout root, @NonNull ImageView arrowImg,
      @NonNull ImageView ivImage, @NonNull TextView tvText) {
    this.root = root;
    this.arrowImg = arrowImg;
    this.ivImage = ivImage;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PxalertAdapterTextMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PxalertAdapterTextMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent. parent still supplies layout parameters, and the root is added by hand below when
    // asked.
    View root = inflater.inflate(R.layout.pxalert_adapter_text_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PxalertAdapterTextMatchBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming the view that
    // was missing. Lookups run in field order, starting with arrow_img.
    missingId: {
      id = R.id.arrow_img;
      ImageView arrowImg = ViewBindings.findChildViewById(rootView, id);
      if (arrowImg == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new PxalertAdapterTextMatchBinding((LinearLayout) rootView, arrowImg, ivImage, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
