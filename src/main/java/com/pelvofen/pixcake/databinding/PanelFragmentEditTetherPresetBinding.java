/*
 * Binds the panel_fragment_edit_tether_preset layout to a single PresetViewModel variable. The
 * static bind and inflate overloads without a component argument look up DataBindingUtil's default
 * component and forward to the overloads that take one. Those overloads call ViewDataBinding's
 * bind or inflateInternal with this layout id and cast the result to this type. A concrete
 * subclass must supply setViewModel, and getViewModel reads back the field it stores.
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
import com.pelvofen.pixcake.ui.edit.fragment.preset.PresetViewModel;

public abstract class PanelFragmentEditTetherPresetBinding extends ViewDataBinding {
  /**
   * Holds the current view model; getViewModel returns it and the subclass's setViewModel writes
   * it.
   */
  @Bindable
  public PresetViewModel mViewModel;

  public PanelFragmentEditTetherPresetBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static PanelFragmentEditTetherPresetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PanelFragmentEditTetherPresetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast throws ClassCastException if the view's binding is of another type.
    return (PanelFragmentEditTetherPresetBinding)bind(component, view, R.layout.panel_fragment_edit_tether_preset);
  }

  @NonNull
  public static PanelFragmentEditTetherPresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PanelFragmentEditTetherPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so the result matches what bind(view) would produce for the same
    // layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PanelFragmentEditTetherPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PanelFragmentEditTetherPresetBinding)inflateInternal(inflater, R.layout.panel_fragment_edit_tether_preset, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PanelFragmentEditTetherPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root with attachToRoot false, so the view is returned detached and gets no
    // parent layout params.
    return (PanelFragmentEditTetherPresetBinding)inflateInternal(inflater, R.layout.panel_fragment_edit_tether_preset, null, false, component);
  }

  /**
   * Implementations decide whether setting the model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable PresetViewModel viewModel);

  @Nullable
  public PresetViewModel getViewModel() {
    return mViewModel;
  }
}
