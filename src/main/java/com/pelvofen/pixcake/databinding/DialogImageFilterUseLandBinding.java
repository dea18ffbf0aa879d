/*
 * Abstract holder for the image-filter dialog layout: four flow containers for type, edit, export
 * and mark, a cancel image, a title, reset and ensure texts, a content column and an optional
 * outer constraint layout. Several views also get a second field name assigned the same reference.
 * clContentLand and its alias are nullable because the default implementation passes null for
 * them; the other views are required. Instances come from inflate, inflateAttached or bind, whose
 * short overloads supply DataBindingUtil's default component and pass
 * R.layout.dialog_image_filter_use_land to ViewDataBinding.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.framework.ui.FlowLayout;
import com.pelvofen.pixcake.R;

public abstract class DialogImageFilterUseLandBinding extends ViewDataBinding {
  @NonNull
  public final FlowLayout flFileEdit;

  @NonNull
  public final FlowLayout flFileExport;

  @NonNull
  public final FlowLayout flFileMark;

  @NonNull
  public final FlowLayout flFileType;

  @NonNull
  public final ImageView ivCancel;

  /** The same view as ivCancel; kept under this name for the callers that use it. */
  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvEnsure;

  /** The same view as tvEnsure; kept under this name for the callers that use it. */
  @NonNull
  public final TextView ensureText;

  @NonNull
  public final TextView tvReset;

  /** The same view as tvReset; kept under this name for the callers that use it. */
  @NonNull
  public final TextView resetText;

  @NonNull
  public final TextView tvTitle;

  /** The same view as tvTitle; kept under this name for the callers that use it. */
  @NonNull
  public final TextView titleText;

  /**
   * Null in DialogImageFilterUseLandBindingImpl and the root constraint layout in the W600dpH600dp
   * variant, so check it before use.
   */
  @Nullable
  public final ConstraintLayout clContentLand;
  /** The same view as clContentLand; kept under this name for the callers that use it. */
  @Nullable
  public final ConstraintLayout landContentLayout;

  /**
   * Parameter order differs from field order: clContentLand comes first, and subclasses must pass
   * views in exactly this order.
   */
  public DialogImageFilterUseLandBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clContentLand, FlowLayout flFileEdit,
      FlowLayout flFileExport, FlowLayout flFileMark, FlowLayout flFileType, ImageView ivCancel,
      LinearLayout llContent, TextView tvEnsure, TextView tvReset, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContentLand = clContentLand;
    // Both names get the same value, so landContentLayout is null exactly when clContentLand is.
    this.landContentLayout = clContentLand;
    this.flFileEdit = flFileEdit;
    this.flFileExport = flFileExport;
    this.flFileMark = flFileMark;
    this.flFileType = flFileType;
    this.ivCancel = ivCancel;
    this.cancelButton = ivCancel;
    this.llContent = llContent;
    this.tvEnsure = tvEnsure;
    this.ensureText = tvEnsure;
    this.tvReset = tvReset;
    this.resetText = tvReset;
    this.tvTitle = tvTitle;
    this.titleText = tvTitle;
  }

  @NonNull
  public static DialogImageFilterUseLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogImageFilterUseLandBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateAttached(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogImageFilterUseLandBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Adds the root to parent only when attachToParent is true.
    return ViewDataBinding.<DialogImageFilterUseLandBinding>inflateInternal(inflater, R.layout.dialog_image_filter_use_land, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static DialogImageFilterUseLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the returned root is detached.
    return ViewDataBinding.<DialogImageFilterUseLandBinding>inflateInternal(inflater, R.layout.dialog_image_filter_use_land, null, false, component);
  }

  /**
   * Same default-component forwarding as the short inflate overloads.
   */
  public static DialogImageFilterUseLandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogImageFilterUseLandBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view came from this layout.
    return (DialogImageFilterUseLandBinding)bind(component, view, R.layout.dialog_image_filter_use_land);
  }
}
