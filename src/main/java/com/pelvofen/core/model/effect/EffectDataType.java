/*
 * Enumerates kinds of effect data, each with an integer code from 0 to 15 in declaration order;
 * the names fall into liquify, paintMask and inpainting groups by prefix.
 */
package com.pelvofen.core.model.effect;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum EffectDataType {
    unknown(0),
    liquify(1),
    paintMask_RemoveFlaw(2),
    paintMask_SkinAdjust(3),
    paintMask_RemoveHair(4),
    paintMask_Clothes(5),
    paintMask_Background(6),
    paintMask_IdPhoto(7),
    paintMask_Sky(8),
    paintMask_DeTattoo(9),
    paintMask_RemoveBlueVeins(10),
    paintMask_GlassGlareRemoval(11),
    paintMask_BgShadow(12),
    inpainting_PatchTool(13),
    inpainting_SpotHealing(14),
    inpainting_CloneStamp(15);

    private static final EnumEntries<EffectDataType> $ENTRIES = EnumEntriesKt.enumEntries(EffectDataType.values());

    /**
     * Explicit code returned by getValue. It equals the ordinal today, e.g. paintMask_Sky is 8
     * either way, but reordering the constants would change the ordinal and leave this value
     * fixed.
     */
    private final int value;

    private EffectDataType(int value) {
        this.value = value;
    }

    @NonNull
    public static EnumEntries<EffectDataType> getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}
