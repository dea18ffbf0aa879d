/*
 * Enum of four canvas modes. getEntries exposes an immutable EnumEntries list that is built once
 * from values() and keeps declaration order.
 */
package com.pelvofen.effect.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum CanvasMode {
    liquify,

    inpainting,

    paintMask,

    normal;

  @NonNull
  @SuppressWarnings("unused")
  public static EnumEntries<CanvasMode> getEntries() {
    return $ENTRIES;
  }

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
