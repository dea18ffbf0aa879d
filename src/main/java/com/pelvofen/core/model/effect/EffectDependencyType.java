package com.pelvofen.core.model.effect;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import annotations.NonNull2;

/**
 * No explicit codes, so ordinal() follows declaration order and inserting an entry shifts the
 * ordinals after it.
 */
public enum EffectDependencyType {
    NONE,
    ARS,
    CLOUD_STORAGE,;

    private static final EnumEntries<EffectDependencyType> $ENTRIES = EnumEntriesKt.enumEntries(EffectDependencyType.values());

    @NonNull2
    public static EnumEntries<EffectDependencyType> getEntries() {
        return $ENTRIES;
    }
}
