/*
 * Binds the splash fragment layout: a FrameLayout root holding a container FrameLayout and an icon
 * ImageView. Inflating produces an unattached view tree, optionally adds it to the given parent,
 * and passes its root to bind. bind looks up the container first and the icon second, stopping at
 * the first one that is missing.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvofen.pixcake.R;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flSplashContainer;

  @NonNull
  public final ImageView ivSplashIcon;

  public FragmentSplashBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flSplashContainer, @NonNull ImageView ivSplashIcon) {
    this.rootView = rootView;
    this.flSplashContainer = flSplashContainer;
    this.ivSplashIcon = ivSplashIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets it supply layout params while addView below
    // decides attachment; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so that a missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.fl_splash_container;
      FrameLayout flSplashContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSplashContainer == null) {
        break missingId;
      }

      // Reached only when fl_splash_container was found, so if both children are missing the
      // exception names the container.
      id = R.id.iv_splash_icon;
      ImageView ivSplashIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashIcon == null) {
        break missingId;
      }

      // rootView itself must be a FrameLayout for this cast to hold; flSplashContainer is a
      // separate FrameLayout found among the root's children.
      return new FragmentSplashBinding((FrameLayout) rootView, flSplashContainer, ivSplashIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
