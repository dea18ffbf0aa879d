/*
 * Forwards the native save-process completion code, together with the pending continuation and the
 * entity, to handleSaveProcess.
 */
package com.pelvofen.pixcake.service.export

import app.log.logInfo
import com.pelvofen.core.model.database.entity.ExportItemEntity
import com.pelvofen.effect.jni.NativeExportService
import kotlinx.coroutines.CancellableContinuation

/**
 * 保存进程阶段回调
 */
class SaveProgressCallback(
    private val consumeImpl: ExportServiceConsumeImpl,
    private val continuation: CancellableContinuation<Pair<Int, NativeExportService.SaveOutputData>>,
    private val entity: ExportItemEntity,
) : NativeExportService.SaveProcessCallback {
    override fun SaveProcessCompletion(code: Int, saveOutputData: NativeExportService.SaveOutputData) {
        logInfo("【Export】SaveProcessCompletion preset code:$code")
        // The saveOutputData from the native side is dropped here, and whether the continuation is
        // resumed is decided inside handleSaveProcess.
        with(consumeImpl) {
            handleSaveProcess(continuation, code, entity)
        }
    }
}
