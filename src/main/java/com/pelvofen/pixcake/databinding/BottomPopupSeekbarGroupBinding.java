/*
 * Looks up and holds the views of the bottom_popup_seekbar_group layout: a title, an expand
 * button, three seek bars and a container for extra seek bars. inflate builds the layout and hands
 * its root to bind. bind resolves each required child by id and throws if any is absent. No model
 * or observable is involved, so the fields are fixed once construction finishes.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvofen.pixcake.R;

public final class BottomPopupSeekbarGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnExpand;

  @NonNull
  public final LinearLayout extraSeekBars;

  /**
   * This is the same LinearLayout object as rootView, since bind uses the root itself as the
   * content layout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SeekBar seekBarA;

  @NonNull
  public final SeekBar seekBarB;

  @NonNull
  public final SeekBar seekBarC;

  @NonNull
  public final TextView tvTitle;

  public BottomPopupSeekbarGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnExpand, @NonNull LinearLayout extraSeekBars,
      @NonNull LinearLayout contentLayout, @NonNull SeekBar seekBarA, @NonNull SeekBar seekBarB,
      @NonNull SeekBar seekBarC, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.extraSeekBars = extraSeekBars;
    this.contentLayout = contentLayout;
    this.seekBarA = seekBarA;
    this.seekBarB = seekBarB;
    this.seekBarC = seekBarC;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomPopupSeekbarGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomPopupSeekbarGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root's layout params resolve against it, but attaching is
    // done separately through addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_popup_seekbar_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomPopupSeekbarGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup first stores its id in id, so breaking out of the block leaves the id of the
    // first missing view for the error message.
    missingId: {
      id = R.id.btnExpand;
      TextView btnExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.extraSeekBars;
      LinearLayout extraSeekBars = ViewBindings.findChildViewById(rootView, id);
      if (extraSeekBars == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a LinearLayout fails here
      // with a ClassCastException instead of the missing-view error.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.seekBarA;
      SeekBar seekBarA = ViewBindings.findChildViewById(rootView, id);
      if (seekBarA == null) {
        break missingId;
      }

      id = R.id.seekBarB;
      SeekBar seekBarB = ViewBindings.findChildViewById(rootView, id);
      if (seekBarB == null) {
        break missingId;
      }

      id = R.id.seekBarC;
      SeekBar seekBarC = ViewBindings.findChildViewById(rootView, id);
      if (seekBarC == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BottomPopupSeekbarGroupBinding((LinearLayout) rootView, btnExpand, extraSeekBars,
          contentLayout, seekBarA, seekBarB, seekBarC, tvTitle);
    }
    // The message names the missing view's resource, for example "Missing required view with ID: "
    // followed by the entry name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
