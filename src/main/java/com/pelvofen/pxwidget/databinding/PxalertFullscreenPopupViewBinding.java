/*
 * Wraps the full-screen popup layout, whose top FrameLayout is both the binding root and the
 * container. Either inflate overload builds the tree and passes the root to bind. bind rejects
 * null and casts the root, so a root that is not a FrameLayout throws ClassCastException.
 */
package com.pelvofen.pxwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvofen.pxwidget.R;

public final class PxalertFullscreenPopupViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  public PxalertFullscreenPopupViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PxalertFullscreenPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PxalertFullscreenPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the FrameLayout root is returned instead of parent. It is added
    // to parent by hand only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.pxalert_fullscreen_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PxalertFullscreenPopupViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout container = (FrameLayout) rootView;

    return new PxalertFullscreenPopupViewBinding((FrameLayout) rootView, container);
  }
}
