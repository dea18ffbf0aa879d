/*
 * Coordinates bringing photos into projects: it checks free space, runs the copy work through
 * FileImporter on the IO dispatcher, and turns outcomes into "import" tracking events. importByUrl
 * reports a failure itself only when space is short, while importFromCamera passes tethered-camera
 * results to reportResults, which splits them into success and failure events sharing one batch
 * UUID. Every event is assembled in trackImportAction. Helpers decide whether a file's extension
 * fits the RAW/JPG setting and copy an earlier file's resolved effect onto a new file. The
 * singleton also holds mutable project, file and importing state shared by its callers.
 */
package com.pelvofen.pixcake.service

import com.pelvofen.camera.entity.CameraImageEntity
import com.pelvofen.camera.entity.PhotoFormatEntity
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.effect.jni.EngineService
import com.pelvofen.effect.jni.NativeBatchService
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.pixcake.common.ImagePickUtil
import ext.getProjectFileKey
import formats.getRawExtensions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.log.logDebug
import app.log.logError
import app.log.logInfo
import storage.StorageUtil
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern

object ImportService {
    var currentProject: ProjectEntity? = null

    /**
     * Only read here, to log its size at the start of importByUrl.
     */
    var currentFiles: List<FileEntity>? = null

    var importing: Boolean = false

    fun reportFailure(
        importUUID: String,
        importType: ImportType,
        entity: ProjectEntity?,
        count: Int,
        actionError: Int,
    ) {
        // Failure events carry only the error code as an extra, with no format or image ids.
        trackImportAction(importUUID, importType, entity, false, count, mapOf("action_error" to actionError))
    }

    /**
     * 上报成功结果
     * 按 action_format 分组上报，包含 image_id_array 和 action_parameter9
     */
    fun reportSuccess(
        importUUID: String,
        importType: ImportType,
        entity: ProjectEntity?,
        successFiles: List<FileEntity>,
    ) {
        if (successFiles.isEmpty()) {
            return
        }
        // One event per format string; imageIds and deviceModels are parallel lists in file order,
        // and a missing device model becomes an empty string so both lists stay the same length.
        successFiles.groupBy { it.info.formatString() }.forEach { (format, files) ->
            val imageIds = files.map { getProjectFileKey(it) }
            val deviceModels = files.map { it.info.imageInfo?.deviceModel ?: "" }
            trackImportAction(
                importUUID,
                importType,
                entity,
                true,
                files.size,
                mapOf(
                    "action_format" to format,
                    "image_id_array" to imageIds,
                    "action_parameter9" to deviceModels,
                ),
            )
        }
    }

    /**
     * 判断是否应该拒绝导入
     *
     * @param filePath 文件格式（扩展名）
     * @param format 照片格式设置
     * @return true=拒绝, false=接受
     */
    fun isFormatRejected(filePath: String?, format: PhotoFormatEntity): Boolean {
        // A null filePath never matches a RAW extension, so RAW rejects it and JPG accepts it. For
        // example, a ".jpg" file under the RAW setting is rejected, while the same file under
        // RAW_PLUS_JPG is always accepted.
        if (format == PhotoFormatEntity.RAW_PLUS_JPG) {
            return false
        }
        if (format == PhotoFormatEntity.RAW) {
            if (!getRawExtensions().contains(filePath?.lowercase(Locale.ROOT))) {
                logDebug("\u8bbe\u7f6e\u4ec5\u63a5\u53d7RAW\u683c\u5f0f\uff0c\u5f53\u524d\u683c\u5f0f $filePath ")
                return true
            }
        }
        if (format == PhotoFormatEntity.JPG) {
            if (getRawExtensions().contains(filePath?.lowercase(Locale.ROOT))) {
                logDebug("\u8bbe\u7f6e\u4ec5\u63a5\u53d7JPG\u683c\u5f0f\uff0c\u5f53\u524d\u683c\u5f0f $filePath ")
                return true
            }
        }
        return false
    }

