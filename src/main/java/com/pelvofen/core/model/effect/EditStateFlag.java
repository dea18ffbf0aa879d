/*
 * Enumerates edit states, each carrying a fixed integer from 0 to 3 that getValue returns.
 */
package com.pelvofen.core.model.effect;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum EditStateFlag {
    NONE(0),
    HAS_EFFECT(1),
    IS_EXPORTED(2),
    MODIFY_TIME(3);

    /**
     * Built once from values() when the class loads, so getEntries hands back the same shared list
     * on every call.
     */
    private static final EnumEntries<EditStateFlag> $ENTRIES = EnumEntriesKt.enumEntries(EditStateFlag.values());

    private final int value;

    private EditStateFlag(int value) {
        this.value = value;
    }

    @NonNull
    public static EnumEntries<EditStateFlag> getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}
