/*
 * Wraps the item_header_edit_panel layout, whose whole content is a single TextView, so the root
 * and titleTextView are the same view.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvofen.pixcake.R;

public final class ItemHeaderEditPanelBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView titleTextView;

  public ItemHeaderEditPanelBinding(@NonNull TextView rootView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderEditPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderEditPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added when attachToParent is true, in which case
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_header_edit_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderEditPanelBinding bind(@NonNull View rootView) {
    // No child lookup follows, so this explicit check is the only guard against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view doubles as the title, so rootView and titleTextView always reference the same
    // object.
    TextView titleTextView = (TextView) rootView;

    return new ItemHeaderEditPanelBinding((TextView) rootView, titleTextView);
  }
}
