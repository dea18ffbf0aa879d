/*
 * Declares the typed handle for the item_edit_preview_page layout. It holds the layout's image
 * view and canvas overlay view, a bindable view-model slot, and static inflate and bind entry
 * points. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_edit_preview_page, and both bind overloads end in ViewDataBinding.bind with that
 * layout id, so the library returns the concrete binding for the layout. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.effect.render.overlay.CanvasOverlayView;
import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.vm.image.ItemEditImageViewModel;

public abstract class ItemEditPreviewPageBinding extends ViewDataBinding {
  @NonNull
  public final CanvasOverlayView canvasOverlayView;
  /** The same view as canvasOverlayView; kept under this name for the callers that use it. */
  @NonNull
  public final CanvasOverlayView canvasOverlay;

  @NonNull
  public final ImageView imageView;

  /**
   * Returns the field as last stored, which is null before any model has been set or after null is
   * set.
   */
  @Nullable
  public ItemEditImageViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable ItemEditImageViewModel viewModel);

  /**
   * Receives views that the subclass has already resolved from the inflated tree; _localFieldCount
   * tells the base class how many observable registration slots the subclass may use.
   */
  public ItemEditPreviewPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CanvasOverlayView canvasOverlayView, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.canvasOverlayView = canvasOverlayView;
    this.canvasOverlay = canvasOverlayView;
    this.imageView = imageView;
  }

  @Bindable
  public ItemEditImageViewModel viewModel;

  @NonNull
  public static ItemEditPreviewPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the two-argument overload below with no parent, so the root comes back unattached.
    return ItemEditPreviewPageBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEditPreviewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, a non-null parent only supplies layout params to the inflated
    // root; it does not receive the view.
    return ItemEditPreviewPageBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEditPreviewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEditPreviewPageBinding>inflateInternal(inflater, R.layout.item_edit_preview_page, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemEditPreviewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null parent and no attachment.
    return ViewDataBinding.<ItemEditPreviewPageBinding>inflateInternal(inflater, R.layout.item_edit_preview_page, null, false, component);
  }

  public static ItemEditPreviewPageBinding bind(@NonNull View view) {
    // The view is expected to be the root of a tree inflated from item_edit_preview_page.
    return ItemEditPreviewPageBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEditPreviewPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library handing back the binding registered for this layout id.
    return (ItemEditPreviewPageBinding) ViewDataBinding.bind(component, view, R.layout.item_edit_preview_page);
  }
}
