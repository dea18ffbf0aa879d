/*
 * Base binding for item_edit_bar_image. It exposes the root container, the rounded image, the mask
 * view and the sync-stroke view, plus the bindable mViewModel slot. setViewModel is abstract, so
 * the subclass decides how a replaced model marks views dirty and schedules a rebind. getViewModel
 * just returns the stored field. All inflate and bind overloads pass this layout id to the data
 * binding library, which returns the subclass matched to it.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.vm.image.ItemEditImageViewModel;
import com.pelvofen.pxwidget.ui.RoundedImageView;

public abstract class ItemEditBarImageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final View vMask;

  @NonNull
  public final View vSynStroke;

  /**
   * Written through setViewModel. Assigning it directly would skip the dirty flag and rebind the
   * subclass sets there.
   */
  @Bindable
  public ItemEditImageViewModel mViewModel;

  public ItemEditBarImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, RoundedImageView imageView, View vMask, View vSynStroke) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.imageView = imageView;
    this.vMask = vMask;
    this.vSynStroke = vSynStroke;
  }

  /**
   * Callers use this rather than the field, so the views refresh with the new model or, for null,
   * with defaults.
   */
  public abstract void setViewModel(@Nullable ItemEditImageViewModel viewModel);

  @Nullable
  public ItemEditImageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemEditBarImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEditBarImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEditBarImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_edit_bar_image, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ItemEditBarImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_edit_bar_image, root, attachToRoot, component);
  }

  public static ItemEditBarImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEditBarImageBinding bind(@NonNull View view, @Nullable Object bindable) {
    return (ItemEditBarImageBinding)bind(bindable, view, R.layout.item_edit_bar_image);
  }
}
