package com.pelvofen.pixcake.service.export

/** The page that shows an export: it holds the task and hears about its UI state. */
interface ExportUiListener {
    var currentTask: ExportTask?

    fun onUiStateChanged(state: ExportUIState, finished: Int, total: Int, failed: Int)
}
