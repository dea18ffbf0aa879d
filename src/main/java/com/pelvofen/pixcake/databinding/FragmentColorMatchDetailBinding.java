/*
 * Declares typed data-binding access to the fragment_color_match_detail layout. It covers
 * containers, image views, a radio group, three radio buttons, two recycler views, spacer views,
 * and fields typed as other binding classes for nested layouts. The constructor hands the
 * component, root and local field count to ViewDataBinding and stores every view unchanged, while
 * setViewModel is abstract and left to a concrete subclass. All static factories route into
 * ViewDataBinding, using inflateInternal to inflate or bind for an existing view. They always pass
 * the fragment_color_match_detail layout id, and use the default component when none is supplied.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.colormatch.ColorMatchDetailViewModel;
import com.pelvofen.pxwidget.ui.RoundedImageView;

public abstract class FragmentColorMatchDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clMainBody;

  @NonNull
  public final LinearLayout clSeekbarList;

  @NonNull
  public final FrameLayout flDim;

  @NonNull
  public final FrameLayout flDimSampleList;

  @NonNull
  public final ImageView ivBack;

  /**
   * Comes from the com.pelvofen.pxwidget.ui package, not the platform widgets, so its API is
   * defined there rather than by ImageView.
   */
  @NonNull
  public final RoundedImageView ivBigImage;

  @NonNull
  public final ImageView ivMainBodyArrow;

  /**
   * Typed as the PopupImageColorMatchBinding class rather than as a View, so that part of the
   * layout is reached through this object.
   */
  @NonNull
  public final PopupImageColorMatchBinding layoutPopupImage;

  /**
   * Also a binding-class field, not a view, even though it shares the ll prefix of the
   * LinearLayout fields below.
   */
  @NonNull
  public final ItemColorMatchBodyTypeAllBinding llMainBodyAll;

  @NonNull
  public final LinearLayout llSeekbarBackground;

  @NonNull
  public final LinearLayout llSeekbarFullPhoto;

  @NonNull
  public final LinearLayout llSeekbarMainBody;

  @NonNull
  public final RadioButton rbBackground;

  @NonNull
  public final RadioButton rbFullPhoto;

  @NonNull
  public final RadioButton rbMainBody;

  /**
   * RadioGroup declared alongside three RadioButton fields; which buttons sit inside the group is
   * decided by the layout, not here.
   */
  @NonNull
  public final RadioGroup rgColorMatchTab;

  @NonNull
  public final RecyclerView rvMainBody;

  @NonNull
  public final RecyclerView rvSampleList;

  /**
   * The seven seekbar fields all share LayoutOneSeekbarBinding as their type, so a helper taking
   * that type can configure any of them.
   */
  @NonNull
  public final LayoutOneSeekbarBinding seekbarBackgroundColor;

  @NonNull
  public final LayoutOneSeekbarBinding seekbarBackgroundTone;

  @NonNull
  public final LayoutOneSeekbarBinding seekbarFullPhotoColor;

  @NonNull
  public final LayoutOneSeekbarBinding seekbarFullPhotoLevel;

  @NonNull
  public final LayoutOneSeekbarBinding seekbarFullPhotoTone;

  @NonNull
  public final LayoutOneSeekbarBinding seekbarMainBodyColor;

  @NonNull
  public final LayoutOneSeekbarBinding seekbarMainBodyTone;

  /**
   * Plain View fields like this one accept any view type carrying the id.
   */
  @NonNull
  public final View viewDisableAll;

  @NonNull
  public final View viewSampleListSpace;

  @NonNull
  public final View viewShadowRight;

  /**
   * Bindable view-model slot returned by getViewModel and assigned by the subclass's setViewModel.
   */
  @Bindable
  public ColorMatchDetailViewModel mViewModel;

  /**
   * Argument order must match the field assignments exactly. Views of the same type, such as the
   * seven seekbar bindings or the three radio buttons, would silently swap if misordered.
   */
  public FragmentColorMatchDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clContent, ConstraintLayout clMainBody,
      LinearLayout clSeekbarList, FrameLayout flDim, FrameLayout flDimSampleList, ImageView ivBack,
      RoundedImageView ivBigImage, ImageView ivMainBodyArrow,
      PopupImageColorMatchBinding layoutPopupImage, ItemColorMatchBodyTypeAllBinding llMainBodyAll,
      LinearLayout llSeekbarBackground, LinearLayout llSeekbarFullPhoto,
      LinearLayout llSeekbarMainBody, RadioButton rbBackground, RadioButton rbFullPhoto,
      RadioButton rbMainBody, RadioGroup rgColorMatchTab, RecyclerView rvMainBody,
      RecyclerView rvSampleList, LayoutOneSeekbarBinding seekbarBackgroundColor,
      LayoutOneSeekbarBinding seekbarBackgroundTone, LayoutOneSeekbarBinding seekbarFullPhotoColor,
      LayoutOneSeekbarBinding seekbarFullPhotoLevel, LayoutOneSeekbarBinding seekbarFullPhotoTone,
      LayoutOneSeekbarBinding seekbarMainBodyColor, LayoutOneSeekbarBinding seekbarMainBodyTone,
      View viewDisableAll, View viewSampleListSpace, View viewShadowRight) {
    // Passes the component, root and field count to ViewDataBinding before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.clMainBody = clMainBody;
    this.clSeekbarList = clSeekbarList;
    this.flDim = flDim;
    this.flDimSampleList = flDimSampleList;
    this.ivBack = ivBack;
    this.ivBigImage = ivBigImage;
    this.ivMainBodyArrow = ivMainBodyArrow;
    this.layoutPopupImage = layoutPopupImage;
    this.llMainBodyAll = llMainBodyAll;
    this.llSeekbarBackground = llSeekbarBackground;
    this.llSeekbarFullPhoto = llSeekbarFullPhoto;
    this.llSeekbarMainBody = llSeekbarMainBody;
    this.rbBackground = rbBackground;
    this.rbFullPhoto = rbFullPhoto;
    this.rbMainBody = rbMainBody;
    this.rgColorMatchTab = rgColorMatchTab;
    this.rvMainBody = rvMainBody;
    this.rvSampleList = rvSampleList;
    this.seekbarBackgroundColor = seekbarBackgroundColor;
    this.seekbarBackgroundTone = seekbarBackgroundTone;
    this.seekbarFullPhotoColor = seekbarFullPhotoColor;
    this.seekbarFullPhotoLevel = seekbarFullPhotoLevel;
    this.seekbarFullPhotoTone = seekbarFullPhotoTone;
    this.seekbarMainBodyColor = seekbarMainBodyColor;
    this.seekbarMainBodyTone = seekbarMainBodyTone;
    this.viewDisableAll = viewDisableAll;
    this.viewSampleListSpace = viewSampleListSpace;
    this.viewShadowRight = viewShadowRight;
  }

  public abstract void setViewModel(@Nullable ColorMatchDetailViewModel viewModel);

  @Nullable
  public ColorMatchDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentColorMatchDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attachment and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentColorMatchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentColorMatchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_color_match_detail through ViewDataBinding and returns it typed as this
    // class; the component argument may be null.
    return ViewDataBinding.<FragmentColorMatchDetailBinding>inflateInternal(inflater, R.layout.fragment_color_match_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentColorMatchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentColorMatchDetailBinding>inflateInternal(inflater, R.layout.fragment_color_match_detail, null, false, component);
  }

  public static FragmentColorMatchDetailBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentColorMatchDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the generic result of ViewDataBinding.bind for this layout id to this class.
    return (FragmentColorMatchDetailBinding)bind(component, view, R.layout.fragment_color_match_detail);
  }
}