    /**
     * 对新导入的文件应用上一个文件的效果
     *
     * @param fileEntity 新导入的文件
     * @param lastFileId 上一个文件的 ID
     */
    suspend fun applyLastFileEffect(fileEntity: FileEntity, lastFileId: Long) {
        // Returns quietly when the earlier file no longer exists, so the new file keeps its own
        // state.
        val file = DBHelper.fileDao().getFileById(lastFileId) ?: return
        EffectEngine.prepareFiles(ArrayList<FileEntity>().apply { add(file) })
        // 上一个文件还没有效果时，重新读取该文件
        val lastFile = if (file.effectId != null) file else DBHelper.fileDao().reloadFile(file.fileId)
        var lastEffect = DBHelper.effectDao().getLatestEffect(lastFile?.fileId)
        logDebug(" \u5f53\u524d\u6587\u4ef6id ${fileEntity.fileId} \u4e0a\u4e00\u4e2a\u6587\u4ef6  ${lastFile?.fileId}  \u540c\u6b65\u6548\u679c $lastEffect")
        // 沿 syncEffectId 找到实际生效的效果
        while (lastEffect?.syncEffectId != null) {
            if (lastEffect.syncEffectId == lastEffect.effectId) {
                break
            }
            lastEffect = DBHelper.effectDao().getEffectById(lastEffect.syncEffectId!!)
        }
        if (lastEffect != null) {
            logDebug("\u771f\u6b63\u4e0a\u6548\u679cid ${lastEffect.effectId}")
            // The completion callback is ignored, so this returns without waiting for any outcome
            // it reports.
            EffectEngine.applyEffect(lastEffect, mutableListOf(fileEntity)) { _, _ -> }
        } else {
            logError("lastEffect\u4e3a\u7a7a")
        }
    }

    /** Applies the effect of the project's latest photo to a newly imported one. */
    suspend fun resumeLastFileEffect(fileEntity: FileEntity, projectId: Long) {
        val lastFile = DBHelper.getFileDao().findLatestFile(projectId) ?: return
        applyLastFileEffect(fileEntity, lastFile.fileId)
    }

    /**
     * 未给出单张大小时，按文件数量估算所需空间
     */
    fun hasEnoughSpace(fileCount: Int, avgSizeMB: Float? = null): Boolean {
        // With an average size the need is count × size, e.g. 10 files × 25f = 250f. Without one,
        // a per-file factor falls as the count grows: 100 files ask for 4.0, 300 for 9.0 and 600
        // for 12.0.
        if (avgSizeMB != null) {
            return StorageUtil.hasFreeSpace(fileCount * avgSizeMB)
        }
        return when {
            fileCount < 200 -> StorageUtil.hasFreeSpace(fileCount * 0.04f)
            fileCount < 500 -> StorageUtil.hasFreeSpace(fileCount * 0.03f)
            else -> StorageUtil.hasFreeSpace(fileCount * 0.02f)
        }
    }

    suspend fun createProjectName(): String? {
        // Names the project after today's date in this pattern; getDistinctProjectName may alter
        // the name or return null.
        val formatter = DateTimeFormatter.ofPattern("yyyy\u5e74MM\u6708dd\u65e5")
        val name = LocalDateTime.now().format(formatter)
        return ProjectService.getDistinctProjectName(name, null, null)
    }

    suspend fun createProject(projectName: String, category: Long, willTethered: Boolean): ProjectEntity? {
        // Project creation runs on the IO dispatcher so the caller's thread is not blocked.
        return withContext(Dispatchers.IO) {
            createProjectEntity(category, projectName, willTethered)
        }
    }

    fun stripExtension(name: String): String {
        var result = name
        // The lazy first group plus an optional trailing dot and non-dot run removes only the last
        // extension: "a.b.jpg" gives "a.b", "photo" stays "photo", "a." stays "a." and ".hidden"
        // gives "".
        val matcher = Pattern.compile("^(.*?)(?:\\.[^.]+)?\$").matcher(name)
        if (matcher.matches()) {
            result = matcher.group(1)!!
        }
        return result
    }

    suspend fun importByUrl(
        urls: List<ImagePickUtil.PickItem>,
        project: ProjectEntity?,
        callback: ImportCallback,
        importType: ImportType = ImportType.ALBUM,
    ) {
        logInfo("\u5f53\u524d\u56fe\u7247  ${currentFiles?.size}")
        val startTime = System.currentTimeMillis()
        val importUUID = UUID.randomUUID().toString()
        // Uses the count-based estimate, since picked items carry no size here.
        if (!hasEnoughSpace(urls.size)) {
            logError("\u3010ImportService\u3011\u5bfc\u5165\u56fe\u7247\u5931\u8d25\uff0c\u8bbe\u5907\u5269\u4f59\u7a7a\u95f4\u4e0d\u8db3")
            callback.onLowMemory()
            // The batch is aborted: the caller stops its progress.
            callback.onConfirm(false, null)
            // Error code 2 marks this low-space abort, reported for the whole batch size.
            reportFailure(importUUID, importType, project, urls.size, 2)
            return
        }
        return withContext(Dispatchers.IO) {
            FileImporter.importImages(project, callback, urls, importUUID, importType, startTime)
        }
    }

