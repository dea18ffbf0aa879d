package com.pelvofen.pixcake.service.export

import android.net.Uri
import android.os.SystemClock
import app.log.logFine
import app.log.logInfo
import app.prefs.AppPrefs
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileUtils
import com.pelvofen.common.defines.ResponseIndex
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.ExportCode
import com.pelvofen.core.model.ExportItemState
import com.pelvofen.core.model.ExportTo
import com.pelvofen.core.model.database.entity.ExportItemEntity
import com.pelvofen.core.model.entity.FreeExportType
import com.pelvofen.core.model.jni.GenerateSeedParams
import com.pelvofen.core.model.jni.SeedUserInfo
import com.pelvofen.effect.jni.NativeExportService
import com.pelvofen.effect.utils.FilePathService
import com.pelvofen.effect.utils.FileService
import com.pelvofen.framework.ext.getBooleanValue
import effect.ext.ensureExportUri
import effect.ext.beautyJson
import effect.ext.paletteJson
import effect.ext.newNativeExporter
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.lastOrNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Headers
import java.io.File
import kotlin.coroutines.resume

/**
 * The consume stage of an export: for each photo the engine builds the request (seed) describing
 * its effects, the server consumes one export for it (the quota is checked there) and answers with
 * the AI data, and the engine renders the photo into the export folder. Rendered photos then go to
 * the save stage.
 */
class ExportServiceConsumeImpl : ExportConsumeCallback {

    /** What the engine returns when it builds a photo's request. */
    class ExportSeedResult(
        val code: Int,
        val reqData: ByteArray,
        val md5: String,
        val oriFileMD5: String,
        val exportExtReqData: ByteArray,
        val exportExtReqDataMD5: String,
    )

    override suspend fun onCompleted(task: ExportTask) {
        ExportTask.currentTask = task
        task.state = ExportTaskState.RUNNING
        ExportService.onTaskStateChanged(task)

        // Photos rendered by an earlier run only need saving; the others are rendered now.
        task.items.filter { it.state == ExportItemState.UNSAVE }.forEach { markRendered(task, it) }
        val toConsume = task.items.filter { it.state != ExportItemState.DONE && it.state != ExportItemState.UNSAVE }
        task.pendingCount = toConsume.size
        logInfo("【Export】consume start: ${toConsume.size} of ${task.items.size}")
        // The page hears the photos an earlier run handled (a resumed task counts them in its
        // progress): a resume with nothing left to render reports no other progress.
        task.progressCallback?.invoke(PROGRESS_CONSUMED, task.progress, task.items.size)

        for (item in toConsume) {
            // A suspend, cancel or interrupt stops before the next photo; the photo in the engine
            // finishes first.
            if (task.isCancelled || task.isWaitingForEngine ||
                task.finishedReason != ExportTaskFinishedReason.COMPLETED
            ) break
            task.pendingCount--
            consumeItem(task, item)
            ExportService.onProgress(task, PROGRESS_CONSUMED)
            task.fromPage?.onUiStateChanged(ExportUIState.EXPORTING, task.progress, task.totalCount, task.failedCount)
        }
        task.pendingCount = 0
        // The engine is idle now: end the consume stage (it saves the rendered photos unless the
        // task was suspended or cancelled).
        ExportService.onStart(task)
    }

    override suspend fun onConsumedCompletion(exportTask: ExportTask?, isAdPlaying: Boolean) {
        val task = exportTask ?: return
        // Only a completed task goes on to save; the caller ends the others.
        if (!isAdPlaying || task.state == ExportTaskState.FINISHED) return
        task.state = ExportTaskState.EXPORT
        ExportService.onTaskStateChanged(task)
        ExportService.onTaskStart(task)
    }

    private suspend fun consumeItem(task: ExportTask, item: ExportItemEntity) {
        item.startExportElapsedMs = SystemClock.elapsedRealtime()
        val exporter = item.newNativeExporter()
        val ptr = exporter.nativeCreateExportServicePtr()
        item.nativePtr = ptr
        task.engineRunningCount++
        try {
            val code = renderItem(task, item, exporter, ptr)
            if (code == ExportCode.SAVE_SUCCESS.value && !task.isCancelled) {
                item.code = code
                item.codeIndex = ResponseIndex.NONE
                item.state = ExportItemState.UNSAVE
                markRendered(task, item)
            } else {
                item.code = if (task.isCancelled) ExportCode.CANCELED.value else code
                if (item.codeIndex == null || item.codeIndex == ResponseIndex.NONE) item.codeIndex = ResponseIndex.EXPORT
                item.state = ExportItemState.FAILED
                synchronized(task) {
                    if (!task.failedItems.contains(item)) task.failedItems.add(item)
                }
            }
        } finally {
            task.engineRunningCount--
            item.nativePtr = 0L
            exporter.nativeDestroyExportServicePtr(ptr)
        }
        DBHelper.exportItemDao.updateItemState(item.itemId, item.state ?: ExportItemState.FAILED)
        DBHelper.exportItemDao.updateResultCode(item.itemId, item.codeIndex, item.code, item.errorMsg)
        // An album export saves each photo to the album as soon as it is rendered (a resumed task
        // saves its rendered photos in the save stage).
        if (item.state == ExportItemState.UNSAVE && task.exportEntity.exportTo == ExportTo.ALBUM &&
            task.exportMode != ExportTask.ExportMode.UNSAVE
        ) {
            ExportService.onItemStart(item, task)
        }
    }

