/*
 * Declares the data-binding surface of the edit_bottom_popup layout: six typed view fields plus a
 * bindable PanelDefaults view model. The constructor passes the component, root and local field
 * count to ViewDataBinding and stores the views, while setViewModel is left to a concrete
 * subclass. Every static factory funnels into ViewDataBinding, using inflateInternal to inflate or
 * bind for an existing view. The layout id is fixed to edit_bottom_popup, and the default
 * component is used when none is given.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.panel.vm.PanelDefaults;
import com.pelvofen.pixcake.ui.edit.view.SlideDrawerLayout;

public abstract class EditBottomPopupBinding extends ViewDataBinding {
  @NonNull
  public final SlideDrawerLayout bottomPopupContainer;

  @NonNull
  public final LinearLayout bottomTabContainer;

  @NonNull
  public final ImageView btnBackEditPanel;

  @NonNull
  public final RelativeLayout rlDivTop;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Bindable view-model slot; getViewModel reads it directly and the subclass writes it in
   * setViewModel.
   */
  @Bindable
  public PanelDefaults mViewModel;

  public EditBottomPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlideDrawerLayout bottomPopupContainer, LinearLayout bottomTabContainer,
      ImageView btnBackEditPanel, RelativeLayout rlDivTop, RecyclerView rvCategory,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomPopupContainer = bottomPopupContainer;
    this.bottomTabContainer = bottomTabContainer;
    this.btnBackEditPanel = btnBackEditPanel;
    this.rlDivTop = rlDivTop;
    this.rvCategory = rvCategory;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable PanelDefaults viewModel);

  @Nullable
  public PanelDefaults getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static EditBottomPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditBottomPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditBottomPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates edit_bottom_popup with the caller's parent, attach flag and component, and returns
    // the result typed as this class.
    return ViewDataBinding.<EditBottomPopupBinding>inflateInternal(inflater, R.layout.edit_bottom_popup, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static EditBottomPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EditBottomPopupBinding>inflateInternal(inflater, R.layout.edit_bottom_popup, null, false, component);
  }

  public static EditBottomPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditBottomPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view against edit_bottom_popup and narrows the generic result to
    // this type.
    return (EditBottomPopupBinding)bind(component, view, R.layout.edit_bottom_popup);
  }
}
