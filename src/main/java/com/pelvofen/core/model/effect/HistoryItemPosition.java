/*
 * Enumerates positions an item can hold in a history list, with codes 0 to 3 in declaration order.
 */
package com.pelvofen.core.model.effect;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum HistoryItemPosition {
    /**
     * first is 0 and single is 3; inserting a constant mid-list would shift ordinals but leave
     * these declared codes unchanged.
     */
    first(0),
    center(1),
    last(2),
    single(3);

    private static final EnumEntries<HistoryItemPosition> $ENTRIES = EnumEntriesKt.enumEntries(HistoryItemPosition.values());

    private final int value;

    private HistoryItemPosition(int value) {
        this.value = value;
    }

    @NonNull
    public static EnumEntries<HistoryItemPosition> getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}
