/*
 * Measures, reports and clears the on-disk cache of every user folder under "users". That cache is
 * each project's cache directory, the finished export outputs listed in each user's export table,
 * and the shared preview-log, export-log and tethered-camera directories. The public entry points
 * that take the one Mutex run one at a time; the Internal helpers expect that lock to be held
 * already. The signed-in user's DAOs come straight from DBHelper, while any other user with a
 * numeric id gets its own database opened for the work and closed after it. Age is measured
 * against server time.
 */
package com.pelvofen.pixcake.service

import com.pelvofen.core.model.database.entity.ExportState
import android.os.SystemClock
import com.pelvofen.cache.debug.DebugPrefs
import com.pelvofen.cache.debug.DebugType
import com.pelvofen.common.utils.FileUtils
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.database.dao.ExportDao
import com.pelvofen.core.database.dao.ProjectDao
import com.pelvofen.core.model.database.entity.ExportEntity
import com.pelvofen.effect.service.impl.ImageCacheType
import com.pelvofen.effect.service.impl.toKeyName
import com.pelvofen.effect.utils.FilePathService
import com.pelvofen.effect.utils.FileService
import com.pelvofen.framework.BaseApplication
import app.common.AppConfig
import app.common.DeviceInfo
import app.extension.isAvailable
import app.extension.toFile
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.media.LogUtil
import app.prefs.AppPrefs
import java.io.File
import java.io.FileFilter
import java.text.SimpleDateFormat
import java.util.Locale

object CacheService {

    private val logger = LogUtil.taggedBuilder("CacheService")

    /**
     * Returns true for null or for any path not ending in the original-thumbnail key name, so only
     * original thumbnails are rejected.
     */
    private fun isNotOriginalThumb(file: File?) = file?.absolutePath?.endsWith(ImageCacheType.ORIGINAL_THUMB.toKeyName()) != true

    // Original thumbnails are excluded from size calculation and deletion
    private val notOriginalThumbFilter = FileFilter { file ->
        isNotOriginalThumb(file)
    }

    /**
     * The Mutex is not reentrant, so calling this from code that already holds the lock would
     * suspend forever.
     */
    suspend fun calcCacheSize(): Long {
        return mutex.withLock {
            calcCacheSizeInternal()
        }
    }

    /**
     * Sums project cache directories without original thumbnails, cached export outputs that can
     * still be reached, and the three shared directories.
     */
    private suspend fun calcCacheSizeInternal(): Long {
        val start = SystemClock.elapsedRealtime()
        var cacheSize = 0L
        val userIds = listUserIds()
        val currentUserId = AppPrefs.getUserIdString()
        userIds.forEach { userIdString ->
            val projectDirs = FilePathService.listProjectFiles(userIdString)
            projectDirs?.forEach {
                FilePathService.getProjectCacheDir(it).let { cacheFile ->
                    cacheSize += FileUtils.getSize(cacheFile, notOriginalThumbFilter)
                }
            }
            if (userIdString == currentUserId) {
                cacheSize += calcAllCachedExportCache(userIdString, DBHelper.getExportDao())
            } else {
                // A folder whose id is not numeric adds its project caches above but no export
                // size, since no database is opened for it.
                userIdString.toLongOrNull()?.let {
                    DBHelper.createDatabase(it).let { db ->
                        cacheSize += calcAllCachedExportCache(userIdString, db.getExportDao())
                        DBHelper.closeDatabase(db)
                    }
                }
            }
        }
        FilePathService.getPreviewLogDir().let {
            cacheSize += com.blankj.utilcode.util.FileUtils.getLength(it)
        }
        FilePathService.getExportLogDir().let {
            cacheSize += com.blankj.utilcode.util.FileUtils.getLength(it)
        }
        FilePathService.getTetheredCameraDir().let {
            cacheSize += com.blankj.utilcode.util.FileUtils.getLength(it)
        }
        logger.debug("calcCacheSizeInternal use ${SystemClock.elapsedRealtime() - start}ms")
        return cacheSize
    }

