/*
 * Binds the views of the fragment_edit layout to typed final fields, so callers can reach them
 * without doing their own lookups. Both inflate overloads inflate the layout, attach it to the
 * parent if asked, and pass the root to bind. bind looks up seven child views by id and builds the
 * object from them. If any of those ids is not found, bind throws a NullPointerException that
 * names the id, so a layout change that drops or renames one of these views fails at bind time.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.pelvofen.pixcake.R;

public final class FragmentEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final FrameLayout imagePreviewContainer;

  @NonNull
  public final LinearLayout navigationBar;

  @NonNull
  public final LinearLayout toolBar;

  @NonNull
  public final FrameLayout toolContent;

  @NonNull
  public final TabLayout toolTabs;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views exactly as given, with no null checks; bind is the path that checks each view
   * exists before calling this.
   */
  public FragmentEditBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave,
      @NonNull FrameLayout imagePreviewContainer, @NonNull LinearLayout navigationBar,
      @NonNull LinearLayout toolBar, @NonNull FrameLayout toolContent,
      @NonNull TabLayout toolTabs, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.imagePreviewContainer = imagePreviewContainer;
    this.navigationBar = navigationBar;
    this.toolBar = toolBar;
    this.toolContent = toolContent;
    this.toolTabs = toolTabs;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back unattached and no parent's layout
    // params are applied to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the inflater returns the layout's own root
    // rather than the parent. Attaching is then done by hand, which requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    // Any break leaves this labelled block and falls through to the throw below; reaching the
    // return means all seven lookups succeeded. The lookups run in the order written, so if both
    // toolBar and tvTitle were missing, the error would name toolBar.
    missingId: {
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.imagePreviewContainer;
      FrameLayout imagePreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (imagePreviewContainer == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      LinearLayout navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.toolBar;
      LinearLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolContent;
      FrameLayout toolContent = ViewBindings.findChildViewById(rootView, id);
      if (toolContent == null) {
        break missingId;
      }

      id = R.id.toolTabs;
      TabLayout toolTabs = ViewBindings.findChildViewById(rootView, id);
      if (toolTabs == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentEditBinding((ConstraintLayout) rootView, btnSave, imagePreviewContainer,
          navigationBar, toolBar, toolContent, toolTabs, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
