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
import com.pelvofen.pixcake.ui.home.project.HomeProjectFragment;

/**
 * Base binding for layout_home_image_divider. It holds the model field and the bind and inflate
 * entry points, and a subclass supplies setModel.
 */
public abstract class LayoutHomeImageDividerBinding extends ViewDataBinding {

    // variables
    @Bindable
    public HomeProjectFragment.HomeImageDivider mModel;

    public LayoutHomeImageDividerBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super( _bindingComponent, _root, _localFieldCount
        );
    }

    /**
     * bind
     * @param view view
     * @return LayoutHomeImageDividerBinding
     */
    public static LayoutHomeImageDividerBinding bind(@NonNull View view) {
        // Uses the default DataBindingComponent, which is null unless one was set through
        // DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * bind
     * @param view view
     * @param component component
     * @return LayoutHomeImageDividerBinding
     */
    @Deprecated
    public static LayoutHomeImageDividerBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated. The layout id tells the library which binding
        // class to create for it.
        return (LayoutHomeImageDividerBinding) ViewDataBinding.bind(component, view, R.layout.layout_home_image_divider);
    }

    /**
     * inflate
     * @param inflater inflater
     * @return LayoutHomeImageDividerBinding
     */
    @NonNull
    public static LayoutHomeImageDividerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate
     * @param inflater inflater
     * @param root root
     * @param attachToRoot attachToRoot
     * @return LayoutHomeImageDividerBinding
     */
    @NonNull
    public static LayoutHomeImageDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is true, the inflated view is added to root. Otherwise root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate
     * @param inflater inflater
     * @param root root
     * @param attachToRoot attachToRoot
     * @param component component
     * @return LayoutHomeImageDividerBinding
     */
    @Deprecated
    @NonNull
    public static LayoutHomeImageDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component is passed as an Object and resolved by the library.
        return ViewDataBinding.<LayoutHomeImageDividerBinding>inflateInternal(inflater, R.layout.layout_home_image_divider, root, attachToRoot, component);
    }

    /**
     * inflate
     * @param inflater inflater
     * @param component component
     * @return LayoutHomeImageDividerBinding
     */
    @Deprecated
    @NonNull
    public static LayoutHomeImageDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated root gets no layout params from a container.
        return ViewDataBinding.<LayoutHomeImageDividerBinding>inflateInternal(inflater, R.layout.layout_home_image_divider, null, false, component);
    }

    /**
     * 获取 model
     * @return HomeProjectFragment.HomeImageDivider
     */
    @Nullable
    public HomeProjectFragment.HomeImageDivider getModel() {
        // Returns null until a model has been set.
        return mModel;
    }

    /**
     * 设置 model
     * @param model HomeProjectFragment.HomeImageDivider
     */
    public abstract void setModel(@Nullable HomeProjectFragment.HomeImageDivider model);

}
