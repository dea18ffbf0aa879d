/*
 * Holds a typed view binding for the dialog_common_loading layout: the root FrameLayout plus four
 * child views found by id. bind looks the children up in a fixed order and throws as soon as one
 * is missing, naming that id's resource. inflate always inflates without attaching, adds the view
 * to the parent only when asked, and then delegates to bind, so both entry points share the same
 * checks.
 */
package com.pelvofen.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvofen.framework.R;
import com.pelvofen.pxwidget.ui.RotatingImageView;

public final class DialogCommonLoadingBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout clLoadingWithText;

    @NonNull
    public final FrameLayout flLoading;

    @NonNull
    public final RotatingImageView riv;

    @NonNull
    public final TextView tvLoading;

    public DialogCommonLoadingBinding(@NonNull FrameLayout frameLayout, @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout2, @NonNull RotatingImageView rotatingImageView, @NonNull TextView textView) {
        this.rootView = frameLayout;
        this.clLoadingWithText = constraintLayout;
        this.flLoading = frameLayout2;
        this.riv = rotatingImageView;
        this.tvLoading = textView;
    }

    @NonNull
    public static DialogCommonLoadingBinding bind(@NonNull View view) {
        // i always holds the id of the lookup in progress, so the exception names the first view
        // not found; for example, if flLoading is absent, the nested checks fall through with i
        // still set to R.ViewIds.flLoading.
        int i = R.ViewIds.clLoadingWithText;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (constraintLayout != null) {
            i = R.ViewIds.flLoading;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
            if (frameLayout != null) {
                i = R.ViewIds.riv;
                RotatingImageView rotatingImageView = (RotatingImageView) ViewBindings.findChildViewById(view, i);
                if (rotatingImageView != null) {
                    i = R.ViewIds.tvLoading;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        // The cast requires the bound view itself to be the layout's root
                        // FrameLayout; any other root type fails here with a ClassCastException.
                        return new DialogCommonLoadingBinding((FrameLayout) view, constraintLayout, frameLayout, rotatingImageView, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogCommonLoadingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflating with no parent means the root's XML layout parameters are not generated from a
        // parent container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogCommonLoadingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Attaching is always deferred to the explicit addView below; when z is true viewGroup
        // must be non-null, or addView throws a NullPointerException.
        View viewInflate = layoutInflater.inflate(R.layout.dialog_common_loading, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
