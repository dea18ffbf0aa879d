/*
 * Declares the abstract data-binding type for fragment_home_banner_use_land, exposing a rounded
 * player frame, a static rounded image and a media3 PlayerView. Every inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id and casts
 * the result. The data-binding runtime returns the concrete subclass that matches the inflated
 * layout variant, so callers work only with this type.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.colormatch.RoundedFrameLayout;
import com.pelvofen.pxwidget.ui.RoundedImageView;

public abstract class FragmentHomeBannerUseLandBinding extends ViewDataBinding {

    /**
     * Subclasses pass in views they have already resolved from the inflated hierarchy.
     * _localFieldCount is how many observable objects the subclass tracks, and every shown
     * subclass passes 0.
     */
    public FragmentHomeBannerUseLandBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundedFrameLayout flPlayer, RoundedImageView ivStaticImage, PlayerView playerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flPlayer = flPlayer;
        this.ivStaticImage = ivStaticImage;
        this.playerView = playerView;
    }

    @NonNull
    public final RoundedFrameLayout flPlayer;
    @NonNull
    public final RoundedImageView ivStaticImage;
    @NonNull
    public final PlayerView playerView;

    /**
     * The overloads without a component fill it in with DataBindingUtil.getDefaultComponent(). The
     * deprecated overloads are the ones that take a component explicitly.
     */
    @NonNull
    public static FragmentHomeBannerUseLandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHomeBannerUseLandBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // With a null parent and attachToRoot false, the inflated root stays detached and gets no
        // parent layout params.
        return (FragmentHomeBannerUseLandBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_banner_use_land, null, false, _bindingComponent);
    }

    @NonNull
    public static FragmentHomeBannerUseLandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHomeBannerUseLandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // When attachToRoot is true, the runtime adds the inflated hierarchy to root, so root must
        // not be null in that case.
        return (FragmentHomeBannerUseLandBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_banner_use_land, root, attachToRoot, _bindingComponent);
    }

    /**
     * bind wraps a view that is already inflated. The cast inside assumes the view came from this
     * layout.
     */
    public static FragmentHomeBannerUseLandBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeBannerUseLandBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        return (FragmentHomeBannerUseLandBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.fragment_home_banner_use_land);
    }
}
