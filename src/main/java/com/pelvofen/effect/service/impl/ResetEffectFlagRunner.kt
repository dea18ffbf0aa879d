/*
 * Resets one flag model, and each model that expandCombine returns for it, to the reset value for
 * the current file. The changed trigger is recorded first, even when the model is null. Each
 * expanded model is written through setFlagModel, then its linked flags are refreshed and the
 * engine listener is told of the removal.
 */
package com.pelvofen.effect.service.impl

import com.pelvofen.core.model.effect.EffectChangedTrigger
import com.pelvofen.core.model.effect.EffectChangedTriggerType
import com.pelvofen.core.model.effect.EffectFlagModel
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.effect.service.expandCombine
import logger.Logger2

internal class ResetEffectFlagRunner(
    private val flagModel: EffectFlagModel?,
    private val impl: SetEffectEffectServiceImpl
) {
    fun run() {
        // 记录触发的changeFlag
        EffectEngine.setChangedTrigger(EffectChangedTrigger(EffectChangedTriggerType.setFlag,flagModel?.flag,flagModel?.categoryType))
        // A null model only logs an empty message; the trigger above is still set, with a null
        // flag and a null category.
        if(flagModel == null){
            Logger2.log("")
        }else{
            flagModel.let { flag ->
                val flagModels : List<EffectFlagModel> = flag.expandCombine()

                flagModels.forEach { item ->
                    val flagValue = EffectEngine.getResetValue(item, EffectEngine.getCurrentFile())
                    // Reset values are plain values: not mapped from the slider, no history of
                    // their own, not a realtime drag.
                    impl.setFlagModel(
                        item,
                        flagValue,
                        mapValueIfNeeded = false,
                        needHistory = false,
                        isRealTime = false,
                        isTry = false
                    )
                    // 联动受影响的其他 flag
                    impl.refreshLinkedFlags(item, false)

                    // The listener receives the same reset value just applied. A null
                    // engineListener skips the notification.
                    EffectEngine.engineListener?.onFlagRemoved(flagValue, item, false)

                }
            }
        }
    }
}
