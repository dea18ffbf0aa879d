/*
 * Names the liquify brush modes, each with an integer code read through getValue. The codes run 0
 * to 8 and now equal the ordinals, but reading getValue keeps the codes fixed if the constants are
 * reordered.
 */
package com.pelvofen.core.model.jni;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum LiquifyOptTools {
    forwardWarp(0),
    reconstruct(1),
    pucker(2),//压捏
    bloat(3),//膨胀
    pushLeft(4),//左推
    smooth(5),//平滑
    freezeMask(6),  // 冻结
    thawMask(7),  // 解冻
    twirlClockwise(8),//	旋涡（顺时针）
    ;

    private static final EnumEntries<LiquifyOptTools> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    LiquifyOptTools(int value) {
        this.value = value;
    }

    @NonNull
    public static EnumEntries<LiquifyOptTools> getEntries() {
        return ENTRIES;
    }

    public final int getValue() {
        return value;
    }
}
