/*
 * Copies exported images into the device media store, or reconciles images already written to
 * files, and then reports tracking events for export items. onTaskStart dispatches on the task's
 * destination. For FILE, saveExportToFile matches the task's exported URIs to items by name and
 * updates them. For ALBUM in UNSAVE mode, onItemStart runs for each entity: it copies every option
 * URI through saveToMediaStore and marks the file exported only when all copies succeed. Both
 * routes end with ExportService.onFinished, and onItemFinished and onItemError share
 * fillActionProperties to build the map sent to TrackService under "export".
 */
package com.pelvofen.pixcake.service.export

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import app.common.AppConfig
import app.media.LogUtil
import app.log.logFine
import app.log.logInfo
import app.logger.Logger2
import app.prefs.ExportCache
import com.blankj.utilcode.util.FileUtils
import com.pelvofen.common.defines.ResponseIndex
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.ExportCode
import com.pelvofen.core.model.ExportItemState
import com.pelvofen.core.model.ExportTo
import com.pelvofen.core.model.database.entity.ExportItemEntity
import com.pelvofen.effect.utils.FileService
import com.pelvofen.pixcake.App
import com.pelvofen.pixcake.service.TrackService
import effect.ext.beautyJson
import effect.ext.exportURLs as getOptionUris
import effect.ext.paletteJson
import effect.ext.getProjectKey
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Semaphore

class ExportServiceSaveImpl: ExportItemProcessor {

    /**
     * Resolves the MIME type from the file extension through Android's MimeTypeMap; an unknown
     * extension yields null, which saveToMediaStore replaces with image/jpeg.
     */
    fun File.getMimeType(): String? {
        val fileExtension = FileUtils.getFileExtension(this)
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
    }

    /**
     * Always returns the fixed key "current_date", which is sent as action_parameter0 in every
     * tracking event.
     */
    fun getCurrentDateKey() = "current_date"

    /**
     * 保存到相册：UNSAVE模式下逐个保存item，然后结束任务
     */
    suspend fun saveExportToAlbum(exportTask: ExportTask) {
        // In any other mode no item is saved here, and the task is finished right away.
        val isUnsaveMode = (exportTask.exportMode == ExportTask.ExportMode.UNSAVE)
        if (isUnsaveMode) {
            // Items are handled one after another because onItemStart suspends, so each item
            // reports its own outcome to ExportService before onFinished runs.
            for (item in exportTask.entities) {
                onItemStart(item, exportTask)
            }
        }
        ExportService.onFinished(exportTask)
    }

    /**
     * 保存到文件：更新导出成功的item，然后结束任务
     */
    suspend fun saveExportToFile(exportTask: ExportTask) {
        // Only items whose _exportURL was set are counted as exported; the others drop out of the
        // comparison below.
        val successURLs = mutableListOf<Uri>()
        for (item in exportTask.items) {
            item._exportURL?.let {
                successURLs.add(it)
            }
        }
        val exportURLs = exportTask.exportUrls
        if (successURLs.isEmpty()) {
            logFine("Export failed: failedCount = ${exportURLs.size}")
            ExportService.onFinished(exportTask)// 直接结束掉
        } else {
            // This holds the total expected URL count. When it differs from the success count,
            // only the matched items are updated.
            val failedCount = exportURLs.size
            if (failedCount != successURLs.size) { // 部分成功
                logInfo("Partial success: successCount = ${successURLs.size}")
                for (url in successURLs) {
                    // Items are matched by the URI's last path segment. A null segment finds
                    // nothing, falls into the split branch with an empty list and is logged as an
                    // error.
                    val key = url.lastPathSegment
                    val item = exportTask.itemsByName[key]
                    if (item != null) {
                        ExportService.onItemUpdate(item, exportTask)
                    } else {
                        // 文件名与key不一致时，去掉首段后再匹配
                        val array = key?.split(" ") ?: emptyList()
                        if (array.size > 1) {
                            // For example, key "1 a b" is retried as "a b".
                            val newKey = array.drop(1).joinToString(separator = " ")
                            exportTask.itemsByName[newKey]?.let {
                                ExportService.onItemUpdate(it, exportTask)
                            }
                        } else {
                            Logger2.error("Export异常: url = $url")
                        }
                    }
                }
            } else {
                logInfo("Export success: successCount = ${exportURLs.size}")
                //更新全部item
                for (item in exportTask.itemsByName.values) {
                    ExportService.onItemUpdate(item, exportTask)
                }
            }

            // This runs once after either success branch, so the task ends only after its item
            // updates.
            ExportService.onFinished(exportTask)
        }
    }

