package com.pelvofen.pixcake.service.export

/** Progress and state changes of the running export task. */
interface ExportTaskObserver {
    fun onProgress(exportTask: ExportTask, progressType: Int)

    fun onQueueEmpty()

    fun onTaskStateChanged(exportTask: ExportTask)
}
