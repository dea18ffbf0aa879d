/*
 * Plain view binding for activity_export_progress, with no data-binding variables or dirty
 * tracking. The root FrameLayout is itself layoutContainer, so both fields hold the same view.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvofen.pixcake.R;

public final class ActivityExportProgressBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutContainer;

  public ActivityExportProgressBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutContainer) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExportProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExportProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view manually. With attachToParent true, a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_export_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExportProgressBinding bind(@NonNull View rootView) {
    // A null view is rejected up front. The cast then throws ClassCastException if the root is not
    // a FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout layoutContainer = (FrameLayout) rootView;

    return new ActivityExportProgressBinding((FrameLayout) rootView, layoutContainer);
  }
}
