/*
 * Binds the makeup colour selection layout, a ConstraintLayout root holding one
 * FadeEdgeRecyclerView list. inflate creates the tree and hands it to bind, which finds the list
 * by id and throws if it is absent.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.makeup.FadeEdgeRecyclerView;

public final class LayoutMakeupColorSelectBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FadeEdgeRecyclerView rvMakeupColorList;

    public LayoutMakeupColorSelectBinding(@NonNull ConstraintLayout rootView,
                @NonNull FadeEdgeRecyclerView rvMakeupColorList) {
          this.rootView = rootView;
          this.rvMakeupColorList = rvMakeupColorList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
          return rootView;
    }

    @NonNull
    public static LayoutMakeupColorSelectBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMakeupColorSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
            // Layout params come from parent, but attaching is done by hand, so with
            // attachToParent true the parent must not be null.
            View root = inflater.inflate(R.layout.layout_makeup_color_select, parent, false);
        if (attachToParent) {
                  parent.addView(root);
        }
            return bind(root);
    }

    @NonNull
    public static LayoutMakeupColorSelectBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
              id = R.id.rv_makeup_color_list;
              // The search runs over the descendants of rootView. A view with this id that is of
              // another class fails the assignment with a ClassCastException.
              FadeEdgeRecyclerView rvMakeupColorList = ViewBindings.findChildViewById(rootView, id);
        if (rvMakeupColorList == null) {
                    break missingId;
        }

            return new LayoutMakeupColorSelectBinding((ConstraintLayout) rootView, rvMakeupColorList);
        }
        // Only one id is checked, so whenever this line runs, id is R.id.rv_makeup_color_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
