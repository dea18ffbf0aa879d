package com.pelvofen.effect.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import annotations.NonNull2;

/**
 * Declaration order fixes ordinal(), so it must stay stable wherever ordinals are compared.
 */
public enum EffectPreviewStatus {
    /**
     * 正常状态，正在编辑时
     */
    NORMAL,

    PREVIEWING,

    FAILED,

    SUCCESS;

  @NonNull2
  @SuppressWarnings("unused")
  public static EnumEntries<EffectPreviewStatus> getEntries() {
    return $ENTRIES;
  }

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
