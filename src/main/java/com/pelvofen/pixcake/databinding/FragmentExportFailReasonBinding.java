/*
 * Holds typed references to the views of the export-failure layout: a retry button, an included
 * title section, a bottom container and a list of failed items. Callers get an instance from one
 * of the static inflate or bind methods. Each of them reaches ViewDataBinding with the fail-reason
 * layout resource, and the overloads without a component pass DataBindingUtil's default component.
 * A subclass fills the four fields once through the constructor, and they never change afterwards.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvofen.pixcake.R;

public abstract class FragmentExportFailReasonBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnRetryExport;
    @NonNull
    public final LayoutExportTitleBinding layoutTitle;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final RecyclerView rvFailedList;

    /**
     * _localFieldCount is the number of observable local fields the base class watches; the shown
     * subclass passes 0, so nothing is observed.
     */
    public FragmentExportFailReasonBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnRetryExport, LayoutExportTitleBinding layoutTitle, LinearLayout llBottom, RecyclerView rvFailedList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRetryExport = btnRetryExport;
        this.layoutTitle = layoutTitle;
        this.llBottom = llBottom;
        this.rvFailedList = rvFailedList;
    }

    @NonNull
    public static FragmentExportFailReasonBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument deprecated overload, with the default component filled in.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentExportFailReasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false means no parent layout params are applied and the
        // inflated view is not added anywhere, so the caller must place binding.getRoot() itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_export_fail_reason, null, false, component);
    }

    @NonNull
    public static FragmentExportFailReasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentExportFailReasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is non-null its layout params shape the inflated view; attachToRoot then
        // decides whether the view is also added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_export_fail_reason, root, attachToRoot, component);
    }

    public static FragmentExportFailReasonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentExportFailReasonBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind looks up the binding class for the layout id and builds it over the
        // view, so the cast only holds for views inflated from the fail-reason layout.
        return (FragmentExportFailReasonBinding) ViewDataBinding.bind(component, view, R.layout.fragment_export_fail_reason);
    }
}
