/*
 * Serves as a cancellation handler that takes the cancellation cause and, while the export task
 * still reports running, finishes the pending save with code 0 and an empty SaveOutputData.
 */
package com.pelvofen.pixcake.service.export

import app.log.logInfo
import com.pelvofen.effect.jni.NativeExportService
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * nativeSaveImageSuspend 的取消处理器：
 * 协程被取消且任务仍在运行时，以空结果恢复 Continuation。
 */
class CancellableSaveHandler(
    private val task: ExportTask?,
    private val continuation: CancellableContinuation<Pair<Int, NativeExportService.SaveOutputData>>,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        logInfo("【Export】nativeSaveImageSuspend, invokeOnCancellation")
        // A null task or one that is no longer running leaves the continuation untouched, and the
        // cause itself is never read.
        if (task?.isRunning() == true) {
            val saveOutputData = NativeExportService.SaveOutputData()
            continuation.resume(0 to saveOutputData)
        }
    }
}