    /**
     * 将文件保存到媒体库中
     */
    fun saveToMediaStore(url: String, albumName: String = "像素蛋糕"): Uri? {
        // Takes a filesystem path, not a URI, and returns the inserted content URI, or null when
        // the insert, the copy or the write fails.
        val file = File(url)
        val mimeType = file.getMimeType() ?: "image/jpeg"
        val resolver = App.instance.contentResolver
        // 更新文件名，附上时间戳
        val name = FileUtils.getFileNameNoExtension(file)
        val extension = FileUtils.getFileExtension(file).lowercase(Locale.getDefault())
        // Every character outside ASCII letters, digits and underscore becomes "_", and a
        // yyMMdd_HHmmss timestamp is appended. For example, "my photo-1.JPG" becomes
        // "my_photo_1_<timestamp>.jpg".
        val fileName = name.replace(Regex("[^A-Za-z0-9_]"), "_") + "_" +
            SimpleDateFormat("yyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val displayName = "$fileName.$extension"
        logInfo("【Export】保存文件: $displayName")
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
            put(MediaStore.Images.Media.MIME_TYPE, mimeType)
            // On API 29 and later the row goes under Pictures/albumName through RELATIVE_PATH and
            // is marked pending, which keeps it hidden from other apps until IS_PENDING is cleared
            // after the copy.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + albumName)
                put(MediaStore.Images.Media.IS_PENDING, 1)
            } else {
                // Before API 29 the absolute path is written to the DATA column, so the album
                // directory is created first if it does not exist.
                val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                val albumDir = File(pictures, albumName).apply { if (!exists()) mkdirs() }
                put(MediaStore.Images.Media.DATA, File(albumDir, displayName).absolutePath)
            }
        }
        // When insert returns null no row exists, so there is nothing to delete before returning.
        val imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: run {
            Logger2.warn("保存文件失败: uri为null")
            return null
        }

