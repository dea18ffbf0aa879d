/*
 * Enumerates eight triggers for an effect change, starting with unknow; unlike the coded enums
 * nearby, these constants carry no integer value, and getEntries returns a list built once at
 * class load.
 */
package com.pelvofen.core.model.effect;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum EffectChangedTriggerType {
    unknow,
    setFlag,
    realtime,
    reset,
    preset,
    sync,
    undoRedo,
    preview;

    private static final EnumEntries<EffectChangedTriggerType> $ENTRIES = EnumEntriesKt.enumEntries(EffectChangedTriggerType.values());

    @NonNull
    public static EnumEntries<EffectChangedTriggerType> getEntries() {
        return $ENTRIES;
    }
}
