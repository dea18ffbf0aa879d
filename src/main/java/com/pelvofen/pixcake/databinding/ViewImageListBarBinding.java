/*
 * Holds typed references to a ConstraintLayout root, two image views and a RecyclerView from the
 * view_image_list_bar layout. inflateView always passes the new root to bindView. bindView
 * resolves each child by id and builds the binding only when all three exist; otherwise it throws,
 * naming the first id it could not find.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvofen.pixcake.R;

public final class ViewImageListBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView btnAddPhoto;

  @NonNull
  public final ImageView btnSelection;

  @NonNull
  public final RecyclerView recyclerView;

  public ViewImageListBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAddPhoto, @NonNull ImageView btnSelection,
      @NonNull RecyclerView recyclerView) {
    this.root = rootView;
    this.btnAddPhoto = btnAddPhoto;
    this.btnSelection = btnSelection;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewImageListBarBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, null, false);
  }

  @NonNull
  public static ViewImageListBarBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching uses parent only for layout parameters, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_image_list_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bindView(root);
  }

  @NonNull
  public static ViewImageListBarBinding bindView(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the first missing view, checked as
    // add-photo, selection, then recycler view.
    missingId: {
      id = R.id.btn_add_photo;
      ImageView btnAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPhoto == null) {
        break missingId;
      }

      id = R.id.btn_selection;
      ImageView btnSelection = ViewBindings.findChildViewById(rootView, id);
      if (btnSelection == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting requires the layout root to be a ConstraintLayout, or a ClassCastException
      // results.
      return new ViewImageListBarBinding((ConstraintLayout) rootView, btnAddPhoto, btnSelection,
          recyclerView);
    }
    // The resource name rather than the raw integer makes the failure message identify which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
