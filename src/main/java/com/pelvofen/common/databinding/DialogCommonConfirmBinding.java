/*
 * Abstract data-binding base for the dialog_common_confirm layout. It keeps final references to
 * nine child views and offers static factories that either inflate that layout or bind a view
 * already inflated from it. Every inflate factory ends in ViewDataBinding.inflateInternal with the
 * same layout id, and every bind factory ends in ViewDataBinding.bind with that id, cast to this
 * type. The one-argument variants supply DataBindingUtil's default component, and the view
 * references reach this class only through the constructor, which a concrete subclass calls after
 * mapping the views.
 */
package com.pelvofen.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.common.R;

public abstract class DialogCommonConfirmBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final View div;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final RelativeLayout inputBox;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * The three leading arguments go unchanged to ViewDataBinding; the view arguments are stored
   * once into final fields, so a binding never points at a different view later.
   */
  public DialogCommonConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbCheck, View div, EditText etInput, RelativeLayout inputBox, ImageView ivClear,
      TextView tvCancel, TextView tvConfirm, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbCheck = cbCheck;
    this.div = div;
    this.etInput = etInput;
    this.inputBox = inputBox;
    this.ivClear = ivClear;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogCommonConfirmBinding inflateView(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller must add the returned root to a
    // container itself.
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCommonConfirmBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommonConfirmBinding inflateViewWithRootAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through to the inflater, so the usual LayoutInflater rules
    // for parent layout parameters and attaching apply.
    return ViewDataBinding.<DialogCommonConfirmBinding>inflateInternal(inflater, R.layout.dialog_common_confirm, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogCommonConfirmBinding inflateViewWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogCommonConfirmBinding>inflateInternal(inflater, R.layout.dialog_common_confirm, null, false, component);
  }

  public static DialogCommonConfirmBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonConfirmBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning the binding class for this layout id.
    return (DialogCommonConfirmBinding)bind(component, view, R.layout.dialog_common_confirm);
  }
}
