/*
 * Binds the panel_fragment_preset layout: it keeps 13 final references to views in that layout and
 * a PresetViewModel variable. A subclass passes the views into the constructor, which stores each
 * one in its matching field. The static bind and inflate overloads without a component argument
 * fetch DataBindingUtil's default component. They forward to overloads that call ViewDataBinding's
 * bind or inflateInternal with this layout id and cast the result. setViewModel is left abstract,
 * and getViewModel returns the stored field.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.fragment.preset.PresetViewModel;

public abstract class PanelFragmentPresetBinding extends ViewDataBinding {
  /**
   * The four ConstraintLayouts share a type, so only constructor argument order keeps each field
   * on its own view.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout bottomPopupContainer;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clMineTitle;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clRecommendTitle;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clTitleBar;

  /**
   * Two FrameLayouts, one for mine content and one for recommend content.
   */
  @NonNull
  public final FrameLayout flMineContent;

  @NonNull
  public final FrameLayout flRecommendContent;

  /**
   * item and tabType are both TextViews, so a swapped constructor argument would still compile.
   */
  @NonNull
  public final TextView item;

  @NonNull
  public final ImageView ivAddCategory;

  @NonNull
  public final ImageView ivFilterCategory;

  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final ImageView ivRecommend;

  @NonNull
  public final TextView tabType;

  /**
   * Typed as a plain View, so callers get only View methods without a cast.
   */
  @NonNull
  public final View viewShadowRight;

  /**
   * Current view model, read by getViewModel and written by the subclass's setViewModel.
   */
  @Bindable
  public PresetViewModel mViewModel;

  /**
   * Parameter order must match the subclass's super call exactly, because same-typed views such as
   * clMineTitle and clRecommendTitle can be swapped without a compile error.
   */
  public PanelFragmentPresetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout bottomPopupContainer,
      androidx.constraintlayout.widget.ConstraintLayout clMineTitle,
      androidx.constraintlayout.widget.ConstraintLayout clRecommendTitle,
      androidx.constraintlayout.widget.ConstraintLayout clTitleBar, FrameLayout flMineContent,
      FrameLayout flRecommendContent, TextView item, ImageView ivAddCategory,
      ImageView ivFilterCategory, ImageView ivMine, ImageView ivRecommend, TextView tabType,
      View viewShadowRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomPopupContainer = bottomPopupContainer;
    this.clMineTitle = clMineTitle;
    this.clRecommendTitle = clRecommendTitle;
    this.clTitleBar = clTitleBar;
    this.flMineContent = flMineContent;
    this.flRecommendContent = flRecommendContent;
    this.item = item;
    this.ivAddCategory = ivAddCategory;
    this.ivFilterCategory = ivFilterCategory;
    this.ivMine = ivMine;
    this.ivRecommend = ivRecommend;
    this.tabType = tabType;
    this.viewShadowRight = viewShadowRight;
  }

  public static PanelFragmentPresetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PanelFragmentPresetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the view is bound to another binding type.
    return (PanelFragmentPresetBinding)bind(component, view, R.layout.panel_fragment_preset);
  }

  @NonNull
  public static PanelFragmentPresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PanelFragmentPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PanelFragmentPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PanelFragmentPresetBinding)inflateInternal(inflater, R.layout.panel_fragment_preset, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PanelFragmentPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a container.
    return (PanelFragmentPresetBinding)inflateInternal(inflater, R.layout.panel_fragment_preset, null, false, component);
  }

  /**
   * Implementations decide whether a new model also triggers a rebind.
   */
  public abstract void setViewModel(@Nullable PresetViewModel viewModel);

  @Nullable
  public PresetViewModel getViewModel() {
    return mViewModel;
  }
}
