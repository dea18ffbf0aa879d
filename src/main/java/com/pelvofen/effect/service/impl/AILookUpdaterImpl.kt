/*
 * Stores an AI look on a palette, resets the native AI look of the current file, and turns an
 * EffectParamModel into a value. resolveParamValue sends params with a float value through
 * computeLookStrength, which adds the non-negative result of defaultFloat to the base.
 */
package com.pelvofen.effect.service.impl

import app.editor.AILookUpdater
import app.extension.toFloatOrNull
import com.pelvofen.core.model.AILookModel
import com.pelvofen.core.model.AIPalettePreset
import com.pelvofen.core.model.PalettePresetModel
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.core.model.effect.EffectParamModel
import com.pelvofen.effect.jni.NativePresetManager
import com.pelvofen.effect.service.EffectEngine

class AILookUpdaterImpl : AILookUpdater {
  override fun updateAILook(
    sourceModel: AILookModel?,
    palette: PalettePresetModel,
    strengthScale: Float?
  ) {
    // The palette reset runs in both branches, and only a model with an AI effect is stored. With
    // no current file, nothing is reset.
    if (sourceModel != null && sourceModel.getHasAIEffect()) {
      palette.aiLook = sourceModel
      EffectEngine.currentFile?.let { file ->
        NativePresetManager.paletteResetAILook(file.palettePtr)
      }
    } else {
      EffectEngine.currentFile?.let { file ->
        NativePresetManager.paletteResetAILook(file.palettePtr)
      }
    }
  }

  override fun setLookEnabled(flagId: String?, enabled: Boolean) {}

  override fun computeLookStrength(
    from: EffectParamModel,
    editAILook: AILookModel?,
    editAILookPreset: AIPalettePreset?,
    type: EffectFlagType
  ): Float {
    // A final param returns its own float (0 when null) and skips the adjustment.
    if (from.isFinal) return from.fe ?: 0f
    val base = from.fe ?: 0f
    // If the conversion gives null, 0 is used.
    val adj = defaultFloat(from.pf, type).toFloatOrNull() ?: 0f
    // 负值不参与叠加
    return base + if (adj < 0f) 0f else adj
  }

  fun resolveParamValue(
    from: EffectParamModel,
    editAILook: AILookModel?,
    editAILookPreset: AIPalettePreset?,
    type: EffectFlagType,
  ): Any? {
    // The order is fe, then se, then ie, then ae, and the first non-null one wins; if all are
    // null, the result is null.
    return if (from.fe != null) {
      computeLookStrength(from, editAILook, editAILookPreset, type)
    } else {
      from.se ?: from.ie ?: from.ae
    }
  }

  /**
   * This returns 0f for every input, so computeLookStrength currently adds nothing.
   */
  fun defaultFloat(pf: Any?, flagType: EffectFlagType): Any = 0f

  fun mergeAiBaseParams(
    aiBaseParam: List<Int>,
    fromParam: List<Int>,
    strengthNotApply: Boolean,
    strength: Float,
    isEnabled: Boolean,
  ): List<Int> {
    return emptyList()
  }

}
