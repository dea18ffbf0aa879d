/*
 * Binds the pxalert_attach_impl_list layout, whose root element is itself a VerticalRecyclerView,
 * so root and recyclerView hold the same object. inflate creates the view and passes it to bind,
 * which does no ID lookups and only casts the root.
 */
package com.pelvofen.pxwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvofen.pxwidget.R;
import com.pelvofen.pxwidget.alert.widget.VerticalRecyclerView;

public final class PxalertAttachImplListBinding implements ViewBinding {
  @NonNull
  public final VerticalRecyclerView root;

  @NonNull
  public final VerticalRecyclerView recyclerView;

  public PxalertAttachImplListBinding(@NonNull VerticalRecyclerView root,
      @NonNull VerticalRecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public VerticalRecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static PxalertAttachImplListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PxalertAttachImplListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, which bind needs; with true the
    // inflater would hand back parent instead.
    View root = inflater.inflate(R.layout.pxalert_attach_impl_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PxalertAttachImplListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException rather than the
    // NullPointerException used for a null view.
    VerticalRecyclerView recyclerView = (VerticalRecyclerView) rootView;

    return new PxalertAttachImplListBinding((VerticalRecyclerView) rootView, recyclerView);
  }
}
