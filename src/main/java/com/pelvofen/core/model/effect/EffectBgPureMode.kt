/*
 * Encodes the pure or unpure background mode as an integer that converts to an archived value or a
 * query expression and is stored in an INTEGER64 column.
 */
package com.pelvofen.core.model.effect

import com.pelvofen.core.model.ColumnType
import com.pelvofen.core.model.Expression

/**
 * 纯色模式
 */
enum class EffectBgPureMode(val rawValue: Int) {

    UNPURE(0),
    PURE(1);

    fun archivedValue(): Any = com.pelvofen.core.model.archivedValue(rawValue)

    fun asExpression(): Expression = Expression(rawValue)

    companion object {
        val columnType: ColumnType
            get() = ColumnType.INTEGER64
    }
}
