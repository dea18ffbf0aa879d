/*
 * Declares the abstract binding for the activity_edit layout, exposing the editor's canvas views,
 * toolbars, menus, image strip, preview pager and several included layout bindings as final
 * fields. Some views are published under two or three names, and each alias is assigned from the
 * same constructor argument, so all names refer to one object. Two bindable variables,
 * EditImageViewModel and EditViewModel, are set through abstract setters that the subclass
 * implements. The static factories inflate or bind R.layout.activity_edit, filling in the default
 * binding component when none is given.
 */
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

public abstract class ActivityEditBinding extends ViewDataBinding {
  @NonNull
  public final CanvasOverlayView canvasOverlayView;

  @NonNull
  public final GLBaseView canvasView;

  @NonNull
  public final FrameLayout canvasViewContent;

  /**
   * Unlike most fields this one is marked nullable, so callers must check it before use; the same
   * holds for panelContainer, starRating, tvImport and tvTether.
   */
  @Nullable
  public final ConstraintLayout clBottomMenu;

  @NonNull
  public final ConstraintLayout clDel;

  @NonNull
  public final ConstraintLayout clDelTip;

  /** The same view as clDelTip; kept under this name for the callers that use it. */
  @NonNull
  public final ConstraintLayout delTipLayout;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ConstraintLayout clImageBar;

  /** The same view as clImageBar; kept under this name for the callers that use it. */
  @NonNull
  public final ConstraintLayout imageBarLayout;

  /**
   * Typed as a plain View, so only View methods are available without a cast; clTether is typed
   * the same way.
   */
  @NonNull
  public final View clImport;

  @NonNull
  public final ConstraintLayout clMask;

  @NonNull
  public final View clTether;
  /** The same view as clTether; kept under this name for the callers that use it. */
  @NonNull
  public final View tetherView;

  /**
   * This is an included layout's binding rather than a view, so its root and child views are
   * reached through it.
   */
  @NonNull
  public final LayoutEditToolBinding clTool;
  /** The same view as clTool; kept under this name for the callers that use it. */
  @NonNull
  public final LayoutEditToolBinding layoutEditTools;

  /** The same view as clTool; kept under this name for the callers that use it. */
  @NonNull
  public final LayoutEditToolBinding toolBinding;

  @NonNull
  public final CropView cropView;

  @NonNull
  public final EditToolbarView editToolbar;

  @NonNull
  public final EditPageFrameLayout flCanvas;

  /** The same view as flCanvas; kept under this name for the callers that use it. */
  @NonNull
  public final EditPageFrameLayout canvasContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ConstraintLayout groupBottomMenu;

  @NonNull
  public final FrameLayout imageContainer;

  /**
   * Held only as ViewDataBinding, so code that needs specific child views must cast to the
   * concrete binding class.
   */
  @NonNull
  public final ViewDataBinding layoutBottomPopup;
  /** The same view as layoutBottomPopup; kept under this name for the callers that use it. */
  @NonNull
  public final ViewDataBinding layoutPanel;

  @NonNull
  public final LayoutMakeupColorSelectBinding layoutMakeupColor;

  /** The same view as layoutMakeupColor; kept under this name for the callers that use it. */
  @NonNull
  public final LayoutMakeupColorSelectBinding makeupColorBinding;

  /**
   * This is the task-progress include binding, the same type that the container activity's layout
   * uses for its mask.
   */
  @NonNull
  public final IncludeTaskProgressBinding mask;

  @Nullable
  public final FrameLayout panelContainer;

  @NonNull
  public final LayoutPresetOperationBinding presetMask;
  /** The same view as presetMask; kept under this name for the callers that use it. */
  @NonNull
  public final LayoutPresetOperationBinding layoutPresetOperation;

  @NonNull
  public final RecyclerView rvCategoryMenu;

  @NonNull
  public final RecyclerView rvImage;

  @Nullable
  public final StarRatingLayout starRating;

