/*
 * Holds the close button, list and blur view of the fragment_edit_history layout, along with the
 * EffectHistoryViewModel variable. Every static inflate and bind overload ends in a
 * ViewDataBinding helper that is given this layout's id. When no component is passed,
 * DataBindingUtil's default component is used, and the data binding library creates the concrete
 * subclass. setViewModel is abstract, so the subclass decides what happens when a model is set.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.history.vm.EffectHistoryViewModel;

import net.center.blurview.ShapeBlurView;

public abstract class FragmentEditHistoryBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final RecyclerView historyList;

    @NonNull
    public final ShapeBlurView sbv;

    /**
     * Holds the model last passed to setViewModel and stays null until one is set; getViewModel
     * returns this field directly.
     */
    @Bindable
    public EffectHistoryViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable fields this binding tracks.
     */
    public FragmentEditHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView btnClose, RecyclerView historyList, ShapeBlurView sbv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.historyList = historyList;
        this.sbv = sbv;
    }

    public abstract void setViewModel(@Nullable EffectHistoryViewModel viewModel);

    @Nullable
    public EffectHistoryViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentEditHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentEditHistoryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Uses a null parent with attach false, so the inflated root is returned on its own.
        return ViewDataBinding.<FragmentEditHistoryBinding>inflateInternal(inflater, R.layout.fragment_edit_history, null, false, component);
    }

    @NonNull
    public static FragmentEditHistoryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentEditHistoryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentEditHistoryBinding>inflateInternal(inflater, R.layout.fragment_edit_history, root, attachToRoot, component);
    }

    public static FragmentEditHistoryBinding bind(@NonNull View view) {
        // Uses the default component, as the inflate overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEditHistoryBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast depends on the library mapping this layout id to a subclass of this type.
        return (FragmentEditHistoryBinding)bind(component, view, R.layout.fragment_edit_history);
    }
}
