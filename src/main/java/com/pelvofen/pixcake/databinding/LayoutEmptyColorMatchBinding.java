/*
 * Gives typed access to the empty color-match layout: it inflates that layout or accepts an
 * existing root, then resolves seven required children (a ConstraintLayout, three ImageViews, a
 * LinearLayout and two TextViews) before building the binding. Construction fails as a whole if
 * any child is absent, so a finished binding holds no null view. The inflate overloads route
 * through bind, and the root must be a ConstraintLayout for the final cast to succeed.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvofen.pixcake.R;

public final class LayoutEmptyColorMatchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAgreement;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivText;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvTips;

  public LayoutEmptyColorMatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAgreement, @NonNull ImageView ivAdd, @NonNull ImageView ivImage,
      @NonNull ImageView ivText, @NonNull LinearLayout llAdd, @NonNull TextView tvAgreement,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.clAgreement = clAgreement;
    this.ivAdd = ivAdd;
    this.ivImage = ivImage;
    this.ivText = ivText;
    this.llAdd = llAdd;
    this.tvAgreement = tvAgreement;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyColorMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyColorMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding the root by hand keeps the returned binding pointed at
    // the inflated root. A null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_empty_color_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyColorMatchBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // Lookups run in declaration order, so when several children are missing the message names
    // only the first. For example, if both iv_text and tv_tips are absent, the exception reports
    // iv_text.
    missingId: {
      id = R.id.cl_agreement;
      ConstraintLayout clAgreement = ViewBindings.findChildViewById(rootView, id);
      if (clAgreement == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_text;
      ImageView ivText = ViewBindings.findChildViewById(rootView, id);
      if (ivText == null) {
        break missingId;
      }

      id = R.id.ll_add;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Control gets here only when all seven lookups returned a view, so every constructor
      // argument is non-null.
      return new LayoutEmptyColorMatchBinding((ConstraintLayout) rootView, clAgreement, ivAdd,
          ivImage, ivText, llAdd, tvAgreement, tvTips);
    }
    // getResourceName turns the saved int ID into its full resource name, so the exception names
    // the absent view instead of printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
