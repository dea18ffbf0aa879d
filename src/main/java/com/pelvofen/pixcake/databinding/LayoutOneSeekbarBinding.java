/*
 * Declares the data-binding contract for a one-seekbar layout: the ConstraintLayout container, a
 * RangeSeekBar, progress and title TextViews, and a bindable ColorMatchDetailSeekbarModel. The
 * static bind and inflate overloads all funnel into ViewDataBinding.bind or inflateInternal with
 * layout_one_seekbar, which return the concrete binding for that layout. Subclasses must supply
 * setModel.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.colormatch.ColorMatchDetailSeekbarModel;

public abstract class LayoutOneSeekbarBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSeekbar;
    @NonNull
    public final com.pelvofen.pxwidget.seekbar.RangeSeekBar seekbar;
    @NonNull
    public final TextView tvProgress;
    @NonNull
    public final TextView tvTitle;
    @Bindable
    public ColorMatchDetailSeekbarModel mModel;

    public LayoutOneSeekbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clSeekbar
        , com.pelvofen.pxwidget.seekbar.RangeSeekBar seekbar
        , TextView tvProgress
        , TextView tvTitle
        ) {
        // The view references are assigned only after super returns, so they are still unset while
        // the base constructor runs.
        super( _bindingComponent, _root, _localFieldCount
        );
        this.clSeekbar = clSeekbar;
        this.seekbar = seekbar;
        this.tvProgress = tvProgress;
        this.tvTitle = tvTitle;
    }

    /**
     * bind
     * @param view view
     * @return LayoutOneSeekbarBinding
     */
    public static LayoutOneSeekbarBinding bind(@NonNull View view) {
        // Uses the process-wide default DataBindingComponent, which is null unless one was set
        // through DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * bind
     * @param view view
     * @param component component
     * @return LayoutOneSeekbarBinding
     */
    @Deprecated
    public static LayoutOneSeekbarBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for layout_one_seekbar against view, forwarding the given
        // component, which may be null.
        return (LayoutOneSeekbarBinding) ViewDataBinding.bind(component, view, R.layout.layout_one_seekbar);
    }

    /**
     * inflate
     * @param inflater inflater
     * @return LayoutOneSeekbarBinding
     */
    @NonNull
    public static LayoutOneSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate
     * @param inflater inflater
     * @param root root
     * @param attachToRoot attachToRoot
     * @return LayoutOneSeekbarBinding
     */
    @NonNull
    public static LayoutOneSeekbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This overload and the single-argument one both supply the default component, so callers
        // need not use the deprecated forms.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate
     * @param inflater inflater
     * @param root root
     * @param attachToRoot attachToRoot
     * @param component component
     * @return LayoutOneSeekbarBinding
     */
    @Deprecated
    @NonNull
    public static LayoutOneSeekbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates layout_one_seekbar, adds it to root only when attachToRoot is
        // true, and returns the binding created for the new tree.
        return ViewDataBinding.<LayoutOneSeekbarBinding>inflateInternal(inflater, R.layout.layout_one_seekbar, root, attachToRoot, component);
    }

    /**
     * inflate
     * @param inflater inflater
     * @param component component
     * @return LayoutOneSeekbarBinding
     */
    @Deprecated
    @NonNull
    public static LayoutOneSeekbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as above but with no parent, so the root gets no parent-derived layout params and
        // is left detached.
        return ViewDataBinding.<LayoutOneSeekbarBinding>inflateInternal(inflater, R.layout.layout_one_seekbar, null, false, component);
    }

    /**
     * 获取 model
     * @return ColorMatchDetailSeekbarModel
     */
    @Nullable
    public ColorMatchDetailSeekbarModel getModel() {
        return mModel;
    }

    /**
     * 设置 model
     * @param model ColorMatchDetailSeekbarModel
     */
    public abstract void setModel(@Nullable ColorMatchDetailSeekbarModel model);

}
