/*
 * Drives an export progress screen: it reads an entry type from SavedStateHandle, and startExport,
 * run on Dispatchers.Default, checks free storage and the isPlaceholderInfoAdLoaded flag before
 * branching to createExport, resumeExport or retryExport. Each branch gets an ExportEntity, either
 * built fresh or loaded through DBHelper, and keeps it in exportEntity. It then publishes the
 * entity's total in state and hands it to ExportService with progress and completion callbacks
 * that copy counts into state. The exporting flag blocks a second start until cancelExport or one
 * of startExport's early returns clears it. One-off problems travel through the two shared flows
 * rather than through state, and onCleared detaches the listeners of the service's current task.
 */
package com.pelvofen.pixcake.ui.export.progress

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.common.AppConfig
import app.log.logInfo
import app.prefs.ExportCache
import com.blankj.utilcode.util.ActivityUtils
import com.skydoves.bindables.BindingViewModel
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.ExportFormat
import com.pelvofen.core.model.ExportOptions
import com.pelvofen.core.model.ExportQualityLevel
import com.pelvofen.core.model.database.entity.ExportEntity
import com.pelvofen.core.model.database.entity.ExportItemEntity
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.effect.utils.FileService
import com.pelvofen.pixcake.service.export.ExportService
import com.pelvofen.pixcake.service.export.ExportTask
import com.pelvofen.pixcake.service.export.ExportUIState
import com.pelvofen.pixcake.service.export.ExportUiListener
import com.pelvofen.pixcake.ui.export.list.ExportListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 导出进度页 ViewModel
 * - 维护：完成数、总数、成功数、失败数、是否有权限事件
 * - 负责：根据 [ExportProgressViewModel.Companion.TYPE_CREATE]/[ExportProgressViewModel.Companion.TYPE_CREATE_WITH_OPTIONS]/[ExportProgressViewModel.Companion.TYPE_RESUME]/[ExportProgressViewModel.Companion.TYPE_RETRY] 选择创建、继续或重试导出，并订阅服务进度回写
 */
class ExportProgressViewModel(private val savedStateHandle: SavedStateHandle) : BindingViewModel() {

    /** 导出状态数据结构 */
    data class ExportCount(
        val finishedCount: Int = 0,
        val totalCount: Int = 0,
        val successCount: Int = -1,
        val failedCount: Int = -1,
        val isCancel: Boolean = false,
        val successFiles: List<ExportItemEntity>? = null
    )

    /** 当前导出状态（对外收集） */
    val state = MutableStateFlow(ExportCount())

    /** 权限事件：前置检查未通过或导出失败时发出 */
    val permissionEvent = MutableSharedFlow<Unit>()

    /** 存储不足事件：剩余空间不足时发出 */
    val storageWarningEvent = MutableSharedFlow<Unit>()

    /** 导出入口类型（从 SavedState 读取） */
    private val exportType = savedStateHandle.get<Int>(EXPORT_TYPE_KEY) ?: TYPE_CREATE

    /** 是否需要打开导出列表：入口为重试导出且导出列表页仍在栈中 */
    fun shouldShowExportList(): Boolean {
        // Both conditions must hold: the page was opened for a
        // retry, and ExportListActivity is still in the activity stack.
        return exportType == TYPE_RETRY && ActivityUtils.isActivityExistsInStack(
            ExportListActivity::class.java
        )
    }

    /** 是否为继续导出入口 */
    fun isResumeMode(): Boolean = exportType == TYPE_RESUME

    /** 本次导出涉及的文件 ID 列表 */
    var selectedFileIds: List<Long>? = null

    /** The export this page runs: the service clears its current task when the task ends. */
    private var exportEntity: ExportEntity? = null

    /** 当前正在导出的 ID */
    fun getCurrentExportId(): Long {
        // Returns 0 when this page has started no export.
        val ret = (ExportService.currentTask?.exportEntity ?: exportEntity)?.exportId ?: 0L
        // The service task's entity wins over the local one, so while the service holds a task
        // with an entity, that entity's exportId is reported even if this page created another;
        // the local copy only covers the time when the service reports none.
        logInfo("getCurrentExportId: $ret")
        return ret
    }

