/*
 * Declares the views of a category header row and its CategoryItem variable, plus static helpers
 * that inflate or attach the item_category_header layout. Helpers without a component argument
 * pass DataBindingUtil's default component to the deprecated variants. Those variants call
 * inflateInternal or bind with the layout id. The subclass supplies setHeader and the work of
 * copying the header's values into the views.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;

import app.edit.panel.CategoryItem;

public abstract class ItemCategoryHeaderBinding extends ViewDataBinding {

    // variables
  @Bindable public CategoryItem mHeader;

    /**
     * arrowIcon rotates with the checked state, headerLayout gets the expand toggle, item shows
     * the name and ivTag shows the badge.
     */
    @NonNull public final ImageView arrowIcon;
    @NonNull public final ConstraintLayout headerLayout;
    @NonNull public final TextView item;
    @NonNull public final ImageView ivTag;

  /**
   * The views arrive already located; _localFieldCount is the number of observable slots, and the
   * subclass passes 0.
   */
  public ItemCategoryHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
                                    , ImageView arrowIcon
                                    , ConstraintLayout headerLayout
                                    , TextView item
                                    , ImageView ivTag
                                  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIcon = arrowIcon;
    this.headerLayout = headerLayout;
    this.item = item;
    this.ivTag = ivTag;
  }
  //variable getters and setters
  @Nullable public CategoryItem getHeader() { return mHeader; }

  /**
   * The implementation stores the header and requests a rebind; getHeader only returns the stored
   * field.
   */
  public abstract void setHeader(@Nullable CategoryItem header);

  @NonNull
  public static ItemCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the root to a container.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemCategoryHeaderBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithParentAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCategoryHeaderBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, inflateInternal adds the new root to root directly.
    return (ItemCategoryHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_category_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCategoryHeaderBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemCategoryHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_category_header, null, false, component);
  }
  /**
   * Wraps an existing view from item_category_header instead of inflating a new one.
   */
  public static ItemCategoryHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated public static ItemCategoryHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCategoryHeaderBinding)bind(component, view, R.layout.item_category_header);
  }
}
