/*
 * Applies a batch of effect settings through applySetEffect, pairing flagModels and values by
 * index and skipping any pair where either is null.
 */
package com.pelvofen.effect.service.impl

import com.pelvofen.core.model.effect.EffectFlagModel

private class SetEffectListBlock(
  private val flagModels: List<EffectFlagModel?>,
  private val values: List<Any?>,
  private val service: SetEffectEffectServiceImpl,
  private val mapValueIfNeeded: Boolean,
  private val isRealTime: Boolean,
  private val firstIsHistory: Boolean,
) {

  fun run() {
    // The loop runs over flagModels, so values must be at least as long or values[i] throws, and
    // any extra values are ignored.
    val size = flagModels.size              // 先算 size
    for (i in 0 until size) {               // 再循环
      val flagModel = flagModels[i]
      val value = values[i]
      if (flagModel == null || value == null) continue   // 跳过 null
      service.applySetEffect(
        flagModel,
        value,
        mapValueIfNeeded,
        isRealTime,
        firstIsHistory && i == 0
      )
    }
  }
}
