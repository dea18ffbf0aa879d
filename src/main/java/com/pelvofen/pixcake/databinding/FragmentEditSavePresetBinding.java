/*
 * Declares the same fifteen view fields and OperationPresetViewModel slot as
 * FragmentEditImportPresetBinding, but bound to R.layout.fragment_edit_save_preset. Its static
 * inflate overloads all reach ViewDataBinding.inflateInternal with that layout id. bind attaches
 * to a hierarchy that is already inflated. A subclass provides setViewModel and pushes values into
 * the views.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.fragment.preset.OperationPresetViewModel;

/**
 * The view fields are final and non-null, set once by the constructor, so they can be used right
 * after inflate or bind.
 */
public abstract class FragmentEditSavePresetBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCategoryList;

  @NonNull
  public final ConstraintLayout clHasCategory;

  @NonNull
  public final ConstraintLayout clHeard;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final RelativeLayout inputBox;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivCloseCategory;

  @NonNull
  public final LinearLayout llAddCategory;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvEnsure;

  @NonNull
  public final TextView tvNewCategory;

  @NonNull
  public final View vEditStroke;

  /**
   * Filled only by the subclass's setViewModel and null before that; getViewModel hands it back
   * unchanged.
   */
  @Bindable
  public OperationPresetViewModel mViewModel;

  /**
   * _localFieldCount reserves the base class's observable slots; each view argument is copied into
   * its same-named field.
   */
  public FragmentEditSavePresetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCategoryList, ConstraintLayout clHasCategory, ConstraintLayout clHeard,
      EditText etInput, RelativeLayout inputBox, ImageView ivClear, ImageView ivCloseCategory,
      LinearLayout llAddCategory, LinearLayout llContent, RecyclerView rvCategory, TextView tvCancel,
      TextView tvCategoryName, TextView tvEnsure, TextView tvNewCategory, View vEditStroke) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCategoryList = clCategoryList;
    this.clHasCategory = clHasCategory;
    this.clHeard = clHeard;
    this.etInput = etInput;
    this.inputBox = inputBox;
    this.ivClear = ivClear;
    this.ivCloseCategory = ivCloseCategory;
    this.llAddCategory = llAddCategory;
    this.llContent = llContent;
    this.rvCategory = rvCategory;
    this.tvCancel = tvCancel;
    this.tvCategoryName = tvCategoryName;
    this.tvEnsure = tvEnsure;
    this.tvNewCategory = tvNewCategory;
    this.vEditStroke = vEditStroke;
  }

  /**
   * The implementation decides whether a new model is observed and whether a rebind is scheduled.
   */
  public abstract void setViewModel(@Nullable OperationPresetViewModel viewModel);

  @Nullable
  public OperationPresetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentEditSavePresetBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with no parent and without attaching.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEditSavePresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Give the eventual parent as root even when not attaching, so the root's layout attributes
    // resolve against it.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEditSavePresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the save-preset layout and creates its binding; the other inflate overloads end
    // here or below.
    return ViewDataBinding.<FragmentEditSavePresetBinding>inflateInternal(inflater, R.layout.fragment_edit_save_preset, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentEditSavePresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the overload above with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentEditSavePresetBinding>inflateInternal(inflater, R.layout.fragment_edit_save_preset, null, false, component);
  }

  public static FragmentEditSavePresetBinding bind(@NonNull View view) {
    // The view has to be the root of a hierarchy inflated from the save-preset layout.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditSavePresetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that layout id resolves to a binding of this type.
    return (FragmentEditSavePresetBinding)bind(component, view, R.layout.fragment_edit_save_preset);
  }
}
