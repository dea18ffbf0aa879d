/*
 * Holds typed references to the export-list layout: a StateLayout, an included title section and
 * the export list. Static inflate and bind overloads all reach ViewDataBinding with the
 * export-list layout resource. Those without a component use DataBindingUtil's default. A subclass
 * sets the three final fields through the constructor.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.pelvofen.pixcake.R;

public abstract class FragmentExportListBinding extends ViewDataBinding {
    @NonNull
    public final StateLayout layoutState;
    @NonNull
    public final LayoutExportTitleBinding layoutTitle;
    @NonNull
    public final RecyclerView rvExportList;

    /**
     * _localFieldCount goes to the base class as the number of observed local fields; the shown
     * subclass passes 0.
     */
    public FragmentExportListBinding(Object _bindingComponent, View _root, int _localFieldCount, StateLayout layoutState, LayoutExportTitleBinding layoutTitle, RecyclerView rvExportList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutState = layoutState;
        this.layoutTitle = layoutTitle;
        this.rvExportList = rvExportList;
    }

    @NonNull
    public static FragmentExportListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentExportListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the returned root has no parent layout params
        // and is not attached; the caller adds it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_export_list, null, false, component);
    }

    @NonNull
    public static FragmentExportListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentExportListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root supplies layout params; attachToRoot controls whether the view is also
        // added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_export_list, root, attachToRoot, component);
    }

    public static FragmentExportListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentExportListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast only succeeds when the view came from the export-list layout, since the binder
        // is chosen by that layout id.
        return (FragmentExportListBinding) ViewDataBinding.bind(component, view, R.layout.fragment_export_list);
    }
}
