/*
 * Column group for export settings. By default it holds one DEFAULT option, no size limit, and the
 * SELECTED range.
 */
package com.pelvofen.core.model.database.entity

import androidx.room.ColumnInfo
import com.pelvofen.core.model.ExportOptions
import com.pelvofen.core.model.ExportRangeOption

data class ExportModelExt(
    @ColumnInfo(name = "export_options")
    var exportOptions: List<ExportOptions> = listOf(ExportOptions.DEFAULT),
    @ColumnInfo(name = "max_size")
    var maxSize: Int? = null,
    @ColumnInfo(name = "export_range")
    val exportRange: ExportRangeOption = ExportRangeOption.SELECTED,
)