    suspend fun importFromCamera(
        cameraImage: CameraImageEntity?,
        project: ProjectEntity?,
        importType: ImportType,
        photoFormat: PhotoFormatEntity = PhotoFormatEntity.RAW_PLUS_JPG,
        isAutoShare: Boolean,
        conflictCallback: () -> Unit,
    ): ImportResult {
        val result = withContext(Dispatchers.IO) {
            FileImporter.importCameraImage(cameraImage, conflictCallback, project, photoFormat, isAutoShare)
        }
        // Only tethered-camera imports are reported here, one event per imported image.
        if (importType == ImportType.TETHER_CAMERA) {
            reportResult(result, importType, project)
        }
        return result
    }

    suspend fun saveThumbnail(
        path: String,
        thumbPreferences: EngineService.ImgProcessorPreferences,
    ): Int = suspendCancellableCoroutine { continuation ->
        NativeBatchService.INSTANCE.nativeSaveThumbImage(path, thumbPreferences, ThumbImageCallback(continuation))
    }

    private fun reportResult(result: ImportResult, importType: ImportType, project: ProjectEntity?) {
        reportResults(listOf(result), importType, project)
    }

    fun reportResults(results: List<ImportResult?>, importType: ImportType, project: ProjectEntity?) {
        if (results.isEmpty()) {
            return
        }
        // A fresh UUID groups this round's success and failure events under one batch.
        val importUUID = UUID.randomUUID().toString()
        // A null entry or a result without a fileEntity counts as a failure.
        val successFiles = results.mapNotNull { it?.fileEntity }
        if (successFiles.isNotEmpty()) {
            reportSuccess(importUUID, importType, project, successFiles)
        }
        // 失败结果按错误码计数，没有错误码时记为 5
        val failedCounts = LinkedHashMap<Int, Int>()
        results.filter { it?.fileEntity == null }.forEach { result ->
            val errorCode = result?.errorCode ?: 5
            // For example, [ok, null, error 3, error 3] yields one success event and failures {5:
            // 1, 3: 2}, sent in first-seen order.
            failedCounts[errorCode] = failedCounts.getOrPut(errorCode) { 0 } + 1
        }
        failedCounts.forEach { errorCode, count ->
            reportFailure(importUUID, importType, project, count, errorCode)
        }
    }

    private fun trackImportAction(
        importUUID: String,
        importType: ImportType,
        entity: ProjectEntity?,
        success: Boolean,
        count: Int,
        extraParams: Map<String, Any>,
    ) {
        val params = mutableMapOf<String, Any>(
            "project_id" to (entity?.projectId ?: 0L),
            "batch_uuid" to importUUID,
            "action_count" to count,
            "action_success" to success,
        )
        // Tethered-camera events move the UUID from batch_uuid to action_parameter8 and carry no
        // action_detail; other types name sd_card or local_disk.
        if (importType == ImportType.TETHER_CAMERA) {
            params.remove("batch_uuid")
            params["action_parameter8"] = importUUID
        } else {
            params["action_detail"] = if (importType == ImportType.TETHER_SD_CARD) "sd_card" else "local_disk"
        }
        // Extras are merged after the base keys, so an extra with the same key replaces the base
        // value.
        params.putAll(extraParams)
        // Set last, so action_method always reflects the import type, whatever the extras hold.
        params["action_method"] = importType.trackMethod
        TrackService.track("import", module = "image", params = params)
    }

    /**
     * Receives import progress from FileImporter's batch work and from importByUrl's low-space
     * abort.
     */
    interface ImportCallback {
        fun onImagesReady(images: List<*>)

        fun onFilesImported(files: List<FileEntity>, images: List<Any>)

        fun onLowMemory()

        /** Per processed item: true with its [ImportResult] as data; false (data null) when the batch is aborted. */
        suspend fun onConfirm(confirmation: Boolean, data: Any?)
    }
}
