package com.pelvofen.pixcake.service.export

import com.pelvofen.core.model.network.PXResp
import kotlinx.coroutines.flow.FlowCollector

/**
 * 导出请求流结束时调用 [onComplete]
 */
fun ExportServiceConsumeImpl.consumeExportTaskOnComplete(
    onComplete: () -> Unit
): suspend FlowCollector<PXResp<ByteArray>>.(Throwable?) -> Unit = {
    onComplete()
}
