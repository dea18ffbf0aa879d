/*
 * Runs one export task through its lifecycle callbacks. Once the photos are saved, it asks the
 * server to create an export, builds one item per file, stores them and hands the task back to
 * ExportService. Item callbacks move entities between the task's failed, unsaved and done lists
 * while holding a lock on the task. Finishing writes the final counts, calls the task's callbacks,
 * reports done items to the server, may delete exported files and reports failure codes.
 * ExportTask and ExportService hold the shared state.
 */
package com.pelvofen.pixcake.service.export

import com.blankj.utilcode.util.FileUtils
import androidx.annotation.WorkerThread
import app.extension.toFile
import app.log.logDebug
import app.log.logInfo
import app.log.logNoOp
import app.prefs.AppPrefs
import com.skydoves.sandwich.ApiResponse
import com.pelvofen.cache.debug.DebugConfig
import com.pelvofen.cache.debug.DebugPrefs
import com.pelvofen.cache.debug.DebugType
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.ExportItemState
import com.pelvofen.core.model.ExportTo
import com.pelvofen.core.model.PXResponse
import com.pelvofen.core.model.database.entity.ExportItemEntity
import com.pelvofen.core.model.database.entity.ExportState
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.network.PXApi
import com.pelvofen.core.network.ext.ApiResponseExt
import com.pelvofen.core.network.ext.ApiResponseExt.successData
import com.pelvofen.core.network.service.ExportApiService
import com.pelvofen.effect.utils.EffectEntityMaker
import com.pelvofen.effect.utils.FilePathService
import effect.ext.captureTime
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

class ExportServiceTaskImpl : ExportLifecycleListener {
    /**
     * The API service is built through PXApi on the first read and reused on every later read from
     * this instance.
     */
    val exportRepo: ExportApiService by ApiServiceDelegate()

    /** Ends a task that has nothing left running in the engine. */
    override suspend fun onStart(task: ExportTask) = finishTaskAfterEngineFinished(task)

    /** The photos' effects are synced: the export is created at the server and consumed. */
    override suspend fun onFilesSaved(task: ExportTask, files: List<FileEntity>) = createExport(task, files)

    /**
     * When continueExportFile is true, ExportService is told and the task keeps running. Otherwise
     * it finishes, and it counts as suspended only when the reason is SUSPEND.
     */
    suspend fun finishTaskAfterEngineFinished(task: ExportTask) {
        logNoOp("效果任务结束，结束导出任务")
        ExportService.onConsumedCompletion(task, task.finishedReason.continueExportFile)
        if (task.finishedReason.continueExportFile) return
        val isSuspend = task.finishedReason == ExportTaskFinishedReason.SUSPEND
        onFinished(task, isSuspend)
    }

    /** 标记一项导出完成 */
    override suspend fun onItemUpdate(entity: ExportItemEntity, task: ExportTask) {
        // An item that is already DONE returns here, so a repeated call cannot add it to doneItems
        // twice.
        if (entity.state == ExportItemState.DONE) return
        // The lists change together under the task's lock, which onItemSaved also takes, so an
        // item moves between lists as one step.
        synchronized(task) {
            entity.state = ExportItemState.DONE
            entity.needsReport = true
            task.failedItems.removeAll { it == entity }
            task.unsaveItems.removeAll { it == entity }
            task.doneItems.add(entity)
            // File exports gather their done items for one batch write in updateExport. Album
            // exports write each item's state right away below.
            if (task.exportEntity.exportTo == ExportTo.FILE) {
                task.doneFileItems.add(entity)
            }
        }
        if (task.exportEntity.exportTo == ExportTo.ALBUM) {
            DBHelper.exportItemDao.updateExportItemState(entity, true)
        }
        ExportService.onItemFinished(entity, task)
    }

