/*
 * Counts finished items of an export task and, when the export queue drains, either finishes the
 * current task or cancels it. onProgress adds one to the task's progress unless the task is
 * cancelled, then passes the progress type, new count and item total to the task's callback.
 * onQueueEmpty reads ExportService.currentTask and checks its state. In the EXPORT and FINISHED
 * states it finishes the task. In any other state it marks the task cancelled, handles partial
 * success, cancels items still held by the native layer and releases the export engine.
 */
package com.pelvofen.pixcake.service.export

import com.pelvofen.effect.jni.EngineService
import app.log.DebugLog
import effect.ext.newNativeExporter

class ExportServiceProgressImpl : ExportTaskObserver {
    override fun onProgress(exportTask: ExportTask, progressType: Int) {
        // Once a task is cancelled, its count stays where it is and the callback is not called
        // again.
        if (exportTask.isCancelled) {
            return
        } else {
            exportTask.progress++
        }
        val current = exportTask.progress
        val total = exportTask.items.size
        // For example, 3 of 8 items gives 0.375.
        val progress = current.toDouble() / total
        // More decimal places are used as the item count grows, so each step changes the text: 1
        // of 50 gives "2%", 1 of 500 gives "0.2%" and 1 of 5000 gives "0.02%".
        val progressPercentage = if (total < 100) {
            "%.0f%%".format(progress * 100)
        } else if (total < 1000) {
            "%.1f%%".format(progress * 100)
        } else {
            "%.2f%%".format(progress * 100)
        }

        // 回调进度
        exportTask.progressCallback?.invoke(progressType, exportTask.progress, total)
    }

    override fun onTaskStateChanged(exportTask: ExportTask) {
        notifyExportStateChanged(exportTask)
    }

    override fun onQueueEmpty() {
        val currentTask = ExportService.currentTask ?: return
        val currentState = currentTask.state
        if (currentState == ExportTaskState.EXPORT || currentState == ExportTaskState.FINISHED) {
            onTaskFinished(currentTask)
        } else {
            // The flag is set before native cancellation, so any progress reported afterwards is
            // dropped by onProgress.
            currentTask.isCancelled = true
            currentTask.finishedReason = ExportTaskFinishedReason.CANCELED
            // 取消之前有可能有一部分导出成功了
            if (currentTask.activeCount > 0) {
                onTaskPartiallyDone(currentTask)
            }
            // 取消仍在原生层导出的条目
            currentTask.items.filter { item -> item.nativePtr != 0L }.forEach { exportItem ->
                DebugLog.log("cancel export item: ${exportItem.itemId} - ${exportItem.nativePtr}")
                // Only items with a non-zero native pointer count as still running natively.
                exportItem.newNativeExporter().nativeCancelExport(exportItem.nativePtr)
            }
            // The engine is released only after every pending item has been asked to cancel.
            EngineService.nativeReleaseExportEngine()
        }
    }

    fun onTaskCleared(exportTask: ExportTask) {
    }

    /**
     * 当任务完成时
     */
    fun onTaskFinished(task: ExportTask) {
    }

    /**
     * 当任务部分完成时
     */
    private fun onTaskPartiallyDone(task: ExportTask) {
    }

    private fun notifyExportStateChanged(task: ExportTask) {
    }
}
