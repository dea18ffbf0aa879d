/*
 * Abstract binding for the bottom_popup_item_color_match layout. It exposes two radio buttons, a
 * radio group and a ViewPager2 as fields and holds the ColorMatchItemModel view model. It also
 * offers static inflate and bind entry points. The overloads without a component pass the default
 * binding component to the deprecated overloads, which inflate or bind this layout.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.ColorMatchItemModel;

public abstract class BottomPopupItemColorMatchBinding extends ViewDataBinding {
  /**
   * The view fields are set once in the constructor from the views handed in by the concrete
   * binding and are final afterwards.
   */
  @NonNull
  public final RadioButton rbMine;

  @NonNull
  public final RadioButton rbRecommend;

  /**
   * Group view of the layout, exposed for callers to work with directly.
   */
  @NonNull
  public final RadioGroup rgColorMatchTab;

  /**
   * Pager view of the layout, exposed so callers can attach an adapter or read its state.
   */
  @NonNull
  public final ViewPager2 vpColorMatch;

  /**
   * Bindable model, null until setViewModel runs; the getter returns it as last set.
   */
  @Bindable
  public ColorMatchItemModel mViewModel;

  public BottomPopupItemColorMatchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton rbMine, RadioButton rbRecommend,
      RadioGroup rgColorMatchTab, ViewPager2 vpColorMatch) {
    // The local field count is passed through to ViewDataBinding, which reserves that many
    // observable slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.rbMine = rbMine;
    this.rbRecommend = rbRecommend;
    this.rgColorMatchTab = rgColorMatchTab;
    this.vpColorMatch = vpColorMatch;
  }

  @Nullable
  public ColorMatchItemModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations store the model and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable ColorMatchItemModel viewModel);

  @NonNull
  public static BottomPopupItemColorMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomPopupItemColorMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomPopupItemColorMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomPopupItemColorMatchBinding>inflateInternal(inflater, R.layout.bottom_popup_item_color_match, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BottomPopupItemColorMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomPopupItemColorMatchBinding>inflateInternal(inflater, R.layout.bottom_popup_item_color_match, null, false, component);
  }

  public static BottomPopupItemColorMatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomPopupItemColorMatchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view's layout is bottom_popup_item_color_match.
    return (BottomPopupItemColorMatchBinding)bind(component, view, R.layout.bottom_popup_item_color_match);
  }
}
