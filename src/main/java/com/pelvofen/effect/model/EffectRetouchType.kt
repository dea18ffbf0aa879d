/*
 * Wraps a Long bitmask in which BASE, CLOTHES, BG_MISTAKE and COLLAR_BONE_POINT each own one bit
 * (bits 0 to 3), and ALL_TYPE is their union. or adds bits, remove clears them, and contains tests
 * them, so sets are built by chaining these calls from the companion constants. dataType and
 * toString match only exact constant values, so other combinations get fallback results.
 */
package com.pelvofen.effect.model

import com.pelvofen.core.model.jni.AIRespDataType

/**
 * 美修类型定义（位掩码）
 *
 * 用于标识美修原图支持的功能类型，可通过位运算组合多个类型。
 *
 * 使用示例：
 * ```kotlin
 * // 定义单个类型
 * val baseType = EffectRetouchType.BASE
 *
 * // 组合多个类型（使用 or 方法）
 * val someTypes = EffectRetouchType.BASE.or(EffectRetouchType.CLOTHES)
 *
 * // 检查是否包含某个类型（使用 contains 方法）
 * val hasBase = someTypes.contains(EffectRetouchType.BASE)
 *
 * // 检查是否为空（使用 isEmpty 方法）
 * val isEmpty = someTypes.isEmpty()
 *
 * // 转换为描述字符串（使用 toString 方法）
 * val description = someTypes.toString()
 * ```
 *
 * @param value 位掩码数值
 */
@JvmInline
value class EffectRetouchType(val value: Long) {
    /**
     * ALL_TYPE has value 15 (1 or 2 or 4 or 8). retouchTypes holds just the four single-bit types
     * and leaves out ALL_TYPE.
     */
    companion object {
        /** 基础修复类型 */
        val BASE = EffectRetouchType(1L shl 0)

        /** 衣服褶皱校正类型 */
        val CLOTHES = EffectRetouchType(1L shl 1)

        /** 背景失误检测类型 */
        val BG_MISTAKE = EffectRetouchType(1L shl 2)

        /** 衣领骨骼点检测类型 */
        val COLLAR_BONE_POINT = EffectRetouchType(1L shl 3)

        /** 所有功能类型 */
        val ALL_TYPE = EffectRetouchType(BASE.value or CLOTHES.value or BG_MISTAKE.value or COLLAR_BONE_POINT.value)

        /** 所有单一类型列表 */
        val retouchTypes: List<EffectRetouchType> = listOf(BASE, CLOTHES, BG_MISTAKE, COLLAR_BONE_POINT)

        /** 判断类型数值是否等于所有类型 */
        fun hasAllType(type: Long): Boolean = type == ALL_TYPE.value

        /** 判断类型是否等于所有类型 */
        fun hasAllType(type: EffectRetouchType): Boolean = type == ALL_TYPE

        /** 将类型映射为对应的AIRespDataType枚举 */
        fun getDataType(type: EffectRetouchType): AIRespDataType = type.dataType
    }

    /** 将当前类型映射为对应的AIRespDataType枚举 */
    val dataType: AIRespDataType
        get() = when (this) {
            // The when matches by value equality, so a mixed set such as BASE or CLOTHES (value 3)
            // matches no branch and falls to else, giving Base.
            BASE -> AIRespDataType.kAIRespDataType_Base
            CLOTHES -> AIRespDataType.kAIRespDataType_ClothesCrease
            BG_MISTAKE -> AIRespDataType.kAIRespDataType_BgMistake
            COLLAR_BONE_POINT -> AIRespDataType.kAIRespDataType_CollarBonePoint
            ALL_TYPE -> AIRespDataType.kAIRespDataType_All
            else -> AIRespDataType.kAIRespDataType_Base
        }

    /** 判断当前类型是否包含另一个类型 */
    fun contains(type: EffectRetouchType): Boolean {
        // Every bit of the argument must be present: ALL_TYPE.contains(BASE or CLOTHES) is true.
        // An empty argument (value 0) makes this true for any receiver.
        return (value and type.value) == type.value
    }

    /** 判断类型是否为空 */
    fun isEmpty(): Boolean = value == 0L

    /** 组合另一个类型 */
    fun or(type: EffectRetouchType): EffectRetouchType = EffectRetouchType(value or type.value)

    /** 移除另一个类型 */
    fun remove(type: EffectRetouchType): EffectRetouchType = EffectRetouchType(value and type.value.inv())

    /** 转换为描述字符串 */
    override fun toString(): String {
        // The empty check comes first, then the named values; any other set, such as BASE or
        // BG_MISTAKE, prints "combined: 5".
        if (isEmpty()) return "EffectRetouchType(empty)"
        if (this == BASE) return "EffectRetouchType.BASE"
        if (this == CLOTHES) return "EffectRetouchType.CLOTHES"
        if (this == BG_MISTAKE) return "EffectRetouchType.BG_MISTAKE"
        if (this == COLLAR_BONE_POINT) return "EffectRetouchType.COLLAR_BONE_POINT"
        if (this == ALL_TYPE) return "EffectRetouchType.ALL_TYPE"
        return "EffectRetouchType(combined: $value)"
    }
}
