/*
 * Binds the pxalert_bottom_popup_view layout, whose root is a SmartDragLayout held in both root
 * and popupView. inflate creates the view without attaching it, attaches it only if asked, and
 * passes it to bind. bind rejects null and casts without any ID lookup.
 */
package com.pelvofen.pxwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvofen.pxwidget.R;
import com.pelvofen.pxwidget.alert.widget.SmartDragLayout;

public final class PxalertBottomPopupViewBinding implements ViewBinding {
  @NonNull
  public final SmartDragLayout root;

  @NonNull
  public final SmartDragLayout popupView;

  public PxalertBottomPopupViewBinding(@NonNull SmartDragLayout root,
      @NonNull SmartDragLayout popupView) {
    this.root = root;
    this.popupView = popupView;
  }

  @Override
  @NonNull
  public SmartDragLayout getRoot() {
    return root;
  }

  @NonNull
  public static PxalertBottomPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PxalertBottomPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root, not parent, which is what bind
    // must cast to SmartDragLayout.
    View root = inflater.inflate(R.layout.pxalert_bottom_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PxalertBottomPopupViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's root element to be a SmartDragLayout; anything else throws
    // ClassCastException.
    SmartDragLayout popupView = (SmartDragLayout) rootView;

    return new PxalertBottomPopupViewBinding((SmartDragLayout) rootView, popupView);
  }
}
