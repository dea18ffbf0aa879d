/*
 * Holds typed references to the views of the activity_matisse layout, so code can read each view
 * from a final field instead of looking it up by id. Callers either inflate the layout through one
 * of the inflate methods or pass an already inflated root to bind, and both paths end in bind.
 * bind looks up each required child by id in a fixed order and calls the constructor only after
 * every lookup has succeeded. Once built, the object never changes, and getRoot returns the
 * RelativeLayout root.
 */
package com.xt.matisse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xt.matisse.R;
import com.xt.matisse.internal.ui.widget.CheckRadioView;

public final class ActivityMatisseBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomToolbar;

  @NonNull
  public final TextView btnModifyPermission;

  @NonNull
  public final TextView buttonApply;

  @NonNull
  public final TextView buttonPreview;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView emptyViewReason;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSelectedAlbum;

  @NonNull
  public final LinearLayout llSelectedAlbum;

  @NonNull
  public final CheckRadioView original;

  @NonNull
  public final LinearLayout originalLayout;

  /**
   * When built through bind, this is the same object as rootView: bind casts the root to get it
   * rather than searching for an id.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelectedAlbum;

  public ActivityMatisseBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomToolbar, @NonNull TextView btnModifyPermission,
      @NonNull TextView buttonApply, @NonNull TextView buttonPreview,
      @NonNull FrameLayout container, @NonNull LinearLayout emptyView,
      @NonNull TextView emptyViewReason, @NonNull ImageView ivClose,
      @NonNull ImageView ivSelectedAlbum, @NonNull LinearLayout llSelectedAlbum,
      @NonNull CheckRadioView original, @NonNull LinearLayout originalLayout,
      @NonNull RelativeLayout rlRoot, @NonNull ConstraintLayout toolbar,
      @NonNull TextView tvSelectAll, @NonNull TextView tvSelectedAlbum) {
    // The constructor checks nothing, so the non-null annotations hold only because bind calls it
    // after every lookup has returned a view.
    this.rootView = rootView;
    this.bottomToolbar = bottomToolbar;
    this.btnModifyPermission = btnModifyPermission;
    this.buttonApply = buttonApply;
    this.buttonPreview = buttonPreview;
    this.container = container;
    this.emptyView = emptyView;
    this.emptyViewReason = emptyViewReason;
    this.ivClose = ivClose;
    this.ivSelectedAlbum = ivSelectedAlbum;
    this.llSelectedAlbum = llSelectedAlbum;
    this.original = original;
    this.originalLayout = originalLayout;
    this.rlRoot = rlRoot;
    this.toolbar = toolbar;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectedAlbum = tvSelectedAlbum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatisseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatisseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so parent only supplies layout
    // params at this step. Attaching happens through addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_matisse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatisseBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and set before each lookup, so after a break it
    // still holds the id of the first view that was not found.
    int id;
    // A break out of missingId skips the constructor and lands on the throw below; the block
    // otherwise ends in a return, so the code after it runs only on failure.
    missingId: {
      id = R.id.bottom_toolbar;
      // findChildViewById searches the views below rootView; a null result means no descendant has
      // this id, and the block is left at once.
      FrameLayout bottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbar == null) {
        break missingId;
      }

      id = R.id.btn_modify_permission;
      TextView btnModifyPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnModifyPermission == null) {
        break missingId;
      }

      id = R.id.button_apply;
      TextView buttonApply = ViewBindings.findChildViewById(rootView, id);
      if (buttonApply == null) {
        break missingId;
      }

      id = R.id.button_preview;
      TextView buttonPreview = ViewBindings.findChildViewById(rootView, id);
      if (buttonPreview == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.empty_view_reason;
      TextView emptyViewReason = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewReason == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_selected_album;
      ImageView ivSelectedAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedAlbum == null) {
        break missingId;
      }

      id = R.id.ll_selected_album;
      LinearLayout llSelectedAlbum = ViewBindings.findChildViewById(rootView, id);
      if (llSelectedAlbum == null) {
        break missingId;
      }

      id = R.id.original;
      CheckRadioView original = ViewBindings.findChildViewById(rootView, id);
      if (original == null) {
        break missingId;
      }

      id = R.id.originalLayout;
      LinearLayout originalLayout = ViewBindings.findChildViewById(rootView, id);
      if (originalLayout == null) {
        break missingId;
      }

      // The root is cast here rather than found by id. A root that is not a RelativeLayout throws
      // ClassCastException at this point, after the first twelve lookups have passed and before
      // toolbar is checked.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_selected_album;
      TextView tvSelectedAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedAlbum == null) {
        break missingId;
      }

      // All sixteen lookups succeeded, so every argument is non-null.
      return new ActivityMatisseBinding((RelativeLayout) rootView, bottomToolbar,
          btnModifyPermission, buttonApply, buttonPreview, container, emptyView, emptyViewReason,
          ivClose, ivSelectedAlbum, llSelectedAlbum, original, originalLayout, rlRoot, toolbar,
          tvSelectAll, tvSelectedAlbum);
    }
    // Turns the numeric id into its resource name for the message. For example, a layout without a
    // toolbar view leaves id at R.id.toolbar, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing child is reported as a NullPointerException, whichever lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
