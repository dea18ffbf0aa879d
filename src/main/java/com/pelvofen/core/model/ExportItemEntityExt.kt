/*
 * Holds per-export settings that Gson stores under the serialized names and Room maps to the
 * listed columns.
 */
package com.pelvofen.core.model

import androidx.room.ColumnInfo
import com.google.gson.annotations.SerializedName

/**
 * Defaults give one DEFAULT option, a null maxSize, the SELECTED range and an importTime of 0;
 * only importTime can be reassigned.
 */
data class ExportItemEntityExt(
    @SerializedName("exportOptions")
    @ColumnInfo(name = "export_options")
    val exportOptions: List<ExportOptions> = listOf(ExportOptions.DEFAULT),
    @SerializedName("maxSize")
    @ColumnInfo(name = "max_size")
    val maxSize: Long? = null,
    @SerializedName("exportRange")
    @ColumnInfo(name = "export_range")
    val exportRange: ExportRangeOption = ExportRangeOption.SELECTED,
    @SerializedName("importTime")
    @ColumnInfo(name = "import_time")
    var importTime: Long = 0L,
)
