/*
 * Holds typed references to the views of the fragment_tether_sdcard layout, plus a
 * TetherSDViewModel slot, and offers static factories that either inflate that layout or attach to
 * a view already inflated from it. Each inflate or bind overload without a component argument
 * fetches DataBindingUtil's default component and forwards to the overload that takes one. That
 * overload hands the layout id to ViewDataBinding. A subclass must implement setViewModel and pass
 * the four resolved views to the constructor.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.tether.sd.TetherSDViewModel;

public abstract class FragmentTetherSdcardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clHeard;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llSDList;

  @NonNull
  public final RecyclerView rvSD;

  @Bindable
  public TetherSDViewModel mViewModel;

  /**
   * The views arrive already resolved by the caller, and _localFieldCount tells the base class how
   * many observable fields it may track; the concrete subclass passes 1.
   */
  public FragmentTetherSdcardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clHeard, ImageView ivClose, LinearLayout llSDList, RecyclerView rvSD) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHeard = clHeard;
    this.ivClose = ivClose;
    this.llSDList = llSDList;
    this.rvSD = rvSD;
  }

  /**
   * Abstract, so the subclass decides what storing a view model triggers; getViewModel only reads
   * mViewModel back, so it returns null until something assigns it.
   */
  public abstract void setViewModel(@Nullable TetherSDViewModel viewModel);

  @Nullable
  public TetherSDViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTetherSdcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTetherSdcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the layout without adding it to any view
    // group, so the caller must attach the returned root itself.
    return ViewDataBinding.<FragmentTetherSdcardBinding>inflateInternal(inflater, R.layout.fragment_tether_sdcard, null, false, component);
  }

  @NonNull
  public static FragmentTetherSdcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTetherSdcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTetherSdcardBinding>inflateInternal(inflater, R.layout.fragment_tether_sdcard, root, attachToRoot, component);
  }

  /**
   * Pass a view inflated from fragment_tether_sdcard; the cast in the two-argument form assumes
   * the base bind produced this binding type for that layout id.
   */
  public static FragmentTetherSdcardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTetherSdcardBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTetherSdcardBinding)bind(component, view, R.layout.fragment_tether_sdcard);
  }
}
