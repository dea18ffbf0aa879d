/*
 * Holds typed references to a LinearLayout root and its four image buttons from the
 * view_bottom_tool layout. inflateView always hands the new root to bindView. bindView looks up
 * each button by id beneath the root and builds the binding only when all four are found;
 * otherwise it throws, naming the first missing id.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvofen.pixcake.R;

public final class ViewBottomToolBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageButton btnCompare;

  @NonNull
  public final ImageButton btnFilter;

  @NonNull
  public final ImageButton btnMultiSelect;

  @NonNull
  public final ImageButton btnSort;

  public ViewBottomToolBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnCompare,
      @NonNull ImageButton btnFilter, @NonNull ImageButton btnMultiSelect,
      @NonNull ImageButton btnSort) {
    this.root = rootView;
    this.btnCompare = btnCompare;
    this.btnFilter = btnFilter;
    this.btnMultiSelect = btnMultiSelect;
    this.btnSort = btnSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewBottomToolBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, null, false);
  }

  @NonNull
  public static ViewBottomToolBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, and attaching happens separately below, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_bottom_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bindView(root);
  }

  @NonNull
  public static ViewBottomToolBinding bindView(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of the labeled block leaves id at
    // the first view not found. The checks run in the order compare, filter, multi-select, sort.
    missingId: {
      id = R.id.btnCompare;
      ImageButton btnCompare = ViewBindings.findChildViewById(rootView, id);
      if (btnCompare == null) {
        break missingId;
      }

      id = R.id.btnFilter;
      ImageButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btnMultiSelect;
      ImageButton btnMultiSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnMultiSelect == null) {
        break missingId;
      }

      id = R.id.btnSort;
      ImageButton btnSort = ViewBindings.findChildViewById(rootView, id);
      if (btnSort == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ViewBottomToolBinding((LinearLayout) rootView, btnCompare, btnFilter,
          btnMultiSelect, btnSort);
    }
    // getResourceName turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
