/*
 * Abstract holder for the customer QR-code dialog layout, exposing the close image, the rounded QR
 * image and its container. Two fields are second names for views, each set from the same
 * constructor argument as its primary field, so each pair always refers to one view. Instances
 * come from inflate, inflateAttached or bind. Their short overloads supply DataBindingUtil's
 * default component and forward to overloads that pass R.layout.dialog_customer_qr_code to
 * ViewDataBinding.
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

import com.pelvofen.pixcake.R;
import com.pelvofen.pxwidget.ui.RoundedImageView;

public abstract class DialogCustomerQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;
  /** The same view as ivClose; kept under this name for the callers that use it. */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RoundedImageView ivQrCode;

  /** The same view as ivQrCode; kept under this name for the callers that use it. */
  @NonNull
  public final RoundedImageView qrCodeView;

  @NonNull
  public final LinearLayout llQrCode;

  /**
   * Each alias is assigned the same reference as its primary field, so either name may be used.
   */
  public DialogCustomerQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, RoundedImageView ivQrCode, LinearLayout llQrCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.closeButton = ivClose;
    this.ivQrCode = ivQrCode;
    this.qrCodeView = ivQrCode;
    this.llQrCode = llQrCode;
  }

  @NonNull
  public static DialogCustomerQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCustomerQrCodeBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateAttached(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCustomerQrCodeBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Adds the inflated root to parent only when attachToParent is true.
    return ViewDataBinding.<DialogCustomerQrCodeBinding>inflateInternal(inflater, R.layout.dialog_customer_qr_code, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static DialogCustomerQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, returning a detached root.
    return ViewDataBinding.<DialogCustomerQrCodeBinding>inflateInternal(inflater, R.layout.dialog_customer_qr_code, null, false, component);
  }

  /**
   * Uses the default component, as the short inflate overloads do.
   */
  public static DialogCustomerQrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCustomerQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from the QR-code layout.
    return (DialogCustomerQrCodeBinding)bind(component, view, R.layout.dialog_customer_qr_code);
  }
}
