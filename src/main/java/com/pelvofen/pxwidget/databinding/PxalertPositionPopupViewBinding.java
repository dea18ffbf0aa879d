/*
 * Wraps the position popup layout, whose top view is a PositionPopupContainer acting as both root
 * and container. inflate builds the tree and passes its root to bind. bind performs no child
 * lookups: it throws NullPointerException for a null root and ClassCastException for a root of
 * another type.
 */
package com.pelvofen.pxwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvofen.pxwidget.R;
import com.pelvofen.pxwidget.alert.widget.PositionPopupContainer;

public final class PxalertPositionPopupViewBinding implements ViewBinding {
  @NonNull
  public final PositionPopupContainer rootView;

  @NonNull
  public final PositionPopupContainer container;

  public PxalertPositionPopupViewBinding(@NonNull PositionPopupContainer rootView,
      @NonNull PositionPopupContainer container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public PositionPopupContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static PxalertPositionPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PxalertPositionPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the PositionPopupContainer root comes back rather than parent.
    // It is added to parent by hand only when attachToParent is true, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.pxalert_position_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PxalertPositionPopupViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the container, so rootView and container refer to one object.
    PositionPopupContainer container = (PositionPopupContainer) rootView;

    return new PxalertPositionPopupViewBinding((PositionPopupContainer) rootView, container);
  }
}
