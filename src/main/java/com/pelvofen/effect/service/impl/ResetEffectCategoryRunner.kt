package com.pelvofen.effect.service.impl

import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.effect.utils.EffectSignal

internal class ResetEffectCategoryRunner(
    private val enableEffectSignal: Boolean,
    private val flagType: EffectFlagType,
    private val category: EffectCategory,
    private val impl: SetEffectEffectServiceImpl
) {
    fun run() {
        val effect = EffectEngine.getCurrentFile()
        effect?.effect?.presetSuitId = "0"
        // 对外触发信号
        if (enableEffectSignal && flagType != EffectFlagType.user){
            EffectEngine.setEffectSignal(
                EffectSignal.fromReset(
                    false,
                    category,
                    flagType
                )
            )
        }
        val flagTypes = EffectEngine.getFlagTypesForCategory(flagType,category , false)
        flagTypes.forEach { type ->
            val startFlags = EffectEngine.getFlagModels(category, type)

            val cachedDatas = EffectEngine.getCachedValues()[type].let {
                    m -> m as? Map<EffectFlag, MutableMap<Any?, Any?>>
            }?.toMutableMap()

            startFlags.forEach { flag ->
                impl.setFlagValue(
                    flag,
                    EffectEngine.getResetValue(flag, null),
                    showSlider = false,
                    withAnim = false
                )

                cachedDatas?.remove(flag.flag)
            }
            cachedDatas?.let {
                EffectEngine.getCachedValues()[type] = it
            }
        }
    }
}
