package com.pelvofen.effect.utils;

import java.util.List;

import kotlin.collections.h0_2;

import annotations.NonNull2;

public final class ThresholdConfig {
    /**
     * Nine values in strictly ascending order, from 2000 up to 50000, shared by every caller.
     */
    @NonNull2
    public static final List<Integer> thresholds = h0_2.O(new Integer[]{2000, 3256, 4488, 5784, 7028, 8634, 13030, 26718, 50000});

    @NonNull2
    public static final List<Integer> getThresholds() {
        return thresholds;
    }
}