    /** 当前正在导出的项目 ID */
    fun getCurrentExportProjectId(): Long {
        // Same lookup order as getCurrentExportId: the service task's entity first, then the
        // locally stored one, then 0.
        val ret = (ExportService.currentTask?.exportEntity ?: exportEntity)?.projectId ?: 0L
        logInfo("getCurrentExportProjectId: $ret")
        return ret
    }

    /** 是否正在进行导出任务 */
    private var exporting = false

    /**
     * 创建/续接导出入口：订阅服务进度并更新 [state]
     * - [project] 创建新导出时需要的项目实体
     * - [selectedFileList] 待导出文件列表
     * - [needCheckSystemSize] 是否先检查剩余存储空间
     * - [TYPE_CREATE_WITH_OPTIONS] 时使用已保存的导出设置
     */
    fun startExport(
        project: ProjectEntity?,
        selectedFileList: List<FileEntity>?,
        needCheckSystemSize: Boolean = true
    ) = viewModelScope.launch(Dispatchers.Default) {
        logInfo("【Export】startExport: $this@ExportProgressViewModel - $exporting")

        // 检查剩余空间，不足则发出存储不足事件
        if (needCheckSystemSize && !AppConfig.HELPER.hasEnoughStorage(1.0f)) {
            // The shared flow keeps no replay, so with no active collector this event is dropped;
            // with collectors present the emit suspends until they take it.
            storageWarningEvent.emit(Unit)
            return@launch
        }

        // This guard sits after the storage check, so a low-space call returns without marking an
        // export as running. Once the flag is set, later calls stop here. It is set back to false
        // by cancelExport, or when this call returns without starting an export.
        if (exporting) return@launch
        exporting = true

        // If isPlaceholderInfoAdLoaded is false, permissionEvent is emitted and no export starts.
        // exporting is cleared again before returning.
        if (!AppConfig.HELPER.isPlaceholderInfoAdLoaded) {
            exporting = false
            permissionEvent.emit(Unit)
            return@launch
        }

        // Null when no list is passed; the resume and retry branches overwrite it later with IDs
        // read from the stored export items.
        selectedFileIds = selectedFileList?.map { it.fileId }

        when (exportType) {
            TYPE_CREATE -> {
                // 使用默认参数创建导出
                if (project == null || selectedFileList == null) {
                    // Without a project or file list there is nothing to build an entity from, so
                    // the flag is released and state stays unchanged.
                    exporting = false
                    return@launch
                }
                createExport(project = project, fileList = selectedFileList)
            }
            TYPE_CREATE_WITH_OPTIONS -> {
                // 使用已保存的导出设置
                if (project == null || selectedFileList == null) {
                    exporting = false
                    return@launch
                }
                // Every setting in this branch comes from ExportCache, so the values saved earlier
                // decide format, quality, HDR flag and size limit.
                val cache = ExportCache
                val isSupportHdr = cache.isColorSpaceEnabled()
                val fileType = cache.getExportFormat()
                // Quality is kept only for JPG; for any other format it is null, and createExport
                // then falls back to ExportQualityLevel.HIGH, the same level the plain create
                // branch uses.
                val qualityLevel = if (fileType == ExportFormat.JPG) cache.getJpgQuality() else null
                // A negative customSize falls back to the service default. For example, -1 becomes
                // FileService.instance.getDefaultLimit(), while 0 or any positive value is passed
                // through unchanged.
                val maxSize = cache.getCustomSize().let { if (it < 0) FileService.instance.getDefaultLimit() else it }
                createExport(
                    project = project,
                    fileList = selectedFileList,
                    isSupportHdr = isSupportHdr,
                    fileType = fileType,
                    qualityLevel = qualityLevel,
                    maxSize = maxSize,
                )
            }
            // No project or file list is needed here; the work to continue is read from the
            // database.
            TYPE_RESUME -> {
                // 继续未完成的导出
                resumeExport()
            }
            TYPE_RETRY -> {
                // 按传入的 exportId 重试导出
                val exportId = savedStateHandle.get<Long>("keyExportId")
                // The ID is read under the literal key "keyExportId"; when it is absent, nothing
                // is retried.
                if (exportId != null) {
                    retryExport(exportId)
                }
            }
        }
    }

