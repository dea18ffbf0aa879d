/*
 * Holds typed references to the empty-preset layout: a LinearLayout root and one TextView. The two
 * inflate methods lead to bind, which finds the child by id and fails at once if the child is
 * missing.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvofen.pixcake.R;

public final class LayoutPresetEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvEmptyPreset;

  public LayoutPresetEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEmptyPreset) {
    this.rootView = rootView;
    this.tvEmptyPreset = tvEmptyPreset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout.
   */
  @NonNull
  public static LayoutPresetEmptyBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflateWithParent(layoutInflater, null, false);
  }

  /**
   * Inflates the layout as a child of the parent.
   */
  @NonNull
  public static LayoutPresetEmptyBinding inflateWithParent(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent still supplies layout params; the
    // view is then added to the parent only if asked.
    View root = layoutInflater.inflate(R.layout.layout_preset_empty, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPresetEmptyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a missing child exit to the error path, where id still holds the id
    // that was not found.
    missingId: {
      id = R.id.tv_empty_preset;
      TextView tvEmptyPreset = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyPreset == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutPresetEmptyBinding((LinearLayout) rootView, tvEmptyPreset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message gives the resource name of the missing view, for example the full name of
    // tv_empty_preset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
