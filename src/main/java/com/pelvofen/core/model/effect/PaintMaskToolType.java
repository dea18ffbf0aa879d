/*
 * Enumerates two paint mask tools, each with an integer code from getValue and a fixed Chinese
 * display label from getStringValue.
 */
package com.pelvofen.core.model.effect;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum PaintMaskToolType {
    PAINT(0),
    EDGE_PAINT(1);

    private static final EnumEntries<PaintMaskToolType> $ENTRIES = EnumEntriesKt.enumEntries(PaintMaskToolType.values());

    /**
     * Code returned by getValue: PAINT is 0 and EDGE_PAINT is 1.
     */
    private final int value;

    PaintMaskToolType(int value) {
        this.value = value;
    }

    @NonNull
    public static EnumEntries<PaintMaskToolType> getEntries() {
        return $ENTRIES;
    }

    @NonNull
    public final String getStringValue() {
        // Both constants have a branch, so the default cannot be reached now; it throws
        // NoWhenBranchMatchedException only if a constant is added without a label.
        return switch (this) {
            case PAINT -> "画笔工具";
            case EDGE_PAINT -> "边缘画笔工具";
            default -> throw new NoWhenBranchMatchedException();
        };
    }

    public final int getValue() {
        return this.value;
    }
}
