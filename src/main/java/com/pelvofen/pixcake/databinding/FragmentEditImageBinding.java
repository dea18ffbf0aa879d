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

/**
 * Data-binding base for fragment_edit_image, exposing 21 views plus the bound EditImageViewModel.
 */
public abstract class FragmentEditImageBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final ConstraintLayout conditionLayout;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout titleLayout;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final ImageView effectImage;

    @NonNull
    public final ImageView filterImage;

    @NonNull
    public final ImageView sortImage;

    @NonNull
    public final RoundedImageView syncImage;

    @NonNull
    public final LinearLayout filterLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView deleteText;

    @NonNull
    public final TextView ensureDeleteText;

    @NonNull
    public final TextView ensureSyncText;

    @NonNull
    public final TextView exportText;

    @NonNull
    public final TextView importText;

    @NonNull
    public final TextView indexText;

    @NonNull
    public final TextView syncText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View topView;

    /**
     * Null until setViewModel is called; getViewModel returns whatever was last stored.
     */
    @Bindable
    public EditImageViewModel mViewModel;

    /**
     * Views are passed by position, and many share a type: four ConstraintLayouts, four ImageViews
     * and nine TextViews. Swapping two same-typed arguments still compiles but binds the wrong
     * view to a field, so the order must match the caller exactly.
     */
    public FragmentEditImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout bottomLayout, ConstraintLayout conditionLayout,
        ConstraintLayout headerLayout, ConstraintLayout titleLayout, ImageView closeImage,
        ImageView effectImage, ImageView filterImage, ImageView sortImage,
        RoundedImageView syncImage, LinearLayout filterLayout, RecyclerView recyclerView,
        TextView countText, TextView deleteText, TextView ensureDeleteText,
        TextView ensureSyncText, TextView exportText, TextView importText, TextView indexText,
        TextView syncText, TextView titleText, View topView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.conditionLayout = conditionLayout;
        this.headerLayout = headerLayout;
        this.titleLayout = titleLayout;
        this.closeImage = closeImage;
        this.effectImage = effectImage;
        this.filterImage = filterImage;
        this.sortImage = sortImage;
        this.syncImage = syncImage;
        this.filterLayout = filterLayout;
        this.recyclerView = recyclerView;
        this.countText = countText;
        this.deleteText = deleteText;
        this.ensureDeleteText = ensureDeleteText;
        this.ensureSyncText = ensureSyncText;
        this.exportText = exportText;
        this.importText = importText;
        this.indexText = indexText;
        this.syncText = syncText;
        this.titleText = titleText;
        this.topView = topView;
    }

    public abstract void setViewModel(@Nullable EditImageViewModel viewModel);

    @Nullable
    public EditImageViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentEditImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the one-argument inflate, but with an explicit binding component instead of the
     * default one.
     */
    @Deprecated
    @NonNull
    public static FragmentEditImageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and no attach, so the root's XML layout params are not resolved
        // against a container.
        return ViewDataBinding.<FragmentEditImageBinding>inflateInternal(inflater, R.layout.fragment_edit_image, null, false, component);
    }

    @NonNull
    public static FragmentEditImageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * If attachToRoot is true, root is expected to be the container the layout is added to.
     */
    @Deprecated
    @NonNull
    public static FragmentEditImageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentEditImageBinding>inflateInternal(inflater, R.layout.fragment_edit_image, root, attachToRoot, component);
    }

    /**
     * Unlike inflate, this is not annotated non-null; the result comes straight from the base bind
     * lookup.
     */
    public static FragmentEditImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEditImageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_edit_image.
        return (FragmentEditImageBinding)bind(component, view, R.layout.fragment_edit_image);
    }
}
