/*
 * Binds the pxalert_attach_popup_view layout, whose root is a FrameLayout exposed both as root and
 * as popupView. bind checks only for a null view and casts it; there are no child lookups, so no
 * missing-ID error can arise.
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

public final class PxalertAttachPopupViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout popupView;

  public PxalertAttachPopupViewBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout popupView) {
    this.root = root;
    this.popupView = popupView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PxalertAttachPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PxalertAttachPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand after inflating with attachToRoot false, so bind always
    // receives the FrameLayout itself rather than the parent.
    View root = inflater.inflate(R.layout.pxalert_attach_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PxalertAttachPopupViewBinding bind(@NonNull View rootView) {
    // The explicit check gives a named exception for null input before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout popupView = (FrameLayout) rootView;

    return new PxalertAttachPopupViewBinding((FrameLayout) rootView, popupView);
  }
}
