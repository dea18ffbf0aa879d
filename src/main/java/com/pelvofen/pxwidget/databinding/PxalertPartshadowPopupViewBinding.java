/*
 * Wraps the part-shadow popup layout, whose top view is a PartShadowContainer used as both root
 * and container. inflate produces the tree and hands it to bind. bind needs no child lookups, only
 * a non-null root of that type; otherwise it throws NullPointerException or ClassCastException.
 */
package com.pelvofen.pxwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvofen.pxwidget.R;
import com.pelvofen.pxwidget.alert.widget.PartShadowContainer;

public final class PxalertPartshadowPopupViewBinding implements ViewBinding {
  @NonNull
  public final PartShadowContainer rootView;

  @NonNull
  public final PartShadowContainer container;

  public PxalertPartshadowPopupViewBinding(@NonNull PartShadowContainer rootView,
      @NonNull PartShadowContainer container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public PartShadowContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static PxalertPartshadowPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PxalertPartshadowPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the PartShadowContainer root is returned rather than parent. It
    // is attached afterwards only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pxalert_partshadow_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PxalertPartshadowPopupViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the container, so one cast serves both fields.
    PartShadowContainer container = (PartShadowContainer) rootView;

    return new PxalertPartshadowPopupViewBinding((PartShadowContainer) rootView, container);
  }
}
