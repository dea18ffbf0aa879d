/*
 * Runs as the delayed WorkManager job queued by CameraCachePhotoManager, deleting the camera photo
 * cache and then reporting success.
 */
package com.pelvofen.pixcake.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.log.logCamera

/**
 * 【Service】
 * 定时清空相机拍照缓存
 */
class CleanupWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        logCamera("【缓存图片】定时任务清空缓存")
        CameraCachePhotoManager.clearTemporaryStorage()
        return Result.success()
    }

}
