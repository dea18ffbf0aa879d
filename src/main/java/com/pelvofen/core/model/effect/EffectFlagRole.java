/*
 * Enumerates the three roles a flag can take, none, left and right, with no integer codes;
 * getEntries returns a list built once at load.
 */
package com.pelvofen.core.model.effect;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum EffectFlagRole {
    none,
    left,
    right;

    private static final EnumEntries<EffectFlagRole> $ENTRIES = EnumEntriesKt.enumEntries(EffectFlagRole.values());

    @NonNull
    public static EnumEntries<EffectFlagRole> getEntries() {
        return $ENTRIES;
    }
}
