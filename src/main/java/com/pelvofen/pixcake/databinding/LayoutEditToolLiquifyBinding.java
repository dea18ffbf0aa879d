/*
 * Inflates the liquify tool layout and binds its root, the undo and redo icons, and the pin-edge
 * and show-mask rows with their switches. inflate(inflater) passes a null parent and no attach.
 * The three-argument form inflates without attaching, optionally adds the view to the parent, and
 * then calls bind. bind resolves the six ids in a fixed order and stops at the first one not
 * found.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvofen.pixcake.R;

public final class LayoutEditToolLiquifyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRedo;

  @NonNull
  public final ImageView ivUndo;

  @NonNull
  public final LinearLayout llPinEdge;

  @NonNull
  public final LinearLayout llShowMask;

  @NonNull
  public final SwitchCompat switchPinEdge;

  @NonNull
  public final SwitchCompat switchShowMask;

  public LayoutEditToolLiquifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRedo, @NonNull ImageView ivUndo, @NonNull LinearLayout llPinEdge,
      @NonNull LinearLayout llShowMask, @NonNull SwitchCompat switchPinEdge,
      @NonNull SwitchCompat switchShowMask) {
    this.rootView = rootView;
    this.ivRedo = ivRedo;
    this.ivUndo = ivUndo;
    this.llPinEdge = llPinEdge;
    this.llShowMask = llShowMask;
    this.switchPinEdge = switchPinEdge;
    this.switchShowMask = switchShowMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditToolLiquifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditToolLiquifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding manually keeps root as the layout's own view, so bind
    // searches the right subtree.
    View root = inflater.inflate(R.layout.layout_edit_tool_liquify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditToolLiquifyBinding bind(@NonNull View rootView) {
    int id;
    // Order is ivRedo, ivUndo, llPinEdge, llShowMask, switchPinEdge, switchShowMask; the first
    // null breaks out with id set to that view.
    missingId: {
      id = R.id.ivRedo;
      ImageView ivRedo = ViewBindings.findChildViewById(rootView, id);
      if (ivRedo == null) {
        break missingId;
      }

      id = R.id.ivUndo;
      ImageView ivUndo = ViewBindings.findChildViewById(rootView, id);
      if (ivUndo == null) {
        break missingId;
      }

      id = R.id.llPinEdge;
      LinearLayout llPinEdge = ViewBindings.findChildViewById(rootView, id);
      if (llPinEdge == null) {
        break missingId;
      }

      id = R.id.llShowMask;
      LinearLayout llShowMask = ViewBindings.findChildViewById(rootView, id);
      if (llShowMask == null) {
        break missingId;
      }

      id = R.id.switchPinEdge;
      SwitchCompat switchPinEdge = ViewBindings.findChildViewById(rootView, id);
      if (switchPinEdge == null) {
        break missingId;
      }

      id = R.id.switchShowMask;
      SwitchCompat switchShowMask = ViewBindings.findChildViewById(rootView, id);
      if (switchShowMask == null) {
        break missingId;
      }

      // Built only once all six views are found, and the root must be a ConstraintLayout for the
      // cast to succeed.
      return new LayoutEditToolLiquifyBinding((ConstraintLayout) rootView, ivRedo, ivUndo,
          llPinEdge, llShowMask, switchPinEdge, switchShowMask);
    }
    // Turns the numeric id into its resource name, so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