    /** Adds a rendered photo to the save stage. */
    private fun markRendered(task: ExportTask, item: ExportItemEntity) {
        synchronized(task) {
            task.failedItems.remove(item)
            if (!task.unsaveItems.contains(item)) task.unsaveItems.add(item)
            if (!task.entities.contains(item)) task.entities.add(item)
        }
        val uri: Uri = item.ensureExportUri() ?: return
        task.exportUrls.add(uri)
        uri.lastPathSegment?.let { task.itemsByName[it] = item }
    }

    /** Seed, consume and render one photo; 0 ([ExportCode.SAVE_SUCCESS]) when it is rendered. */
    private suspend fun renderItem(
        task: ExportTask,
        item: ExportItemEntity,
        exporter: NativeExportService,
        ptr: Long,
    ): Int {
        val uuid = item.uuid ?: return ExportCode.NULL_UUID.value
        val savePath = item.ensureExportUri()?.path ?: return ExportCode.SAVE_ENGINE_EXPORT_URL_FAILED.value

        // The engine reads the photo from the processor's preferences.
        exporter.preferences = exporter.preferences.copy(
            strImgPath = item.filePath,
            strImageId = uuid,
            nMaxSize = task.exportEntity.getExportMaxSize() ?: FileService.instance.getDefaultLimit(),
            projectId = item.projectId,
        )
        exporter.nativeCreateProcessor(ptr, exporter.preferences, false)
        item.effect?.beautyJson?.let { exporter.nativeLoadBeautyPresetJson(ptr, it) }
        item.effect?.paletteJson?.let { exporter.nativeLoadPalettePresetJson(ptr, it) }
        exporter.nativeSetExtParamToProcessor(
            ptr,
            NativeExportService.ExtParam(
                starRating = (item.starRating ?: 0).toShort(),
                captureTime = item.captureTime ?: 0L,
            )
        )

        val seed = generateSeed(exporter, ptr, task, item, uuid)
        if (seed.code != 0) {
            item.codeIndex = ResponseIndex.EXPORT_ARS_Q_ENGINE
            return ExportCode.GET_ARS_FAILED.value
        }
        val arsFile = writeRequestFile(FilePathService.getArsUri(item), "ars_q", seed.reqData)
            ?: return ExportCode.WRITE_ARS_Q_FAILED.value
        val faceReqFile = seed.exportExtReqData.takeIf { it.isNotEmpty() }?.let {
            writeRequestFile(FilePathService.getFaceReqUri(item, false), "face_req", it)
        }
        val aiLookFile = FilePathService.getAiLookUri(item)?.path?.let(::File)?.takeIf { it.isFile }

        // A photo the export page counts "without effects" (none, or only free ones in free mode)
        // goes out free.
        val file = item.file ?: item.fileId?.let { DBHelper.getFileDao().getFileById(it) }
        val isFreeEffect = file != null && (!file.isEffect.getBooleanValue() || (file.onlyFreeEffect && AppPrefs.isFreeEnabled()))
        var networkFailed = false
        task.engineConsumingCount++
        val response = consumeExportTaskFlow(
            arsQFile = arsFile,
            projectAppVersion = AppUtils.getAppVersionName(),
            uuid = uuid,
            processId = task.exportId,
            projectId = task.exportEntity.projectServiceId,
            isOriginal = task.exportEntity.isOriginalExport(),
            arsMd5 = listOf(seed.md5),
            isFreeEffect = isFreeEffect,
            faceReqFileMd5 = if (faceReqFile != null) seed.exportExtReqDataMD5 else "",
            aiLookFileMd5 = aiLookFile?.let { FileUtils.getFileMD5ToString(it) } ?: "",
            faceReqFile = faceReqFile,
            aiLookFile = aiLookFile,
            item = item,
            onError = { networkFailed = true },
        ).onCompletion(consumeExportTaskOnComplete { task.engineConsumingCount-- }).lastOrNull()
        if (response == null || networkFailed) {
            item.codeIndex = ResponseIndex.API_RESPONSE
            return ExportCode.NETWORK_ERROR.value
        }
        if (response.code != 0) {
            // The server refused (for example, no exports left): the photo fails with its code.
            item.codeIndex = ResponseIndex.API_RESPONSE
            item.errorMsg = response.message
            return response.code
        }
        val aiData = response.data ?: ByteArray(0)

        prepareSave(exporter, ptr, savePath, aiData)
        val (code, output) = saveImage(exporter, ptr, task, item)
        if (code != 0) {
            item.codeIndex = ResponseIndex.EXPORT_IMAGE_ENGINE
            item.errorMsg = output.saveImageErrMsg
            return if (code == ExportCode.SAVE_SUCCESS.value) ExportCode.SAVE_ENGINE_EXPORT_URL_FAILED.value else code
        }
        return ExportCode.SAVE_SUCCESS.value
    }

