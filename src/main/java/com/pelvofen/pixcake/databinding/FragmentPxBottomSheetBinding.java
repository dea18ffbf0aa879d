/*
 * Declares the data-binding class for fragment_px_bottom_sheet, exposing its FrameLayout container
 * and RecyclerView as final fields set by the constructor. Unlike a plain view binding, it extends
 * ViewDataBinding, so inflating and binding go through the library's inflateInternal and bind
 * helpers with a binding component. The overloads without a component fall back to
 * DataBindingUtil's default component and delegate to the deprecated ones that take it.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvofen.pixcake.R;

public abstract class FragmentPxBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bottomSheetContainer;

  @NonNull
  public final RecyclerView brvRecyclerView;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, which uses it as the number of
   * observable fields the binding tracks.
   */
  public FragmentPxBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bottomSheetContainer, RecyclerView brvRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetContainer = bottomSheetContainer;
    this.brvRecyclerView = brvRecyclerView;
  }

  @NonNull
  public static FragmentPxBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPxBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPxBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and produces the binding in one step, handling
    // attachToRoot itself rather than through a separate addView.
    return ViewDataBinding.<FragmentPxBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_px_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPxBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with no parent and no attaching.
    return ViewDataBinding.<FragmentPxBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_px_bottom_sheet, null, false, component);
  }

  public static FragmentPxBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPxBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's bind returns a general binding for the given layout id, hence the cast to this
    // type.
    return (FragmentPxBottomSheetBinding)bind(component, view, R.layout.fragment_px_bottom_sheet);
  }
}
