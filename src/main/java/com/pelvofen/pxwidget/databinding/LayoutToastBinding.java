/*
 * Looks up the views of the toast layout and keeps them as final fields, with no data binding or
 * rebinding. The inflate overloads inflate layout_toast, optionally add it to a parent, and pass
 * the result to bind. bind finds each required child by id and stops at the first one missing.
 * rootView and toastRoot refer to the same RelativeLayout, so the layout's root has to be a
 * RelativeLayout for the casts to succeed.
 */
package com.pelvofen.pxwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvofen.pxwidget.R;

public final class LayoutToastBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View colorView;

  @NonNull
  public final LinearLayout customTextView;

  @NonNull
  public final TextView customToastDescription;

  @NonNull
  public final ImageView customToastImage;

  @NonNull
  public final TextView customToastText;

  @NonNull
  public final RelativeLayout toastRoot;

  public LayoutToastBinding(@NonNull RelativeLayout rootView, @NonNull View colorView,
      @NonNull LinearLayout customTextView, @NonNull TextView customToastDescription, @NonNull ImageView customToastImage,
      @NonNull TextView customToastText, @NonNull RelativeLayout toastRoot) {
    this.rootView = rootView;
    this.colorView = colorView;
    this.customTextView = customTextView;
    this.customToastDescription = customToastDescription;
    this.customToastImage = customToastImage;
    this.customToastText = customToastText;
    this.toastRoot = toastRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params take effect only once a caller adds it
    // to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards lets bind receive the
    // layout's own root. Inflating with true would return the parent instead. With attachToParent
    // true, the parent must not be null.
    View root = inflater.inflate(R.layout.layout_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every missing view to one shared error path. id always holds the
    // last id looked up, so the message names the view that was absent.
    missingId: {
      id = R.id.colorView;
      View colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      // The ids map to differently named fields: custom_text_view to customTextView,
      // custom_toast_description to customToastDescription, custom_toast_image to customToastImage and custom_toast_text
      // to customToastText.
      id = R.id.custom_text_view;
      LinearLayout customTextView = ViewBindings.findChildViewById(rootView, id);
      if (customTextView == null) {
        break missingId;
      }

      id = R.id.custom_toast_description;
      TextView customToastDescription = ViewBindings.findChildViewById(rootView, id);
      if (customToastDescription == null) {
        break missingId;
      }

      id = R.id.custom_toast_image;
      ImageView customToastImage = ViewBindings.findChildViewById(rootView, id);
      if (customToastImage == null) {
        break missingId;
      }

      id = R.id.custom_toast_text;
      TextView customToastText = ViewBindings.findChildViewById(rootView, id);
      if (customToastText == null) {
        break missingId;
      }

      // toastRoot is not looked up separately. The root itself is passed twice, once as rootView
      // and once as toastRoot.
      return new LayoutToastBinding((RelativeLayout) rootView, colorView, customTextView,
          customToastDescription, customToastImage, customToastText, (RelativeLayout) rootView);
    }
    // getResourceName turns the numeric id into its resource name. For example, a missing
    // custom_toast_image yields a message naming that id, and the method throws
    // NullPointerException instead of returning.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
