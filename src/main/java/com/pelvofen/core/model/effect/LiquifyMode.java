/*
 * Two-state liquify switch whose getRawValue gives 0 for OFF and 1 for ON.
 */
package com.pelvofen.core.model.effect;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum LiquifyMode {
    OFF(0),
    ON(1);

    private static final EnumEntries<LiquifyMode> $ENTRIES = EnumEntriesKt.enumEntries(LiquifyMode.values());

    /**
     * Held apart from the ordinal; the two agree now, but only this field is tied to the declared
     * number.
     */
    private final int rawValue;

    LiquifyMode(int rawValue) {
        this.rawValue = rawValue;
    }

    @NonNull
    public static EnumEntries<LiquifyMode> getEntries() {
        return $ENTRIES;
    }

    public final int getRawValue() {
        return this.rawValue;
    }
}
