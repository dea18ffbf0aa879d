/*
 * Concrete binding for the default image-filter layout: it maps nine views plus the root into an
 * array, passes them to the parent with no view for clContentLand, and restyles the content column
 * when its dirty bit is set. Because the constructor marks the binding dirty, the first
 * executeBindings applies that background.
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

public class DialogImageFilterUseLandBindingImpl extends DialogImageFilterUseLandBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slot 1, read below as llContent, has no id entry in this map; slots 2 to 9 are keyed by id
    // and slot 0 is the root.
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

  // views
  @NonNull
  public final ConstraintLayout mboundView0;

  // state
  public long mDirtyFlags = -1L;

  public DialogImageFilterUseLandBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 10 is the array size, covering slots 0 through 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public DialogImageFilterUseLandBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // First argument is null: this variant supplies no view for clContentLand, so both of its
    // field names stay null.
    super(bindingComponent, root, 0
        , null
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
    this.llContent.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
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
      // The flags are copied and cleared together under the lock, then acted on outside it; an
      // invalidateAll during the work sets the bit again and gets a later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Bit 0 is set both by the initial -1 and by invalidateAll, so this runs on the first pass and
    // after each invalidateAll; a pass with flags at 0 changes nothing.
    if ((dirtyFlags & 0x1L) != 0) {
      // The arguments are fixed literals, so every pass draws the same background on llContent.
      ViewBindKt.applyBackgroundDrawable(this.llContent, "#181818", 8, null, null);
    }
  }
}
