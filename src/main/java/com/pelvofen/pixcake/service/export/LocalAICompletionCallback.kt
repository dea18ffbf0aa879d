/*
 * Receives the native local AI result, a map from cluster id to face data lists, and passes it to
 * runLocalAI with the stored entity and the didLoadFileFaces flag.
 */
package com.pelvofen.pixcake.service.export

import app.log.logInfo
import com.pelvofen.core.model.database.entity.ExportItemEntity
import com.pelvofen.effect.jni.NativeExportService
import kotlinx.coroutines.launch

/**
 * Native 本地 AI 分析完成回调
 *
 * 将 clusterId2FaceData 交给 [ExportServiceConsumeImpl.runLocalAI] 处理。
 */
class LocalAICompletionCallback(
    private val consumeImpl: ExportServiceConsumeImpl,
    private val entity: ExportItemEntity,
    private val didLoadFileFaces: Boolean
) : NativeExportService.RunLocalAICallback {
    override fun runLocalAICompletion(clusterId2FaceData: Map<Int, List<NativeExportService.FaceData>>) {
        logInfo("【Export】preset clusterId2FaceData:$clusterId2FaceData")
        with(consumeImpl) {
            // Launching on ExportService.scope returns at once, so the native callback is not
            // blocked while runLocalAI suspends.
            ExportService.scope.launch {
                runLocalAI(entity, didLoadFileFaces, clusterId2FaceData)
            }
        }
    }
}
