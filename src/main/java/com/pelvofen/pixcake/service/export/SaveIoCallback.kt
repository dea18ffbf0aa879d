/*
 * Resumes the suspended IO save with the native code paired with its output data.
 */
package com.pelvofen.pixcake.service.export

import app.log.logInfo
import com.pelvofen.effect.jni.NativeExportService
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * IO 精度保存回调
 */
class SaveIoCallback(
    private val continuation: CancellableContinuation<Pair<Int, NativeExportService.SaveOutputData>>
) : NativeExportService.SaveIOCallback {
    override fun saveIOCompletion(code: Int, saveOutputData: NativeExportService.SaveOutputData) {
        logInfo("【Export】saveIOCompletion preset code:$code")
        // The code is passed on without any check, so a failing code still resumes the caller
        // normally.
        continuation.resume(code to saveOutputData)
    }
}
