/*
 * Enumerates three dependency kinds for an effect, with NONE first; the comma before the semicolon
 * is legal Java and adds no constant.
 */
package com.pelvofen.core.model.effect;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum EffectDependencyType {
    NONE,
    ARS,
    CLOUD_STORAGE,;

    private static final EnumEntries<EffectDependencyType> $ENTRIES = EnumEntriesKt.enumEntries(EffectDependencyType.values());

    @NonNull
    public static EnumEntries<EffectDependencyType> getEntries() {
        return $ENTRIES;
    }
}
