/*
 * Enum of four preview states, NORMAL during editing plus PREVIEWING, FAILED and SUCCESS, with
 * Kotlin EnumEntries access in declaration order.
 */
package com.pelvofen.effect.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum EffectPreviewStatus {
    /**
     * 正常状态，正在编辑时
     */
    NORMAL,

    PREVIEWING,

    FAILED,

    SUCCESS;

  @NonNull
  @SuppressWarnings("unused")
  public static EnumEntries<EffectPreviewStatus> getEntries() {
    return $ENTRIES;
  }

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
