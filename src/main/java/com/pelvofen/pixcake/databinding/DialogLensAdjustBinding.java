/*
 * Abstract binding for the lens adjust dialog that exposes five views and a `LensAdjustViewModel`
 * variable. The static `inflate` and `bind` methods all resolve to `R.layout.dialog_lens_adjust`.
 * The shorter overloads fill in `DataBindingUtil.getDefaultComponent()`. A concrete subclass
 * supplies `setViewModel` and the actual binding logic.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.LensAdjustViewModel;

public abstract class DialogLensAdjustBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llRootPort;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Read by the subclass during binding. Change it through `setViewModel`, because assigning the
   * field directly marks nothing dirty and triggers no rebind.
   */
  @Bindable
  public LensAdjustViewModel mViewModel;

  /**
   * `_localFieldCount` is the number of observed-field slots the subclass may register. Here it is
   * passed through unchanged.
   */
  public DialogLensAdjustBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivClose, LinearLayout llRootPort, RecyclerView recyclerView,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.llRootPort = llRootPort;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations must store the model and request a rebind, or the views keep showing the old
   * model.
   */
  public abstract void setViewModel(@Nullable LensAdjustViewModel viewModel);

  @Nullable
  public LensAdjustViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogLensAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLensAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; `attachToRoot` decides whether the new view is added to `root`.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLensAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLensAdjustBinding>inflateInternal(inflater, R.layout.dialog_lens_adjust, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogLensAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false for attach, the returned view is not attached to any parent.
    return ViewDataBinding.<DialogLensAdjustBinding>inflateInternal(inflater, R.layout.dialog_lens_adjust, null, false, component);
  }

  public static DialogLensAdjustBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLensAdjustBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes `view` is the root of a `dialog_lens_adjust` inflation.
    return (DialogLensAdjustBinding)bind(component, view, R.layout.dialog_lens_adjust);
  }
}
