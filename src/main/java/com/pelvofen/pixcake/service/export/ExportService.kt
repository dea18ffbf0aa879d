/*
 * A singleton that starts, retries, resumes and suspends export tasks, and implements four
 * listener interfaces by forwarding each callback to one of four delegate objects. Each entry
 * point builds an ExportTask with a factory method and attaches the caller's progress and
 * completion callbacks. exportAction then passes the task to onFilesSaved, while retry and resume
 * pass it to onCompleted. The running task is kept in ExportTask.currentTask, which isTaskRunning
 * and currentTask read and write through. Small helpers check for a suspended export on startup,
 * resolve an item's effect and build unique project names from the export DAO.
 */
package com.pelvofen.pixcake.service.export

import android.net.Uri
import android.widget.Toast
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.ExportItemState
import com.pelvofen.core.model.database.entity.EffectEntity
import com.pelvofen.core.model.database.entity.ExportEntity
import com.pelvofen.core.model.database.entity.ExportItemEntity
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.network.PXApi
import com.pelvofen.core.network.service.ExportApiService
import com.pelvofen.effect.service.EffectEngine
import app.common.AppConfig
import kotlin.coroutines.resume
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.log.logInfo
import app.prefs.ExportCache
import app.log.logError

object ExportService : ExportLifecycleListener
    , ExportConsumeCallback
    , ExportTaskObserver
    , ExportItemProcessor {

    // True whenever ExportTask.currentTask is non-null, so a write to that field from anywhere
    // changes this result.
    val isTaskRunning: Boolean
        get() = currentTask != null

    // Reads and writes ExportTask.currentTask directly, so setting it here or on ExportTask
    // touches the same value.
    var currentTask: ExportTask?
        get() = ExportTask.currentTask
        set(value) {
            ExportTask.currentTask = value
        }

    // Wraps a lazy in a ReadOnlyProperty, so the Retrofit service is created on the first read of
    // exportRepo and the same instance is returned afterwards; thisRef and property are not
    // consulted.
    private val exportRepoDelegate = object : ReadOnlyProperty<Any, ExportApiService> {
        private val lazyValue by lazy {
            PXApi.retrofitForLong.create(ExportApiService::class.java)
        }
        override fun getValue(thisRef: Any, property: KProperty<*>): ExportApiService = lazyValue
    }

    val exportRepo: ExportApiService by exportRepoDelegate


    // With SupervisorJob, a failing child coroutine does not cancel this scope or its other
    // children; work runs on the IO dispatcher.
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    suspend fun retry(
        exportEntity: ExportEntity,
        exportItemList: List<ExportItemEntity>,
        onExportProgress: ((Int, Int, Int) -> Unit)? = null,
        onCompletion: ((List<ExportItemEntity>, List<ExportItemEntity>) -> Unit)? = null,
    ) = retryExport(exportEntity, exportItemList, onExportProgress, onCompletion)

    // An empty list is logged and returns without creating a task. Otherwise a task from
    // ExportTask.forRetry goes straight to onCompleted, unlike exportAction, which enters through
    // onFilesSaved.
    suspend fun retryExport(
        export: ExportEntity,
        items: List<ExportItemEntity>,
        retryProgress: ((Int, Int, Int) -> Unit)?,
        retryCompletion: ((List<ExportItemEntity>, List<ExportItemEntity>) -> Unit)?,
    ) {
        if (items.isEmpty()) {
            logError("【ExportService.retryExport】items = nil")
            return
        }
        val task = ExportTask.forRetry(export, items)
        task.progressCallback = retryProgress
        task.completionCallback = retryCompletion
        onCompleted(task)
    }

    // Returns at once when there is no active task or it is already FINISHED. The SUSPEND reason
    // is set before the count check, so both the immediate path and the waiting path end with that
    // reason.
    suspend fun suspendExport() {
        val task = ExportTask.activeTask() ?: return
        if (task.state == ExportTaskState.FINISHED) return
        task.finishedReason = ExportTaskFinishedReason.SUSPEND

        // With nothing running or pending, no save callback would ever fire to resume a wait, so
        // the task is driven through onStart and the method returns.
        if (task.runningCount <= 0 && task.pendingCount <= 0) {
            logInfo("【Export】suspendExport: 无运行中任务，立即完成")
            onStart(task)
            return
        }

        logInfo("【Export】suspendExport: 等待 ${task.runningCount} 个引擎任务完成...")

        task.isSuspending = true

        // 挂起直到任务的保存回调触发，取消时还原原有回调
        suspendCancellableCoroutine { cont ->
            val originalCallback = task.savedUrisCallback

            // The wrapper keeps the original callback's behaviour. The isActive check ensures the
            // continuation resumes only once, even if the callback fires again, because a second
            // resume would throw.
            task.savedUrisCallback = { items ->
                originalCallback?.invoke(items)
                if (cont.isActive) {
                    logInfo("【Export】suspendExport: 任务已完成，恢复协程")
                    cont.resume(Unit)
                }
            }

            // Puts the original callback back so that later saves no longer invoke the wrapper of
            // a cancelled wait.
            cont.invokeOnCancellation {
                logError("【Export】suspendExport: 协程被取消")
                task.savedUrisCallback = originalCallback
            }
        }
    }

    // Shows a short toast when AppConfig.hasEnoughSpace(0.1f) returns false. It does nothing else.
    fun showStorageWarning(
        fromVc: ExportUiListener,
        export: ExportEntity,
        k: ((List<Uri>) -> Unit)?,
    ) {
        val ctx = AppConfig.getContext()
        if (!AppConfig.hasEnoughSpace(0.1f)) {
            Toast.makeText(ctx, "存储不足", Toast.LENGTH_SHORT).show()
        }
    }

    fun exportWithCallback(
        export: ExportEntity,
        fromVc: ExportUiListener,
        k: ((List<Uri>) -> Unit)? = null,
    ) {
        showStorageWarning(fromVc, export, k)
    }

    suspend fun resumeExport(
        exportEntity: ExportEntity,
        exportItemList: List<ExportItemEntity>,
        onExportProgress: ((Int, Int, Int) -> Unit)? = null,
        onCompletion: ((List<ExportItemEntity>, List<ExportItemEntity>) -> Unit)? = null,
    ) = resumeExportAction(exportEntity, exportItemList, onExportProgress, onCompletion)

    // Same flow as retryExport, but the task comes from ExportTask.forResume.
    private suspend fun resumeExportAction(
        export: ExportEntity,
        items: List<ExportItemEntity>,
        retryProgress: ((Int, Int, Int) -> Unit)?,
        retryCompletion: ((List<ExportItemEntity>, List<ExportItemEntity>) -> Unit)?,
    ) {
        if (items.isEmpty()) {
            logError("【ExportService.resumeExportAction】items = nil")
            return
        }
        val task = ExportTask.forResume(export, items)
        task.progressCallback = retryProgress
        task.completionCallback = retryCompletion
        onCompleted(task)
    }

    // Each interface's callbacks go to one dedicated delegate instance, created once with this
    // singleton.
    private val taskDelegate = ExportServiceTaskImpl()

    override suspend fun onStart(task: ExportTask) = taskDelegate.onStart(task)

    override suspend fun onItemUpdate(item: ExportItemEntity, task: ExportTask) =
        taskDelegate.onItemUpdate(item, task)

    override suspend fun onFilesSaved(task: ExportTask, files: List<FileEntity>) =
        taskDelegate.onFilesSaved(task, files)

    override suspend fun onItemSaved(item: ExportItemEntity, task: ExportTask) =
        taskDelegate.onItemSaved(item, task)

    override suspend fun onFinished(task: ExportTask, isFinished: Boolean) =
        taskDelegate.onFinished(task, isFinished)

    override suspend fun onCancelled(task: ExportTask) =
        taskDelegate.onCancelled(task)

    private val consumeDelegate = ExportServiceConsumeImpl()

    override suspend fun onCompleted(task: ExportTask) = consumeDelegate.onCompleted(task)

    override suspend fun onConsumedCompletion(task: ExportTask?, isAdPlaying: Boolean) =
        consumeDelegate.onConsumedCompletion(task, isAdPlaying)

    private val eventDelegate = ExportServiceProgressImpl()

    override fun onTaskStateChanged(exportTask: ExportTask) = eventDelegate.onTaskStateChanged(exportTask)

    override fun onProgress(exportTask: ExportTask, progress: Int) =
        eventDelegate.onProgress(exportTask, progress)

    override fun onQueueEmpty() = eventDelegate.onQueueEmpty()

    private val saveDelegate = ExportServiceSaveImpl()

    override suspend fun onTaskStart(task: ExportTask) = saveDelegate.onTaskStart(task)

    override suspend fun onItemStart(item: ExportItemEntity, task: ExportTask?) =
        saveDelegate.onItemStart(item, task)

    override fun onItemError(
        item: ExportItemEntity?,
        exportTask: ExportTask,
        actionError: String,
        rawCode: Int?,
    ) = saveDelegate.onItemError(item, exportTask, actionError, rawCode)

    override suspend fun onItemFinished(item: ExportItemEntity, task: ExportTask) =
        saveDelegate.onItemFinished(item, task)

    // 获取特效
    suspend fun getEffectBy(itemModel: ExportItemEntity): EffectEntity {
        // A cached effect on the item wins, so repeated calls do not query the database again.
        var effect = itemModel.effect
        if (effect != null) {
            return effect
        }
        // With a null fileId the DAO lookup is skipped. When there is no file or the file has no
        // effect, a fresh EffectEntity carrying the item's fileId and presetSuitId is used
        // instead.
        effect = itemModel.fileId?.let { DBHelper.getFileDao().getById(it) }?.effect
        ?: EffectEntity().apply {
            this.fileId = itemModel.fileId
            this.presetSuitId = itemModel.presetSuitId
        }

        // The effect is stored back on the item, so the next call returns it from the first
        // branch.
        itemModel.effect = effect
        return effect
    }

    fun checkSuspendTask(onResumeAlert: suspend () -> Unit) {
        // Returns immediately, and onResumeAlert later runs on the IO dispatcher inside scope, so
        // UI work in it must switch threads itself.
        scope.launch {
            // No alert while a task is active.
            if (ExportTask.activeTask() != null) return@launch
            DBHelper.getExportDao().getLatestSuspended()?.let { export ->
                val timestamp = maxOf(export.updateTimestamp, export.timestamp)
                val failedItems = DBHelper.getExportItemDao().getItemsByState(export.exportId, ExportItemState.FAILED)
                val unSavedList = DBHelper.getExportItemDao().getItemsByState(export.exportId, ExportItemState.UNSAVE)
                export.unsaveCount = unSavedList.size
                export.failedCount = failedItems.size
                // The done count is derived from the totals, for example 10 total, 2 failed and 3
                // unsaved gives 5 done. It is saved before the alert check, so the corrected
                // counts persist even when no alert is shown.
                export.doneCount = export.totalCount - export.failedCount - export.unsaveCount
                DBHelper.getExportDao().update(export)
                val lastAlertTime = ExportCache.getLastAlertSuspendExportTime()
                logInfo("checkSuspendTask: $timestamp, $lastAlertTime")
                // Alerts once per timestamp. If the stored time is already equal or later it stops
                // here; otherwise it records the new time before calling onResumeAlert.
                if (timestamp <= lastAlertTime) return@let

                ExportCache.setLastAlertSuspendExportTime(timestamp)
                onResumeAlert()
            }
        }
    }

    suspend fun exportFiles(
        exportEntity: ExportEntity,
        selectedFileList: List<FileEntity>,
        outputPath: String? = null,
        outputFileName: String? = null,
        exportUiListener: ExportUiListener? = null,
        onExportProgress: ((Int, Int, Int) -> Unit)? = null,
        onCompletion: ((List<ExportItemEntity>, List<ExportItemEntity>) -> Unit)? = null,
    ) {
        exportAction(exportUiListener, exportEntity, selectedFileList, outputPath, outputFileName, onExportProgress, onCompletion)
    }

    private suspend fun exportAction(
        fromVc: ExportUiListener? = null,
        export: ExportEntity,
        exportFiles: List<FileEntity>,
        outputPath: String?,
        outputFileName: String?,
        recordProgress: ((Int, Int, Int) -> Unit)?,
        recordCompletion: ((List<ExportItemEntity>, List<ExportItemEntity>) -> Unit)?,
    ) {
        // An empty selection is logged and no task is created.
        if (exportFiles.isEmpty()) {
            logError("【ExportService.export】exportFiles = nil")
            return
        }
        val task = ExportTask.forExport(export, exportFiles, outputPath, outputFileName)
        task.progressCallback = recordProgress
        task.completionCallback = recordCompletion
        task.fromPage = fromVc
        // Links the task and the page both ways, so the page can reach the task and the task knows
        // which page started it.
        fromVc?.currentTask = task
        logInfo("【Export】syncFileEffectFirstIfNeeded start")
        // The effect sync is awaited before the task reaches onFilesSaved, so saving starts only
        // after it returns.
        EffectEngine.syncFileEffectFirstIfNeeded(exportFiles)
        logInfo("【Export】syncFileEffectFirstIfNeeded end")

        onFilesSaved(task, exportFiles)
    }


    /**
     * 获取唯一的导出项目名称（自动追加序号去重）
     * @param name 首选名称
     * @param exportId 当前导出ID
     * @return 最终可用的唯一名称
     */
    suspend fun getDistinctExportProjectName(
        name: String?,
        exportId: Long,
    ): String {
        // A null preferred name yields an empty string.
        if (name == null) return ""
        // 指定ID的导出记录已存在时直接使用该名称
        DBHelper.getExportDao().getById(exportId).let {
            if (it?.exportId == exportId) {
                return name
            }
        }

        var newName = name
        // 获取已存在的项目名称
        val projectNames =
            DBHelper.getExportDao().getDistinctProjectNames(name) ?: return ""
        var suffix = 1
        // 自动追加序号直到名称唯一
        while (projectNames.contains(newName)) {
            newName = "$name($suffix)"
            suffix++
        }
        return newName
    }
}
