/*
 * Enumerates person categories, each with an integer code exposed by getValue.
 */
package com.pelvofen.core.model.effect;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum EffectPersonType {
    /**
     * all uses -1, so every code is the ordinal minus one, e.g. male has ordinal 2 and value 1;
     * use getValue, not ordinal, for the code.
     */
    all(-1),
    female(0),
    male(1),
    children(2),
    oldMale(3),
    oldFemale(4);

    private static final EnumEntries<EffectPersonType> $ENTRIES = EnumEntriesKt.enumEntries(EffectPersonType.values());

    private final int value;

    EffectPersonType(int value) {
        this.value = value;
    }

    @NonNull
    public static EnumEntries<EffectPersonType> getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}
