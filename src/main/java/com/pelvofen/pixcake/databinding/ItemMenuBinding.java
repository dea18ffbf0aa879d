/*
 * Declares the abstract binding for the item_menu layout: it holds final references to the
 * layout's views and the bindable mMenuViewModel, and offers static inflate and bind factories.
 * Overloads without a component pass DataBindingUtil's default component. Every inflate path ends
 * in inflateInternal with R.layout.item_menu. The subclass implements setMenuViewModel and the
 * binding pass, which read mMenuViewModel and write to these view fields.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.panel.EffectTabItem;

public abstract class ItemMenuBinding extends ViewDataBinding {
  @NonNull
  public final View dotView;

  @NonNull
  public final View iconView;

  @NonNull
  public final ImageView tagView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView textView;

  /**
   * Marked nullable unlike the others; the subclass fills it from the id-only slot 6, and no
   * binding expression writes to it.
   */
  @Nullable
  public final View viewBackground;

  @Bindable
  public EffectTabItem mMenuViewModel;

  /**
   * _localFieldCount is the number of observable listener slots the subclass registers through
   * updateRegistration; the subclass passes 4.
   */
  public ItemMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dotView, View iconView, ImageView tagView, LinearLayout llContent,
      ConstraintLayout itemLayout, TextView textView, View viewBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dotView = dotView;
    this.iconView = iconView;
    this.tagView = tagView;
    this.llContent = llContent;
    this.itemLayout = itemLayout;
    this.textView = textView;
    this.viewBackground = viewBackground;
  }

  /**
   * Implementations store the item, mark it dirty and request a rebind, so views update on the
   * next binding pass rather than at once.
   */
  public abstract void setMenuViewModel(@Nullable EffectTabItem menuViewModel);

  @Nullable
  public EffectTabItem getMenuViewModel() {
    return mMenuViewModel;
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMenuBinding>inflateInternal(inflater, R.layout.item_menu, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the inflated root is returned unattached.
    return ViewDataBinding.<ItemMenuBinding>inflateInternal(inflater, R.layout.item_menu, null, false, component);
  }

  public static ItemMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding class to build for the view; the
    // result is cast to this type.
    return (ItemMenuBinding)ViewDataBinding.bind(component, view, R.layout.item_menu);
  }
}
