/*
 * Gson-mapped export parameters; only lastPresetSuitID reads a renamed JSON key.
 */
package com.pelvofen.core.model

import com.google.gson.annotations.SerializedName

data class ExportParamInfo(
    @SerializedName("LastPresetSuitId")
    val lastPresetSuitID: String?,
    val presetOption: Int?,
)
