/*
 * Binds a layout that exposes no child views, only its LinearLayout root, so bind just checks and
 * casts the view it receives. The inflate overloads create the layout detached, add it to the
 * parent when asked, and pass it to bind.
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

public final class LayoutEmptyHomeImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutEmptyHomeImageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyHomeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyHomeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty_home_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyHomeImageBinding bind(@NonNull View rootView) {
    // With no child lookup to fail first, a null view would pass the cast below and give a binding
    // whose root is null. This check throws instead, naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutEmptyHomeImageBinding((LinearLayout) rootView);
  }
}
