/*
 * Declares the data-binding type for the effect tool panel layout. It holds typed references to
 * the panel's switch, rows, arrows and labels, plus two bindable view-model slots. Every static
 * inflate and bind helper ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.layout_edit_tool_effect, which return the concrete binding for that layout. Callers
 * then pass view models through the abstract setters, and the subclass turns them into view
 * updates.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.vm.EditViewModel;
import com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel;

/**
 * Subclasses supply the two setters and the rebinding logic; this type only keeps the views and
 * the current view models.
 */
public abstract class LayoutEditToolEffectBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnColorRealtime;

  @NonNull
  public final LinearLayout btnPortraitType;

  @NonNull
  public final LinearLayout btnSelectiveAdjustment;

  @NonNull
  public final ImageView imageAdjustment;

  @NonNull
  public final ImageView ivClothesArrow;

  @NonNull
  public final ImageView ivPortraitArrow;

  @NonNull
  public final ImageView ivRealtimeHelp;

  @NonNull
  public final LinearLayout llClothes;

  @NonNull
  public final SwitchCompat switchCompat;

  @NonNull
  public final TextView tvAdjustment;

  @NonNull
  public final TextView tvType;

  /**
   * Read back by getViewModel; the subclass setter writes it and requests a rebind, so assigning
   * the field directly changes no view.
   */
  @Bindable
  public EditViewModel mViewModel;

  @Bindable
  public EditImageViewModel mImageViewModel;

  /**
   * The view arguments arrive already cast from the binding's view array. _localFieldCount is the
   * number of observable slots the base class tracks for this binding.
   */
  public LayoutEditToolEffectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnColorRealtime, LinearLayout btnPortraitType,
      LinearLayout btnSelectiveAdjustment, ImageView imageAdjustment, ImageView ivClothesArrow,
      ImageView ivPortraitArrow, ImageView ivRealtimeHelp, LinearLayout llClothes,
      SwitchCompat switchCompat, TextView tvAdjustment, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnColorRealtime = btnColorRealtime;
    this.btnPortraitType = btnPortraitType;
    this.btnSelectiveAdjustment = btnSelectiveAdjustment;
    this.imageAdjustment = imageAdjustment;
    this.ivClothesArrow = ivClothesArrow;
    this.ivPortraitArrow = ivPortraitArrow;
    this.ivRealtimeHelp = ivRealtimeHelp;
    this.llClothes = llClothes;
    this.switchCompat = switchCompat;
    this.tvAdjustment = tvAdjustment;
    this.tvType = tvType;
  }

  public abstract void setViewModel(@Nullable EditViewModel viewModel);

  @Nullable
  public EditViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setImageViewModel(@Nullable EditImageViewModel imageViewModel);

  @Nullable
  public EditImageViewModel getImageViewModel() {
    return mImageViewModel;
  }

  @NonNull
  public static LayoutEditToolEffectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, so globally set binding adapters apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutEditToolEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEditToolEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through unchanged, so with true the inflated layout is added to root
    // during inflation.
    return ViewDataBinding.<LayoutEditToolEffectBinding>inflateInternal(inflater, R.layout.layout_edit_tool_effect, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutEditToolEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout params from the XML are not resolved against any container
    // and the view stays detached.
    return ViewDataBinding.<LayoutEditToolEffectBinding>inflateInternal(inflater, R.layout.layout_edit_tool_effect, null, false, component);
  }

  public static LayoutEditToolEffectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEditToolEffectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a layout_edit_tool_effect hierarchy, since bind looks
    // the binding up by that layout id.
    return (LayoutEditToolEffectBinding)bind(component, view, R.layout.layout_edit_tool_effect);
  }
}
