/*
 * Inflates the grid_item_project layout or wraps an existing view of it. bind finds the five
 * required children by id and keeps them in final fields under a RoundedFrameLayout root. If any
 * child is missing, bind throws and names that child's resource.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.colormatch.RoundedFrameLayout;
import com.pelvofen.pxwidget.alert.widget.MultiImageView;

public final class GridItemProjectBinding implements ViewBinding {
  @NonNull
  public final RoundedFrameLayout rootView;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final MultiImageView iv;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final TextView tvFilename;

  @NonNull
  public final TextView tvQuantity;

  public GridItemProjectBinding(@NonNull RoundedFrameLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull MultiImageView iv,
      @NonNull ImageView ivDefault, @NonNull TextView tvFilename, @NonNull TextView tvQuantity) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.iv = iv;
    this.ivDefault = ivDefault;
    this.tvFilename = tvFilename;
    this.tvQuantity = tvQuantity;
  }

  @Override
  @NonNull
  public RoundedFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params from a container are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the inflated view itself is returned. When
    // attachToParent is true, parent must not be null, because it is then added by hand.
    View root = inflater.inflate(R.layout.grid_item_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemProjectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. Breaking out of the labeled block leaves id
    // pointing at the first view that is missing.
    missingId: {
      id = R.id.cl_item;
      ConstraintLayout clItem = ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.iv;
      MultiImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivDefault;
      ImageView ivDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.tv_filename;
      TextView tvFilename = ViewBindings.findChildViewById(rootView, id);
      if (tvFilename == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a RoundedFrameLayout.
      return new GridItemProjectBinding((RoundedFrameLayout) rootView, clItem, iv, ivDefault,
          tvFilename, tvQuantity);
    }
    // getResourceName turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