    override suspend fun onFinished(task: ExportTask, isSuspend: Boolean) {
        logInfo("【Export】onFinished: ${task.state} - $isSuspend")
        // Once the state is FINISHED, later calls return here without writing or calling anything.
        if (task.state == ExportTaskState.FINISHED) return
        // A suspend that waited for the last photos may end with every photo done: nothing is
        // left to resume, so it is not offered again.
        task.exportEntity.isSuspend = isSuspend && task.items.any { it.state != ExportItemState.DONE }
        task.state = ExportTaskState.FINISHED
        // This is awaited before the callbacks, so the stored export already holds its final
        // counts when they run.
        updateExport(task)
        // Done items without an _exportURL are dropped from the URI list.
        task.savedUrisCallback?.invoke(task.doneItems.mapNotNull { it._exportURL })
        // The completion callback gets a copy of the done items and every item that is not DONE,
        // failed or unsaved.
        task.completionCallback?.invoke(task.doneItems.toList(), task.items.filter { it.state != ExportItemState.DONE })
        reportExportResult()
        clearExportCache(task)
        reportFailureCodes(task)
    }

    /**
     * 中断任务：引擎空闲时直接结束，否则等待引擎结束
     */
    override suspend fun onCancelled(task: ExportTask) {
        // Cancelling does nothing while the task is in EXPORT or already FINISHED.
        if (task.state == ExportTaskState.EXPORT || task.state == ExportTaskState.FINISHED) return
        // For example, running 0 and consuming 0 finishes the task at once. Running 1 only sets
        // isWaitingForEngine, and this method does not finish the task.
        val canBeDirectlyInterrupted =
            task.engineRunningCount <= 0 && task.engineConsumingCount <= 0 // 引擎没有在运行、没有在消费
        if (canBeDirectlyInterrupted) { // 这种情况下，直接停止任务
            logNoOp("立即中断任务")
            finishTaskAfterEngineFinished(task)
        } else { // 其他忙碌情况下，等待结束
            logNoOp("发现有正在运行的任务，等待结束... engineRunningCount=${task.engineRunningCount}, engineConsumingCount=${task.engineConsumingCount}")
            task.isWaitingForEngine = true
        }
    }

    /** 根据文件创建导出项 */
    private suspend fun createExportItem(task: ExportTask, exportId: Long, file: FileEntity, index: Int): ExportItemEntity {
        val exportModel = task.exportEntity
        val exportEffect = EffectEntityMaker.getEffectFrom(file)
        return ExportItemEntity(
            exportId,
            exportModel.projectId,
            exportModel.projectServiceId,
            file.fileId,
            file.storePath,
            file.info.format,
            exportModel.format,
            null,
            exportEffect
        ).apply {
            // If itemExt is null, the import time is not copied.
            itemExt?.importTime = file.importTime
            // The index is the file's position in the list passed to createExport, so items keep
            // that order.
            this.index = index
            this.file = file
            this.starRating = file.rating
            this.captureTime = file.captureTime
        }
    }

    /** 导出完成后清理导出缓存 */
    fun clearExportCache(task: ExportTask) {
        // currentTask is cleared before the debug check, so it is cleared even when no files are
        // deleted.
        ExportTask.currentTask = null
        val settings = DebugPrefs.loadDebugSettings(AppPrefs)
        // Exported files are deleted only when the clearCacheWhenExportDone debug option is on.
        if (DebugConfig.isDebugEnabled(settings, DebugType.clearCacheWhenExportDone).not()) return
        // A folder export removes its whole export directory. Otherwise only done items' files are
        // deleted, and files of failed or unsaved items stay.
        if (task.isFolderExport) { // 删除整个导出目录
            val uri = FilePathService.getExportDirUri(task.exportEntity)
            FileUtils.delete(uri?.toFile())
        } else { // 删除每个导出项的文件
            task.doneItems.forEach { deleteItemFile(it) }
        }
    }

