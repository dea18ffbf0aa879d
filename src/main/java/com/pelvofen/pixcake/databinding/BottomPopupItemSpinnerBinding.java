/*
 * Base binding for the bottom_popup_item_spinner layout. It holds the three views and the bindable
 * LensProfileItemModel and offers static inflate and bind entry points that all resolve to that
 * one layout. Writing the model is left to a concrete subclass.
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

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.panel.vm.LensProfileItemModel;

public abstract class BottomPopupItemSpinnerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout customSpinner;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvSelected;

  @Bindable
  public LensProfileItemModel mItemModel;

  /**
   * The views arrive already located by the subclass; _localFieldCount sizes the observable slots
   * the parent tracks.
   */
  public BottomPopupItemSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout customSpinner, ImageView ivArrow, TextView tvSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customSpinner = customSpinner;
    this.ivArrow = ivArrow;
    this.tvSelected = tvSelected;
  }

  /**
   * Abstract, so the subclass can mark its dirty bits and request a rebind along with storing the
   * model.
   */
  public abstract void setItemModel(@Nullable LensProfileItemModel itemModel);

  @Nullable
  public LensProfileItemModel getItemModel() {
    return mItemModel;
  }

  /**
   * Each overload without a component uses DataBindingUtil's default component.
   */
  @NonNull
  public static BottomPopupItemSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomPopupItemSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomPopupItemSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component-taking overloads, marked @Deprecated, do the actual inflation through
    // inflateInternal with the fixed spinner layout.
    return ViewDataBinding.<BottomPopupItemSpinnerBinding>inflateInternal(inflater, R.layout.bottom_popup_item_spinner, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BottomPopupItemSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomPopupItemSpinnerBinding>inflateInternal(inflater, R.layout.bottom_popup_item_spinner, null, false, component);
  }

  /**
   * Binds an already inflated view of the spinner layout instead of inflating a new one.
   */
  public static BottomPopupItemSpinnerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomPopupItemSpinnerBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomPopupItemSpinnerBinding)bind(component, view, R.layout.bottom_popup_item_spinner);
  }
}
