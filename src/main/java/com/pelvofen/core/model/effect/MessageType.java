/*
 * Enumerates message kinds, each with an integer code in declaration order, from 0 for FLAG to 7
 * for BUILTIN.
 */
package com.pelvofen.core.model.effect;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum MessageType {
    FLAG(0),
    AILOOK(1),
    PRESET(2),
    SYNEFFECT(3),
    RESET(4),
    TRANSFORM(5),
    MANUALTOOL(6),
    BUILTIN(7);

    private static final EnumEntries<MessageType> $ENTRIES = EnumEntriesKt.enumEntries(MessageType.values());

    /**
     * Returned by getValue; a code outside 0 to 7 matches no constant, so a reverse lookup from an
     * int must handle a miss.
     */
    private final int value;

    MessageType(int value) {
        this.value = value;
    }

    @NonNull
    public static EnumEntries<MessageType> getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}