    suspend fun createExport(task: ExportTask, files: List<FileEntity>) {
        val exportModel = task.exportEntity
        // Files that already hold a non-empty export UUID send it with the request. Null and empty
        // values are skipped.
        val allUuids = files.mapNotNull { it.exportUUID?.takeIf { it.isNotEmpty() } }
        logInfo("【Export】createExport start")
        val apiResp = exportRepo.createExport(exportModel.projectServiceId, files.size, allUuids)
        val createdExport = apiResp.successData()
        logInfo("【Export】createExport end, code: ${createdExport?.code}")
        val createdData = createdExport?.data
        // On failure nothing is stored and ExportService.onCompleted is not called. Only the page,
        // if any, is told FAIL.
        if (createdData == null) { // 创建失败：导出失败
            val errorData = ApiResponseExt.errorData(apiResp)
            logInfo("【Export】createExport failed, code: ${errorData?.code}, message: ${errorData?.message}")
            task.fromPage?.onUiStateChanged(ExportUIState.FAIL, 0, files.size, files.size)
            return
        }
        val exportId = createdData.processId
        exportModel.exportId = exportId
        // The project name is made distinct using the new exportId.
        exportModel.projectName = ExportService.getDistinctExportProjectName(exportModel.projectName, exportId)
        // Server UUIDs are handed out in order, one per file that has none.
        var uuidList = createdData.uuidList ?: emptyList()
        val needUpdateFiles = mutableListOf<FileEntity>()
        // === 创建 exportItems ===
        val exportItems = mutableListOf<ExportItemEntity>()
        files.forEachIndexed { index, fileEntity ->
            val exportItem = createExportItem(task, exportId, fileEntity, index)
            // Example: files A (has u1), B and C (none) with server list [s1]. A keeps u1, B takes
            // s1 and is queued for a file update, and C gets no UUID and is only logged.
            if (!fileEntity.exportUUID.isNullOrEmpty()) {
                exportItem.uuid = fileEntity.exportUUID
            } else if (uuidList.isNotEmpty()) { // 使用服务端分配的 uuid
                exportItem.uuid = uuidList.first()
                fileEntity.exportUUID = uuidList.first()
                uuidList = uuidList.drop(1)
                needUpdateFiles.add(fileEntity)
            } else {
                logDebug("exportUUID不足: ${0}")
            }
            exportItems.add(exportItem)
        }
        // The built items replace the task's item list, and the total is their count.
        task.items = exportItems
        task.totalCount = exportItems.size
        // === 保存 export、exportItems 和更新的文件 ===
        DBHelper.exportDao.insert(exportModel)
        DBHelper.exportItemDao.insertItemsAndUpdate(exportItems)
        DBHelper.fileDao.update(needUpdateFiles)
        // ==== 处理下一步逻辑 ====
        ExportService.onCompleted(task)
    }

    /**
     * 失败的导出项重新回到待保存状态。
     */
    override suspend fun onItemSaved(item: ExportItemEntity, task: ExportTask) {
        // Only FAILED items return to UNSAVE. Items in any other state are left unchanged.
        if (item.state != ExportItemState.FAILED) return // 只处理失败的导出项
        synchronized(task) {
            item.state = ExportItemState.UNSAVE
            task.unsaveItems.add(item)
            task.failedItems.removeAll { it == item }
        }
        // After the block the state is UNSAVE. FAILED is written only if the state reads null.
        DBHelper.exportItemDao.updateItemState(item.itemId, item.state ?: ExportItemState.FAILED)
    }

    /** 删除导出项对应的文件 */
    fun deleteItemFile(entity: ExportItemEntity) {
        val uri = FilePathService.getExportItemUri(entity)
        FileUtils.delete(uri?.toFile())
    }

    /**
     * Each delegate holds its own lazy value. The factory object that builds the service is a
     * single shared instance.
     */
    class ApiServiceDelegate : ReadOnlyProperty<Any, ExportApiService> {
        private class ApiServiceFactory : () -> ExportApiService {
            companion object {
                val instance = ApiServiceFactory()
            }
            override fun invoke(): ExportApiService = PXApi.create(ExportApiService::class.java)
        }
        private val apiLazy = lazy(ApiServiceFactory.instance)
        private val apiService: ExportApiService get() = apiLazy.value
        override fun getValue(
            thisRef: Any,
            property: KProperty<*>
        ): ExportApiService = apiService
    }

    //region 导出业务

