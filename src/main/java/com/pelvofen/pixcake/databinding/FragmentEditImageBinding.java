/*
 * Holds the views of the fragment_edit_image layout: its containers, images, filter row, list and
 * text views, plus the EditImageViewModel variable. Five views are exposed under two names each:
 * ivClose/closeImage, ivFilter/filterImage, llFilter/filterLayout, tvExport/exportText and
 * vTop/topView. The constructor fills each alias from its partner's parameter, so both names
 * always refer to the same object. Every inflate and bind overload ends in a ViewDataBinding
 * helper given this layout's id, using DataBindingUtil's default component when none is passed.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel;
import com.pelvofen.pxwidget.ui.RoundedImageView;

public abstract class FragmentEditImageBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final ConstraintLayout clCondition;

    @NonNull
    public final ConstraintLayout clHeard;

    @NonNull
    public final ConstraintLayout clTitle;

    @NonNull
    public final ImageView ivClose;
    /** The same view as ivClose; kept under this name for the callers that use it. */
    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final ImageView effectImage;

    @NonNull
    public final ImageView ivFilter;
    /** The same view as ivFilter; kept under this name for the callers that use it. */
    @NonNull
    public final ImageView filterImage;

    @NonNull
    public final ImageView sortImage;

    @NonNull
    public final RoundedImageView syncImage;

    @NonNull
    public final LinearLayout llFilter;
    /** The same view as llFilter; kept under this name for the callers that use it. */
    @NonNull
    public final LinearLayout filterLayout;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView deleteText;

    @NonNull
    public final TextView tvEnsureDel;

    @NonNull
    public final TextView tvEnsureSync;

    @NonNull
    public final TextView tvExport;
    /** The same view as tvExport; kept under this name for the callers that use it. */
    @NonNull
    public final TextView exportText;

    @NonNull
    public final TextView tvImp;

    @NonNull
    public final TextView indexText;

    @NonNull
    public final TextView syncText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View vTop;
    /** The same view as vTop; kept under this name for the callers that use it. */
    @NonNull
    public final View topView;

    /**
     * Holds the model last passed to setViewModel and stays null until one is set; getViewModel
     * returns it directly.
     */
    @Bindable
    public EditImageViewModel mViewModel;

    /**
     * The parameters list only the primary views; the aliases have no parameter of their own. A
     * subclass must pass the views in exactly this order, because adjacent parameters share types
     * (for example, the four ConstraintLayouts) and a swap would still compile.
     */
    public FragmentEditImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clBottom, ConstraintLayout clCondition,
        ConstraintLayout clHeard, ConstraintLayout clTitle, ImageView ivClose,
        ImageView effectImage, ImageView ivFilter, ImageView sortImage,
        RoundedImageView syncImage, LinearLayout llFilter, RecyclerView rv,
        TextView tvCount, TextView deleteText, TextView tvEnsureDel,
        TextView tvEnsureSync, TextView tvExport, TextView tvImp, TextView indexText,
        TextView syncText, TextView titleText, View vTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clBottom = clBottom;
        this.clCondition = clCondition;
        this.clHeard = clHeard;
        this.clTitle = clTitle;
        this.ivClose = ivClose;
        // Each alias is assigned from its partner's parameter, so adding another alias needs only
        // another assignment here and no change to the signature.
        this.closeImage = ivClose;
        this.effectImage = effectImage;
        this.ivFilter = ivFilter;
        this.filterImage = ivFilter;
        this.sortImage = sortImage;
        this.syncImage = syncImage;
        this.llFilter = llFilter;
        this.filterLayout = llFilter;
        this.rv = rv;
        this.tvCount = tvCount;
        this.deleteText = deleteText;
        this.tvEnsureDel = tvEnsureDel;
        this.tvEnsureSync = tvEnsureSync;
        this.tvExport = tvExport;
        this.exportText = tvExport;
        this.tvImp = tvImp;
        this.indexText = indexText;
        this.syncText = syncText;
        this.titleText = titleText;
        this.vTop = vTop;
        this.topView = vTop;
    }

    /**
     * Left abstract so that the concrete subclass decides how a new model is recorded and whether
     * a rebind is requested.
     */
    public abstract void setViewModel(@Nullable EditImageViewModel viewModel);

    @Nullable
    public EditImageViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentEditImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentEditImageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Uses a null parent with attach false, so the root is returned unattached.
        return ViewDataBinding.<FragmentEditImageBinding>inflateInternal(inflater, R.layout.fragment_edit_image, null, false, component);
    }

    @NonNull
    public static FragmentEditImageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentEditImageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes root and attachToRoot on to the library, which handles the attaching.
        return ViewDataBinding.<FragmentEditImageBinding>inflateInternal(inflater, R.layout.fragment_edit_image, root, attachToRoot, component);
    }

    public static FragmentEditImageBinding bind(@NonNull View view) {
        // Uses the default component, as the inflate overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEditImageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the library mapping fragment_edit_image to a subclass of this type.
        return (FragmentEditImageBinding)bind(component, view, R.layout.fragment_edit_image);
    }
}
