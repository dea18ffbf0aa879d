/*
 * Declares the binding type for the item_color_match_body_type layout: one TextView, tvMainBody,
 * and a bindable ColorMatchMainBodyType item. Subclasses implement setItem to store the item and
 * schedule a rebind, and getItem returns the stored field unchanged. The static inflate and bind
 * overloads resolve to that layout id, using DataBindingUtil's default component unless a
 * component is given.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;

import app.colormatch.ColorMatchMainBodyType;

public abstract class ItemColorMatchBodyTypeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMainBody;

  @Bindable
  public ColorMatchMainBodyType mItem;

  public ItemColorMatchBodyTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvMainBody) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMainBody = tvMainBody;
  }

  /**
   * Implementations mark the item dirty so the next executeBindings pass refreshes text and
   * selection.
   */
  public abstract void setItem(@Nullable ColorMatchMainBodyType item);

  @Nullable
  public ColorMatchMainBodyType getItem() {
    return mItem;
  }

  @NonNull
  public static ItemColorMatchBodyTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemColorMatchBodyTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout parameters and the view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemColorMatchBodyTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemColorMatchBodyTypeBinding)inflateInternal(inflater, R.layout.item_color_match_body_type, root, attachToRoot, bindingComponent);
  }

  public static ItemColorMatchBodyTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemColorMatchBodyTypeBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must come from this layout for the cast to succeed.
    return (ItemColorMatchBodyTypeBinding)bind(bindingComponent, view, R.layout.item_color_match_body_type);
  }

  @NonNull
  @Deprecated
  public static ItemColorMatchBodyTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemColorMatchBodyTypeBinding)inflateInternal(inflater, R.layout.item_color_match_body_type, null, false, component);
  }
}