    /** 取消导出：更新状态与服务队列 */
    fun cancelExport() = viewModelScope.launch(Dispatchers.Default) {
        // Clearing the flag lets a later startExport call pass its guard again.
        exporting = false
        ExportService.onQueueEmpty()
        // Only isCancel changes; the counts already in state are kept, so the screen can still
        // show how far the export got.
        state.emit(state.value.copy(isCancel = true))
    }

    /** 继续导出：从“中断/失败”恢复 */
    suspend fun resumeExport() {
        // 恢复导出使用挂起导出记录
        val exportEntity = DBHelper.getExportDao().getLatestSuspended() ?: return
        // Stored before the service call so the ID getters can fall back to it.
        this.exportEntity = exportEntity
        logInfo("resumeExport: $exportEntity")
        // The record's total is shown before any progress callback arrives.
        state.emit(
            state.value.copy(
                totalCount = exportEntity.totalCount
            )
        )
        val exportItemList = DBHelper.getExportItemDao().getExportItems(exportEntity.exportId)
        // Items whose fileId is null are left out of selectedFileIds, but the full item list is
        // still passed to the service below.
        selectedFileIds = exportItemList.mapNotNull { it.fileId }
        // The callbacks write state.value directly. StateFlow conflates values, so a collector may
        // skip intermediate counts, and a copy equal to the current value emits nothing.
        ExportService.resumeExport(
            exportEntity = exportEntity,
            exportItemList = exportItemList,
            onExportProgress = { stage, completed, total ->
                logInfo("resumeExport, onExportProgress: $stage - $completed - $total")
                // 只更新当前完成数与总数，成功/失败数保持不变
                state.value = state.value.copy(finishedCount = completed, totalCount = total)
            },
            onCompletion = { successFiles, failedFiles ->
                logInfo("resumeExport, onCompletion: ${successFiles.size} - ${failedFiles.size}")
                // 成功/失败数以本次完成时的结果为准
                state.value = state.value.copy(
                    successCount = successFiles.size,
                    failedCount = failedFiles.size,
                    successFiles = successFiles
                )
            },
        )
    }

    /** 重试导出：按 exportId 拉取记录并重试 */
    suspend fun retryExport(exportId: Long) {
        // An unknown exportId returns here with state and exportEntity untouched.
        val exportEntity = DBHelper.getExportDao().getById(exportId) ?: return
        this.exportEntity = exportEntity
        // 重试时以记录的创建时间作为更新时间
        exportEntity.updateTimestamp = exportEntity.timestamp
        // Whatever options the stored record had are replaced by the single default option,
        // matching what createExport sets on new exports.
        exportEntity.ext.exportOptions = listOf(ExportOptions.DEFAULT)
        logInfo("retryExport: $exportEntity")
        state.emit(
            state.value.copy(
                totalCount = exportEntity.totalCount
            )
        )
        val exportItemList = DBHelper.getExportItemDao().getExportItems(exportEntity.exportId)
        selectedFileIds = exportItemList.mapNotNull { it.fileId }
        // Same callback shape as resumeExport: progress replaces finishedCount and totalCount, and
        // completion fills the result fields.
        ExportService.retry(
            exportEntity = exportEntity,
            exportItemList = exportItemList,
            onExportProgress = { stage, completed, total ->
                logInfo("retryExport, onExportProgress: $stage - $completed - $total")
                state.value = state.value.copy(finishedCount = completed, totalCount = total)
            },
            onCompletion = { successFiles, failedFiles ->
                logInfo("retryExport, onCompletion: ${successFiles.size} - ${failedFiles.size}")
                state.value = state.value.copy(
                    successCount = successFiles.size,
                    failedCount = failedFiles.size,
                    successFiles = successFiles
                )
            },
        )
    }

