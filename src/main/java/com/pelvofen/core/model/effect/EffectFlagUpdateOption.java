/*
 * Enumerates two update options for a flag, none and enable, carrying no codes; getEntries returns
 * a list built once when the class loads.
 */
package com.pelvofen.core.model.effect;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum EffectFlagUpdateOption {
    none,
    enable;

    private static final EnumEntries<EffectFlagUpdateOption> $ENTRIES = EnumEntriesKt.enumEntries(EffectFlagUpdateOption.values());

    @NonNull
    public static EnumEntries<EffectFlagUpdateOption> getEntries() {
        return $ENTRIES;
    }
}