    private suspend fun calcAllCachedExportCache(userId: String, exportDao: ExportDao): Long {
        // The false argument pairs with updateDeleteCache(true, ...) in deleteExportCaches, so
        // exports cleared there drop out of this sum.
        val exports = exportDao.getCachedExports(ExportState.DONE.value, false)
        if (exports.isEmpty()) return 0L
        var cacheSize = 0L
        exports.forEach {
            FilePathService.getExportDirUri(
                exportEntity = it,
                userId = userId,
            )?.let { uri ->
                if (uri.isAvailable(BaseApplication.application)) {
                    cacheSize += com.blankj.utilcode.util.FileUtils.getLength(uri.path)
                }
            }
        }
        return cacheSize
    }

    /**
     * Measures afresh instead of reusing a cached size, so the reported number matches the disk at
     * tracking time.
     */
    private suspend fun trackDataInternal(event: String) {
        val cacheSize = calcCacheSizeInternal()
        val metaData = mapOf(
            "action_parameter0" to AppPrefs.getProjectCacheDay().formatExpireDays(),
            "action_parameter1" to cacheSize.formatMegabytes(),
            "storage_remaining" to DeviceInfo.getAvailableStorage().bytesToMegabytes(),
        )
        TrackService.track(
            event,
            params = metaData,
        )
    }

    suspend fun trackSettingData() {
        mutex.withLock {
            trackDataInternal("cache_setting")
        }
    }

    /**
     * Takes no lock of its own; inside this class it is called only from
     * clearExpiredCacheAndTrack, which holds the mutex.
     */
    suspend fun trackRegularlyInternal() {
        val start = SystemClock.elapsedRealtime()
        val expiredMillis = getCacheExpiredMillis(7)
        // The gap must exceed the limit: tracked at T and checked at exactly T plus 7 days gives a
        // difference equal to expiredMillis, so nothing is sent.
        if (AppConfig.HELPER.serverTimeMillis - AppPrefs.getLastRegularlyTrackCacheTime() <= expiredMillis) {
            return
        }
        trackDataInternal("cache_capacity")
        // Stored only after tracking, so an early return above leaves the previous time in place.
        AppPrefs.setLastRegularlyTrackCacheTime(AppConfig.HELPER.serverTimeMillis)
        logger.debug("trackRegularlyInternal use ${SystemClock.elapsedRealtime() - start}ms")
    }

    suspend fun clearExpiredCacheAndTrack() {
        mutex.withLock {
            clearExpiredCacheInternal()
            // Runs after the cleanup, so the reported size reflects what is left.
            trackRegularlyInternal()
        }
    }

    private suspend fun clearExpiredCacheInternal() {
        val start = SystemClock.elapsedRealtime()
        val expiredMillis = getCacheExpiredMillis(AppPrefs.getProjectCacheDay())
        // Throttled by the user's cache-day setting: with 30 days, a clean runs only when more
        // than 2,592,000,000 ms have passed since the last one.
        if (AppConfig.HELPER.serverTimeMillis - AppPrefs.getLastAutoCleanCacheTime() <= expiredMillis) {
            return
        }
        // Cutoff time: project caches, exports and dated log files older than this are removed.
        val expireTime = AppConfig.HELPER.serverTimeMillis - expiredMillis
        val userIds = listUserIds()
        val currentUserId = AppPrefs.getUserIdString()
        userIds.forEach { userIdString ->
            if (userIdString == currentUserId) {
                clearExpiredProjectCache(userIdString, DBHelper.getProjectDao(), expireTime)
                clearExpiredExportCache(userIdString, DBHelper.getExportDao(), expireTime)
            } else {
                userIdString.toLongOrNull()?.let {
                    DBHelper.createDatabase(it).let { db ->
                        clearExpiredProjectCache(userIdString, db.getProjectDao(), expireTime)
                        clearExpiredExportCache(userIdString, db.getExportDao(), expireTime)
                        DBHelper.closeDatabase(db)
                    }
                } ?: return@forEach
            }
        }
        // The shared directories are cleaned once, after every user folder.
        clearExpiredFiles(expireTime)
        // Set only when the whole pass finishes, so an exception above leaves the next call free
        // to retry.
        AppPrefs.setLastAutoCleanCacheTime(AppConfig.HELPER.serverTimeMillis)
        logger.debug("clearExpiredCacheInternal use ${SystemClock.elapsedRealtime() - start}ms")
    }

