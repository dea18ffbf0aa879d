package com.pelvofen.core.model.effect;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import annotations.NonNull2;

/**
 * Two options: none has ordinal 0 and enable ordinal 1, fixed by declaration order.
 */
public enum EffectFlagUpdateOption {
    none,
    enable;

    private static final EnumEntries<EffectFlagUpdateOption> $ENTRIES = EnumEntriesKt.enumEntries(EffectFlagUpdateOption.values());

    @NonNull2
    public static EnumEntries<EffectFlagUpdateOption> getEntries() {
        return $ENTRIES;
    }
}
