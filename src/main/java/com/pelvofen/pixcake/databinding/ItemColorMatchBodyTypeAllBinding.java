/*
 * Declares the binding type for the item_color_match_body_type_all layout, and exposes its single
 * TextView. Every static inflate and bind overload ends in inflateInternal or ViewDataBinding.bind
 * with that layout id, using DataBindingUtil's default component unless one is passed. It declares
 * no bindable variable, so callers use it only to reach tvMainBodyAll.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;

public abstract class ItemColorMatchBodyTypeAllBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMainBodyAll;

  public ItemColorMatchBodyTypeAllBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvMainBodyAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMainBodyAll = tvMainBodyAll;
  }

  @NonNull
  public static ItemColorMatchBodyTypeAllBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument inflate goes through the component overload, which passes a null parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemColorMatchBodyTypeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemColorMatchBodyTypeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast relies on the layout id resolving to a subclass of this type.
    return (ItemColorMatchBodyTypeAllBinding)inflateInternal(inflater, R.layout.item_color_match_body_type_all, root, attachToRoot, bindingComponent);
  }

  public static ItemColorMatchBodyTypeAllBinding bind(@NonNull View view) {
    // The view must already come from this layout. The library reuses a binding stored on it or
    // creates one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemColorMatchBodyTypeAllBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ItemColorMatchBodyTypeAllBinding)bind(bindingComponent, view, R.layout.item_color_match_body_type_all);
  }

  @NonNull
  @Deprecated
  public static ItemColorMatchBodyTypeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload has no parent to take layout parameters from.
    return (ItemColorMatchBodyTypeAllBinding)inflateInternal(inflater, R.layout.item_color_match_body_type_all, null, false, component);
  }
}
