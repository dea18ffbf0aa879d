/*
 * Tags effects with integer codes and parses stored values back into a tag, falling back to FILE.
 */
package com.pelvofen.core.model.effect

import com.pelvofen.core.model.ColumnType

/**
 * 特效标记
 */
enum class EffectTag(val rawValue: Int) {
    FILE(0),
    SYNC(1),
    EXPORT(3),
    TEMP(4),
    FACE_SYNC(5);

    companion object {
        /**
         * 根据底层值获取枚举
         */
        fun fromFundamentalValue(value: Any?): EffectTag {
            // Numbers truncate via toInt and strings are parsed; anything else, or an unmatched
            // code such as 2, yields FILE.
            val rawValue = when (value) {
                is Number -> value.toInt()
                is String -> value.toIntOrNull() ?: 0
                else -> 0
            }
            return values().find { it.rawValue == rawValue } ?: FILE
        }

        /**
         * 获取存储的列类型
         */
        val columnType: ColumnType
            get() = ColumnType.INTEGER64
    }
}
