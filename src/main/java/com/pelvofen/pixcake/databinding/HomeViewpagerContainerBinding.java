/*
 * Wraps the home_viewpager_container layout, whose ConstraintLayout root must hold a ViewPager2
 * with id home_viewpager. Both inflate overloads inflate detached and then go through bind, which
 * throws with the resource name if the pager is missing.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pelvofen.pixcake.R;

public final class HomeViewpagerContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 homeViewpager;

  public HomeViewpagerContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 homeViewpager) {
    this.rootView = rootView;
    this.homeViewpager = homeViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeViewpagerContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeViewpagerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the container view is returned and can be added manually. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.home_viewpager_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeViewpagerContainerBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before the lookup, so a missing pager breaks out with id still naming
    // home_viewpager.
    missingId: {
      id = R.id.home_viewpager;
      ViewPager2 homeViewpager = ViewBindings.findChildViewById(rootView, id);
      if (homeViewpager == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a ConstraintLayout.
      return new HomeViewpagerContainerBinding((ConstraintLayout) rootView, homeViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
