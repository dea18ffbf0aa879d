/*
 * Concrete binding for the w600dp-h600dp variant of the image-filter layout. Unlike the default
 * variant, it passes slot 0, the root constraint layout, as clContentLand, so both of that view's
 * field names are non-null here, and it keeps no separate root field. Its dirty-flag handling and
 * llContent background step match the default variant.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.framework.ui.FlowLayout;
import com.pelvofen.pixcake.R;

import adapter.ViewBindKt;

public class DialogImageFilterUseLandBindingW600dpH600dpImpl extends DialogImageFilterUseLandBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Same id-to-slot map as the default variant; slot 0 is the root and slot 1 the content
    // column.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivCancel, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
    sViewsWithIds.put(R.id.flFileType, 4);
    sViewsWithIds.put(R.id.flFileEdit, 5);
    sViewsWithIds.put(R.id.flFileExport, 6);
    sViewsWithIds.put(R.id.flFileMark, 7);
    sViewsWithIds.put(R.id.tvReset, 8);
    sViewsWithIds.put(R.id.tvEnsure, 9);
  }

  // state
  public long mDirtyFlags = -1L;

  public DialogImageFilterUseLandBindingW600dpH600dpImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array of 10 covers slots 0 through 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public DialogImageFilterUseLandBindingW600dpH600dpImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slot 0 goes in as clContentLand rather than into a field of its own.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (FlowLayout) bindings[5]
        , (FlowLayout) bindings[6]
        , (FlowLayout) bindings[7]
        , (FlowLayout) bindings[4]
        , (ImageView) bindings[2]
        , (LinearLayout) bindings[1]
        , (TextView) bindings[9]
        , (TextView) bindings[8]
        , (TextView) bindings[3]
        );
    // Tags are cleared on the root layout and the content column, the two views read from slots 0
    // and 1.
    this.clContentLand.setTag(null);
    this.llContent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshot and reset happen together under the lock, so a concurrent invalidateAll is not
      // lost; its bit is seen on the next pass.
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      // Runs only when bit 0 was set, which construction guarantees; the fixed literals give
      // llContent the same background on every such pass.
      ViewBindKt.applyBackgroundDrawable(this.llContent, "#181818", 8, null, null);
    }
  }
}
