/*
 * Declares the typed view fields and the view-model slot for the bottom_popup_item_link_seekbar
 * layout, along with static factories that inflate that layout or bind a view that already exists.
 * Factories without a component argument pass DataBindingUtil's default component to the variants
 * that take one. Those variants hand the layout id to ViewDataBinding, and the concrete subclass
 * it creates fills the final view fields through the constructor and implements setViewModel.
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
import com.pelvofen.pixcake.ui.edit.panel.vm.MoreSettingChildItemModel;
import com.pelvofen.pxwidget.seekbar.RangeSeekBar;

public abstract class BottomPopupItemLinkSeekbarBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSeekbar;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivExpandLink;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final RecyclerView rvChildrenModel;

  @NonNull
  public final RangeSeekBar seekbar;

  @NonNull
  public final TextView tvLinkName;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivider;

  /**
   * Holds the last model passed to setViewModel, and getViewModel returns it. It stays null until
   * a model is set.
   */
  @Bindable
  public MoreSettingChildItemModel mViewModel;

  /**
   * Each view argument is stored once into a final field. _localFieldCount is the number of
   * observable slots the subclass tracks.
   */
  public BottomPopupItemLinkSeekbarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clSeekbar, ImageView ivArrow, ImageView ivExpandLink,
      ImageView ivHelp, RecyclerView rvChildrenModel, RangeSeekBar seekbar, TextView tvLinkName,
      TextView tvProgress, TextView tvTitle, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSeekbar = clSeekbar;
    this.ivArrow = ivArrow;
    this.ivExpandLink = ivExpandLink;
    this.ivHelp = ivHelp;
    this.rvChildrenModel = rvChildrenModel;
    this.seekbar = seekbar;
    this.tvLinkName = tvLinkName;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  /**
   * The subclass stores the model, marks it dirty and schedules a rebind, so views update on the
   * next binding pass rather than right away.
   */
  public abstract void setViewModel(@Nullable MoreSettingChildItemModel viewModel);

  @Nullable
  public MoreSettingChildItemModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BottomPopupItemLinkSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. As with LayoutInflater, the row is added to root only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomPopupItemLinkSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomPopupItemLinkSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomPopupItemLinkSeekbarBinding>inflateInternal(inflater, R.layout.bottom_popup_item_link_seekbar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BottomPopupItemLinkSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<BottomPopupItemLinkSeekbarBinding>inflateInternal(inflater, R.layout.bottom_popup_item_link_seekbar, null, false, component);
  }

  public static BottomPopupItemLinkSeekbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomPopupItemLinkSeekbarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from bottom_popup_item_link_seekbar, which is the
    // layout id passed here.
    return (BottomPopupItemLinkSeekbarBinding)bind(component, view, R.layout.bottom_popup_item_link_seekbar);
  }
}
