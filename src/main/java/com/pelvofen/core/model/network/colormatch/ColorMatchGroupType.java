/*
 * Three group kinds with no attached codes, so each is known only by its name and ordinal.
 */
package com.pelvofen.core.model.network.colormatch;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum ColorMatchGroupType {

    DEFAULT,
    TEAM,

    NORMAL,
    ;

    @NonNull
    public static EnumEntries<ColorMatchGroupType> getEntries() {
        return ENTRIES;
    }

    /**
     * The enum constants come first in static initialization, so values() is already filled when
     * this list is built.
     */
    private static final EnumEntries<ColorMatchGroupType> ENTRIES = EnumEntriesKt.enumEntries(values());
}
