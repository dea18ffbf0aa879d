/*
 * Holds a fixed list of nine ascending integer thresholds, from 2000 to 50000, exposed through a
 * static field and its getter.
 */
package com.pelvofen.effect.utils;

import java.util.List;

import kotlin.collections.CollectionsKt;

import androidx.annotation.NonNull;

public final class ThresholdConfig {
    @NonNull
    public static final List<Integer> thresholds = CollectionsKt.listOf(new Integer[]{2000, 3256, 4488, 5784, 7028, 8634, 13030, 26718, 50000});

    @NonNull
    public static final List<Integer> getThresholds() {
        return thresholds;
    }
}
