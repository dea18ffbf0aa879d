/*
 * Starts previewing a new file, skipping it when that file is already current or no project is
 * open. It switches the engine to the file, resets the stats and the shared upload timer, and runs
 * previewPrepare. It then records timings and hands the file and stats to the engine listener.
 */
package com.pelvofen.effect.service.impl

import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.effect.jni.PXGenerateSeedData
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.effect.service.PreviewResultData

suspend fun PreviewEffectServiceImpl.runPreviewImage(finalFile: FileEntity) {

    logger.d("预览流程:StartPreview 变更文件 finalFile = ${finalFile.fileId}")
    if (EffectEngine.isSameFile(finalFile)) {
        logger.i("预览流程:StartPreview 相同文件 finalFile = ${finalFile.fileId} ")
        return
    }

    if (EffectEngine.currentProject == null) {
        logger.i("预览流程:StartPreview 已经退出项目了，忽略本次预览")
        return
    }

    //  准备PREVIEW 的环境
    EffectEngine.updateFile(finalFile)

    //  通知监听器当前文件
    EffectEngine.engineListener?.onFileDeleted(finalFile)

    //  重新初始化
    this.stats = PreviewResultData()

    //  重新初始化
    PXGenerateSeedData.uploadApiTime = 0

    //  开始预览图片
     val totalSta = System.currentTimeMillis()
     // uploadApiTime was zeroed just before, so any positive value afterwards means this
     // preparation made a network upload.
     previewPrepare()
     stats.apiTime = PXGenerateSeedData.uploadApiTime
     stats.hasNetworkRequest = PXGenerateSeedData.uploadApiTime > 0
     stats.retouchReqServe = PXGenerateSeedData.uploadApiTime

     // Cleared so the next run starts its own upload timing from zero.
     PXGenerateSeedData.uploadApiTime = 0
     stats.totalTime = (System.currentTimeMillis() - totalSta)

     // processTime equals the whole measured span, upload time included.
     stats.processTime = stats.totalTime

     EffectEngine.engineListener?.loadFileWithCallback(finalFile, stats)
}
