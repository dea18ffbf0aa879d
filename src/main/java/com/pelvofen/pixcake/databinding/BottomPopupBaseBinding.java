/*
 * Abstract binding for the bottom_popup_base layout. It holds the panel item variable and offers
 * static inflate and bind entry points that return this layout's binding. The overloads without a
 * component pass the default binding component to the deprecated overloads, which do the work.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel;

public abstract class BottomPopupBaseBinding extends ViewDataBinding {
  /**
   * Marked Bindable so the setter in the implementation can notify property 3 observers; it is
   * null until a panel item is set.
   */
  @Bindable
  public EditPanelItemModel mPanelItem;

  public BottomPopupBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public EditPanelItemModel getPanelItem() {
    return mPanelItem;
  }

  /**
   * Implementations store the item, mark it dirty and schedule a rebind.
   */
  public abstract void setPanelItem(@Nullable EditPanelItemModel panelItem);

  @NonNull
  public static BottomPopupBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomPopupBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomPopupBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomPopupBaseBinding>inflateInternal(inflater, R.layout.bottom_popup_base, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BottomPopupBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomPopupBaseBinding>inflateInternal(inflater, R.layout.bottom_popup_base, null, false, component);
  }

  public static BottomPopupBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomPopupBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the bound view's layout is bottom_popup_base.
    return (BottomPopupBaseBinding)bind(component, view, R.layout.bottom_popup_base);
  }
}
