/*
 * Encodes the background recognition option as an integer from -2 to 1. Helpers archive it, turn
 * it into a query expression, and read it back from a nullable column value.
 */
package com.pelvofen.core.model.effect

import com.pelvofen.core.model.ColumnType
import com.pelvofen.core.model.Expression

/**
 *  关闭             =  -2;   i32": -2
 *  自动不选择:     =  -1;   i32": -1
 *  主体框贴纸-单:  = 0;   i32": 0
 *  指定贴纸-单:    = 1;   i32": 1
 */
enum class EffectBgRecognitionOption(val value: Int) {

    CLOSE(-2), // 关闭
    AUTO(-1), // 自动不选择
    SELECT_NONE(0), // 主体框贴纸-单
    SELECT_EFFECT(1); // 指定贴纸-单

    fun archivedValue(): Any = com.pelvofen.core.model.archivedValue(value)

    fun asExpression(): Expression = Expression(value)

    companion object {

        // AUTO is default value
        val defaultValue: EffectBgRecognitionOption
            get() = AUTO

        val columnType: ColumnType
            get() = ColumnType.INTEGER64

        fun intValue(value: Int?): EffectBgRecognitionOption {
            // Null or unmatched input, such as 5, resolves to defaultValue, which is AUTO.
            return value?.let { EffectBgRecognitionOption.values().firstOrNull { option ->  option.value == value}.takeIf { it != null } }
                ?: defaultValue
        }

    }

}
