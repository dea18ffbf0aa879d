/*
 * Bridges native seed generation callbacks to a suspended preview. The network callback records
 * the server outcome and timings into the service's stats. The parse callback resumes the
 * continuation with the native status and data. When the request succeeds and the preview is not
 * adding data or has a retouch type, a returned Cake-Hash value is appended to the file entity,
 * which is then saved to the database in the background.
 */
package com.pelvofen.effect.service.impl

import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.jni.CompleteData
import com.pelvofen.core.model.jni.ServerResponse
import com.pelvofen.effect.jni.PXGenerateSeedData
import com.pelvofen.effect.model.PreviewBody
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.effect.utils.EffectQueue
import app.log.logEngineTrace
import app.log.logNoOp
import logger.Logger2
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlin.coroutines.resume

class AwaitNativePrepareCallback(
    private val body: PreviewBody,
    private val  impl:PreviewEffectServiceImpl,
    private val entity: FileEntity,
    private val continuation: CancellableContinuation<PreviewEffectServiceImpl.NativeResult>

) : PXGenerateSeedData.AIRespDataCallback {
    override fun net_request_callback(result: ServerResponse) {
        Logger2.d("【EffectEngine】net_request_callback complete with status: ${result.success}")
        if (result.success) {
            logEngineTrace("ai任务请求后端结束")
            if (!body.isAddData || body.retouchType!==null) {
                val md5 = result.serverResponse["Cake-Hash"]
                if (md5 != null) {
                    if (entity.ext.appendMd5(md5)) {
                        EffectQueue.scope.launch { DBHelper.getFileDao().update(entity) }
                    }
                }
            }
        } else {
            impl.stats.errorMsg  = result.message
            impl.stats.errorCode = result.code
        }
        // Timings are copied whether the request succeeded or failed, read from shared static
        // fields of PXGenerateSeedData.
        impl.stats.retouchReqFile = PXGenerateSeedData.reqFileTime
        impl.stats.retouchServeDur = PXGenerateSeedData.serverDuration
    }

    override fun parseai_callback(status: Int, data: CompleteData?) {
        logNoOp("【EffectEngine】parseai_callback : $status")
        // A continuation may be resumed only once, so callbacks arriving after it finished are
        // ignored.
        if (!continuation.isCompleted) {
            logEngineTrace("底层ars任务完成")
            // When the last AI response asks for its message to be shown, the message goes to both
            // the preview body and the stats; a missing code becomes 0.
            if(EffectEngine.lastAiResponse()?.use_message == true ) {
                body.useMessage = true
                body.errorMsg = EffectEngine.lastAiResponse()?.message
                impl.stats.errorMsg = EffectEngine.lastAiResponse()?.message
                impl.stats.errorCode = EffectEngine.lastAiResponse()?.code ?: 0
            }
            // A null data object is replaced by an empty CompleteData, so the caller never
            // receives null.
            continuation.resume(PreviewEffectServiceImpl.NativeResult(status = status, data = data ?: CompleteData()))
        }
    }
}
