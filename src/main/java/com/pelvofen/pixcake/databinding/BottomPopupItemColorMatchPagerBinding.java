/*
 * Declares the binding type for the color-match pager page layout, holding ten non-null view
 * references and the @Bindable ColorMatchPagerItemModel while leaving setItemModel and the update
 * logic to a subclass. Static factories either inflate
 * R.layout.bottom_popup_item_color_match_pager or bind a view that was already inflated from it.
 * Both go through ViewDataBinding, and the concrete binding it returns is cast to this type. The
 * plain inflate and bind variants pass the default component to their deprecated counterparts.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.ColorMatchPagerItemModel;
import com.pelvofen.pxwidget.seekbar.RangeSeekBar;

public abstract class BottomPopupItemColorMatchPagerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSeekbar;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final LinearLayout llCategory;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvSampleList;

  @NonNull
  public final RangeSeekBar seekbar;

  @NonNull
  public final StateLayout slSampleList;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the model last given to setItemModel, read back by getItemModel and by the subclass on
   * each rebind; it is null until one is set.
   */
  @Bindable
  public ColorMatchPagerItemModel mItemModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass may register. The
   * views come in already located and are stored as given.
   */
  public BottomPopupItemColorMatchPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clSeekbar, ImageView ivReset, LinearLayout llCategory,
      RecyclerView rvCategory, RecyclerView rvSampleList, RangeSeekBar seekbar,
      StateLayout slSampleList, TextView tvEdit, TextView tvProgress, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSeekbar = clSeekbar;
    this.ivReset = ivReset;
    this.llCategory = llCategory;
    this.rvCategory = rvCategory;
    this.rvSampleList = rvSampleList;
    this.seekbar = seekbar;
    this.slSampleList = slSampleList;
    this.tvEdit = tvEdit;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass stores the model in mItemModel and schedules a rebind; null is accepted.
   */
  public abstract void setItemModel(@Nullable ColorMatchPagerItemModel itemModel);

  @Nullable
  public ColorMatchPagerItemModel getItemModel() {
    return mItemModel;
  }

  @NonNull
  public static BottomPopupItemColorMatchPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToRoot false, so the new root is not added to any view group.
    return inflateComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomPopupItemColorMatchPagerBinding inflateAttach(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a non-null root only supplies layout parameters. With true, the new
    // view is added to it.
    return inflateAttachComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomPopupItemColorMatchPagerBinding inflateComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // inflateInternal inflates the page layout and returns the binding class mapped to it, which
    // this cast takes to be this type.
    return (BottomPopupItemColorMatchPagerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_popup_item_color_match_pager, null, false, component);
  }

  @NonNull
  @Deprecated
  public static BottomPopupItemColorMatchPagerBinding inflateAttachComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (BottomPopupItemColorMatchPagerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_popup_item_color_match_pager, root, attachToRoot, component);
  }

  public static BottomPopupItemColorMatchPagerBinding bind(@NonNull View view) {
    // Intended for a view already inflated from this layout; the view passed is expected to be its
    // root.
    return bindComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomPopupItemColorMatchPagerBinding bindComponent(@NonNull View view,
      @Nullable Object component) {
    return (BottomPopupItemColorMatchPagerBinding)ViewDataBinding.bind(component, view, R.layout.bottom_popup_item_color_match_pager);
  }
}
