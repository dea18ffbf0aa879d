/*
 * Declares the binding type for the item_color_match_group layout: one TextView, tvName, and a
 * bindable ColorMatchGroupItemModel item. Subclasses implement setItem to store the model and
 * schedule a rebind, and getItem returns the stored field. The static inflate and bind overloads
 * resolve to that layout id, using DataBindingUtil's default component unless a component is
 * passed.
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
import com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.ColorMatchGroupItemModel;

public abstract class ItemColorMatchGroupBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  @Bindable
  public ColorMatchGroupItemModel mItem;

  public ItemColorMatchGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  /**
   * Implementations must mark the model dirty so text, click and selection are rebound on the next
   * pass.
   */
  public abstract void setItem(@Nullable ColorMatchGroupItemModel item);

  @Nullable
  public ColorMatchGroupItemModel getItem() {
    return mItem;
  }

  @NonNull
  public static ItemColorMatchGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemColorMatchGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemColorMatchGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast relies on the layout id resolving to a subclass of this type.
    return (ItemColorMatchGroupBinding)inflateInternal(inflater, R.layout.item_color_match_group, root, attachToRoot, bindingComponent);
  }

  public static ItemColorMatchGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemColorMatchGroupBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must have been inflated from this layout.
    return (ItemColorMatchGroupBinding)bind(bindingComponent, view, R.layout.item_color_match_group);
  }

  @NonNull
  @Deprecated
  public static ItemColorMatchGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemColorMatchGroupBinding)inflateInternal(inflater, R.layout.item_color_match_group, null, false, component);
  }
}