    /**
     * 创建导出：组装 [ExportEntity] 并交给导出服务执行
     * - [isSupportHdr] 是否支持 HDR
     * - [fileType] 导出格式
     * - [qualityLevel] 导出质量级别
     * - [maxSize] 导出尺寸上限
     */
    private suspend fun createExport(
        project: ProjectEntity,
        fileList: List<FileEntity>,
        isSupportHdr: Boolean = false,
        fileType: ExportFormat? = ExportFormat.ORIGINAL,
        qualityLevel: ExportQualityLevel? = ExportQualityLevel.HIGH,
        maxSize: Int = FileService.instance.getDefaultLimit()
    ) {
        // projectServiceId becomes -1 when fetchRealServiceProjectId returns null, and a null
        // quality or format falls back to HIGH or ORIGINAL. isSRGB receives the isSupportHdr
        // argument as it is, so in the options branch the cached color-space setting ends up
        // there.
        val exportEntity = ExportEntity(
            projectId = project.projectId,
            projectServiceId = project.fetchRealServiceProjectId() ?: -1,
            projectName = project.name,
            timestamp = AppConfig.HELPER.getCurrentTimestamp(),
            totalCount = fileList.size,
            isSRGB = isSupportHdr,
            quality = qualityLevel ?: ExportQualityLevel.HIGH,
            format = fileType ?: ExportFormat.ORIGINAL
        ).apply {
            // updateTimestamp starts equal to timestamp, the same pairing retryExport restores on
            // a stored record.
            updateTimestamp = timestamp
            ext.exportOptions = listOf(ExportOptions.DEFAULT)
            // maxSize arrives already resolved: in the options branch, a cached -1 is replaced by
            // the service default before it reaches this line.
            ext.maxSize = maxSize
        }
        this.exportEntity = exportEntity

        logInfo("【Export】startExport: $exportEntity")

        // The total is published from the list size before the service starts; progress callbacks
        // may later replace it with the service's own total.
        state.emit(
            state.value.copy(
                totalCount = fileList.size
            )
        )

        // Until onCompletion runs, successCount and failedCount keep their -1 defaults, which lets
        // a collector tell an unfinished run from one that finished with zero successes.
        ExportService.exportFiles(
            exportEntity = exportEntity,
            selectedFileList = fileList,
            exportUiListener = object : ExportUiListener {
                // The service hands the running task over through currentTask.
                override var currentTask: ExportTask? = null

                override fun onUiStateChanged(
                    state: ExportUIState,
                    finish: Int,
                    total: Int,
                    fail: Int
                ) {
                    // Only the FAIL state reacts here; all other states are ignored.
                    // onUiStateChanged is not a suspend function, so emitting requires launching
                    // on viewModelScope.
                    if (state == ExportUIState.FAIL) {
                        // permissionEvent has no replay, so a FAIL reported while nothing collects
                        // is not seen by a collector that subscribes later.
                        viewModelScope.launch { permissionEvent.emit(Unit) }
                    }
                }
            },
            onExportProgress = { stage, completed, total ->
                logInfo("【Export】startExport, onExportProgress: $stage - $completed - $total")
                state.value = state.value.copy(
                    finishedCount = completed,
                    totalCount = total,
                )
            },
            onCompletion = { successFiles, failedFiles ->
                logInfo("【Export】startExport, onCompletion: ${successFiles.size} - ${failedFiles.size}")
                state.value = state.value.copy(
                    successCount = successFiles.size,
                    failedCount = failedFiles.size,
                    successFiles = successFiles,
                )
            },
        )
    }

    override fun onCleared() {
        super.onCleared()
        // 清空监听注册
        ExportService.currentTask?.apply {
            // Removing the progress, completion and state listeners keeps the task from calling
            // back into this cleared ViewModel through them.
            setProgressListener(null)
            setCompletionListener(null)
            setStateListener(null)
        }
        // The service's current task is cleared as well, so getCurrentExportId on a later page
        // falls back to that page's own entity until a new task is registered.
        ExportService.currentTask = null
    }

    /**
     * The entry type is read once, at construction, from SavedStateHandle under EXPORT_TYPE_KEY. A
     * missing value means TYPE_CREATE, and a value outside 0 to 3 matches no branch in
     * startExport.
     */
    companion object {
        /** 入口类型键值：来自 SavedState */
        const val EXPORT_TYPE_KEY = "keyExportType"

        /** 入口类型：创建导出 */
        const val TYPE_CREATE = 0

        /** 入口类型：创建并带参数导出 */
        const val TYPE_CREATE_WITH_OPTIONS = 1

        /** 入口类型：继续未完成的导出 */
        const val TYPE_RESUME = 2

        /** 入口类型：按 exportId 拉取记录重试 */
        const val TYPE_RETRY = 3
    }
}
