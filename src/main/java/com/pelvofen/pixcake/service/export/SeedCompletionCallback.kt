/*
 * Turns the native seed generation callback into a resumed continuation, packing all six callback
 * values unchanged into one ExportSeedResult.
 */
package com.pelvofen.pixcake.service.export

import app.log.logInfo
import com.pelvofen.effect.jni.NativeExportService
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * 导出种子生成回调
 */
class SeedCompletionCallback(
    private val continuation: CancellableContinuation<ExportServiceConsumeImpl.ExportSeedResult>
) : NativeExportService.ExportGenerateSeedCallback {
    override fun exportGenerateSeedCompletion(
        code: Int,
        reqData: ByteArray,
        md5: String,
        oriFileMD5: String,
        exportExtReqData: ByteArray,
        exportExtReqDataMD5: String
    ) {
        logInfo("【Export】exportGenerateSeedCompletion, preset code:$code")
        // No check is made on the code, so a failing code still resumes normally and the awaiting
        // caller has to inspect it.
        continuation.resume(
            ExportServiceConsumeImpl.ExportSeedResult(
                code, reqData, md5, oriFileMD5, exportExtReqData, exportExtReqDataMD5
            )
        )
    }
}
