/*
 * Wraps the item_filter layout, whose root is a CardView, and keeps a reference to its textFilter
 * text view. inflate builds the layout and hands it to bind, which finds textFilter by id and
 * throws when the layout has none.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvofen.pixcake.R;

public final class ItemFilterBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView textFilter;

  public ItemFilterBinding(@NonNull CardView rootView, @NonNull TextView textFilter) {
    this.rootView = rootView;
    this.textFilter = textFilter;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached; with attachToParent true it is added to parent here,
    // so parent must not be null in that case.
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterBinding bind(@NonNull View rootView) {
    int id = R.id.textFilter;
    // findChildViewById searches below rootView for the id, and a null result means the layout
    // lacks textFilter.
    TextView textFilter = ViewBindings.findChildViewById(rootView, id);
    if (textFilter == null) {
      String missingId =
          rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a CardView, or this cast throws ClassCastException.
    return new ItemFilterBinding((CardView) rootView, textFilter);
  }
}
