/*
 * Holds typed references to the views of the resize-input dialog layout, found once by id so
 * callers need no repeated lookups. Both inflate overloads end in bind. bind walks a fixed list of
 * twelve child ids and builds the object only when every one is present. Otherwise it throws with
 * the resource name of the first id that failed. The root must be a RelativeLayout because bind
 * casts it, and every field is final, so an instance never changes after construction.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvofen.pixcake.R;

public final class DialogResizeInputBinding implements ViewBinding {
  /**
   * The inflated layout root. bind casts the view passed to it to this type, so any other root
   * type fails with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clDpi;

  @NonNull
  public final EditText dialogEditTextHeight;

  @NonNull
  public final EditText dialogEditTextWidth;

  @NonNull
  public final LinearLayout dialogPanel;

  @NonNull
  public final TextView dialogPanelCancel;

  @NonNull
  public final TextView dialogPanelConfirm;

  @NonNull
  public final EditText etDpi;

  @NonNull
  public final ImageView ivConstraint;

  @NonNull
  public final ImageView ivUnit;

  @NonNull
  public final TextView tvDpi;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  /**
   * Stores each view as given and checks nothing; bind is the path that guarantees none of these
   * is null.
   */
  public DialogResizeInputBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout clDpi,
      @NonNull EditText dialogEditTextHeight, @NonNull EditText dialogEditTextWidth,
      @NonNull LinearLayout dialogPanel, @NonNull TextView dialogPanelCancel,
      @NonNull TextView dialogPanelConfirm, @NonNull EditText etDpi, @NonNull ImageView ivConstraint,
      @NonNull ImageView ivUnit, @NonNull TextView tvDpi, @NonNull TextView tvTitle,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.clDpi = clDpi;
    this.dialogEditTextHeight = dialogEditTextHeight;
    this.dialogEditTextWidth = dialogEditTextWidth;
    this.dialogPanel = dialogPanel;
    this.dialogPanelCancel = dialogPanelCancel;
    this.dialogPanelConfirm = dialogPanelConfirm;
    this.etDpi = etDpi;
    this.ivConstraint = ivConstraint;
    this.ivUnit = ivUnit;
    this.tvDpi = tvDpi;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  /**
   * Returns the same RelativeLayout that bind received, narrowing the interface's View return
   * type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResizeInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResizeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the call returns the layout's own root instead of the
    // parent; the optional attach happens afterwards through addView. Passing true for
    // attachToParent with a null parent fails with a NullPointerException at that addView.
    View root = inflater.inflate(R.layout.dialog_resize_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResizeInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below, while full success returns
    // from inside, so the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.cl_dpi;
      // Searches the descendants of rootView for the id and yields null when no such view exists.
      ConstraintLayout clDpi = ViewBindings.findChildViewById(rootView, id);
      if (clDpi == null) {
        break missingId;
      }

      id = R.id.dialog_edit_text_height;
      EditText dialogEditTextHeight = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditTextHeight == null) {
        break missingId;
      }

      id = R.id.dialog_edit_text_width;
      EditText dialogEditTextWidth = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditTextWidth == null) {
        break missingId;
      }

      id = R.id.dialog_panel;
      LinearLayout dialogPanel = ViewBindings.findChildViewById(rootView, id);
      if (dialogPanel == null) {
        break missingId;
      }

      id = R.id.dialog_panel_cancel;
      TextView dialogPanelCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogPanelCancel == null) {
        break missingId;
      }

      id = R.id.dialog_panel_confirm;
      TextView dialogPanelConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogPanelConfirm == null) {
        break missingId;
      }

      id = R.id.et_dpi;
      EditText etDpi = ViewBindings.findChildViewById(rootView, id);
      if (etDpi == null) {
        break missingId;
      }

      id = R.id.ivConstraint;
      ImageView ivConstraint = ViewBindings.findChildViewById(rootView, id);
      if (ivConstraint == null) {
        break missingId;
      }

      id = R.id.iv_unit;
      ImageView ivUnit = ViewBindings.findChildViewById(rootView, id);
      if (ivUnit == null) {
        break missingId;
      }

      id = R.id.tvDpi;
      TextView tvDpi = ViewBindings.findChildViewById(rootView, id);
      if (tvDpi == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      return new DialogResizeInputBinding((RelativeLayout) rootView, clDpi, dialogEditTextHeight,
          dialogEditTextWidth, dialogPanel, dialogPanelCancel, dialogPanelConfirm, etDpi,
          ivConstraint, ivUnit, tvDpi, tvTitle, tvUnit);
    }
    // Turns the last recorded id into its full resource name, so the message names the first
    // missing view in lookup order. For example, if the height field is absent, id still holds
    // dialog_edit_text_height and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
