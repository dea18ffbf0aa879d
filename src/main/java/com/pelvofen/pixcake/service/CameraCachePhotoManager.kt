/*
 * Keeps camera photos in a cache directory and empties it on a timer or when the app leaves the
 * foreground. cacheCameraPhoto checks free space and the image, writes the image under a timestamp
 * name, and restarts a single delayed WorkManager job. CleanupWorker runs that job, and the job
 * calls clearTemporaryStorage, which deletes the directory and cancels the job. init registers the
 * process-wide observer that clears the cache on stop, and the two read helpers inspect the same
 * directory.
 */
package com.pelvofen.pixcake.service

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import extension.getExtension
import extension.heifWebpExtensions
import app.log.logCamera
import app.log.logFine
import com.pelvofen.camera.entity.CameraImageEntity
import com.pelvofen.common.utils.FileUtils
import com.pelvofen.effect.utils.FilePathService
import com.pelvofen.framework.BaseApplication
import com.pelvofen.framework.ext.launchOnLifecycle
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 【Service】
 * 缓存拍照
 */
object CameraCachePhotoManager {

    /**
     * 缓存的时长，小时
     */
    const val cleanupDelayHours = 2L
    /**
     * scheduleCleanup and cancelCleanup both address the job by this unique name.
     */
    const val cleanupWorkName = "temp_photo_cleanup_work"

    fun init() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            // app退出
            override fun onStop(owner: LifecycleOwner) {
                // The process lifecycle's onStop fires when the whole app goes to the background,
                // not per activity.
                owner.launchOnLifecycle({
                    logCamera("【缓存图片】退出app，清空缓存")
                    clearTemporaryStorage()
                })
            }
        })
    }

    /**
     * 安排清理任务
     */
    private fun scheduleCleanup() {
        logCamera("【缓存图片】开启定时清理任务")
        val cleanupWork = OneTimeWorkRequestBuilder<CleanupWorker>()
            .setInitialDelay(cleanupDelayHours, TimeUnit.HOURS) // 延迟执行
            .build()
        // REPLACE restarts the delay on every photo, so cleanup runs two hours after the latest
        // one; photos at hour 0 and hour 1.5 lead to cleanup near hour 3.5.
        WorkManager.getInstance(BaseApplication.application)
            .enqueueUniqueWork(
                cleanupWorkName,
                ExistingWorkPolicy.REPLACE,
                cleanupWork
            )
    }

    /**
     *  取消定时清空任务
     */
    fun cancelCleanup() {
        logCamera("【缓存图片】取消清理任务")
        WorkManager.getInstance(BaseApplication.application).cancelUniqueWork(cleanupWorkName)
    }

    /**
     * 缓存拍摄的图片
     */
    suspend fun cacheCameraPhoto(pixCameraImageEntity: CameraImageEntity, onLowMemory: () -> Unit) {
        withContext(Dispatchers.IO) {
            // The job is scheduled before any check, so the timer restarts even when this photo is
            // then rejected.
            scheduleCleanup()
            if (!ImportService.hasEnoughSpace(1)) {
                logFine("【缓存图片】导入图片失败，设备剩余空间不足")
                onLowMemory()
                return@withContext
            }
            val saveDir = FilePathService.getCameraPhotoCacheDir()
            val name = pixCameraImageEntity.name()
            val extension = name?.getExtension()
            if (!pixCameraImageEntity.hasData()) {
                logCamera("【缓存图片】图片不存在")
                return@withContext
            }
            // Lower-casing with Locale.ROOT lets upper-case extensions match the same set on any
            // device locale.
            if (extension?.lowercase(Locale.ROOT) in heifWebpExtensions) {
                logCamera("【缓存图片】图片格式非法")
                return@withContext
            }
            val fileName =
                "$saveDir/${System.currentTimeMillis()}.${extension}"
            // If the file cannot be created, the photo is skipped without a callback.
            val targetFile: File = FileUtils.createFile(fileName) ?: return@withContext
            logCamera("【缓存图片】拍照缓存到 ${targetFile.absolutePath}")
            pixCameraImageEntity.writeToFile(targetFile.absolutePath)
        }
    }

    /**
     * 清空相机拍照缓存
     */
    suspend fun clearTemporaryStorage() {
        withContext(Dispatchers.IO) {
            logCamera("【缓存图片】清空缓存")
            // The directory itself is removed too, so the getters below see it as missing.
            FilePathService.getCameraPhotoCacheDir().deleteRecursively()
            cancelCleanup() // 清除后取消定时任务
        }
    }

    /**
     * Returns null when the directory is absent, and otherwise only regular files, excluding
     * subdirectories.
     */
    suspend fun getAllCacheFiles(): List<File>? {
        return withContext(Dispatchers.IO) {
            val directory = FilePathService.getCameraPhotoCacheDir()
            if (directory.exists() && directory.isDirectory) {
                directory.listFiles().filter { it.isFile }
            } else {
                null
            }
        }
    }

    suspend fun getCachePhotoCount(): Int {
        return withContext(Dispatchers.IO) {
            val directory = FilePathService.getCameraPhotoCacheDir()
            if (directory.exists() && directory.isDirectory) {
                // Both a missing directory and a null listing count as 0.
                directory.listFiles()?.count { it.isFile } ?: 0
            } else {
                0
            }
        }
    }

}
