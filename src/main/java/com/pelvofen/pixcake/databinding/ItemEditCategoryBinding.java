/*
 * Base binding for item_edit_category. It exposes a dot view, an icon, a tag image and the tab
 * text, plus a bindable EffectCategoryItem slot. setCategory is abstract, so the subclass for this
 * layout decides how a new category is stored and applied. getCategory returns the stored field.
 * The static inflate overloads pass item_edit_category to ViewDataBinding.inflateInternal and the
 * bind overloads to the base bind, so the returned object is the subclass matched to that layout.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.panel.EffectCategoryItem;

public abstract class ItemEditCategoryBinding extends ViewDataBinding {
  @NonNull
  public final View dotView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvTab;

  /**
   * Read by getCategory. It is meant to be written through setCategory so the subclass can react
   * to the change.
   */
  @Bindable
  public EffectCategoryItem mCategory;

  public ItemEditCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dotView, ImageView icon, ImageView ivTag, TextView tvTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dotView = dotView;
    this.icon = icon;
    this.ivTag = ivTag;
    this.tvTab = tvTab;
  }

  /**
   * Accepts null. The subclass defines what the views show without a category.
   */
  public abstract void setCategory(@Nullable EffectCategoryItem category);

  @Nullable
  public EffectCategoryItem getCategory() {
    return mCategory;
  }

  @NonNull
  public static ItemEditCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component so callers need not supply one. The three-argument form does the
    // same.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEditCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEditCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_edit_category, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ItemEditCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_edit_category, root, attachToRoot, component);
  }

  public static ItemEditCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEditCategoryBinding bind(@NonNull View view, @Nullable Object bindable) {
    return (ItemEditCategoryBinding)bind(bindable, view, R.layout.item_edit_category);
  }
}
