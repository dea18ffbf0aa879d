/*
 * Wraps the inflated empty-preset layout, whose LinearLayout root is its only view reference;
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

public final class LayoutMyPresetEmptyBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    public LayoutMyPresetEmptyBinding(@NonNull LinearLayout rootView) {
          this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
          return rootView;
    }

    @NonNull
    public static LayoutMyPresetEmptyBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMyPresetEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
            // parent only informs the root's layout params here; with attachToParent true, a null
            // parent throws at addView.
            View root = inflater.inflate(R.layout.layout_my_preset_empty, parent, false);
        if (attachToParent) {
                  parent.addView(root);
        }
            return bind(root);
    }

    @NonNull
    public static LayoutMyPresetEmptyBinding bind(@NonNull View rootView) {
                // Casting null does not throw, so without this check a null root would yield a
                // binding whose rootView is null.
                if (rootView == null) {
                          throw new NullPointerException("rootView");
                }

                return new LayoutMyPresetEmptyBinding((LinearLayout) rootView);
    }
}
