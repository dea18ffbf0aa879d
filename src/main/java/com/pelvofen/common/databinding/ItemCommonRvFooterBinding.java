/*
 * Abstract data-binding base for the item_common_rv_footer layout, whose only held view is a
 * ConstraintLayout, plus a bindable ItemCommonRvFooterViewModel. Static factories inflate that
 * layout or bind an inflated view, passing that one layout id to ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind. The one-argument forms pass DataBindingUtil's default component.
 * getViewModel reads the view model straight from the field, and only the subclass's setViewModel
 * writes it.
 */
package com.pelvofen.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import footer.ItemCommonRvFooterViewModel;

import com.pelvofen.common.R;

public abstract class ItemCommonRvFooterBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clFooter;

  @Bindable
  public ItemCommonRvFooterViewModel viewModel;

  /**
   * clFooter arrives already mapped from the inflated view.
   */
  public ItemCommonRvFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clFooter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFooter = clFooter;
  }

  @NonNull
  public static ItemCommonRvFooterBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommonRvFooterBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommonRvFooterBinding inflateViewWithRootAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommonRvFooterBinding>inflateInternal(inflater, R.layout.item_common_rv_footer, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCommonRvFooterBinding inflateViewWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the root itself.
    return ViewDataBinding.<ItemCommonRvFooterBinding>inflateInternal(inflater, R.layout.item_common_rv_footer, null, false, component);
  }

  public static ItemCommonRvFooterBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonRvFooterBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (ItemCommonRvFooterBinding)bind(component, view, R.layout.item_common_rv_footer);
  }

  @Nullable
  public ItemCommonRvFooterViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Abstract, so the concrete class decides what storing a view model does beyond setting the
   * field.
   */
  public abstract void setViewModel(
      @Nullable ItemCommonRvFooterViewModel viewModel);
}
