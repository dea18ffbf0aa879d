/*
 * Declares six suspend callbacks an export task reports through: start, an item updated or saved,
 * files saved, finish and cancel; implementations may suspend while handling each.
 */
package com.pelvofen.pixcake.service.export

import com.pelvofen.core.model.database.entity.ExportItemEntity
import com.pelvofen.core.model.database.entity.FileEntity

/** The stages of an export task's life. */
interface ExportLifecycleListener {
    suspend fun onCancelled(exportTask: ExportTask)

    suspend fun onFilesSaved(exportTask: ExportTask, files: List<FileEntity>)

    /**
     * isSuspend defaults to false, so a caller that leaves it out reports an ordinary finish, not
     * a suspend.
     */
    suspend fun onFinished(exportTask: ExportTask, isSuspend: Boolean = false)

    suspend fun onItemSaved(item: ExportItemEntity, exportTask: ExportTask)

    suspend fun onItemUpdate(item: ExportItemEntity, exportTask: ExportTask)

    suspend fun onStart(exportTask: ExportTask)
}
