package com.pelvofen.core.model.effect

/**
 * 触发特效通知的事件参数
 */
data class EffectChangedTrigger(
    var type: EffectChangedTriggerType = EffectChangedTriggerType.unknow,
    var flag: EffectFlag? = null,
    var category: EffectCategory? = null
)
