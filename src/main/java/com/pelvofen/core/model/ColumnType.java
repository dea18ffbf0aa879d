/*
 * Column types; only INTEGER64 is defined, so getEntries yields a one-element list.
 */
package com.pelvofen.core.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum ColumnType {
    INTEGER64;

    private static final EnumEntries<ColumnType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NonNull
    public static EnumEntries<ColumnType> getEntries() {
        return $ENTRIES;
    }
}
