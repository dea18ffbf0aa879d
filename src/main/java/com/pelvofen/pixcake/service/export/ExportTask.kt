package com.pelvofen.pixcake.service.export

import android.net.Uri
import com.pelvofen.core.model.ExportItemState
import com.pelvofen.core.model.ExportTo
import com.pelvofen.core.model.database.entity.ExportEntity
import com.pelvofen.core.model.database.entity.ExportItemEntity
import com.pelvofen.core.model.database.entity.FileEntity

/** Where a running export task is. */
enum class ExportTaskState {
    /** The photos are being paid for and rendered. */
    RUNNING,

    /** The rendered photos are being saved; the task can no longer be cancelled. */
    EXPORT,

    FINISHED,
}

/**
 * Why a task stopped. Only a task that completed goes on to save its rendered photos
 * ([continueExportFile]); a suspended or cancelled one ends after the engine stops.
 */
enum class ExportTaskFinishedReason(val continueExportFile: Boolean) {
    COMPLETED(true),
    SUSPEND(false),
    CANCELED(false),
}

/** What the export page shows. */
enum class ExportUIState {
    EXPORTING,
    SUCCESS,
    FAIL,
}

/**
 * One export run: the export record, its photos (items) and the bookkeeping of the consume,
 * render and save stages. Only one task runs at a time ([currentTask]).
 */
class ExportTask private constructor(
    val exportEntity: ExportEntity,
    val exportMode: ExportMode,
    /** The photos of a new export; empty for a retry or resume, which start from items. */
    val files: List<FileEntity> = emptyList(),
    /** The folder a file export writes to; null exports to the album. */
    val outputPath: String? = null,
    val outputFileName: String? = null,
) {
    enum class ExportMode {
        /** Photos are paid for, rendered and saved. */
        EXPORT,

        /** A resumed export: the photos it renders join those rendered before, all saved in the save stage. */
        UNSAVE,
    }

    @Volatile
    var state: ExportTaskState = ExportTaskState.RUNNING

    @Volatile
    var finishedReason: ExportTaskFinishedReason = ExportTaskFinishedReason.COMPLETED

    /** All photos of the task. */
    var items: List<ExportItemEntity> = emptyList()

    var totalCount: Int = 0

    val doneItems: MutableList<ExportItemEntity> = mutableListOf()
    val failedItems: MutableList<ExportItemEntity> = mutableListOf()
    val unsaveItems: MutableList<ExportItemEntity> = mutableListOf()

    /** Done photos of a file export, whose rows are updated when the task ends. */
    val doneFileItems: MutableList<ExportItemEntity> = mutableListOf()

    /** Rendered photos waiting for the save stage. */
    val entities: MutableList<ExportItemEntity> = mutableListOf()

    /** The rendered files of a file export, by file name. */
    val itemsByName: MutableMap<String, ExportItemEntity> = mutableMapOf()

    /** The rendered files of a file export. */
    val exportUrls: MutableList<Uri> = mutableListOf()

    /** The photos of the task, for facts that all of them share (project id). */
    val entityList: List<ExportItemEntity>
        get() = items

    val isFolderExport: Boolean
        get() = exportEntity.exportTo == ExportTo.FILE && outputPath != null

    val exportId: Long
        get() = exportEntity.exportId

    /** Photos handled so far (progress events). */
    var progress: Int = 0

    /** Photos not yet started by the engine. */
    @Volatile
    var pendingCount: Int = 0

    /** Photos the engine is rendering. */
    @Volatile
    var engineRunningCount: Int = 0

    /** Photos waiting for the server's consume answer. */
    @Volatile
    var engineConsumingCount: Int = 0

    val runningCount: Int
        get() = engineRunningCount + engineConsumingCount

    /** Photos that made it through rendering (saved or waiting to be saved). */
    val activeCount: Int
        get() = doneItems.size + unsaveItems.size

    val doneCount: Int
        get() = doneItems.size

    val failedCount: Int
        get() = failedItems.size

    /** Set when cancelled while the engine was busy: the task ends once the engine is idle. */
    @Volatile
    var isWaitingForEngine: Boolean = false

    /** Set while a suspend waits for the engine to finish its current photos. */
    @Volatile
    var isSuspending: Boolean = false

    @Volatile
    var isCancelled: Boolean = false

    /** (progress type, handled, total) */
    var progressCallback: ((Int, Int, Int) -> Unit)? = null

    /** (done items, failed or unsaved items) once the task has ended. */
    var completionCallback: ((List<ExportItemEntity>, List<ExportItemEntity>) -> Unit)? = null

    /** The saved photos' uris once the task has ended. */
    var savedUrisCallback: ((List<Uri>) -> Unit)? = null

    /** Told about every state change. */
    var stateCallback: ((ExportTaskState) -> Unit)? = null

    /** The page showing this export, if any. */
    var fromPage: ExportUiListener? = null

    fun isRunning(): Boolean = state != ExportTaskState.FINISHED && !isCancelled

    fun setProgressListener(listener: ((Int, Int, Int) -> Unit)?) {
        progressCallback = listener
    }

    fun setCompletionListener(listener: ((List<ExportItemEntity>, List<ExportItemEntity>) -> Unit)?) {
        completionCallback = listener
    }

    fun setStateListener(listener: ((ExportTaskState) -> Unit)?) {
        stateCallback = listener
    }

    companion object {
        /** The task that runs now, or the last one until it is cleared. */
        @Volatile
        var currentTask: ExportTask? = null

        /** The current task unless it has finished. */
        fun activeTask(): ExportTask? = currentTask?.takeIf { it.state != ExportTaskState.FINISHED }

        /** A new export of [files]; its items are created with the server's process id. */
        fun forExport(
            export: ExportEntity,
            files: List<FileEntity>,
            outputPath: String?,
            outputFileName: String?,
        ): ExportTask = ExportTask(export, ExportMode.EXPORT, files, outputPath, outputFileName).apply {
            totalCount = files.size
            pendingCount = files.size
        }

        /** Runs the failed [items] of an earlier export again. */
        fun forRetry(export: ExportEntity, items: List<ExportItemEntity>): ExportTask =
            fromItems(export, items, ExportMode.EXPORT)

        /** Continues a suspended export: renders the [items] it never reached, saves them with its unsaved ones. */
        fun forResume(export: ExportEntity, items: List<ExportItemEntity>): ExportTask =
            fromItems(export, items, ExportMode.UNSAVE)

        private fun fromItems(export: ExportEntity, items: List<ExportItemEntity>, mode: ExportMode) =
            ExportTask(export, mode).apply {
                this.items = items
                totalCount = items.size
                pendingCount = items.count { it.state != ExportItemState.DONE }
                // Photos done or rendered in the earlier run count as handled, so progress ends at the total.
                progress = items.count { it.state == ExportItemState.DONE || it.state == ExportItemState.UNSAVE }
                items.forEach {
                    when (it.state) {
                        ExportItemState.DONE -> doneItems.add(it)
                        ExportItemState.UNSAVE -> unsaveItems.add(it)
                        else -> failedItems.add(it)
                    }
                }
            }
    }
}
