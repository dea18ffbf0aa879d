/*
 * Gives typed access to the nine views of the mark layout, among them a DragDownLayout and a
 * StarRatingLayout, plus a bindable PresetViewModel slot. Static inflate overloads route to
 * ViewDataBinding.inflateInternal with R.layout.fragment_edit_mark. The bind methods wrap an
 * already inflated hierarchy, and a subclass implements setViewModel and the actual binding.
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
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.fragment.mark.StarRatingLayout;
import com.pelvofen.pixcake.ui.edit.fragment.preset.PresetViewModel;
import com.pelvofen.pxwidget.alert.widget.DragDownLayout;

/**
 * Each view field is final and non-null, assigned once in the constructor, so it is ready as soon
 * as a factory returns.
 */
public abstract class FragmentEditMarkBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomTabContainer;

  @NonNull
  public final ConstraintLayout clType;

  @NonNull
  public final DragDownLayout ddl;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlDivTop;

  @NonNull
  public final StarRatingLayout starRating;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vDiv;

  /**
   * Null until the subclass's setViewModel runs; getViewModel returns it unchanged.
   */
  @Bindable
  public PresetViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's table of observed objects; the view arguments are kept
   * in the same-named fields.
   */
  public FragmentEditMarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomTabContainer, ConstraintLayout clType, DragDownLayout ddl,
      ImageView icon, ImageView ivBack, RelativeLayout rlDivTop, StarRatingLayout starRating,
      TextView tvName, View vDiv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomTabContainer = bottomTabContainer;
    this.clType = clType;
    this.ddl = ddl;
    this.icon = icon;
    this.ivBack = ivBack;
    this.rlDivTop = rlDivTop;
    this.starRating = starRating;
    this.tvName = tvName;
    this.vDiv = vDiv;
  }

  /**
   * The subclass's version also starts observing the model and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable PresetViewModel viewModel);

  @Nullable
  public PresetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentEditMarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the component overload, which inflates without a parent and leaves the view
    // detached.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEditMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplying the future parent, even without attaching, lets the root's layout attributes be
    // resolved against it.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEditMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Single inflation point for the layout; the other inflate overloads end here or in the next
    // method.
    return ViewDataBinding.<FragmentEditMarkBinding>inflateInternal(inflater, R.layout.fragment_edit_mark, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentEditMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the overload above with a null parent and no attaching.
    return ViewDataBinding.<FragmentEditMarkBinding>inflateInternal(inflater, R.layout.fragment_edit_mark, null, false, component);
  }

  public static FragmentEditMarkBinding bind(@NonNull View view) {
    // Expects the root of a hierarchy inflated from the mark layout.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditMarkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on that layout id resolving to a binding of this type.
    return (FragmentEditMarkBinding)bind(component, view, R.layout.fragment_edit_mark);
  }
}
