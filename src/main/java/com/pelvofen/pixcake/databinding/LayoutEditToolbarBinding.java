/*
 * Binds the editor toolbar. Its root is whatever view is passed in: inflate adds the layout's
 * views straight into parent and then binds parent itself. It nests four child bindings, three
 * LayoutEditToolbarToolBinding instances for the inpaint, liquify and transform bars and one
 * LayoutEditToolbarNormalBinding. bind finds each child view by id and builds that child's binding
 * before checking the next id.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvofen.pixcake.R;

public final class LayoutEditToolbarBinding implements ViewBinding {
  /**
   * When built through inflate, this is the parent passed in, not a view created from the layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final LayoutEditToolbarToolBinding toolBarInpaint;

  @NonNull
  public final LayoutEditToolbarToolBinding toolBarLiquify;

  @NonNull
  public final LayoutEditToolbarToolBinding toolBarTransform;

  @NonNull
  public final LayoutEditToolbarNormalBinding toolbarNormal;

  public LayoutEditToolbarBinding(@NonNull View rootView,
      @NonNull LayoutEditToolbarToolBinding toolBarInpaint,
      @NonNull LayoutEditToolbarToolBinding toolBarLiquify,
      @NonNull LayoutEditToolbarToolBinding toolBarTransform,
      @NonNull LayoutEditToolbarNormalBinding toolbarNormal) {
    this.rootView = rootView;
    this.toolBarInpaint = toolBarInpaint;
    this.toolBarLiquify = toolBarLiquify;
    this.toolBarTransform = toolBarTransform;
    this.toolbarNormal = toolbarNormal;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches into parent, so a null parent is rejected up front with an
    // exception naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent; bind then searches parent for the four toolbar ids.
    inflater.inflate(R.layout.layout_edit_toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutEditToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolBarInpaint;
      View toolBarInpaint = ViewBindings.findChildViewById(rootView, id);
      if (toolBarInpaint == null) {
        break missingId;
      }
      // Child bindings are built as soon as their view is found; if a later id is missing, the
      // throw below discards the children already built.
      LayoutEditToolbarToolBinding binding_toolBarInpaint = LayoutEditToolbarToolBinding.bind(toolBarInpaint);

      id = R.id.toolBarLiquify;
      View toolBarLiquify = ViewBindings.findChildViewById(rootView, id);
      if (toolBarLiquify == null) {
        break missingId;
      }
      LayoutEditToolbarToolBinding binding_toolBarLiquify = LayoutEditToolbarToolBinding.bind(toolBarLiquify);

      id = R.id.toolBarTransform;
      View toolBarTransform = ViewBindings.findChildViewById(rootView, id);
      if (toolBarTransform == null) {
        break missingId;
      }
      LayoutEditToolbarToolBinding binding_toolBarTransform = LayoutEditToolbarToolBinding.bind(toolBarTransform);

      id = R.id.toolbarNormal;
      View toolbarNormal = ViewBindings.findChildViewById(rootView, id);
      if (toolbarNormal == null) {
        break missingId;
      }
      LayoutEditToolbarNormalBinding binding_toolbarNormal = LayoutEditToolbarNormalBinding.bind(toolbarNormal);

      // All four children are bound in the order inpaint, liquify, transform, normal.
      return new LayoutEditToolbarBinding(rootView, binding_toolBarInpaint, binding_toolBarLiquify,
          binding_toolBarTransform, binding_toolbarNormal);
    }
    // id holds the first toolbar id that was not found, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
