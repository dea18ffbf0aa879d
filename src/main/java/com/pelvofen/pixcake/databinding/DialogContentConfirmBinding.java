/*
 * Binds the content-confirm dialog layout to typed fields: a title, a confirm text, main and
 * preceding content texts with their containers, and a divider. inflate builds the view tree from
 * R.layout.dialog_content_confirm and passes it to bind, which looks up every required child
 * before building the holder. A child that cannot be found aborts with an exception naming its
 * resource id.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvofen.pixcake.R;

public final class DialogContentConfirmBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llContentPre;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentPre;

  @NonNull
  public final TextView tvContentPreExt;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View xpopupDivider1;

  /**
   * Only stores the views; it neither looks them up nor checks them, so bind is the path that
   * validates them.
   */
  public DialogContentConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llContentPre,
      @NonNull TextView tvConfirm, @NonNull TextView tvContent, @NonNull TextView tvContentPre,
      @NonNull TextView tvContentPreExt, @NonNull TextView tvTitle, @NonNull View xpopupDivider1) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.llContentPre = llContentPre;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvContentPre = tvContentPre;
    this.tvContentPreExt = tvContentPreExt;
    this.tvTitle = tvTitle;
    this.xpopupDivider1 = xpopupDivider1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContentConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContentConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching; parent only supplies layout parameters, and the
    // root is added to it by hand below when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_content_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContentConfirmBinding bind(@NonNull View rootView) {
    // id always holds the resource currently being looked up, so after a break it names the first
    // missing view.
    int id;
    // Each lookup breaks out of this labeled block on null; only when all eight views are found
    // does control reach the return.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_content_pre;
      LinearLayout llContentPre = ViewBindings.findChildViewById(rootView, id);
      if (llContentPre == null) {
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

      id = R.id.tv_content_pre;
      TextView tvContentPre = ViewBindings.findChildViewById(rootView, id);
      if (tvContentPre == null) {
        break missingId;
      }

      id = R.id.tv_content_pre_ext;
      TextView tvContentPreExt = ViewBindings.findChildViewById(rootView, id);
      if (tvContentPreExt == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.xpopup_divider1;
      View xpopupDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (xpopupDivider1 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; the cast throws ClassCastException otherwise.
      return new DialogContentConfirmBinding((RelativeLayout) rootView, llContent, llContentPre,
          tvConfirm, tvContent, tvContentPre, tvContentPreExt, tvTitle, xpopupDivider1);
    }
    // Example: if ll_content and ll_content_pre are found but tv_confirm is not, id is still
    // R.id.tv_confirm here and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
