/*
 * Concrete binding for the preview page: it resolves the root FrameLayout, the image view and the
 * overlay view from the inflated tree, and then keeps only the dirty-flag bookkeeping. The
 * constructor's invalidateAll sets flag 0x2 and requests a rebind. executeBindings just clears the
 * flags, so hasPendingBindings turns false once a rebind pass has run. setViewModel stores the
 * model without touching the flags.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.effect.render.overlay.CanvasOverlayView;
import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.vm.image.ItemEditImageViewModel;

public class ItemEditPreviewPageBindingImpl extends ItemEditPreviewPageBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageView, 1);
    sViewsWithIds.put(R.id.canvasOverlayView, 2);
  }

  @NonNull
  public final FrameLayout mboundView0;

  /**
   * Starts at -1 (all bits set) and is replaced by 0x2 in the constructor's invalidateAll; it is
   * read and written only under this object's lock.
   */
  public long mDirtyFlags = -1L;

  public ItemEditPreviewPageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Asks mapBindings for 3 slots, one per entry in sViewsWithIds plus the root, then hands the
    // array to the constructor below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ItemEditPreviewPageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means no observable is ever registered, which is why onFieldChange
    // has no case to handle.
    super(bindingComponent, root, 0
        , (CanvasOverlayView) bindings[2]
        , (ImageView) bindings[1]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Variable id 3 is the only id accepted; any other id returns false, so the caller can tell it
    // was ignored.
    boolean variableSet = true;
    if (3 == variableId) {
      setViewModel((ItemEditImageViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ItemEditImageViewModel ViewModel) {
    this.viewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
      return false;
    }
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
