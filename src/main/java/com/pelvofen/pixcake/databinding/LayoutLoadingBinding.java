/*
 * Wraps an inflated loading layout whose root is a LinearLayout and which exposes no child views;
 * inflate builds the tree and bind wraps it.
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

public final class LayoutLoadingBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    public LayoutLoadingBinding(@NonNull LinearLayout rootView) {
          this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
          return rootView;
    }

    @NonNull
    public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
            // The parent is passed only so the inflater can build layout params for the root.
            // Attaching is done by hand below, so parent must be non-null whenever attachToParent
            // is true.
            View root = inflater.inflate(R.layout.layout_loading, parent, false);
        if (attachToParent) {
                  parent.addView(root);
        }
            return bind(root);
    }

    @NonNull
    public static LayoutLoadingBinding bind(@NonNull View rootView) {
                if (rootView == null) {
                          throw new NullPointerException("rootView");
                }

                // A root that is not a LinearLayout fails this cast with a ClassCastException.
                return new LayoutLoadingBinding((LinearLayout) rootView);
    }
}
