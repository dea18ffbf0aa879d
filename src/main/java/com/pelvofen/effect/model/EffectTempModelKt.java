/*
 * Holds one compile-time constant, inlined into callers: the default background recognition
 * option.
 */
package com.pelvofen.effect.model;

public final class EffectTempModelKt {
    public static final int kDefaultBgRecognitionOption = 0;
}
