/*
 * Declares the binding for one lens adjustment row in R.layout.item_lens_adjust, with final
 * references to the container, arrow, check mark, detail text and title text, plus a bindable
 * LensItem model. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or bind with that one layout id, so callers receive whichever binding the library maps to the
 * layout. Callers then hand a LensItem to setModel, which subclasses implement by marking the
 * model dirty and scheduling a rebind.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.LensItem;

public abstract class ItemLensAdjustBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final ImageView arrowView;

    @NonNull
    public final ImageView checkView;

    @NonNull
    public final TextView selectedModelView;

    @NonNull
    public final TextView titleView;

    /**
     * Last model passed to setModel and returned by getModel; may be null, and the subclass reads
     * it on each binding pass.
     */
    @Bindable
    public LensItem mModel;

    /**
     * Views arrive already resolved from the subclass's bindings array; _localFieldCount tells the
     * base class how many observable fields it may track.
     */
    public ItemLensAdjustBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout itemLayout, ImageView arrowView, ImageView checkView,
        TextView selectedModelView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemLayout = itemLayout;
        this.arrowView = arrowView;
        this.checkView = checkView;
        this.selectedModelView = selectedModelView;
        this.titleView = titleView;
    }

    /**
     * Implementations store the model and queue a rebind; views are not updated during this call.
     */
    public abstract void setModel(@Nullable LensItem model);

    @Nullable
    public LensItem getModel() {
        return mModel;
    }

    @NonNull
    public static ItemLensAdjustBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the process-wide default DataBindingComponent, which is null unless one was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLensAdjustBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLensAdjustBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        // No parent and attachToRoot false, so the caller must add the returned root view to its
        // own container.
        return ViewDataBinding.<ItemLensAdjustBinding>inflateInternal(inflater, R.layout.item_lens_adjust, null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemLensAdjustBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<ItemLensAdjustBinding>inflateInternal(inflater, R.layout.item_lens_adjust, root, attachToRoot, _bindingComponent);
    }

    public static ItemLensAdjustBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLensAdjustBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // Binds to a view tree already inflated from item_lens_adjust instead of inflating a new
        // one.
        return (ItemLensAdjustBinding)bind(_bindingComponent, view, R.layout.item_lens_adjust);
    }
}
