/*
 * Declares the binding type for the bottom_popup_item_seekbar layout, holding seven views found in
 * it and a bindable EffectSeekBarItemModel stored in mSeekbarItem. Subclasses get every view
 * through the constructor and implement setSeekbarItem to apply the model, while getSeekbarItem
 * only returns the stored value. The static inflate and bind methods all route to
 * ViewDataBinding's inflateInternal or bind with this layout id, using DataBindingUtil's default
 * component when the caller gives none.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectSeekBarItemModel;
import com.pelvofen.pxwidget.seekbar.RangeSeekBar;

public abstract class BottomPopupItemSeekbarBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSeekbar;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final RecyclerView rvChildrenModel;

  @NonNull
  public final RangeSeekBar seekbar;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  /**
   * Bindable, so a change can be announced with notifyPropertyChanged; nothing in this class
   * writes it.
   */
  @Bindable
  public EffectSeekBarItemModel mSeekbarItem;

  /**
   * The views come already resolved from the layout, in the order of the parameters, and are
   * assigned once to final fields.
   */
  public BottomPopupItemSeekbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clSeekbar, ImageView ivArrow, ImageView ivHelp,
      RecyclerView rvChildrenModel, RangeSeekBar seekbar, TextView tvProgress, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSeekbar = clSeekbar;
    this.ivArrow = ivArrow;
    this.ivHelp = ivHelp;
    this.rvChildrenModel = rvChildrenModel;
    this.seekbar = seekbar;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  public abstract void setSeekbarItem(@Nullable EffectSeekBarItemModel seekbarItem);

  @Nullable
  public EffectSeekBarItemModel getSeekbarItem() {
    return mSeekbarItem;
  }

  @NonNull
  public static BottomPopupItemSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and does not attach the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomPopupItemSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomPopupItemSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, if given, supplies layout params; the view is added to it only when attachToRoot is
    // true.
    return ViewDataBinding.<BottomPopupItemSeekbarBinding>inflateInternal(inflater, R.layout.bottom_popup_item_seekbar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BottomPopupItemSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomPopupItemSeekbarBinding>inflateInternal(inflater, R.layout.bottom_popup_item_seekbar, null, false, component);
  }

  public static BottomPopupItemSeekbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomPopupItemSeekbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires that the view was inflated from bottom_popup_item_seekbar.
    return (BottomPopupItemSeekbarBinding)bind(component, view, R.layout.bottom_popup_item_seekbar);
  }
}
