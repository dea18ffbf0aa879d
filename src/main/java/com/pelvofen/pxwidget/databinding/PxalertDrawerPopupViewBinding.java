/*
 * Binds the drawer popup layout, where a PopupDrawerLayout is the top view and a FrameLayout
 * inside it holds the drawer content. inflate creates the tree and hands its root to bind. bind
 * finds the content container by id and reuses the root as both rootView and drawer.
 */
package com.pelvofen.pxwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvofen.pxwidget.R;
import com.pelvofen.pxwidget.alert.widget.PopupDrawerLayout;

public final class PxalertDrawerPopupViewBinding implements ViewBinding {
  @NonNull
  public final PopupDrawerLayout rootView;

  @NonNull
  public final FrameLayout drawerContentContainer;

  @NonNull
  public final PopupDrawerLayout drawer;

  public PxalertDrawerPopupViewBinding(@NonNull PopupDrawerLayout rootView,
      @NonNull FrameLayout drawerContentContainer, @NonNull PopupDrawerLayout drawer) {
    this.rootView = rootView;
    this.drawerContentContainer = drawerContentContainer;
    this.drawer = drawer;
  }

  @Override
  @NonNull
  public PopupDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PxalertDrawerPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PxalertDrawerPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the PopupDrawerLayout root is what comes back. It is attached by
    // hand afterwards only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.pxalert_drawer_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PxalertDrawerPopupViewBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so that, after the labelled break, the exception
    // reports the resource name of the missing drawerContentContainer.
    int id;
    missingId: {
      id = R.id.drawerContentContainer;
      FrameLayout drawerContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (drawerContentContainer == null) {
        break missingId;
      }

      // The drawer is the root itself, not a child. A root that is not a PopupDrawerLayout throws
      // ClassCastException here, after the container lookup has already succeeded.
      PopupDrawerLayout drawer = (PopupDrawerLayout) rootView;

      return new PxalertDrawerPopupViewBinding((PopupDrawerLayout) rootView,
          drawerContentContainer, drawer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
