/*
 * Holds an optional preset suit id and name as Room columns, with a field-by-field copy.
 */
package com.pelvofen.core.model.effect

import androidx.room.ColumnInfo

data class PresetMessage(
    @ColumnInfo(name = "preset_suit_id")
    val presetSuitId: String? = null,
    @ColumnInfo(name = "preset_name")
    val presetName: String? = null,
    ) {
    fun deepCopy(): PresetMessage =
        PresetMessage(presetSuitId, presetName
        )
}
