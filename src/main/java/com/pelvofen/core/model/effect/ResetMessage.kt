/*
 * Describes a reset request: reset everything, or an optional flag type and category, stored as
 * Room columns.
 */
package com.pelvofen.core.model.effect

import androidx.room.ColumnInfo

data class ResetMessage(
    @ColumnInfo(name = "is_all")
    val isAll: Boolean,
    @ColumnInfo(name = "flag_type")
    val flagType: EffectFlagType?,
    @ColumnInfo(name = "category")
    val category: EffectCategory?
) {
    fun deepCopy(): ResetMessage = ResetMessage(isAll, flagType, category)
}
