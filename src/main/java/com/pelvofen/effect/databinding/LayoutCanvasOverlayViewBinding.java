/*
 * Binds the overlay layout that holds three load-error panels and exposes each panel as its own
 * nested binding. inflate puts the layout's views straight into the given parent and then binds
 * that parent, so the parent becomes rootView. bind looks the three children up in a fixed order
 * and throws on the first one it cannot find.
 */
package com.pelvofen.effect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvofen.effect.R;

public final class LayoutCanvasOverlayViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LayoutLoadImageFailBinding layoutLoadImageFail;

  @NonNull
  public final LayoutLoadImageOpenErrorBinding layoutLoadImageOpenError;

  @NonNull
  public final LayoutLoadImageToLargeBinding layoutLoadImageToLarge;

  public LayoutCanvasOverlayViewBinding(@NonNull View rootView,
      @NonNull LayoutLoadImageFailBinding layoutLoadImageFail,
      @NonNull LayoutLoadImageOpenErrorBinding layoutLoadImageOpenError,
      @NonNull LayoutLoadImageToLargeBinding layoutLoadImageToLarge) {
    this.rootView = rootView;
    this.layoutLoadImageFail = layoutLoadImageFail;
    this.layoutLoadImageOpenError = layoutLoadImageOpenError;
    this.layoutLoadImageToLarge = layoutLoadImageToLarge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCanvasOverlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind can then
    // find the children under it.
    inflater.inflate(R.layout.layout_canvas_overlay_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCanvasOverlayViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.loadImageFail;
      View loadImageFail = ViewBindings.findChildViewById(rootView, id);
      if (loadImageFail == null) {
        break missingId;
      }
      // The nested bind can itself throw if this panel lacks its own image view or text view.
      LayoutLoadImageFailBinding binding_loadImageFail = LayoutLoadImageFailBinding.bind(loadImageFail);

      id = R.id.loadImageOpenError;
      View loadImageOpenError = ViewBindings.findChildViewById(rootView, id);
      if (loadImageOpenError == null) {
        break missingId;
      }
      LayoutLoadImageOpenErrorBinding binding_loadImageOpenError = LayoutLoadImageOpenErrorBinding.bind(loadImageOpenError);

      id = R.id.loadImageTooLarge;
      View loadImageTooLarge = ViewBindings.findChildViewById(rootView, id);
      if (loadImageTooLarge == null) {
        break missingId;
      }
      LayoutLoadImageToLargeBinding binding_loadImageTooLarge = LayoutLoadImageToLargeBinding.bind(loadImageTooLarge);

      return new LayoutCanvasOverlayViewBinding(rootView, binding_loadImageFail,
          binding_loadImageOpenError, binding_loadImageTooLarge);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
