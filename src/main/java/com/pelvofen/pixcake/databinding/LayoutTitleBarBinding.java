/*
 * Holds typed references to the title bar layout: a ConstraintLayout root, a back ImageView, a
 * confirm Button and a title TextView. Both inflate paths end in bind, which finds each child by
 * id in order and throws on the first one missing.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvofen.pixcake.R;

public final class LayoutTitleBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Although named like a TextView, this is a Button, and bind casts the view it finds to Button.
   */
  @NonNull
  public final Button tvConfirm;

  @NonNull
  public final TextView tvTitle;

  public LayoutTitleBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull Button tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout.
   */
  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflateWithParent(layoutInflater, null, false);
  }

  /**
   * Inflates the layout as a child of the parent.
   */
  @NonNull
  public static LayoutTitleBarBinding inflateWithParent(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent gives layout params; the view is added afterwards
    // only when attachToParent is true, and a null parent then throws.
    View root = layoutInflater.inflate(R.layout.layout_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // The checks run back, confirm, title; a break leaves id at the first missing view's id for
    // the error message.
    missingId: {
      id = R.id.iv_back;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      Button confirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutTitleBarBinding((ConstraintLayout) rootView, back, confirm, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message gives the resource name of the missing view, such as that of tv_confirm.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
