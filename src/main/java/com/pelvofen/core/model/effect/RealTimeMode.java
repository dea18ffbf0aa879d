/*
 * Enumerates real-time modes with raw codes 0 for disable, 1 for enableWhenOpenRealTime and 2 for
 * enable.
 */
package com.pelvofen.core.model.effect;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum RealTimeMode {
    disable(0),
    enableWhenOpenRealTime(1),
    enable(2);

    private static final EnumEntries<RealTimeMode> $ENTRIES = EnumEntriesKt.enumEntries(RealTimeMode.values());

    /**
     * Matches declaration order, so enable is both ordinal 2 and raw value 2; getRawValue keeps
     * the code fixed even if constants are reordered.
     */
    private final int rawValue;

    private RealTimeMode(int rawValue) {
        this.rawValue = rawValue;
    }

    @NonNull
    public static EnumEntries<RealTimeMode> getEntries() {
        return $ENTRIES;
    }

    public final int getRawValue() {
        return this.rawValue;
    }
}