  @NonNull
  public final ImageView tvAddPhoto;

  @Nullable
  public final TextView tvImport;

  @NonNull
  public final ImageView tvSelection;

  @Nullable
  public final TextView tvTether;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vpPreview;

  /**
   * The subclass's setter assigns this field, and getImageViewModel returns it as-is without
   * triggering a rebind.
   */
  @Bindable
  public EditImageViewModel mImageViewModel;

  @Bindable
  public EditViewModel mEditViewModel;

  /**
   * Takes one argument per distinct view or include. An alias field has no parameter of its own
   * and is filled from the argument of the view it shares.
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
    // The superclass records the binding component, the root and the number of observed local
    // fields before any field here is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.canvasOverlayView = canvasOverlayView;
    this.canvasView = canvasView;
    this.canvasViewContent = canvasViewContent;
    this.clBottomMenu = clBottomMenu;
    this.clDel = clDel;
    this.clDelTip = clDelTip;
    this.delTipLayout = clDelTip;
    this.clEmpty = clEmpty;
    this.clImageBar = clImageBar;
    this.imageBarLayout = clImageBar;
    this.clImport = clImport;
    this.clMask = clMask;
    this.clTether = clTether;
    this.tetherView = clTether;
    // All three tool-binding names are filled from the one clTool argument, and since they are
    // final, they cannot later diverge.
    this.clTool = clTool;
    this.layoutEditTools = clTool;
    this.toolBinding = clTool;
    this.cropView = cropView;
    this.editToolbar = editToolbar;
    this.flCanvas = flCanvas;
    this.canvasContainer = flCanvas;
    this.fragmentContainer = fragmentContainer;
    this.groupBottomMenu = groupBottomMenu;
    this.imageContainer = imageContainer;
    this.layoutBottomPopup = layoutBottomPopup;
    this.layoutPanel = layoutBottomPopup;
    this.layoutMakeupColor = layoutMakeupColor;
    this.makeupColorBinding = layoutMakeupColor;
    this.mask = mask;
    this.panelContainer = panelContainer;
    this.presetMask = presetMask;
    this.layoutPresetOperation = presetMask;
    this.rvCategoryMenu = rvCategoryMenu;
    this.rvImage = rvImage;
    this.starRating = starRating;
    this.tvAddPhoto = tvAddPhoto;
    this.tvImport = tvImport;
    this.tvSelection = tvSelection;
    this.tvTether = tvTether;
    this.tvTitle = tvTitle;
    this.vpPreview = vpPreview;
  }

  /**
   * Abstract here, while getImageViewModel below only reads mImageViewModel, so an implementation
   * must store the argument there for the getter to see it.
   */
  public abstract void setImageViewModel(@Nullable EditImageViewModel imageViewModel);

  @Nullable
  public EditImageViewModel getImageViewModel() {
    return mImageViewModel;
  }

  /**
   * The same rule applies as for the image view model: getEditViewModel reads mEditViewModel, so
   * an implementation must store the argument in that field.
   */
  public abstract void setEditViewModel(@Nullable EditViewModel editViewModel);

  @Nullable
  public EditViewModel getEditViewModel() {
    return mEditViewModel;
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the layout is inflated with a null parent and is
    // not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_edit and returns its binding typed as this class, and
    // attachToRoot decides whether the new view is added to root.
    return ViewDataBinding.<ActivityEditBinding>inflateInternal(inflater, R.layout.activity_edit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root with attachToRoot false, so the caller must add the returned root view to
    // a parent itself.
    return ViewDataBinding.<ActivityEditBinding>inflateInternal(inflater, R.layout.activity_edit, null, false, component);
  }

  /**
   * The view must have come from activity_edit; the component-taking overload casts the result of
   * ViewDataBinding.bind to this type.
   */
  public static ActivityEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEditBinding)bind(component, view, R.layout.activity_edit);
  }
}
