/*
 * Enum of four image-loading phases; both ordinal() and getEntries follow declaration order, RESET
 * through PROCESS.
 */
package com.pelvofen.effect.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum ImageLoadingPhase {
    RESET,
    LOAD_IMAGE,
    PARSE_AI,
    PROCESS;

  @NonNull
  @SuppressWarnings("unused")
  public static EnumEntries<ImageLoadingPhase> getEntries() {
    return $ENTRIES;
  }

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
