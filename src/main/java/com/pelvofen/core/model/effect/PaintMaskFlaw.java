/*
 * Enumerates nine states in declared order, from NORMAL through ENTER, the two LOADING steps,
 * LOADED and SAVE to WILL_LEAVE, LEAVE and DID_LEAVE; no integer codes are attached.
 */
package com.pelvofen.core.model.effect;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum PaintMaskFlaw {
    NORMAL,
    ENTER,
    LOADING_PAINT_MASK,
    LOADING_IMAGE,
    LOADED,
    SAVE,
    WILL_LEAVE, LEAVE,
    DID_LEAVE;

    private static final EnumEntries<PaintMaskFlaw> $ENTRIES = EnumEntriesKt.enumEntries(PaintMaskFlaw.values());

    @NonNull
    public static EnumEntries<PaintMaskFlaw> getEntries() {
        return $ENTRIES;
    }
}
