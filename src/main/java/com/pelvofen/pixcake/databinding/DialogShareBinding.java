/*
 * Gives typed access to the share dialog's close image, several LinearLayout rows, a divider and a
 * title, resolved once from the dialog_share layout. Both inflate paths inflate without attaching,
 * optionally add the root to a parent, and hand it to bind. bind looks up twelve ids in a fixed
 * order and returns a binding only if all of them resolve. The first gap aborts with an exception
 * naming that id, and the root view is cast to ConstraintLayout.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvofen.pixcake.R;

public final class DialogShareBinding implements ViewBinding {
  /**
   * Root of dialog_share. bind casts the view it receives to ConstraintLayout, so a different root
   * type throws.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout btnCopyLink;

  @NonNull
  public final LinearLayout btnDouyin;

  @NonNull
  public final LinearLayout btnMoments;

  @NonNull
  public final LinearLayout btnMore;

  @NonNull
  public final LinearLayout btnRefresh;

  @NonNull
  public final LinearLayout btnSaveImage;

  @NonNull
  public final LinearLayout btnWechat;

  /**
   * Declared as plain View, so the lookup accepts whatever view type carries the divider id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout layoutBottomActions;

  @NonNull
  public final LinearLayout layoutShareChannels;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only assigns the fields; the non-null guarantee comes from bind, which calls this after every
   * lookup succeeds.
   */
  public DialogShareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull LinearLayout btnCopyLink, @NonNull LinearLayout btnDouyin,
      @NonNull LinearLayout btnMoments, @NonNull LinearLayout btnMore,
      @NonNull LinearLayout btnRefresh, @NonNull LinearLayout btnSaveImage,
      @NonNull LinearLayout btnWechat, @NonNull View divider,
      @NonNull LinearLayout layoutBottomActions, @NonNull LinearLayout layoutShareChannels,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCopyLink = btnCopyLink;
    this.btnDouyin = btnDouyin;
    this.btnMoments = btnMoments;
    this.btnMore = btnMore;
    this.btnRefresh = btnRefresh;
    this.btnSaveImage = btnSaveImage;
    this.btnWechat = btnWechat;
    this.divider = divider;
    this.layoutBottomActions = layoutBottomActions;
    this.layoutShareChannels = layoutShareChannels;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the resulting root is detached and gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false so inflate returns the layout root itself, which
    // bind needs. Attaching is done afterwards by addView, and requesting it with a null parent
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup exits this labeled block early; the return inside it is the only success
    // path.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnCopyLink;
      LinearLayout btnCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyLink == null) {
        break missingId;
      }

      id = R.id.btnDouyin;
      LinearLayout btnDouyin = ViewBindings.findChildViewById(rootView, id);
      if (btnDouyin == null) {
        break missingId;
      }

      id = R.id.btnMoments;
      LinearLayout btnMoments = ViewBindings.findChildViewById(rootView, id);
      if (btnMoments == null) {
        break missingId;
      }

      id = R.id.btnMore;
      LinearLayout btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      LinearLayout btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btnSaveImage;
      LinearLayout btnSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveImage == null) {
        break missingId;
      }

      id = R.id.btnWechat;
      LinearLayout btnWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnWechat == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layoutBottomActions;
      LinearLayout layoutBottomActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomActions == null) {
        break missingId;
      }

      id = R.id.layoutShareChannels;
      LinearLayout layoutShareChannels = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareChannels == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast to ConstraintLayout is checked
      // only at runtime.
      return new DialogShareBinding((ConstraintLayout) rootView, btnClose, btnCopyLink, btnDouyin,
          btnMoments, btnMore, btnRefresh, btnSaveImage, btnWechat, divider, layoutBottomActions,
          layoutShareChannels, tvTitle);
    }
    // id still holds the lookup that failed, for example R.id.btnMoments when that row is missing,
    // so the message reports it by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
