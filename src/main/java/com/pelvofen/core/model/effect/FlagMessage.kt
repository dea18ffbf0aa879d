/*
 * Carries one history mark for an effect: its category, mark type, parameter, a string value and
 * the kind of that value. deepCopy duplicates param and info through their own deepCopy and passes
 * the other fields along as they are. flag is rebuilt on each read from param.pf, or from 0 when
 * param is null, rather than from the stored flagType.
 */
package com.pelvofen.core.model.effect

data class FlagMessage(
    val category: EffectCategory? = null,  // 效果模块
    val flagType: EffectFlagType? = null,  // 标记类型
    val param: EffectParamModel? = null, // 效果参数
    val value: String? = null,  // 历史的标记值，可能是颜色rgba信息
    var valueType: EffectHistoryValueType = EffectHistoryValueType.number,  // 值类型
    val role: EffectFlagRole? = null,
    var info: EffectFlagHistoryInfo = EffectFlagHistoryInfo(), // 标记历史不同的 EffectCategory 的保存信息
) {
    /**
     * 深拷贝
     */
    fun deepCopy(): FlagMessage {
        return FlagMessage(
            category = category,
            flagType = flagType,
            param = param?.deepCopy(),
            value = value,
            valueType = valueType,
            role = role,
            info = info.deepCopy(),
        )
    }

    /**
     * 标记类型
     */
    val flag: EffectFlagType?
        get() = EffectFlagType(param?.pf ?: 0)

    /**
     * Uses info.modules when it is non-empty, otherwise a one-item list holding the category's
     * stringValue. It gives an empty list when category or its stringValue is null.
     */
    val getModules: List<String>
        get() =
            if (info.modules.isNotEmpty()) info.modules else
                category?.stringValue?.let { listOf(it) } ?: emptyList()

    /**
     * 判断是否为颜色
     */
    val isColor: Boolean
        get() = valueType == EffectHistoryValueType.color

    /**
     * 判断是否为开关
     */
    val isSwitch: Boolean
        get() = valueType == EffectHistoryValueType.switch
}
