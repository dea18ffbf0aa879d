package com.pelvofen.pixcake.ui;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.Nullable;

/**
 * Holds a value that can be taken only once; later calls return null.
 */
@StabilityInferred(parameters = 0)
@SuppressWarnings("all")
public final class SingleUseHolder<T> {
    public static final int stabilityVersion = 8;
    public final T value;
    /**
     * Once taken stays true; a stored null value and an already-taken holder both return null from
     * take.
     */
    public boolean taken;
    public SingleUseHolder(final T value) {
        this.value = value;
    }

    @Nullable
    public final T take() {
        if (taken) return null;
        taken = true;
        return value;
    }
}
