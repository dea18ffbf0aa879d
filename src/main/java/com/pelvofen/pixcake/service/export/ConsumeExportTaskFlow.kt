/*
 * Builds a cold flow that uploads export request data through ExportService.exportRepo and emits
 * at most one PXResp. Headers identify the image, process and project. The paid path adds two hash
 * headers and two optional file parts, while the free-effect path sends only the main part through
 * consumeExportShare. On success, the response headers go to handleHeaders before the body bytes
 * are emitted with code 0. A server error with a message is emitted with null data; a blank or
 * "{}" error body, or any non-cancellation exception, calls onError and emits nothing.
 */
package com.pelvofen.pixcake.service.export

import app.log.logFine
import app.log.logInfo
import com.blankj.utilcode.util.GsonUtils
import com.pelvofen.core.model.database.entity.ExportItemEntity
import com.pelvofen.core.model.network.PXResp
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * 导出任务请求
 */
fun ExportServiceConsumeImpl.consumeExportTaskFlow(
    arsQFile: File?,
    projectAppVersion: String,
    uuid: String,
    processId: Long,
    projectId: Long,
    isOriginal: Boolean,
    arsMd5: List<String>,
    isFreeEffect: Boolean,
    faceReqFileMd5: String,
    aiLookFileMd5: String,
    faceReqFile: File?,
    aiLookFile: File?,
    item: ExportItemEntity,
    onError: () -> Unit
): Flow<PXResp<ByteArray>> = flow {
    // A missing or zero-length file becomes a null part, so no empty upload is ever attached.
    val arsFileQPart = (arsQFile?.takeIf { it.exists() && it.length() > 0 })?.let {
        it.toFilePart("file")
    }
    // Kept mutable so the two hash headers can be added below; arsMd5 values a and b become the
    // header value "a,b".
    val headers = mutableMapOf(
        "Image-Id" to uuid,
        "Process-Id" to processId.toString(),
        "Project-Id" to projectId.toString(),
        "Is-Origin" to isOriginal.toString(),
        "Cake-Hash2-List" to arsMd5.joinToString(","),
        "Req-Version" to "ars_q1-$projectAppVersion",
    )
    if (!isFreeEffect) {
        headers["Cake-Hash4"] = faceReqFileMd5
        headers["Cake-Hash5"] = aiLookFileMd5
    }
    try {
        logInfo("【Export】consumeExportTask start")
        val resp = if (isFreeEffect) {
            ExportService.exportRepo.consumeExportShare(
                arsFileQPart, headers
            )
        } else {
            ExportService.exportRepo.consumeExport(
                arsFileQPart,
                faceReqFile?.toFilePart("file4"),
                aiLookFile?.toFilePart("file5"),
                headers
            )
        }
        if (resp.isSuccessful) {
            // The body is read before handleHeaders runs; a null body still emits success, with
            // null data.
            val body = resp.body()?.bytes()
            handleHeaders(item, resp.headers(), isFreeEffect, isOriginal)
            logInfo("【Export】consumeExportTask success")

            emit(PXResp(0, "success", body))
        } else {
            val error = resp.errorBody()?.string()
            logFine("【Export】consumeExportTask failed: $error")
            // These bodies carry no server message to parse, so the failure goes to onError
            // instead of being emitted.
            if (error.isNullOrBlank() || error == "{}") {
                onError()
            } else {
                // Only the server's code and message are kept, so the collector receives the
                // failure as a PXResp with null data.
                val pxResp = GsonUtils.fromJson(error, PXResp::class.java)
                emit(PXResp(pxResp.code, pxResp.message, null))
            }
        }
    } catch (e: CancellationException) {
        // Rethrown so cancellation is not caught by the general handler below and reported through
        // onError.
        throw e
    } catch (e: Exception) {
        logFine("【Export】consumeExportTask onError: ${e.message}")
        // Any other exception from the request ends in onError without emitting.
        onError()
    }
}

/** The file as a multipart form part named [name]. */
private fun File.toFilePart(name: String): MultipartBody.Part =
    MultipartBody.Part.createFormData(name, this.name, asRequestBody("application/octet-stream".toMediaType()))
