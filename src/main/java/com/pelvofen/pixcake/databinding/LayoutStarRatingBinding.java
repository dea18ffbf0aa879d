/*
 * Finds the five star ImageViews of the star-rating layout and holds them with the view that
 * contains them. inflate adds the layout into a parent that must be given, then binds against that
 * parent, so getRoot returns the parent, not a new view.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvofen.pixcake.R;

public final class LayoutStarRatingBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final ImageView star5;

  public LayoutStarRatingBinding(@NonNull View rootView, @NonNull ImageView star1,
      @NonNull ImageView star2, @NonNull ImageView star3, @NonNull ImageView star4,
      @NonNull ImageView star5) {
    this.rootView = rootView;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout into the parent.
   */
  @NonNull
  public static LayoutStarRatingBinding inflate(@NonNull LayoutInflater layoutInflater,
      @NonNull ViewGroup parent) {
    // The check throws even though the parameter is annotated non-null, so a null parent from any
    // caller fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the layout to it, so the stars
    // become descendants of parent.
    layoutInflater.inflate(R.layout.layout_star_rating, parent);
    // Binding against parent is needed because the inflated children sit directly in it; the view
    // from the call above is not used.
    return bind(parent);
  }

  /**
   * Binds already inflated views.
   */
  @NonNull
  public static LayoutStarRatingBinding bind(@NonNull View rootView) {
    int id;
    // The stars are checked in order from 1 to 5; the first missing one leaves the block, so only
    // that id is reported.
    missingId: {
      id = R.id.star_1;
      ImageView star1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star_2;
      ImageView star2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star_3;
      ImageView star3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star_4;
      ImageView star4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star_5;
      ImageView star5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      return new LayoutStarRatingBinding(rootView, star1, star2, star3, star4, star5);
    }
    // Example: if star_3 is absent, id still holds R.id.star_3 and the exception message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
