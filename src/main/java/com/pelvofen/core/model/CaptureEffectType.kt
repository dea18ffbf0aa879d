/*
 * Lists the two capture-effect choices, with Gson names for JSON and integer values for storage,
 * and fromInt turns any unmatched integer into SYNC_LAST.
 */
package com.pelvofen.core.model

import com.google.gson.annotations.SerializedName

enum class CaptureEffectType(val value: Int) {
    @SerializedName("syncLast")
    SYNC_LAST(0),

    @SerializedName("selectedPreset")
    SELECTED_PRESET(1);

    companion object {
        fun fromInt(value: Int): CaptureEffectType {
            return entries.find { it.value == value } ?: SYNC_LAST
        }

        val columnType: String
            get() = "integer64"
    }

    /**
     * presetSuitId is not used, and each case returns fixed text.
     */
    fun title(presetSuitId: String): String {
        return when (this) {
            SYNC_LAST -> "Sync with Previous"
            SELECTED_PRESET -> "Please select a preset"
        }
    }
}
