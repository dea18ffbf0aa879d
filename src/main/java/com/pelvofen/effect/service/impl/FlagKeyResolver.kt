/*
 * Builds a key from the flag value and the key joined by "_", using EffectCategory.flagKey_none
 * when the key is null.
 */
package com.pelvofen.effect.service.impl

import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectFlagModel

internal fun EffectFlagModel.toFlagKey(): String {
  return "${this.flag.value}_${this.key ?: EffectCategory.flagKey_none}"
}