    suspend fun clearCacheFromSetting() {
        mutex.withLock {
            clearCacheFromSettingInternal()
        }
    }

    /**
     * The manual clear ignores age: every cached finished export, every project cache except
     * original thumbnails, and all three shared directories go.
     */
    private suspend fun clearCacheFromSettingInternal() {
        val start = SystemClock.elapsedRealtime()
        val userIds = listUserIds()
        val currentUserId = AppPrefs.getUserIdString()
        userIds.forEach { userIdString ->
            if (userIdString == currentUserId) {
                clearAllCachedExportCache(userIdString, DBHelper.getExportDao())
            } else {
                userIdString.toLongOrNull()?.let {
                    DBHelper.createDatabase(it).let { db ->
                        clearAllCachedExportCache(userIdString, db.getExportDao())
                        DBHelper.closeDatabase(db)
                    }
                } ?: return@forEach
            }
        }
        // Runs for every listed id, including the non-numeric ones skipped by the database step
        // above.
        deleteUserCacheFiles(userIds)
        deleteCacheDirs()
        logger.debug("clearCacheFromSettingInternal use ${SystemClock.elapsedRealtime() - start}ms")
    }

    private suspend fun clearAllCachedExportCache(userId: String, exportDao: ExportDao) {
        val exports = exportDao.getCachedExports(ExportState.DONE.value, false)
        deleteExportCaches(userId, exportDao, exports)
    }

    private suspend fun clearExpiredExportCache(userId: String, exportDao: ExportDao, expireTime: Long) {
        val exports = exportDao.getExpiredExports(expireTime, false)
        deleteExportCaches(userId, exportDao, exports)
    }

    /**
     * Only exports whose output was reachable and deleted are flagged, so unreachable ones stay
     * unflagged and come up again on the next pass.
     */
    private suspend fun deleteExportCaches(userId: String, exportDao: ExportDao, exports: List<ExportEntity>) {
        if (exports.isEmpty()) return
        val exportIds = mutableListOf<Long>()
        exports.forEach {
            FilePathService.getExportDirUri(
                exportEntity = it,
                userId = userId,
            )?.apply {
                if (isAvailable(BaseApplication.application)) {
                    FileService.deleteFile(this)
                    exportIds.add(it.exportId)
                }
            }
        }
        exportDao.updateDeleteCache(true, exportIds)
    }

    /**
     * Deletes these directories whole, unlike clearExpiredFiles, which removes only dated files
     * inside them.
     */
    private fun deleteCacheDirs() {
        listOf(
            FilePathService.getPreviewLogDir(),
            FilePathService.getExportLogDir(),
            FilePathService.getTetheredCameraDir(),
        ).forEach {
            com.blankj.utilcode.util.FileUtils.delete(it)
        }
    }

    private fun deleteUserCacheFiles(userIds: List<String>) {
        userIds.forEach { userIdString ->
            val projectDirs = FilePathService.listProjectFiles(userIdString)
            projectDirs?.forEach {
                FilePathService.getProjectCacheDir(it).let { cacheDir ->
                    cacheDir.deleteFiltered()
                }
            }
        }
    }

    /**
     * Log directories use second-precision names with a .log suffix, while the tethered-camera
     * directory uses minute-precision names with a .txt suffix.
     */
    private fun clearExpiredFiles(expireTime: Long) {
        val previewLogDir = FilePathService.getPreviewLogDir()
        val exportLogDir = FilePathService.getExportLogDir()
        val tetheredCameraDir = FilePathService.getTetheredCameraDir()
        deleteExpiredLogFiles(previewLogDir, expireTime)
        deleteExpiredLogFiles(exportLogDir, expireTime)
        deleteExpiredTxtFiles(tetheredCameraDir, expireTime)
    }

    private suspend fun clearExpiredProjectCache(userId: String, dao: ProjectDao, expireTime: Long) {
        // Age is judged by project update time, not by file times in the cache directory.
        val projects = dao.getProjectsUpdatedBefore(expireTime)
        if (projects.isEmpty()) return
        projects.forEach {
            FilePathService.getProjectCacheUri(it.projectId, existing = false, userId = userId)?.path?.let { dir ->
                File(dir).deleteFiltered()
            }
        }
    }

