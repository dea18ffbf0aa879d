/*
 * Relays AI data requests from native code to the network and back. After nativePrepareAIData
 * starts a request, native code calls clientAIDataFetchDelegate, which uploads the first data item
 * through uploadAIDataReqHandler. The delegate converts the reply into a ServerResponse, stores it
 * on EffectEngine and returns it to native code with the same requestId. The timing fields are
 * shared, mutable object state that each delegate call overwrites.
 */
package com.pelvofen.effect.jni

import app.log.logEngineTrace
import app.media.LogUtil
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.core.model.jni.CompleteData
import com.pelvofen.core.model.jni.GenerateSeedParams
import com.pelvofen.core.model.jni.ServerResponse
import com.pelvofen.core.model.network.UploadAIDataResp
import com.pelvofen.effect.service.EffectEngine
import androidx.annotation.Keep as CalledByNative

object PXGenerateSeedData {

    interface UploadAIDataReqHandler {
        fun uploadAIData(
            data: ByteArray?,
            headers: Map<String, String>,
            url: String,
            entity: ProjectEntity?
        ): UploadAIDataResp
    }

    /**
     * When this is null, the safe call yields no response, so the delegate sends a failed
     * ServerResponse with code -1 and an empty body.
     */
    var uploadAIDataReqHandler: UploadAIDataReqHandler? = null
    private const val TAG = "PXGenerateSeedData"

    external fun nativePrepareAIData(params: GenerateSeedParams, callback: AIRespDataCallback)
    external fun nativeFetchDataWithCompletion(requestId: Long, response: ServerResponse)

    interface AIRespDataCallback {
        fun parseai_callback(code: Int, data: CompleteData?)
        fun net_request_callback(response: ServerResponse)
    }

    var nativePrepareStartTime: Long = 0L
    var reqFileTime = 0L
    var serverDuration: Long = 0L
    var uploadApiTime: Long = 0L

    @CalledByNative
    @JvmStatic
    fun clientAIDataFetchDelegate(
        arsQDataItem: Map<String, ByteArray>,
        arsQMd5Header: Map<String, String>,
        requestId: Long
    ) {
        LogUtil.debugTagged(TAG, "clientAIDataFetchDelegate 开始")

        "底层请求ai数据".logEngineTrace()
        // reqFileTime is measured only once a caller has set nativePrepareStartTime above zero;
        // otherwise it keeps its previous value.
        if(nativePrepareStartTime > 0){
            reqFileTime = System.currentTimeMillis() - nativePrepareStartTime
        }

        val t0 = System.currentTimeMillis()
        // Only the first entry is used, with its key as the URL and its value as the body. An
        // empty map makes first() throw.
        val (uploadUrl, uploadData) = arsQDataItem.entries.first().run { key to value }

        val entity: ProjectEntity? = EffectEngine.project
        // runCatching turns a thrown upload error into a logged failure, so native code still
        // receives a completion for this requestId.
        val aiUploadNetworkResponseResult = runCatching {
            uploadAIDataReqHandler?.uploadAIData(
                data = uploadData,
                headers = arsQMd5Header,
                url = uploadUrl,
                entity = entity
            )
        }
        aiUploadNetworkResponseResult.exceptionOrNull()?.let {
            LogUtil.infoTagged(TAG, "uploadAIData error: ${it.message}")
        }

        val aiUploadNetworkResponse = aiUploadNetworkResponseResult.getOrNull()
        val t1 = System.currentTimeMillis()
        uploadApiTime = t1 - t0
        // Only the first header value counts, and a missing or non-numeric value gives 0.
        serverDuration = aiUploadNetworkResponse?.headers?.get("X-Server-Duration")?.firstOrNull()?.toLongOrNull() ?: 0L
        // Multi-valued headers are joined by commas, so ["a", "b"] becomes "a,b".
        val headers: Map<String, String> = aiUploadNetworkResponse?.headers?.mapValues { (_, value) ->
            value.joinToString(",")
        } ?: emptyMap()

        // success needs a response whose code is 0. Without a response, code is -1 and arsData is
        // an empty array.
        val platformServerResponse = ServerResponse(
            success = aiUploadNetworkResponse != null && aiUploadNetworkResponse.code == 0,
            arsData = aiUploadNetworkResponse?.data ?: byteArrayOf(),
            code = aiUploadNetworkResponse?.code ?: -1,
            serverResponse = headers,
            use_message = aiUploadNetworkResponse?.use_message,
            message = aiUploadNetworkResponse?.message
        )
        EffectEngine.setServerResponse(platformServerResponse)
        "底层请求ai数据  网络返回".logEngineTrace()

        LogUtil.debugTagged(TAG, "clientAIDataFetchDelegate 准备调用 C++ 回调")
        nativeFetchDataWithCompletion(requestId, platformServerResponse)
        "底层请求ai数据  底层处理网络数据调用返回".logEngineTrace()
        LogUtil.debugTagged(TAG, "clientAIDataFetchDelegate 完成")
    }
}
