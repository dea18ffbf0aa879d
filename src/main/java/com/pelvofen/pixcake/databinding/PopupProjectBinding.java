/*
 * Wraps the project popup layout. The FrameLayout root holds a blur view, a ConstraintLayout, a
 * RecyclerView and an included project-info layout, which is exposed as its own nested
 * GridItemProjectBinding. inflate builds the tree detached, attaches it only on request, then
 * calls bind. bind resolves the children in order. Any missing view stops binding, and bind throws
 * NullPointerException naming that view's id.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvofen.pixcake.R;

import eightbitlab.com.blurview.BlurView;

public final class PopupProjectBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BlurView blurView;

  /**
   * Exposes the included layout through its own binding, so callers reach its views via this field
   * rather than by id.
   */
  @NonNull
  public final GridItemProjectBinding layoutProjectInfo;

  @NonNull
  public final ConstraintLayout llPopupImage;

  @NonNull
  public final RecyclerView rvDeleteBottom;

  public PopupProjectBinding(@NonNull FrameLayout rootView, @NonNull BlurView blurView,
      @NonNull GridItemProjectBinding layoutProjectInfo,
      @NonNull ConstraintLayout llPopupImage, @NonNull RecyclerView rvDeleteBottom) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.layoutProjectInfo = layoutProjectInfo;
    this.llPopupImage = llPopupImage;
    this.rvDeleteBottom = rvDeleteBottom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so params come from the parent; a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.popup_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupProjectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so a break reports the view that was missing.
    missingId: {
      id = R.id.blur_view;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.layout_project_info;
      // Found as a plain View first, because it is the root of the included layout and not a
      // single widget.
      View layoutProjectInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutProjectInfo == null) {
        break missingId;
      }
      // Nested binding happens here, before the remaining lookups, so the included layout is
      // wrapped before ll_popup_image and rv_delete_bottom are checked.
      GridItemProjectBinding binding_layoutProjectInfo = GridItemProjectBinding.bind(layoutProjectInfo);

      id = R.id.ll_popup_image;
      ConstraintLayout llPopupImage = ViewBindings.findChildViewById(rootView, id);
      if (llPopupImage == null) {
        break missingId;
      }

      id = R.id.rv_delete_bottom;
      RecyclerView rvDeleteBottom = ViewBindings.findChildViewById(rootView, id);
      if (rvDeleteBottom == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a FrameLayout.
      return new PopupProjectBinding((FrameLayout) rootView, blurView, binding_layoutProjectInfo,
          llPopupImage, rvDeleteBottom);
    }
    // Converts the failing id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
