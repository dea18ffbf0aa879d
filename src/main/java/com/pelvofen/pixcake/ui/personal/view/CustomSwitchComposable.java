/*
 * Wraps one CustomSwitch call as a function object: the constructor stores the arguments in public
 * final fields, and invoke hands them, with the composer it receives, to
 * CustomSwitchKt.CustomSwitch. Because no field is ever reassigned, each invocation repeats the
 * identical call.
 */
package com.pelvofen.pixcake.ui.personal.view;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import common.CompositeKeyHashSetter;
import common.ItemCallback;
import kotlin.Unit;

/**
 * 自定义开关
 */
public final class CustomSwitchComposable implements CompositeKeyHashSetter {
    public final boolean enabled;
    public final ItemCallback colors;
    public final Modifier modifier;
    /**
     * Thumb width and height are passed through to CustomSwitch without checks or conversion.
     */
    public final float thumbWidth;
    public final float thumbHeight;
    /**
     * The four colors are kept as long values and forwarded unchanged, track pair before thumb
     * pair, each pair checked then unchecked; this order must match CustomSwitch's parameter
     * order.
     */
    public final long checkedTrackColor;
    public final long uncheckedTrackColor;
    public final long checkedThumbColor;
    public final long uncheckedThumbColor;
    public final int durationMillis;
    /**
     * Sent as CustomSwitch's last argument, after the composer and durationMillis; the changed
     * value given to invoke never replaces it.
     */
    public final int changedFlags;

    /**
     * Captures every argument so invoke can repeat the same CustomSwitch call each time it runs.
     */
    public CustomSwitchComposable(boolean enabled, ItemCallback colors, Modifier modifier,
                                  float thumbWidth, float thumbHeight, long checkedTrackColor,
                                  long uncheckedTrackColor, long checkedThumbColor,
                                  long uncheckedThumbColor, int durationMillis, int changedFlags) {
        this.enabled = enabled;
        this.colors = colors;
        this.modifier = modifier;
        this.thumbWidth = thumbWidth;
        this.thumbHeight = thumbHeight;
        this.checkedTrackColor = checkedTrackColor;
        this.uncheckedTrackColor = uncheckedTrackColor;
        this.checkedThumbColor = checkedThumbColor;
        this.uncheckedThumbColor = uncheckedThumbColor;
        this.durationMillis = durationMillis;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // composer must be a Composer, or the cast throws ClassCastException. The captured
        // durationMillis and changedFlags follow it, in CustomSwitch's order; changed is unused.
        CustomSwitchKt.CustomSwitch(this.enabled, this.colors, this.modifier,
                this.thumbWidth, this.thumbHeight, this.checkedTrackColor, this.uncheckedTrackColor,
                this.checkedThumbColor, this.uncheckedThumbColor, (Composer) composer,
                this.durationMillis, this.changedFlags);
        // Unit is returned only because invoke's result type is Object; callers get no data from
        // it.
        return Unit.INSTANCE;
    }
}
