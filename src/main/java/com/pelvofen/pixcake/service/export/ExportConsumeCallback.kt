package com.pelvofen.pixcake.service.export

/** The consume stage: the photos are paid for at the server and rendered by the engine. */
interface ExportConsumeCallback {
    suspend fun onCompleted(task: ExportTask)

    suspend fun onConsumedCompletion(exportTask: ExportTask?, isAdPlaying: Boolean = true)
}
