/*
 * Records a finished import and refreshes the editor. The work runs only when some files
 * succeeded: each file is added to the image list as a captured photo, the files are appended to
 * ImportService.currentFiles, and the project's update time is stamped. Back on the main thread,
 * the empty view is hidden and the first item is selected.
 */
package com.pelvofen.pixcake.ui.edit

import androidx.core.view.isVisible
import app.common.AppConfig
import app.log.logNoOp
import app.prefs.EditCache
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.framework.ext.setGone
import com.pelvofen.pixcake.service.ImportService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun EditImageBarHelper.importCompleted(
    successFiles: MutableList<FileEntity>,
    listener: EditImageBarHelperImportListener
) {
    if (successFiles.isNotEmpty()) {
        logNoOp("导入图片 ${successFiles.size} isCancelFilter ${listener.cancelFilter}")
        withContext(Dispatchers.Default) { updateImportState(successFiles, listener) }
    }
    // This runs even when successFiles is empty, so pending import items are cleared in every
    // case.
    EditCache.instance.setEditImportItems(null)
    // refreshTime redraws the image strip and the swipe preview list.
    imageViewModel.postRefreshTime()
}

private suspend fun EditImageBarHelper.updateImportState(
    successFiles: MutableList<FileEntity>,
    listener: EditImageBarHelperImportListener
) {
    // 导入前没有已导入的文件时，才需要初始化预设窗口状态
    val needInitPresetWindowState = ImportService.currentFiles.isNullOrEmpty()
    // Each file joins the list as a captured photo does; the filter is cleared first when the user
    // chose so.
    successFiles.forEach { imageViewModel.cameraTakePhoto(it, listener.cancelFilter) }
    // This append comes after needInitPresetWindowState was read, so the flag reflects the list
    // before this import. For example, an empty list plus one imported file gives size 1, and the
    // preset panel is shown automatically.
    ImportService.currentFiles = ImportService.currentFiles.orEmpty() + successFiles
    DBHelper.getProjectDao()
        .updateUpdateTime(editViewModel.project.projectId, AppConfig.HELPER.getCurrentTime())
    // Views are touched only on the main thread.
    withContext(Dispatchers.Main) {
        if (binding.clEmpty.isVisible) {
            binding.clEmpty.setGone()
            imageViewModel.selectItemAt(0)
        }
        if (needInitPresetWindowState) {
            val importedFiles = ImportService.currentFiles
            if (importedFiles != null && importedFiles.size == 1) {
                activity.presetHelper.autoShowPreset()
            }
        }
    }
}
