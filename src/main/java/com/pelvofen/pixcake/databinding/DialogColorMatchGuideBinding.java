/*
 * Abstract holder for the color-match guide dialog layout, exposing its close image, guide
 * container and media player view as final fields. Callers get an instance through inflate,
 * inflateAttached or bind. Each shorter overload fills in DataBindingUtil's default component and
 * forwards to an overload that takes a component, which passes R.layout.dialog_color_match_guide
 * to ViewDataBinding.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.pelvofen.pixcake.R;

public abstract class DialogColorMatchGuideBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llGuide;

  @NonNull
  public final PlayerView playerView;

  /**
   * Stores the three child views handed in by the concrete subclass; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  public DialogColorMatchGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, LinearLayout llGuide, PlayerView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llGuide = llGuide;
    this.playerView = playerView;
  }

  @NonNull
  public static DialogColorMatchGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogColorMatchGuideBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateAttached(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogColorMatchGuideBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates with parent and adds the result to it only when attachToParent is true; parent may
    // be null when not attaching.
    return ViewDataBinding.<DialogColorMatchGuideBinding>inflateInternal(inflater, R.layout.dialog_color_match_guide, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static DialogColorMatchGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached.
    return ViewDataBinding.<DialogColorMatchGuideBinding>inflateInternal(inflater, R.layout.dialog_color_match_guide, null, false, component);
  }

  public static DialogColorMatchGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogColorMatchGuideBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes the view came from this layout.
    return (DialogColorMatchGuideBinding)bind(component, view, R.layout.dialog_color_match_guide);
  }
}
