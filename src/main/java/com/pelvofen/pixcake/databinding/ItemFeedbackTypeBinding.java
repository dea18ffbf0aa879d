/*
 * Holds typed references to the item_feedback_type layout: its root ConstraintLayout, which bind
 * also exposes as clItemRoot, and the tvName text view. inflate creates the layout and passes it
 * to bind, which looks up tvName and throws at once when it is absent.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvofen.pixcake.R;

public final class ItemFeedbackTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItemRoot;

  @NonNull
  public final TextView tvName;

  public ItemFeedbackTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemRoot, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clItemRoot = clItemRoot;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards gives a single path into bind; when
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_feedback_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackTypeBinding bind(@NonNull View rootView) {
    // The root view itself serves as clItemRoot, so both fields point at the same object.
    ConstraintLayout clItemRoot = (ConstraintLayout) rootView;

    int id = R.id.tvName;
    TextView tvName = ViewBindings.findChildViewById(rootView, id);
    if (tvName == null) {
      String missingId =
          rootView.getResources().getResourceName(id);
      // The message carries the resource name of the missing id, so a layout lacking tvName can be
      // identified.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemFeedbackTypeBinding((ConstraintLayout) rootView, clItemRoot, tvName);
  }
}
