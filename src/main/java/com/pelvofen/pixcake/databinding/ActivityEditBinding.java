package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pelvofen.effect.render.GLBaseView;
import com.pelvofen.effect.render.overlay.CanvasOverlayView;
import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.crop.view.CropView;
import com.pelvofen.pixcake.ui.edit.fragment.mark.StarRatingLayout;
import com.pelvofen.pixcake.ui.edit.page.EditPageFrameLayout;
import com.pelvofen.pixcake.ui.edit.view.EditToolbarView;
import com.pelvofen.pixcake.ui.edit.vm.EditViewModel;
import com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel;

/**
 * Binding for R.layout.activity_edit. Constructor parameters are named after layout ids, while the
 * fields use other names, so arguments are matched only by position.
 */
public abstract class ActivityEditBinding extends ViewDataBinding {
  @NonNull
  public final CanvasOverlayView canvasOverlayView;

  @NonNull
  public final GLBaseView canvasView;

  @NonNull
  public final FrameLayout canvasViewContent;

  /**
   * May be null, unlike most fields here. Check it before use.
   */
  @Nullable
  public final ConstraintLayout bottomMenuLayout;

  @NonNull
  public final ConstraintLayout delLayout;

  @NonNull
  public final ConstraintLayout delTipLayout;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ConstraintLayout imageBarLayout;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View importView;

  @NonNull
  public final ConstraintLayout maskLayout;

  /**
   * Typed as plain View, like importView.
   */
  @NonNull
  public final View tetherView;

  @NonNull
  public final LayoutEditToolBinding toolBinding;

  @NonNull
  public final CropView cropView;

  @NonNull
  public final EditToolbarView editToolbar;

  @NonNull
  public final EditPageFrameLayout canvasContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ConstraintLayout groupBottomMenu;

  @NonNull
  public final FrameLayout imageContainer;

  /**
   * Typed only as ViewDataBinding, so callers must cast it to reach any layout-specific fields.
   */
  @NonNull
  public final ViewDataBinding bottomPopupBinding;

  @NonNull
  public final LayoutMakeupColorSelectBinding makeupColorBinding;

  @NonNull
  public final IncludeTaskProgressBinding maskBinding;

  /**
   * May be null. Check it before use.
   */
  @Nullable
  public final FrameLayout panelContainer;

  @NonNull
  public final LayoutPresetOperationBinding presetMaskBinding;

  @NonNull
  public final RecyclerView categoryMenuView;

  @NonNull
  public final RecyclerView imageRecyclerView;

  /**
   * May be null. Check it before use.
   */
  @Nullable
  public final StarRatingLayout starRating;

  @NonNull
  public final ImageView addPhotoView;

  /**
   * importTextView and tetherTextView may both be null.
   */
  @Nullable
  public final TextView importTextView;

  @NonNull
  public final ImageView selectionView;

  @Nullable
  public final TextView tetherTextView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ViewPager2 photoPager;

  /**
   * Both models stay null until their setters run, so their getters may return null.
   */
  @Bindable
  public EditImageViewModel mImageViewModel;

  @Bindable
  public EditViewModel mEditViewModel;

  /**
   * The argument order must match the field order the subclass passes in. Reordering parameters
   * silently assigns views to the wrong fields.
   */
  public ActivityEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CanvasOverlayView canvasOverlayView, GLBaseView canvasView, FrameLayout canvasViewContent,
      ConstraintLayout clBottomMenu, ConstraintLayout clDel,
      ConstraintLayout clDelTip, ConstraintLayout clEmpty,
      ConstraintLayout clImageBar, View clImport, ConstraintLayout clMask,
      View clTether, LayoutEditToolBinding clTool, CropView cropView,
      EditToolbarView editToolbar, EditPageFrameLayout flCanvas,
      FrameLayout fragmentContainer, ConstraintLayout groupBottomMenu, FrameLayout imageContainer,
      ViewDataBinding layoutBottomPopup, LayoutMakeupColorSelectBinding layoutMakeupColor,
      IncludeTaskProgressBinding mask, FrameLayout panelContainer,
      LayoutPresetOperationBinding presetMask, RecyclerView rvCategoryMenu,
      RecyclerView rvImage, StarRatingLayout starRating, ImageView tvAddPhoto,
      TextView tvImport, ImageView tvSelection, TextView tvTether, TextView tvTitle,
      ViewPager2 vpPreview) {
    // Every field is final and is assigned only in this constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.canvasOverlayView = canvasOverlayView;
    this.canvasView = canvasView;
    this.canvasViewContent = canvasViewContent;
    this.bottomMenuLayout = clBottomMenu;
    this.delLayout = clDel;
    this.delTipLayout = clDelTip;
    this.emptyLayout = clEmpty;
    this.imageBarLayout = clImageBar;
    this.importView = clImport;
    this.maskLayout = clMask;
    this.tetherView = clTether;
    this.toolBinding = clTool;
    this.cropView = cropView;
    this.editToolbar = editToolbar;
    this.canvasContainer = flCanvas;
    this.fragmentContainer = fragmentContainer;
    this.groupBottomMenu = groupBottomMenu;
    this.imageContainer = imageContainer;
    this.bottomPopupBinding = layoutBottomPopup;
    this.makeupColorBinding = layoutMakeupColor;
    this.maskBinding = mask;
    this.panelContainer = panelContainer;
    this.presetMaskBinding = presetMask;
    this.categoryMenuView = rvCategoryMenu;
    this.imageRecyclerView = rvImage;
    this.starRating = starRating;
    this.addPhotoView = tvAddPhoto;
    this.importTextView = tvImport;
    this.selectionView = tvSelection;
    this.tetherTextView = tvTether;
    this.titleView = tvTitle;
    this.photoPager = vpPreview;
  }

  /**
   * The implementation is expected to store the model and schedule a rebind.
   */
  public abstract void setImageViewModel(@Nullable EditImageViewModel imageViewModel);

  @Nullable
  public EditImageViewModel getImageViewModel() {
    return mImageViewModel;
  }

  public abstract void setEditViewModel(@Nullable EditViewModel editViewModel);

  @Nullable
  public EditViewModel getEditViewModel() {
    return mEditViewModel;
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so only activity_edit can be inflated through this class.
    return ViewDataBinding.<ActivityEditBinding>inflateInternal(inflater, R.layout.activity_edit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditBinding>inflateInternal(inflater, R.layout.activity_edit, null, false, component);
  }

  public static ActivityEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of an activity_edit layout for this cast to succeed.
    return (ActivityEditBinding)bind(component, view, R.layout.activity_edit);
  }
}
