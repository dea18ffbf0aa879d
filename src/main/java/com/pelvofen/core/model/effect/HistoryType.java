/*
 * Enumerates four history kinds, UNDO_REDO, PAINT_MASK, INPAINTING and LIQUIFY, without integer
 * codes; getEntries returns a list built once at class load.
 */
package com.pelvofen.core.model.effect;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum HistoryType {
    UNDO_REDO,
    PAINT_MASK,
    INPAINTING,
    LIQUIFY;

    private static final EnumEntries<HistoryType> $ENTRIES = EnumEntriesKt.enumEntries(HistoryType.values());

    @NonNull
    public static EnumEntries<HistoryType> getEntries() {
        return $ENTRIES;
    }
}
