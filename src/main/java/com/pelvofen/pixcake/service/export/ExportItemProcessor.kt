package com.pelvofen.pixcake.service.export

import com.pelvofen.core.model.database.entity.ExportItemEntity

/** The save stage: rendered photos are stored where the export goes. */
interface ExportItemProcessor {
    suspend fun onItemFinished(item: ExportItemEntity, exportTask: ExportTask)

    fun onItemError(item: ExportItemEntity?, exportTask: ExportTask, actionError: String, exportingCount: Int?)

    suspend fun onItemStart(item: ExportItemEntity, exportTask: ExportTask?)

    suspend fun onTaskStart(exportTask: ExportTask)
}
