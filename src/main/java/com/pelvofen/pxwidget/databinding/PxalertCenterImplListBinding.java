/*
 * Binds the pxalert_center_impl_list layout: a LinearLayout root with one VerticalRecyclerView
 * child. inflate builds the view and hands it to bind, which finds the recycler by ID. bind either
 * returns the binding or throws a NullPointerException naming recyclerView.
 */
package com.pelvofen.pxwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvofen.pxwidget.R;
import com.pelvofen.pxwidget.alert.widget.VerticalRecyclerView;

public final class PxalertCenterImplListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final VerticalRecyclerView recyclerView;

  public PxalertCenterImplListBinding(@NonNull LinearLayout root,
      @NonNull VerticalRecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PxalertCenterImplListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PxalertCenterImplListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the LinearLayout, not parent. When attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.pxalert_center_impl_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PxalertCenterImplListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike in the attach list binding, the recycler here is a child of the root, so it is
      // found by ID rather than cast from rootView.
      id = R.id.recyclerView;
      VerticalRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new PxalertCenterImplListBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
