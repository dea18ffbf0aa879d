/*
 * Enum naming which image variant to load, from the unrendered original and its thumbnail to the
 * rendered result, plus texture and LUT kinds.
 */
package com.pelvofen.effect.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum EffectLoadImageType {
    /**
     * 原始图像（不经过渲染）
     */
    ORIGINAL,
    /**
     * 原始图像的缩略
     */
    THUMB,
    /**
     * 经过修饰渲染的图像
     */
    EFFECT,
    EFFECT_THUMB,
    TEXTURE,
    LUT;

  @NonNull
  @SuppressWarnings("unused")
  public static EnumEntries<EffectLoadImageType> getEntries() {
    return $ENTRIES;
  }

  /**
   * Built once at class initialisation from values(), so its order matches declaration order.
   */
  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