    /** 上报需要上报的导出结果 */
    private suspend fun reportExportResult() {
        // Reporting runs only when someone is logged in and the login's user matches the user
        // cached by DBHelper.
        val loginInfo = AppPrefs.loginInfo
        val dbHelperUserId = DBHelper.getCachedUserId()
        val userId = loginInfo?.userId
        if (userId == null) {
            logDebug("【Export】reportExportResult 跳过：用户未登录")
            return
        } else if (userId != dbHelperUserId) {
            logDebug("【Export】reportExportResult 跳过：用户不匹配")
            return
        }
        // Once the server answers code 0, the reported items are written back with false. When
        // there is no answer or another code, they are left as they are.
        val itemsToReport = DBHelper.exportItemDao.getItemsNeedingReport()
        if (itemsToReport.isEmpty()) return
        logInfo("【Export】reportExportResult: 上报 ${itemsToReport.size} 条记录")
        // The flow emits at most once, so firstOrNull takes that reply, or null when a failure
        // emitted nothing.
        val result = reportExportResult(itemsToReport, onComplete = {}, onError = {}).firstOrNull()
        if (result == null || result.code != 0) return
        DBHelper.exportItemDao.updateExportItemsState(itemsToReport, false)
    }

    /** 上报已完成导出项的结果 */
    @WorkerThread
    fun reportExportResult(
        items: List<ExportItemEntity>,
        onComplete: () -> Unit,
        onError: () -> Unit
    ): Flow<PXResponse> {
        return flow {
            // A code -1 reply is emitted when there is nothing that can be reported.
            val itemsNil = PXResponse(code = -1, message = "items = nil")
            if (items.isEmpty()) {
                emit(itemsNil)
                return@flow
            }
            // Only DONE items with a UUID are sent. For example, three items where one lacks a
            // UUID send two entries.
            val downloadItems = items.filter { it.uuid != null && it.state == ExportItemState.DONE }
            if (downloadItems.isEmpty()) {
                emit(itemsNil)
                return@flow
            }
            val infoList = downloadItems.map {
                mapOf(
                    "process_id" to it.exportId,
                    "image_uuid" to it.uuid,
                    "state" to it.state?.value
                )
            }
            val reportData = mapOf("info_list" to infoList)
            val response = exportRepo.reportExportResult(reportData)
            // A success emits the server's body. An error or exception calls onError and emits
            // nothing, so the collector sees an empty flow.
            if (response is ApiResponse.Success) emit(response.data)
            if (response is ApiResponse.Failure.Error) onError()
            if (response is ApiResponse.Failure.Exception) onError()
        }
            .onCompletion { onComplete() }
            .flowOn(Dispatchers.IO)
    }

    /** 处理导出失败的信息 */
    private fun reportFailureCodes(task: ExportTask) {
        // Failed and unsaved items are both counted here.
        val failedOrUnsavedList = task.items.filter { it.state != ExportItemState.DONE }
        if (failedOrUnsavedList.isEmpty()) return
        // 只处理有 code 的记录
        val failedItems = failedOrUnsavedList.filter { it.code != null }
        // One report goes out per distinct code, using the first item with that code. For example,
        // codes 5, 5, 7 give two reports.
        var failList = failedItems.distinctBy { it.code } // 按 code 去重
        if (failList.isEmpty()) { // 没有错误信息
            // When no item has a code, a single "0-0" report carries the number of unfinished
            // items.
            ExportService.onItemError(null, task, "0-0", failedOrUnsavedList.size)
        } else {
            failList.forEach {
                // proc is "rawValue_code" when both parts exist, else "0-0".
                val proc = if (it.codeIndex != null && it.code != null) "${it.codeIndex?.rawValue}_${it.code}" else "0-0"
                ExportService.onItemError(it, task, proc, null)
            }
        }
    }

    /** 导出完成后更新导出状态 */
    suspend fun updateExport(task: ExportTask) {
        val exportModel = task.exportEntity
        exportModel.isDeleteCache = false
        // Example: with total 10, done 7 and unsaved 2, the export is UNDONE with failed 10 - 7 -
        // 2 = 1.
        if (task.doneItems.size == exportModel.totalCount) {
            exportModel.state = ExportState.DONE
            exportModel.doneCount = exportModel.totalCount
            exportModel.unsaveCount = 0
            exportModel.failedCount = 0
        } else {
            exportModel.state = ExportState.UNDONE
            exportModel.doneCount = task.doneItems.size
            exportModel.unsaveCount = task.unsaveItems.size
            exportModel.failedCount = exportModel.totalCount - exportModel.doneCount - exportModel.unsaveCount
        }
        // Done items of file exports are written here in one batch with true.
        DBHelper.exportItemDao.updateExportItemsState(task.doneFileItems, true)
        DBHelper.exportDao.update(exportModel)
    }

    //endregion
}
