/*
 * Abstract binding for the bottom_popup_item_amount_seekbar layout. It exposes the range seek bar
 * and the progress and title text views as fields and holds the SeekBarEffectItem view model. It
 * also offers static inflate and bind entry points. The overloads without a component delegate to
 * the deprecated overloads with the default binding component.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.panel.vm.SeekBarEffectItem;
import com.pelvofen.pxwidget.seekbar.RangeSeekBar;

public abstract class BottomPopupItemAmountSeekbarBinding extends ViewDataBinding {
  /**
   * These view fields are assigned once in the constructor from the implementation's mapped view
   * array and are final afterwards.
   */
  @NonNull
  public final RangeSeekBar seekbar;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  /**
   * Bindable view model; it is null until setViewModel runs, and the getter returns it as last
   * set.
   */
  @Bindable
  public SeekBarEffectItem mViewModel;

  public BottomPopupItemAmountSeekbarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RangeSeekBar seekbar, TextView tvProgress, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seekbar = seekbar;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  @Nullable
  public SeekBarEffectItem getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind so the views are
   * refreshed.
   */
  public abstract void setViewModel(@Nullable SeekBarEffectItem viewModel);

  @NonNull
  public static BottomPopupItemAmountSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomPopupItemAmountSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomPopupItemAmountSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomPopupItemAmountSeekbarBinding>inflateInternal(inflater, R.layout.bottom_popup_item_amount_seekbar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BottomPopupItemAmountSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomPopupItemAmountSeekbarBinding>inflateInternal(inflater, R.layout.bottom_popup_item_amount_seekbar, null, false, component);
  }

  public static BottomPopupItemAmountSeekbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomPopupItemAmountSeekbarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view's layout is bottom_popup_item_amount_seekbar.
    return (BottomPopupItemAmountSeekbarBinding)bind(component, view, R.layout.bottom_popup_item_amount_seekbar);
  }
}
