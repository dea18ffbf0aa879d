/*
 * Singleton exposing eight animation resource ids, both as static constants and through matching
 * instance getters. Four ids come from the common module's R, two from the framework module's R
 * and two from the Android platform. Each getter only returns its static field, so reading a field
 * directly or calling the getter on INSTANCE yields the same int.
 */
package com.pelvofen.pixcake.ui.edit;

import androidx.compose.runtime.internal.StabilityInferred;

import com.pelvofen.common.R;

import androidx.annotation.NonNull;

/**
 * Animation resource ids used for edit screen transitions.
 */
@StabilityInferred(parameters = 1)
@SuppressWarnings("all")
public final class TransitionAnimRes {
    public static final int stabilityVersion = 0;
    /**
     * The class keeps no instance state, so every getter gives the same answer on any instance.
     */
    @NonNull
    public static final TransitionAnimRes INSTANCE = new TransitionAnimRes();
    public static final int slideInBottom = R.anim.slide_in_bottom;
    /**
     * Preset variants are separate resources from the plain bottom slides on the neighbouring
     * lines and are not interchangeable ids.
     */
    public static final int slideInBottomPreset = R.anim.slide_in_bottom_preset;
    public static final int slideOutBottom = R.anim.slide_out_bottom;
    public static final int slideOutBottomPreset = R.anim.slide_out_bottom_preset;
    public static final int slideInRight = com.pelvofen.framework.R.anim.slide_in_right;
    public static final int slideOutRight = com.pelvofen.framework.R.anim.slide_out_right;
    /**
     * Platform fade animations from android.R rather than the app's own resources.
     */
    public static final int fadeIn = android.R.anim.fade_in;
    public static final int fadeOut = android.R.anim.fade_out;

    public final int getSlideInBottom() {
        return slideInBottom;
    }

    public final int getSlideInBottomPreset() {
        return slideInBottomPreset;
    }

    public final int getSlideOutBottom() {
        return slideOutBottom;
    }

    public final int getSlideOutBottomPreset() {
        return slideOutBottomPreset;
    }

    public final int getSlideInRight() {
        return slideInRight;
    }

    public final int getSlideOutRight() {
        return slideOutRight;
    }

    public final int getFadeIn() {
        return fadeIn;
    }

    public final int getFadeOut() {
        return fadeOut;
    }
}
