/*
 * Declares the binding type for panel_edit_pad, holding a PanelDefaults view model and exposing
 * two views: a ConstraintLayout named bottomPopupContainer and a RecyclerView. Subclasses receive
 * both views from the mapped bindings and implement setViewModel. Each inflate and bind overload
 * that takes no component fills in the default DataBindingComponent and forwards to the overload
 * that does, which builds the binding from this layout through ViewDataBinding.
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
import com.pelvofen.pixcake.ui.edit.panel.vm.PanelDefaults;

public abstract class PanelEditPadBinding extends ViewDataBinding {

    @Bindable
    public PanelDefaults mViewModel;

    public PanelEditPadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout bottomPopupContainer
        , androidx.recyclerview.widget.RecyclerView recyclerView
        ) {
        // Both views are assigned after super returns, so they are still null during
        // ViewDataBinding's constructor.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomPopupContainer = bottomPopupContainer;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static PanelEditPadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PanelEditPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PanelEditPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the binding created for panel_edit_pad being of this type.
        return (PanelEditPadBinding) ViewDataBinding.inflateInternal(inflater, R.layout.panel_edit_pad, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PanelEditPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the returned views are left unattached.
        return (PanelEditPadBinding) ViewDataBinding.inflateInternal(inflater, R.layout.panel_edit_pad, null, false, component);
    }

    public static PanelEditPadBinding bind(@NonNull View view) {
        // Binds an existing view from this layout rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PanelEditPadBinding bind(@NonNull View view, @Nullable Object component) {
        return (PanelEditPadBinding)bind(component, view, R.layout.panel_edit_pad);
    }

    /**
     * The concrete binding stores the value in mViewModel, which getViewModel returns.
     */
    public abstract void setViewModel(@Nullable PanelDefaults viewModel);

    @Nullable
    public PanelDefaults getViewModel() {
        return mViewModel;
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomPopupContainer;
    /**
     * The concrete binding finds this view by its id, not by a tag.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
}
