/*
 * Names the three ways an effect change can be performed, with no integer codes; getEntries
 * returns a list built once when the class loads.
 */
package com.pelvofen.core.model.effect;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum EffectActionMethod {
    drag,
    click,
    reset;

    private static final EnumEntries<EffectActionMethod> $ENTRIES = EnumEntriesKt.enumEntries(EffectActionMethod.values());

    @NonNull
    public static EnumEntries<EffectActionMethod> getEntries() {
        return $ENTRIES;
    }
}
