/*
 * Defines four effect states with integer raw values, and turns loosely typed stored values back
 * into them. Anything that cannot be matched becomes NULL, and both NULL and ORIGINAL count as
 * empty effects.
 */
package com.pelvofen.core.model.effect

import com.pelvofen.core.model.ColumnType

/**
 * 特效值
 *
 * @property rawValue 原始值
 */
enum class EffectValue(val rawValue: Int) {

    // 原图
    ORIGINAL(-1),

    // 无效果
    NULL(0),

    // 默认效果
    DEFAULT(1),

    // 有效果
    HAS_EFFECT(2);

    companion object {

        /**
         * 静态数据类型
         */
        val columnType: ColumnType
            get() = ColumnType.INTEGER64

        /**
         * 静态数据转换
         * @return EffectValue
         */
        fun fromFundamentalValue(value: Any?): EffectValue {
            // Numbers are truncated and unparsable strings or other types become 0, so 2.7 gives 2
            // and "abc" gives 0.
            val number = when (value) {
                is Number -> value.toInt()
                is String -> value.toIntOrNull() ?: 0
                else -> 0
            }
            val items = entries.toTypedArray()

            // A value with no matching raw value, such as 5, resolves to NULL, and so does null
            // input, since it becomes 0.
            return items.find { it.rawValue == number } ?: NULL
        }

    }

    /**
     * 是否为空效果
     */
    val isNullEffect: Boolean
        get() = this == NULL || this == ORIGINAL
}
