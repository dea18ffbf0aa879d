/*
 * Imports picked photos into a project one at a time and reports the totals. importImages sends
 * each pick item through importPicked, which rejects unsupported extensions and repeated import
 * URLs, copies the content to a free file name in the project's import folder, tries to make an
 * 800-pixel thumbnail and inserts the file row. The callback is called in a fixed order:
 * onImagesReady before any work, onConfirm after each item, then onFilesImported with the saved
 * files and the failed pick items. Failures are reported once per error code, with their count.
 */
package com.pelvofen.pixcake.service

import android.net.Uri
import app.common.AppConfig
import app.log.logError
import app.log.logInfo
import com.pelvofen.camera.entity.CameraImageEntity
import com.pelvofen.camera.entity.PhotoFormatEntity
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.core.model.database.entity.getOriginImagePath
import com.pelvofen.effect.jni.EngineService
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.effect.utils.FilePathService
import com.pelvofen.framework.BaseApplication
import com.pelvofen.pixcake.common.ImagePickUtil
import java.io.File
import java.io.IOException

/**
 * Copies picked photos (or a photo taken by the tethered camera) into a project: the original is
 * stored in the project's import folder, its info and thumbnail are made and the file row is
 * saved.
 */
object FileImporter {

    /** Error codes reported with a failed import. */
    private const val ERROR_DUPLICATE = 1
    private const val ERROR_COPY = 4
    private const val ERROR_NO_PROJECT = 5

    /**
     * Compared with the lowercased extension, so "HEIC" is rejected too; such items fail with
     * ERROR_COPY.
     */
    private val unsupportedExtensions = setOf("heif", "heic", "webp")

    suspend fun importImages(
        project: ProjectEntity?,
        callback: ImportService.ImportCallback,
        urls: List<ImagePickUtil.PickItem>,
        importUUID: String,
        importType: ImportType,
        startTime: Long,
    ) {
        callback.onImagesReady(urls)
        // Items are imported one after another in list order; with no project every item fails
        // with ERROR_NO_PROJECT.
        val results = urls.map { item ->
            val result = if (project == null) ImportResult(null, ERROR_NO_PROJECT) else importPicked(item, project)
            // One call per processed item, so the caller's progress advances item by item.
            callback.onConfirm(true, result)
            result
        }
        val successFiles = results.mapNotNull { it.fileEntity }
        // results keeps the order of urls, so the indexes line up: with three items where only the
        // second fails, failedItems holds the second pick item.
        val failedItems: List<Any> = urls.filterIndexed { index, _ -> results[index].fileEntity == null }

        ImportService.reportSuccess(importUUID, importType, project, successFiles)
        // For two duplicates and one copy failure, reportFailure runs twice: code 1 with count 2
        // and code 4 with count 1. A failed result without a code is counted as ERROR_NO_PROJECT.
        results.filter { it.fileEntity == null }
            .groupingBy { it.errorCode ?: ERROR_NO_PROJECT }
            .eachCount()
            .forEach { (code, count) -> ImportService.reportFailure(importUUID, importType, project, count, code) }

        logInfo("导入完成 ${successFiles.size}/${urls.size}，耗时 ${System.currentTimeMillis() - startTime}ms")
        callback.onFilesImported(successFiles, failedItems)
    }

    /**
     * A null result from importCameraResult becomes a failure with ERROR_NO_PROJECT.
     */
    suspend fun importCameraImage(
        cameraImage: CameraImageEntity?,
        onLowMemory: () -> Unit,
        project: ProjectEntity?,
        photoFormat: PhotoFormatEntity,
        shouldLoadThumb: Boolean,
    ): ImportResult = importCameraResult(cameraImage, onLowMemory, project, photoFormat, shouldLoadThumb)
        ?: ImportResult(null, ERROR_NO_PROJECT)

    private suspend fun importPicked(item: ImagePickUtil.PickItem, project: ProjectEntity): ImportResult {
        // Runs before extension and displayName are read below.
        item.resolveDetails()
        val extension = item.extension?.lowercase().orEmpty()
        if (extension in unsupportedExtensions) {
            logError("不支持的格式 $extension")
            return ImportResult(null, ERROR_COPY)
        }
        val fileDao = DBHelper.getFileDao()
        val importUrl = item.uri.toString()
        // Duplicates are found by the source URI string within this project only, so the same
        // photo can still be imported into another project.
        if (fileDao.existsByImportUrl(project.projectId, importUrl)) {
            return ImportResult(null, ERROR_DUPLICATE)
        }

        val importPath = FilePathService.getImportPath(project.projectId).also { java.io.File(it).mkdirs() }
        // A missing or blank display name falls back to IMG_ plus the current milliseconds.
        val baseName = item.displayName?.takeIf { it.isNotBlank() }?.let(ImportService::stripExtension) ?: "IMG_${System.currentTimeMillis()}"
        val target = uniqueFile(importPath, baseName, extension)
        if (!copy(item.uri, target)) {
            return ImportResult(null, ERROR_COPY)
        }

        // One timestamp serves as both import time and modify time.
        val now = AppConfig.getUpdateTime()
        val fileEntity = FileEntity(
            projectId = project.projectId,
            name = target.name,
            storePath = target.absolutePath,
            importURL = importUrl,
            importTime = now,
            modifyTime = now,
        )
        fileEntity.info.reset(Uri.fromFile(target))
        // The thumbnail is optional: when no path resolves or saveThumbnail returns anything but
        // 0, thumbPath is left unset and the row is still saved.
        val thumbPath = EffectEngine.resolveImageUri(Uri.fromFile(target), project.projectId)?.path
        if (thumbPath != null) {
            val preferences = EngineService.ImgProcessorPreferences().apply {
                strImgPath = fileEntity.storePath
                nMaxSize = 800
                projectId = fileEntity.projectId
            }
            if (ImportService.saveThumbnail(thumbPath, preferences) == 0) {
                fileEntity.thumbPath = thumbPath
            }
        }
        // The id from the insert is stored on the entity that the result returns.
        fileEntity.fileId = fileDao.insertFile(fileEntity)
        return ImportResult(fileEntity, null)
    }

    /** A file in [dir] named after [baseName] that does not exist yet ("a.jpg", "a(1).jpg", …). */
    private fun uniqueFile(dir: String, baseName: String, extension: String): File {
        // With an empty extension the name has no dot.
        val suffix = if (extension.isEmpty()) "" else ".$extension"
        var file = File(getOriginImagePath(dir, baseName + suffix))
        var index = 1
        // When a.jpg and a(1).jpg both exist, the loop stops at a(2).jpg.
        while (file.exists()) {
            file = File(getOriginImagePath(dir, "$baseName($index)$suffix"))
            index++
        }
        return file
    }

    private fun copy(source: Uri, target: File): Boolean {
        return try {
            target.parentFile?.mkdirs()
            val input = BaseApplication.application.contentResolver.openInputStream(source) ?: return false
            input.use { stream -> target.outputStream().use { stream.copyTo(it) } }
            // A copy of zero bytes counts as a failure.
            target.length() > 0
        } catch (e: IOException) {
            logError("导入复制失败 $source: ${e.message}")
            // Removes the partly written file, so a later import of the same name can reuse it.
            target.delete()
            false
        } catch (e: SecurityException) {
            logError("导入无权限 $source: ${e.message}")
            false
        }
    }
}
