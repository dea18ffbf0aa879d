/*
 * Binds the pxalert_center_impl_confirm layout: a RelativeLayout root holding a title, content
 * text, an input row with a clear button, a checkbox, cancel and confirm texts and two divider
 * views, each kept as a final field. inflate turns the layout into a view and passes it to bind,
 * which finds each of the eleven children by ID and builds the binding only when every one is
 * present. Lookups stop at the first missing view, so the exception names only that one even if
 * several are absent.
 */
package com.pelvofen.pxwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvofen.pxwidget.R;

public final class PxalertCenterImplConfirmBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView btnClearInput;

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final RelativeLayout inputBox;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View xpopupDivider1;

  @NonNull
  public final View xpopupDivider2;

  /**
   * The parameters follow field order, which is also the order in which bind looks the views up.
   */
  public PxalertCenterImplConfirmBinding(@NonNull RelativeLayout root,
      @NonNull ImageView btnClearInput, @NonNull CheckBox cbCheck, @NonNull EditText etInput,
      @NonNull RelativeLayout inputBox, @NonNull LinearLayout llContent, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvContent, @NonNull TextView tvTitle,
      @NonNull View xpopupDivider1, @NonNull View xpopupDivider2) {
    this.root = root;
    this.btnClearInput = btnClearInput;
    this.cbCheck = cbCheck;
    this.etInput = etInput;
    this.inputBox = inputBox;
    this.llContent = llContent;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.xpopupDivider1 = xpopupDivider1;
    this.xpopupDivider2 = xpopupDivider2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PxalertCenterImplConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PxalertCenterImplConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the RelativeLayout itself; attaching by hand
    // afterwards keeps that view as bind's input.
    View root = inflater.inflate(R.layout.pxalert_center_impl_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PxalertCenterImplConfirmBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, after a break, it still holds the ID of the
    // view that was not found.
    missingId: {
      // The field btnClearInput is filled from the ID btn_clear_input, so the names differ on
      // purpose and must stay paired.
      id = R.id.btn_clear_input;
      ImageView btnClearInput = ViewBindings.findChildViewById(rootView, id);
      if (btnClearInput == null) {
        break missingId;
      }

      id = R.id.cb_check;
      CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      // inputBox is a RelativeLayout inside the root. It is looked up only after et_input, so a
      // layout missing both reports et_input.
      id = R.id.input_box;
      RelativeLayout inputBox = ViewBindings.findChildViewById(rootView, id);
      if (inputBox == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      // tv_cancel and tv_confirm are both TextViews, so swapping their IDs in the layout would
      // still bind but wire each field to the other view.
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // xpopupDivider1 and xpopupDivider2 are filled from xpopup_divider1 and xpopup_divider2 respectively.
      id = R.id.xpopup_divider1;
      View xpopupDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (xpopupDivider1 == null) {
        break missingId;
      }

      id = R.id.xpopup_divider2;
      View xpopupDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (xpopupDivider2 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The root cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      return new PxalertCenterImplConfirmBinding((RelativeLayout) rootView, btnClearInput, cbCheck,
          etInput, inputBox, llContent, tvCancel, tvConfirm, tvContent, tvTitle, xpopupDivider1, xpopupDivider2);
    }
    // For example, if tv_confirm is absent, every lookup before it succeeds, id holds
    // R.id.tv_confirm, and the message ends with its resource name in package:id/tv_confirm form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
