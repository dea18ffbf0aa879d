/*
 * Binds the pxalert_center_impl_loading layout: a LinearLayout root holding a ProgressBar, a
 * LoadingView and a title TextView. inflate creates the root and calls bind, which looks the three
 * children up by ID in field order and returns the binding only when all exist. Both the
 * ProgressBar and the LoadingView are required, so a layout offering only one of them fails to
 * bind.
 */
package com.pelvofen.pxwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvofen.pxwidget.R;
import com.pelvofen.pxwidget.alert.widget.LoadingView;

public final class PxalertCenterImplLoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ProgressBar loadProgress;

  @NonNull
  public final LoadingView loadview;

  @NonNull
  public final TextView tvTitle;

  public PxalertCenterImplLoadingBinding(@NonNull LinearLayout root,
      @NonNull ProgressBar loadProgress, @NonNull LoadingView loadview, @NonNull TextView tvTitle) {
    this.root = root;
    this.loadProgress = loadProgress;
    this.loadview = loadview;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PxalertCenterImplLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PxalertCenterImplLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the LinearLayout itself, which bind casts. Attachment to
    // parent happens afterwards only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.pxalert_center_impl_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PxalertCenterImplLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field loadProgress is filled from the ID loadProgress, and loadview from loadview.
      // These pairings must survive any renaming.
      id = R.id.loadProgress;
      ProgressBar loadProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadProgress == null) {
        break missingId;
      }

      id = R.id.loadview;
      LoadingView loadview = ViewBindings.findChildViewById(rootView, id);
      if (loadview == null) {
        break missingId;
      }

      // tv_title is checked last, so a layout missing both loadview and tv_title reports loadview.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout root element; another type throws ClassCastException
      // here, after all lookups have succeeded.
      return new PxalertCenterImplLoadingBinding((LinearLayout) rootView, loadProgress, loadview,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
