package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvofen.pixcake.R;

/**
 * Field names differ from the view IDs: confirmButton is btnConfirm, resetButton is btnReset and
 * closeIcon is ivClose.
 */
public final class LayoutEditToolbarToolBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /** The same view as btnConfirm; kept under this name for the callers that use it. */
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button btnReset;

  /** The same view as btnReset; kept under this name for the callers that use it. */
  @NonNull
  public final Button resetButton;

  @NonNull
  public final ImageView ivClose;

  /** The same view as ivClose; kept under this name for the callers that use it. */
  @NonNull
  public final ImageView closeIcon;

  public LayoutEditToolbarToolBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull Button btnReset, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.confirmButton = btnConfirm;
    this.btnReset = btnReset;
    this.resetButton = btnReset;
    this.ivClose = ivClose;
    this.closeIcon = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditToolbarToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditToolbarToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached; attaching, when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.layout_edit_toolbar_tool, parent, false);
    // Asking to attach with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditToolbarToolBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnReset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new LayoutEditToolbarToolBinding((ConstraintLayout) rootView, btnConfirm, btnReset,
          ivClose);
    }
    // id still holds the lookup that returned null, so the message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
