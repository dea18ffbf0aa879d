/*
 * Declares the views of the colour-match agreement dialog that every configuration of its layout
 * shares: the confirm text, the title bar, the close icon, the message and title texts, and an
 * optional LinearLayout root. Each concrete class in this package fills these fields from its own
 * variant of R.layout.dialog_color_match_agreement_use_land. inflate and bind hand the layout id
 * to the data binding library, which picks the class that matches the inflated variant. No
 * variables are declared, so the binding gives typed view access and nothing else.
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

import com.pelvofen.pixcake.R;

public abstract class DialogColorMatchAgreementUseLandBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnConfirm;

  /**
   * Nullable because the default variant passes null here and keeps its root LinearLayout in a
   * private field, while the sized variants put their root here.
   */
  @Nullable
  public final LinearLayout clRootLand;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is 0 in all four subclasses shown, since none of them observes anything.
   */
  public DialogColorMatchAgreementUseLandBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnConfirm, LinearLayout clRootLand,
      ConstraintLayout clTitle, ImageView ivClose, TextView tvMsg, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.clRootLand = clRootLand;
    this.clTitle = clTitle;
    this.ivClose = ivClose;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  /**
   * Inflates without a parent, using the default binding component.
   */
  @NonNull
  public static DialogColorMatchAgreementUseLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogColorMatchAgreementUseLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogColorMatchAgreementUseLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogColorMatchAgreementUseLandBinding>inflateInternal(inflater, R.layout.dialog_color_match_agreement_use_land, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogColorMatchAgreementUseLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogColorMatchAgreementUseLandBinding>inflateInternal(inflater, R.layout.dialog_color_match_agreement_use_land, null, false, component);
  }

  /**
   * Binds a view already inflated from one of this layout's variants.
   */
  public static DialogColorMatchAgreementUseLandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogColorMatchAgreementUseLandBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogColorMatchAgreementUseLandBinding)bind(component, view, R.layout.dialog_color_match_agreement_use_land);
  }
}