        // A zero-byte copy deletes the inserted row and returns null from the whole function, not
        // just from the lambda, because use is inline.
        return try {
            // 写入文件内容
            resolver.openOutputStream(imageUri)?.use { outputStream ->
                file.inputStream().use { inputStream ->
                    if (inputStream.copyTo(outputStream) <= 0) { resolver.delete(imageUri, null, null); return null } // 文件操作异常
                }
            }
            // 更新媒体文件状态为已完成
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The update sends only IS_PENDING, so the name and path are not written again.
                values.clear()
                values.put(MediaStore.Images.Media.IS_PENDING, 0)
                resolver.update(imageUri, values, null, null)
            }
            imageUri
        } catch (e: IOException) {
            // On an IOException the row is deleted, so no empty pending entry stays in the media
            // store.
            LogUtil.infoTagged("ExportSave", "error: ${e.message}")
            // 如果写入失败，删除MediaStore中的记录
            resolver.delete(imageUri, null, null)
            null
        }
    }

    /**
     * Fills the tracking keys shared by onItemFinished and onItemError, and omits keys whose
     * source on the item is null. action_duration is measured with SystemClock.elapsedRealtime, so
     * startExportElapsedMs must come from the same clock.
     */
    fun MutableMap<String, Any?>.fillActionProperties(item: ExportItemEntity?, exportTask: ExportTask) {
        this["action_parameter0"] = getCurrentDateKey()
        item?.isFreeExport?.let { this["action_parameter1"] = it }
        item?.freeExportType?.let { this["action_parameter2"] = it.value }
        this["action_method"] = "effect_export"
        this["action_detail"] = exportTask.exportEntity.exportTo.getTrackValue()
        item?.startExportElapsedMs?.let {
            this["action_duration"] = SystemClock.elapsedRealtime() - it
        }
    }

    /**
     * A null task is only logged, and the item is left unchanged.
     */
    override suspend fun onItemStart(item: ExportItemEntity, exportTask: ExportTask?) {
        if (exportTask == null) {
            Logger2.warn("exportTask为null")
            return
        }
        val exportOptions = exportTask.exportEntity.getExportOptions()
        val uris = item.getOptionUris(exportOptions, exportOptions)
        // Without URIs nothing can be saved, so error codes are recorded on the item and no
        // ExportService callback is made here.
        if (uris.isEmpty()) {
            item.codeIndex = ResponseIndex.EXPORT
            // 空间充足时记为获取URL失败，否则记为空间不足
            val code = if (AppConfig.HELPER.hasEnoughSpace()) {
                ExportCode.SAVE_ENGINE_EXPORT_URL_FAILED
            } else {
                ExportCode.HAS_NO_SPACE
            }
            item.code = code.value
        } else {
            val semaphore = Semaphore(1)
            var successCount = 0
            for (url in uris) {
                logInfo("【Export】开始保存到相册: url=${url}")
                // A URI without a path is counted as a failed save.
                val uri = url.path?.let { saveToMediaStore(it) }
                semaphore.release()
                if (uri != null) {
                    // With several URIs, _exportURL keeps the last one that was saved
                    // successfully.
                    item._exportURL = uri
                    successCount += 1
                    logInfo("【Export】成功保存到相册: url=${url}")
                } else {
                    Logger2.error("【Export】保存失败: url=${url}")
                }
                semaphore.acquire()
            }
            // Only a full success updates the in-memory flag, the database row and onItemUpdate.
            // Saving 2 of 3 URIs goes to onItemSaved instead.
            if (successCount == uris.size) {
                // The photo is in the album: the library's filters and the grid's badge show it exported.
                item.file?.isExported?.set(true)
                item.fileId?.let { DBHelper.getFileDao().updateExportStatus(true, it) }
                ExportService.onItemUpdate(item, exportTask)
            } else {
                ExportService.onItemSaved(item, exportTask)
            }
        }
    }

    /**
     * Sends one tracking event per item once its export ends, whether or not it succeeded.
     */
    override suspend fun onItemFinished(item: ExportItemEntity, exportTask: ExportTask) {
        val properties = mutableMapOf<String, Any?>()
        properties["project_id"] = item.projectServiceId
        properties["image_id"] = item.getProjectKey()
        (item.file ?: item.fileId?.run {
            DBHelper.getFileDao().getFileById(this.toLong())
        })?.let {
            properties["image_hash"] = it.ext.fileMd5
            properties["image_resolution"] = "${it.info.width}&${it.info.height}"
            properties["image_format"] = it.info.formatString()
            // The size is sent as fileSize divided by 1000, so 2500000 is reported as 2500.
            properties["image_size"] = it.info.fileSize / 1000
        }
        properties.fillActionProperties(item, exportTask)
        properties["action_format"] = exportTask.exportEntity.format.stringValue
        // When no max size is set on the export, the default limit from FileService is sent.
        properties["action_max_size"] = exportTask.exportEntity.ext.maxSize ?: FileService.instance.getDefaultLimit()
        // An exportId of 0 is treated as absent, and process_id is omitted.
        if (exportTask.exportEntity.exportId != 0L) {
            properties["process_id"] = exportTask.exportEntity.exportId
        }
        properties["color_json"] = item.effect?.paletteJson
        properties["portrait_json"] = item.effect?.beautyJson
        properties["action_success"] = (item.state == ExportItemState.DONE)
        properties["action_parameter9"] = item.isConsumed

        properties["action_position"] = ExportCache.getExportSource()

        if (item.state != ExportItemState.DONE) {
            // The error joins the codeIndex raw value and the code with an underscore, and the
            // placeholder "0-0" is sent when either part is null.
            val valueString = if (item.codeIndex != null && item.code != null) {
                "${item.codeIndex?.rawValue}_${item.code}"
            } else {
                "0-0"
            }
            properties["action_error"] = valueString
        }

        TrackService.track("export", module = "image", params = properties)
    }

    /**
     * Reports a failure event. project_id comes from the first entity in entityList, and when
     * input is null only the task-level action keys are filled.
     */
    override fun onItemError(input: ExportItemEntity?, exportTask: ExportTask, actionError: String, exportingCount: Int?) {
        val properties = mutableMapOf<String, Any?>()
        exportTask.entityList.firstOrNull()?.let {
            properties["project_id"] = it.projectServiceId
        }
        properties.fillActionProperties(input, exportTask)
        exportingCount?.let { properties["action_count"] = it }
        properties["action_success"] = false
        properties["action_error"] = actionError
        TrackService.track("export", module = "image", params = properties)
    }

    override suspend fun onTaskStart(exportTask: ExportTask) {
        // Destinations other than FILE and ALBUM do nothing, and the task is not finished here.
        when (exportTask.exportEntity.exportTo) {
            ExportTo.FILE -> {
                // When either list is empty the task finishes at once, with no item updated.
                if (exportTask.exportUrls.isEmpty() || exportTask.entities.isEmpty()) {
                    Logger2.error("Failed to open export file: exportURLs.size = ${exportTask.exportUrls.size}")
                    ExportService.onFinished(exportTask)
                } else {
                    saveExportToFile(exportTask)
                }
            }
            ExportTo.ALBUM -> {
                saveExportToAlbum(exportTask)
            }
            else -> {
            }
        }
    }
}
