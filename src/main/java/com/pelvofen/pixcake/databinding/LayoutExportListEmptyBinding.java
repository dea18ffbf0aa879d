/*
 * Holds only the LinearLayout root of the empty export-list layout, with no child views to
 * resolve. Both inflate paths inflate detached, optionally attach the result to the parent, and
 * hand it to bind, which validates and casts it.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvofen.pixcake.R;

public final class LayoutExportListEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutExportListEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExportListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExportListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_export_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExportListEmptyBinding bind(@NonNull View rootView) {
    // This explicit null check is the only guard, because there are no findChildViewById calls
    // here to fail first. Without it the cast would quietly accept null and store it as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutExportListEmptyBinding((LinearLayout) rootView);
  }
}
