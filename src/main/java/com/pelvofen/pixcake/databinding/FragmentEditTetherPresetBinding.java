/*
 * Holds typed references to the views of the fragment_edit_tether_preset layout, plus a bindable
 * PresetViewModel, and offers static helpers that either inflate that layout or attach to a view
 * tree already built from it. Every helper ends in ViewDataBinding.inflateInternal or bind with
 * the same layout id. The variants without a component argument pass DataBindingUtil's default
 * component. Storing the model is left to the abstract setViewModel, which the subclass
 * implements; getViewModel only reads mViewModel back.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.fragment.preset.PresetViewModel;
import com.pelvofen.pxwidget.alert.widget.DragDownLayout;

public abstract class FragmentEditTetherPresetBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPresetTitle;

  @NonNull
  public final DragDownLayout ddl;

  @NonNull
  public final ImageView ivAddCategory;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFilterCategory;

  @NonNull
  public final LinearLayout llPreset;

  @NonNull
  public final RelativeLayout rlDivTop;

  @NonNull
  public final TabLayout tabType;

  @NonNull
  public final TextView tvEnsure;

  @NonNull
  public final View vEnsure;

  @NonNull
  public final View viewShadowRight;

  @NonNull
  public final ViewPager2 vpPresetType;

  /**
   * Written by the subclass's setViewModel, which also notifies property id 3; null means no model
   * is attached.
   */
  @Bindable
  public PresetViewModel mViewModel;

  /**
   * The caller resolves every view argument from the inflated tree before calling.
   * _localFieldCount tells the base class how many observable slots to reserve; the implementing
   * subclass passes 2 and uses slots 0 and 1.
   */
  public FragmentEditTetherPresetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clPresetTitle, DragDownLayout ddl, ImageView ivAddCategory,
      ImageView ivClose, ImageView ivFilterCategory, LinearLayout llPreset,
      RelativeLayout rlDivTop, TabLayout tabType, TextView tvEnsure, View vEnsure,
      View viewShadowRight, ViewPager2 vpPresetType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPresetTitle = clPresetTitle;
    this.ddl = ddl;
    this.ivAddCategory = ivAddCategory;
    this.ivClose = ivClose;
    this.ivFilterCategory = ivFilterCategory;
    this.llPreset = llPreset;
    this.rlDivTop = rlDivTop;
    this.tabType = tabType;
    this.tvEnsure = tvEnsure;
    this.vEnsure = vEnsure;
    this.viewShadowRight = viewShadowRight;
    this.vpPresetType = vpPresetType;
  }

  /**
   * Implementations must store the model, register it for change callbacks and schedule a rebind;
   * the views only pick up the new model on the next executeBindings pass.
   */
  public abstract void setViewModel(@Nullable PresetViewModel viewModel);

  @Nullable
  public PresetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentEditTetherPresetBinding inflateView(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root layout_* attributes cannot be resolved against a
    // container, so the caller must supply layout parameters if it adds the root later.
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEditTetherPresetBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null, its layout parameters are used even if attachToRoot is false; with
    // attachToRoot true, the returned binding's root is the inflated layout, not the container.
    return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEditTetherPresetBinding inflateViewWithRootAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // component may be null. Inflation and view lookup both use
    // R.layout.fragment_edit_tether_preset, so a binding class and its layout cannot be mismatched
    // here.
    return ViewDataBinding.<FragmentEditTetherPresetBinding>inflateInternal(inflater, R.layout.fragment_edit_tether_preset, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentEditTetherPresetBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEditTetherPresetBinding>inflateInternal(inflater, R.layout.fragment_edit_tether_preset, null, false, component);
  }

  /**
   * Used when the view hierarchy already exists, for example a fragment view inflated elsewhere;
   * view must be the root of a fragment_edit_tether_preset tree.
   */
  public static FragmentEditTetherPresetBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditTetherPresetBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general binding for the layout id; the cast narrows it to this type.
    return (FragmentEditTetherPresetBinding)bind(component, view, R.layout.fragment_edit_tether_preset);
  }
}