    private suspend fun generateSeed(
        exporter: NativeExportService,
        ptr: Long,
        task: ExportTask,
        item: ExportItemEntity,
        uuid: String,
    ): ExportSeedResult {
        val login = AppPrefs.getLoginInfo()
        val params = GenerateSeedParams(
            arsVersion = 1,
            fileDir = File(item.filePath).parent ?: "",
            userInfo = SeedUserInfo(
                userID = login?.userId ?: 0L,
                userToken = login?.token ?: "",
                projectID = task.exportEntity.projectServiceId.toString(),
                exportProcessID = task.exportId.toString(),
                imageUUID = uuid,
                appVersion = AppUtils.getAppVersionName(),
            ),
        )
        return suspendCancellableCoroutine { cont ->
            exporter.nativeGenerateSeed(ptr, params, SeedCompletionCallback(cont))
        }
    }

    private fun writeRequestFile(folder: Uri?, name: String, data: ByteArray): File? {
        val dir = folder?.path?.let(::File) ?: return null
        if (!dir.isDirectory && !dir.mkdirs()) return null
        val file = File(dir, name)
        return try {
            file.writeBytes(data)
            file
        } catch (e: java.io.IOException) {
            logFine("【Export】write $name failed: ${e.message}")
            null
        }
    }

    private suspend fun prepareSave(exporter: NativeExportService, ptr: Long, savePath: String, aiData: ByteArray) {
        val input = NativeExportService.SaveInputParam(
            savePath = savePath,
            savePathWithNoneWatermark = savePath,
            aiServerData = aiData,
            nAiServerDataLength = aiData.size.toLong(),
            strAIServerDataMD5 = EncryptUtils.encryptMD5ToString(aiData).lowercase(),
            bIsNoneEffect = aiData.isEmpty(),
        )
        suspendCancellableCoroutine { cont ->
            exporter.nativePrepareImageSave(ptr, input, object : NativeExportService.AIToningCallback {
                override fun AIToningCompletion(code: Int, list: List<NativeExportService.AIToningJsonInfo>) {
                    logInfo("【Export】prepare save: $code, ${list.size} toning entries")
                    if (cont.isActive) cont.resume(Unit)
                }
            })
        }
    }

    private suspend fun saveImage(
        exporter: NativeExportService,
        ptr: Long,
        task: ExportTask,
        item: ExportItemEntity,
    ): Pair<Int, NativeExportService.SaveOutputData> = suspendCancellableCoroutine { cont ->
        cont.invokeOnCancellation(CancellableSaveHandler(task, cont))
        exporter.nativeSaveImage(
            ptr,
            LocalAICompletionCallback(this, item, item.file != null),
            SaveIoCallback(cont),
            SaveProgressCallback(this, cont, item),
        )
    }

    /**
     * The engine's local face analysis of the photo: photos with faces need the server's AI data
     * merged when they are rendered again.
     */
    suspend fun runLocalAI(
        entity: ExportItemEntity,
        didLoadFileFaces: Boolean,
        clusterId2FaceData: Map<Int, List<NativeExportService.FaceData>>,
    ) {
        val faceCount = clusterId2FaceData.values.sumOf { it.size }
        logInfo("【Export】local AI: item ${entity.itemId}, $faceCount faces, file faces loaded: $didLoadFileFaces")
        entity.needsMergeAI = !didLoadFileFaces && faceCount > 0
    }

    /**
     * The render step ended. A failure is kept on the photo; the save callback that follows
     * resumes the waiting export with the final result.
     */
    fun handleSaveProcess(
        continuation: CancellableContinuation<Pair<Int, NativeExportService.SaveOutputData>>,
        code: Int,
        entity: ExportItemEntity,
    ) {
        if (code != 0) {
            entity.codeIndex = ResponseIndex.EXPORT_IMAGE_ENGINE
            entity.code = code
            logFine("【Export】render failed: item ${entity.itemId}, code $code, waiting: ${continuation.isActive}")
        }
    }

    /**
     * Reads what the server says about the consumed photo: a consume that was charged marks the
     * photo consumed; a free-effect photo is marked as a free export.
     */
    fun handleHeaders(item: ExportItemEntity, headers: Headers, isFreeEffect: Boolean, isOriginal: Boolean) {
        logInfo("【Export】consumed: item ${item.itemId}, request ${headers["X-Request-Id"] ?: "-"}")
        item.isConsumed = !isFreeEffect
        item.isFreeExport = isFreeEffect
        item.freeExportType = when {
            isOriginal -> FreeExportType.ORIGINAL_EXPORT
            isFreeEffect -> FreeExportType.FREE_EXPORT
            else -> null
        }
    }

    private companion object {
        /** Progress type of a photo that went through the consume stage. */
        const val PROGRESS_CONSUMED = 1
    }
}
