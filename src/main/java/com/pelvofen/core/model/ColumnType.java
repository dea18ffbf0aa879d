package com.pelvofen.core.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import annotations.NonNull2;

/**
 * With a single entry, getEntries() always yields a one-element list.
 */
public enum ColumnType {
    INTEGER64;

    private static final EnumEntries<ColumnType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NonNull2
    public static EnumEntries<ColumnType> getEntries() {
        return $ENTRIES;
    }
}
