/*
 * Binds the pxalert_bottom_impl_list layout: a ConstraintLayout root containing a
 * VerticalRecyclerView, a title TextView and a divider View. inflate produces the root and defers
 * to bind, which casts the root and then finds the three children by ID in the order recyclerView,
 * tv_title, xpopup_divider. The first one not found aborts the labelled block, and its resource
 * name is put into a NullPointerException message.
 */
package com.pelvofen.pxwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvofen.pxwidget.R;
import com.pelvofen.pxwidget.alert.widget.VerticalRecyclerView;

public final class PxalertBottomImplListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final VerticalRecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View xpopupDivider;

  public PxalertBottomImplListBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout, @NonNull VerticalRecyclerView recyclerView,
      @NonNull TextView tvTitle, @NonNull View xpopupDivider) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.xpopupDivider = xpopupDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PxalertBottomImplListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PxalertBottomImplListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pxalert_bottom_impl_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PxalertBottomImplListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contentLayout is not looked up; it is the root itself, so root and contentLayout refer to
      // the same ConstraintLayout. A root of another type throws ClassCastException before any
      // lookup.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      // The local variable's type decides the cast, so a view carrying this ID but of another
      // class fails on assignment instead of reaching the null check.
      VerticalRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The xpopupDivider field is filled from the ID xpopup_divider, so renaming either side must keep
      // the two paired.
      id = R.id.xpopup_divider;
      View xpopupDivider = ViewBindings.findChildViewById(rootView, id);
      if (xpopupDivider == null) {
        break missingId;
      }

      return new PxalertBottomImplListBinding((ConstraintLayout) rootView, contentLayout,
          recyclerView, tvTitle, xpopupDivider);
    }
    // getResourceName yields the name in package:type/entry form, so a missing tv_title ends the
    // message with id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
