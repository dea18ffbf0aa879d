/*
 * View binding for the register gift dialog, with a `ConstraintLayout` root and six required child
 * views. `inflate` always ends in `bind`. `bind` looks up each child by id and fails fast, naming
 * the first id it cannot find. No data binding, state or listeners are involved.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvofen.pixcake.R;

public final class DialogRegisterGiftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final FrameLayout flNum;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvGiftDesc;

  @NonNull
  public final TextView tvTake;

  @NonNull
  public final TextView tvTitle;

  public DialogRegisterGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull FrameLayout flNum, @NonNull ImageView ivGift,
      @NonNull TextView tvGiftDesc, @NonNull TextView tvTake, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.flNum = flNum;
    this.ivGift = ivGift;
    this.tvGiftDesc = tvGiftDesc;
    this.tvTake = tvTake;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegisterGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegisterGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added manually when requested. A null `parent` with
    // `attachToParent` true throws.
    View root = inflater.inflate(R.layout.dialog_register_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegisterGiftBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. When a lookup fails and breaks out, `id`
    // therefore still holds the id that was not found.
    missingId: {
      id = R.id.btnConfirm;
      // `findChildViewById` searches the views below `rootView` and returns null when none has
      // this id.
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.flNum;
      FrameLayout flNum = ViewBindings.findChildViewById(rootView, id);
      if (flNum == null) {
        break missingId;
      }

      id = R.id.ivGift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tvGiftDesc;
      TextView tvGiftDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftDesc == null) {
        break missingId;
      }

      id = R.id.tvTake;
      TextView tvTake = ViewBindings.findChildViewById(rootView, id);
      if (tvTake == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast requires the root to be a
      // `ConstraintLayout`.
      return new DialogRegisterGiftBinding((ConstraintLayout) rootView, btnConfirm, flNum, ivGift,
          tvGiftDesc, tvTake, tvTitle);
    }
    // Converts the numeric id into its resource name for the message. For example, if `tvTake` is
    // absent, the message names that view's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
