/*
 * Receives SubParamsResult values from a flow and routes each one to the EffectMaterialViewModel
 * based on that model's materialType. Events whose category does not match the model's type are
 * dropped.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm.material

import app.media.LogUtil
import com.pelvofen.core.model.MaterialType
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.pixcake.ui.edit.schema.SubParamsResult
import kotlinx.coroutines.flow.FlowCollector

class EffectEventCollector
    (private val model: EffectMaterialViewModel) : FlowCollector<SubParamsResult> {
    override suspend fun emit(value: SubParamsResult) {
        // The debug check skips building the message string when debug logging is off.
        if (LogUtil.isDebugEnabled()) {
            model.logger.debug("接收到 event $value")
        }
        // Only aiPalette and filter models act on events. A mismatched category is ignored without
        // any log.
        when (model.materialType) {
            MaterialType.aiPalette -> {
                if (value.category == EffectCategory.ai_palette) {
                    model.selectMaterialByIdFromEvent(value, "AIPalette")
                }
            }
            MaterialType.filter -> {
                if (value.category == EffectCategory.filter) {
                    model.onFilterEventFrom(value)
                }
            }
            else -> {
                // Every other material type only logs the event and takes no action.
                model.logger.debug("接收到 event 暂无支持 ${model.materialType}")
            }
        }
    }
}
