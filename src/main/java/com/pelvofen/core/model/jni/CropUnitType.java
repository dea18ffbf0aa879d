/*
 * Names the unit a crop size is measured in (pixels, centimetres or inches), each paired with an
 * integer code. The codes are 1 to 3, one above each ordinal, so use getValue rather than
 * ordinal().
 */
package com.pelvofen.core.model.jni;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum CropUnitType {
    kCropUnitTypePx(1),
    kCropUnitTypeCm(2),
    kCropUnitTypeInch(3);

    private static final EnumEntries<CropUnitType> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    CropUnitType(int value) {
        this.value = value;
    }

    @NonNull
    public static EnumEntries<CropUnitType> getEntries() {
        return ENTRIES;
    }

    public final int getValue() {
        return value;
    }
}
