/*
 * Wraps the edit toolbar layout by inflating it or taking an already inflated root, then looking
 * up its four child views by ID and keeping them in final fields beside the ConstraintLayout root.
 * Both inflate overloads end in bind, which is the only place the children are located, and
 * getRoot hands the root back to whoever places the layout.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvofen.pixcake.R;

public final class LayoutEditToolbarNormalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout btnExport;

  @NonNull
  public final ImageView btnHistory;

  @NonNull
  public final ImageView btnMore;

  public LayoutEditToolbarNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull FrameLayout btnExport, @NonNull ImageView btnHistory,
      @NonNull ImageView btnMore) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnExport = btnExport;
    this.btnHistory = btnHistory;
    this.btnMore = btnMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditToolbarNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditToolbarNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the value passed to bind is the layout's own
    // root and not the parent. The parent only lends layout parameters here, and it must be
    // non-null when attachToParent is true or addView throws.
    View root = inflater.inflate(R.layout.layout_edit_toolbar_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditToolbarNormalBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // A missing child breaks out of this labelled block while id still holds the failed lookup.
    // For example, with no btn_history child, id stays at R.id.btn_history and btn_more is never
    // searched.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_export;
      FrameLayout btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.btn_history;
      ImageView btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      // Reached only after all four lookups found a view. The root must itself be a
      // ConstraintLayout, or this cast throws a ClassCastException.
      return new LayoutEditToolbarNormalBinding((ConstraintLayout) rootView, btnBack, btnExport,
          btnHistory, btnMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
