/*
 * Wraps the media_grid_item layout, whose root is itself a MediaGrid and which declares no child
 * views to look up. inflate creates the view, and bind only checks it for null and casts it.
 */
package com.xt.matisse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xt.matisse.R;
import com.xt.matisse.internal.ui.widget.MediaGrid;

public final class MediaGridItemBinding implements ViewBinding {
  @NonNull
  public final MediaGrid rootView;

  public MediaGridItemBinding(@NonNull MediaGrid rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MediaGrid getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, and addView below attaches only on request, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.media_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaGridItemBinding bind(@NonNull View rootView) {
    // The null check is bind's only validation, since there are no child ids whose absence could
    // be reported.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MediaGrid throws ClassCastException here.
    return new MediaGridItemBinding((MediaGrid) rootView);
  }
}
