package com.pelvofen.effect.service.impl;

/**
 * Checks whether a mask contains a flag.
 */
public final class BitMasks {
    /**
     * True only when every bit of flag is also set in mask. A zero flag therefore always returns
     * true.
     */
    public static final boolean hasFlag(long mask, long flag) {
        return (mask & flag) == flag;
    }
}