    /**
     * A debug setting, when enabled and holding a positive whole number of seconds, replaces the
     * day count. For example, "60" gives 60,000 ms. Otherwise 7 days gives 604,800,000 ms.
     */
    private fun getCacheExpiredMillis(day: Int): Long {
        val config = com.pelvofen.cache.debug.DebugConfig.getDebugItem(
            DebugPrefs.loadDebugSettings(storage.DebugStorage.store),
            DebugType.cacheExpiredTime
        )
        // Blank or non-numeric debug text becomes 0 and falls back to days.
        val seconds = config.value?.trim()?.toLongOrNull() ?: 0L
        return if (config.enabled && seconds > 0) {
            seconds * 1000L
        } else {
            day * 86400 * 1000L
        }
    }

    /**
     * Files whose names hold no parsable timestamp are kept.
     */
    private fun deleteExpiredTxtFiles(directory: File, deleteTime: Long) {
        directory.listFiles()?.forEach {
            if (it.isFile && it.name.endsWith(".txt")) {
                parseMinuteTimestamp(it.name)?.let { timestamp ->
                    if (timestamp < deleteTime) com.blankj.utilcode.util.FileUtils.delete(it)
                }
            }
        }
    }

    private fun deleteExpiredLogFiles(directory: File, deleteTime: Long) {
        directory.listFiles()?.forEach {
            if (it.isFile && it.name.endsWith(".log")) {
                parseSecondTimestamp(it.name)?.let { timestamp ->
                    if (timestamp < deleteTime) com.blankj.utilcode.util.FileUtils.delete(it)
                }
            }
        }
    }

    /**
     * Passes the filter that rejects original thumbnails, so those files are left on disk.
     */
    private fun File.deleteFiltered() = FileUtils.deleteRecursively(this, notOriginalThumbFilter)

    /**
     * A subdirectory named "user_42" yields "42". A missing users directory yields an empty list,
     * so every per-user loop does nothing.
     */
    private fun listUserIds(): List<String> {
        return mutableListOf<String>().apply {
            FilePathService.getChildUri("users", isCreate = false)?.toFile()?.listFiles()?.forEach { userDir ->
                if (userDir.isDirectory && userDir.name.startsWith("user_")) {
                    add(userDir.name.substringAfter("user_"))
                }
            }
        }
    }

    private fun parseMinuteTimestamp(fileName: String): Long? {
        // Finds the first year-month-day-hour-minute group joined by hyphens anywhere in the name,
        // then parses it in the default time zone.
        val pattern = Regex("\\d{4}-\\d{2}-\\d{2}-\\d{2}-\\d{2}")
        return pattern.find(fileName)?.value?.let {
            val sdf = SimpleDateFormat("yyyy-MM-dd-HH-mm", Locale.CHINA)
            try {
                sdf.parse(it)?.time ?: 0L
            } catch (_: Exception) {
                null
            }
        }
    }

    private fun parseSecondTimestamp(fileName: String): Long? {
        // Same as the minute form, but with an underscore between date and time and seconds added.
        val pattern = Regex("\\d{4}-\\d{2}-\\d{2}_\\d{2}-\\d{2}-\\d{2}")
        return pattern.find(fileName)?.value?.let {
            val sdf = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA)
            try {
                sdf.parse(it)?.time ?: 0L
            } catch (_: Exception) {
                null
            }
        }
    }

    /**
     * Settings above 1000 days are reported as "permanent"; 30 gives "30_days".
     */
    private fun Int.formatExpireDays(): String {
        return if (this > 1000) return "permanent" else "${this}_days"
    }

    private fun Long.bytesToMegabytes(): Int {
        // Truncates toward zero: 1,572,864 bytes is 1.5 MB and reports as 1.
        return (toDouble() / 1024.0 / 1024.0).toInt()
    }

    private fun Long.formatMegabytes(): String {
        // Locale.US keeps a dot as the decimal separator: 1,572,864 bytes gives "1.50 MB".
        return String.format(Locale.US, "%.2f MB", toDouble() / 1024.0 / 1024.0)
    }

    /**
     * Shared by calcCacheSize, trackSettingData, clearExpiredCacheAndTrack and
     * clearCacheFromSetting, so measuring and deleting through them never overlap.
     */
    private val mutex = Mutex()
}
