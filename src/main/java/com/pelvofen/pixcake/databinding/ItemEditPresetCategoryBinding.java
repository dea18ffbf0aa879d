/*
 * Declares the binding type for the item_edit_preset_category layout: it holds the iconView
 * reference and the bindable view model, and its static inflate and bind methods create or attach
 * a concrete binding through the data binding library.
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
import com.pelvofen.pixcake.ui.edit.fragment.preset.ItemPresetCategoryViewModel;

public abstract class ItemEditPresetCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @Bindable
  public ItemPresetCategoryViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register.
   */
  public ItemEditPresetCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
  }

  public abstract void setViewModel(@Nullable ItemPresetCategoryViewModel viewModel);

  @Nullable
  public ItemPresetCategoryViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The short overloads use the default binding component and delegate to the deprecated ones,
   * which inflate R.layout.item_edit_preset_category.
   */
  @NonNull
  public static ItemEditPresetCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEditPresetCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEditPresetCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEditPresetCategoryBinding>inflateInternal(inflater, R.layout.item_edit_preset_category, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root is not attached to any
   * view group.
   */
  @NonNull
  @Deprecated
  public static ItemEditPresetCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEditPresetCategoryBinding>inflateInternal(inflater, R.layout.item_edit_preset_category, null, false, component);
  }

  public static ItemEditPresetCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view of this layout instead of inflating a new one.
   */
  @Deprecated
  public static ItemEditPresetCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemEditPresetCategoryBinding)bind(component, view, R.layout.item_edit_preset_category);
  }
}
