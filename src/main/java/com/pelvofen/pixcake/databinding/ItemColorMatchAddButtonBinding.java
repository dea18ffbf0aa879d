/*
 * Declares the two image views of a color-match add button and its ColorMatchAddButtonItemModel
 * variable, with static helpers that inflate or attach the item_color_match_add_button layout.
 * Helpers without a component use DataBindingUtil's default and forward to the deprecated
 * variants. Those variants call inflateInternal or bind with the layout id. setViewModel is left
 * abstract for a subclass to fill in.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.ColorMatchAddButtonItemModel;

public abstract class ItemColorMatchAddButtonBinding extends ViewDataBinding {

    // variables
  @Bindable public ColorMatchAddButtonItemModel mViewModel;

    /**
     * ivAdd and ivText are the two image views found in the layout, held for direct access by
     * callers.
     */
    @NonNull public final ImageView ivAdd;
    @NonNull public final ImageView ivText;

  /**
   * The views arrive already located; _localFieldCount is the number of observable slots the
   * subclass registers.
   */
  public ItemColorMatchAddButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
                                    , ImageView ivAdd
                                    , ImageView ivText
                                  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdd = ivAdd;
    this.ivText = ivText;
  }
  //variable getters and setters
  @Nullable public ColorMatchAddButtonItemModel getViewModel() { return mViewModel; }

  /**
   * The subclass stores the model and rebinds; getViewModel only returns the stored field.
   */
  public abstract void setViewModel(@Nullable ColorMatchAddButtonItemModel viewModel);

  @NonNull
  public static ItemColorMatchAddButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to add the root to a
    // container.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemColorMatchAddButtonBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithParentAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemColorMatchAddButtonBinding inflateWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, inflateInternal adds the new root to root directly.
    return (ItemColorMatchAddButtonBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_color_match_add_button, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemColorMatchAddButtonBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemColorMatchAddButtonBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_color_match_add_button, null, false, component);
  }
  public static ItemColorMatchAddButtonBinding bind(@NonNull View view) {
    // Wraps an existing view from item_color_match_add_button instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated public static ItemColorMatchAddButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemColorMatchAddButtonBinding)bind(component, view, R.layout.item_color_match_add_button);
  }
}
