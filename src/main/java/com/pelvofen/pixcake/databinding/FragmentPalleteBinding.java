/*
 * Wraps the fragment_pallete layout's root ConstraintLayout and its single RecyclerView, so
 * callers get typed references instead of repeated id lookups. Both inflate overloads build the
 * view tree without attaching it, optionally add it to a parent, and pass the root to bind. bind
 * looks up the child by id and either builds the binding or throws, naming the missing id.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvofen.pixcake.R;

public final class FragmentPalleteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewFilters;

  public FragmentPalleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewFilters) {
    this.rootView = rootView;
    this.recyclerViewFilters = recyclerViewFilters;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPalleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPalleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the parent only supplies layout
    // params here and addView below does the attaching; attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_pallete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPalleteBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so that a missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.recyclerViewFilters;
      RecyclerView recyclerViewFilters = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFilters == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a root of any other type
      // fails here with ClassCastException.
      return new FragmentPalleteBinding((ConstraintLayout) rootView, recyclerViewFilters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
