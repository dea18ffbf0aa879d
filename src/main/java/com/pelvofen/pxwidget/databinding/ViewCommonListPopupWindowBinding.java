/*
 * Declares the data-binding holder for the common list popup window, with eleven view references
 * from btnCancel through vMask. Its static inflate and bind overloads all route to ViewDataBinding
 * with the view_common_list_popup_window layout id. The overloads without a component argument
 * fill in DataBindingUtil's default component. The constructor only stores the views it is given;
 * subclasses such as the Impl class supply the rebinding logic.
 */
package com.pelvofen.pxwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvofen.pxwidget.R;

import eightbitlab.com.blurview.BlurView;

public abstract class ViewCommonListPopupWindowBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final BlurView ivBlurry;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDim;

  @NonNull
  public final FrameLayout vMask;

  /**
   * The first three arguments go unchanged to the ViewDataBinding constructor. The view arguments
   * are stored as given, with no null checks.
   */
  public ViewCommonListPopupWindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, TextView btnConfirm, ConstraintLayout clTitle, FrameLayout flContent,
      BlurView ivBlurry, ImageView ivClose, LinearLayout layoutButton, RecyclerView rvList,
      TextView tvTitle, View vDim, FrameLayout vMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.clTitle = clTitle;
    this.flContent = flContent;
    this.ivBlurry = ivBlurry;
    this.ivClose = ivClose;
    this.layoutButton = layoutButton;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
    this.vDim = vDim;
    this.vMask = vMask;
  }

  /**
   * Delegates with the default component, which is null unless one has been set through
   * DataBindingUtil.setDefaultComponent.
   */
  @NonNull
  public static ViewCommonListPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Routes to the deprecated four-argument overload with the default component, so root and
   * attachToRoot reach inflateInternal unchanged.
   */
  @NonNull
  public static ViewCommonListPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCommonListPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands root, attachToRoot, component and this class's layout id to
    // ViewDataBinding.inflateInternal. The type argument makes the result come back as this
    // binding type.
    return ViewDataBinding.<ViewCommonListPopupWindowBinding>inflateInternal(inflater, R.layout.view_common_list_popup_window, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewCommonListPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attaching. Without a parent, the root's
    // own layout params from the XML are not applied.
    return ViewDataBinding.<ViewCommonListPopupWindowBinding>inflateInternal(inflater, R.layout.view_common_list_popup_window, null, false, component);
  }

  /**
   * Uses the default component, which may be null.
   */
  public static ViewCommonListPopupWindowBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCommonListPopupWindowBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of a view_common_list_popup_window layout, and the result of
    // ViewDataBinding.bind is cast to this type.
    return (ViewCommonListPopupWindowBinding)ViewDataBinding.bind(component, view, R.layout.view_common_list_popup_window);
  }
}
