/*
 * Keeps the on-disk image caches of the effect editor and hands cached or newly decoded images to
 * EffectRenderer. Every cache path comes from FilePathService.getCachedImageUri, keyed by cache
 * type, file uri, project, effect id, cluster id and whether EffectEngine is ready. Most types are
 * written as a PXImageCache protobuf by saveImageCache, but the original thumbnail is an encoded
 * bitmap file that decodeThumbCache converts on read. loadCacheImage and loadEffectImageIfNeeded
 * choose which existing cache to show. loadImage asks the native service for the full image, and
 * its callback runs through didLoadPixCookResult into support flags, rendering, original caching,
 * histograms and EXIF. Results for a file that is no longer the current preview are dropped by
 * comparing ids with EffectEngine.
 */
package com.pelvofen.effect.service.impl

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.blankj.utilcode.util.FileUtils
import com.google.protobuf.UnsafeByteOperations
import com.pelvofen.common.utils.ByteStringUtils
import com.pelvofen.common.utils.TaskOperation
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.ImageMetaInfoEntity
import com.pelvofen.core.model.PixCookResult
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.database.entity.FileSupportOption
import com.pelvofen.core.model.database.entity.rectFToString
import com.pelvofen.core.model.effect.EffectModule
import com.pelvofen.core.model.jni.CompleteData
import com.pelvofen.core.model.jni.PXImage
import com.pelvofen.core.model.jni.PXImageModelType
import com.pelvofen.core.model.jni.StatusCode
import com.pelvofen.effect.jni.NativePresetManager
import com.pelvofen.effect.jni.NativeRefineService
import com.pelvofen.effect.model.EffectLoadImageType
import com.pelvofen.effect.render.EffectRenderer
import com.pelvofen.effect.render.base.CoordinateProcessor
import com.pelvofen.effect.render.base.GLThreadDispatcher
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.effect.service.PreviewRenderType
import com.pelvofen.effect.utils.EffectQueue
import com.pelvofen.effect.utils.FilePathService
import com.pelvofen.proto.ImageCache.PXImageCache
import com.pelvofen.proto.pXImageCache
import app.common.AppConfig
import app.editor.ImageCacheManager
import executor.TaskExecutors
import app.extension.saveToUri
import app.extension.toBitmap
import app.extension.toFile
import app.extension.toPixelBytes
import entityext.getFileUri
import effect.ext.isRawFormat
import io.sentry.instrumentation.file.SentryFileInputStream
import io.sentry.instrumentation.file.SentryFileOutputStream
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import logcore.TaggedLogger
import logfactory.LoggerFactory
import app.media.LogUtil
import app.log.logDebug
import app.log.logEngineTrace
import kotlin.coroutines.resume
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Implements ImageCacheManager without constructor state; the only mutable members are the lazily
 * built logger and the color-match animator.
 */
class LoadImageEffectServiceImpl : ImageCacheManager {
    companion object {
        const val TAG = "EffectEngine-LoadImage"
        const val MAX_RETRIES = 3
    }

    /**
     * Built on first use and used only for the success message of saveImageCache; every other
     * message goes through LogUtil.
     */
    private val logger: TaggedLogger by lazy { createLogger() }

    private fun createLogger(): TaggedLogger = LoggerFactory.create(TAG)

    /** 文件是否是非当前预览文件 */
    private fun isNotCurrentPreview(file: FileEntity?): Boolean {
        // A null file gives a null id, which isNotCurrentPreviewId treats as not current, so a
        // missing file never counts as the preview.
        return isNotCurrentPreviewId(file?.fileId)
    }

    /** 文件是否是非当前预览文件 */
    private fun isNotCurrentPreviewId(fileId: Long?): Boolean {
        // True for a null id or any id other than EffectEngine.currentPreviewFileId(); for
        // example, id 7 while the preview is 9 gives true and the caller skips rendering.
        return fileId == null || fileId != EffectEngine.currentPreviewFileId()
    }

    /**
     * Background tasks started through this are cancelled together in cancelAllTasks.
     */
    val taskOperation = TaskOperation(TaskExecutors.background())

    /**
     * Holds the running animator so that startColorMatchAnimation can cancel the previous run
     * before it starts a new one.
     */
    private var colorMatchAnimator: ValueAnimator? = null
    private fun applyAnimatedAlpha(animation: ValueAnimator) {
        // The animated value is passed to EffectRenderer.setIntensity without clamping, so values
        // up to 1.2 reach the renderer.
        val alpha = animation.animatedValue as Float
        EffectRenderer.setIntensity(alpha)
    }

    /** 图片是否已缓存 */
    override fun hasImageCache(type: ImageCacheType, file: FileEntity?, clusterID: Long): Boolean {
        logDebug("hasImageCache")
        // Resolves the path with needCheckLocalExists = true and answers with File.exists(); a
        // null uri, a null file or an exception while converting the uri all give false.
        if (file == null) return false
        val imageUri = FilePathService.instance.getCachedImageUri(
            type = type,
            originalUri = file.getFileUri(),
            projectID = file.projectId,
            effectID = file.effectId,
            clusterID = clusterID,
            isPaletteRealTime = EffectEngine.isReady(),
            needCheckLocalExists = true
        ) ?: return false
        try {
            val cacheFile = imageUri.toFile()
            return cacheFile.exists()
        } catch (e: Exception) {
            LogUtil.e("【EffectEngine.deleteImageCache.$type】删除文件时发生异常：$e")
        }
        return false
    }

    /** 获取图片缓存（Bitmap对象） */
    override fun getImageCacheBitmap(
        type: ImageCacheType,
        file: FileEntity?,
        clusterID: Long
    ): Bitmap? {
        logDebug("getImageCacheBitmap")
        // Uses the file's own effectId as the cache key; getImageCacheBitmapById lets a caller ask
        // for some other effect's cache.
        return getImageCacheBitmapById(type, file?.effectId, file, clusterID)
    }

    override fun getImageCacheBitmapById(
        type: ImageCacheType,
        effectID: Long?,
        file: FileEntity?,
        clusterID: Long
    ): Bitmap? {
        logDebug("getImageCacheBitmap")
        val startTime = System.currentTimeMillis()
        val logPrefix = "【EffectEngine.getImageCacheBitmap.$type】"
        // getPXImageCache does the lookup, parsing and validation, so a non-null cache already has
        // pixel data and positive dimensions; only the conversion to a Bitmap is left to fail
        // here.
        val cache = getPXImageCache(type, effectID, file, clusterID, EffectEngine.isReady())
        if (cache == null) return null
        try {
            val pixelData = ByteStringUtils.toByteArray(cache.pixelData)
            // The stored width and height shape the raw bytes into a Bitmap; any exception during
            // conversion is logged and the method returns null.
            val bitmap = pixelData.toBitmap(cache.width, cache.height)
            LogUtil.i(
                "${logPrefix}获取成功, 耗时 = ${System.currentTimeMillis() - startTime} ms"
            )
            return bitmap
        } catch (e: Exception) {
            LogUtil.e("${logPrefix}获取失败, error = $e")
        }
        return null
    }

    override fun deleteImageCache(type: ImageCacheType, file: FileEntity?, clusterID: Long) {
        logDebug("deleteImageCache")
        // Uses the same uri lookup as hasImageCache; a missing file or a failed delete is only
        // logged, and exceptions are caught, so the caller never sees an error.
        if (file == null) return
        val imageUri = FilePathService.instance.getCachedImageUri(
            type = type,
            originalUri = file.getFileUri(),
            projectID = file.projectId,
            effectID = file.effectId,
            clusterID = clusterID,
            isPaletteRealTime = EffectEngine.isReady(),
            needCheckLocalExists = true
        ) ?: return
        try {
            val cacheFile = imageUri.toFile()
            if (cacheFile.exists()) {
                if (cacheFile.delete()) {
                    LogUtil.i("【EffectEngine.deleteImageCache.$type】文件删除成功：${cacheFile.absolutePath}")
                } else {
                    LogUtil.e("【EffectEngine.deleteImageCache.$type】文件删除失败：${cacheFile.absolutePath}")
                }
            } else {
                LogUtil.e("【EffectEngine.deleteImageCache.$type】文件不存在：${cacheFile.absolutePath}")
            }
        } catch (e: Exception) {
            LogUtil.e("【EffectEngine.deleteImageCache.$type】删除文件时发生异常：$e")
        }
    }

    // 清理编辑旧图缓存，只保留最新的2个
    fun cleanOldCacheFiles(type: ImageCacheType, uri: File) {
        // Only the two effect cache types have a file prefix; for any other type the method
        // returns without deleting anything.
        val imageFileName = when (type) {
            ImageCacheType.EFFECT_IMAGE -> "effectImage_"
            ImageCacheType.EFFECT_THUMB -> "effectThumb_"
            else -> return
        }
        // 获取cache目录
        val cacheDir = uri.parentFile ?: return
        // Lists the files in the same directory as the target that share the prefix, oldest first
        // by lastModified.
        val oldFiles =
            cacheDir.listFiles()?.filter { it.name.startsWith(imageFileName) }?.sortedBy {
                it.lastModified()
            }
        if (oldFiles == null || oldFiles.size <= 2) return
        LogUtil.i("【EffectEngine.cleanImageCacheOnSaveBefore】开始清理缓存图，当前缓存图数量 = ${oldFiles.size}, 保留数量 = 2")
        // Deletes all but the newest two; with five matching files, i runs 0 to 2 and the three
        // oldest are removed.
        for (i in 0 until oldFiles.size - 2) {
            val cacheFile = oldFiles[i]
            if (cacheFile.delete()) {
                LogUtil.i("【EffectEngine.cleanImageCacheOnSaveBefore】文件删除成功：${cacheFile.absolutePath}")
            } else {
                LogUtil.e("【EffectEngine.cleanImageCacheOnSaveBefore】文件删除失败：${cacheFile.absolutePath}")
            }
        }
    }

    override fun getImageCacheInfo(
        type: ImageCacheType,
        effectID: Long?,
        file: FileEntity?,
        clusterID: Long,
        isPaletteRealTime: Boolean
    ): Pair<PXImageModelType, String>? {
        // Unlike getPXImageCache, this never reads the file: it resolves the path, checks that the
        // file exists and returns the model type with the path, so EffectRenderer.loadImage can
        // read the file itself.
        logDebug("getPXImageCache")
        val startTime = System.currentTimeMillis()
        val fileId = file?.fileId
        val logPrefix = "【EffectEngine.getPXImageCache.$type】fileId = $fileId, effectId = $effectID, "
        val originalUri = file?.getFileUri()
        logEngineTrace("【缓存】获取图片缓存参数 cacheType $type  effectId $effectID  clusterID $clusterID isPaletteRealTime $isPaletteRealTime  file.url $originalUri")
        val cacheUri = buildCacheUri(type, effectID, file, clusterID, isPaletteRealTime)
        if (cacheUri == null) {
            LogUtil.w("${logPrefix}获取缓存图的Uri失败, clusterID = $clusterID")
            return null
        }
        try {
            val cacheFile = cacheUri.toFile()
            val logSuffix = "cacheFile = ${cacheFile.absolutePath}"
            if (!cacheFile.exists()) {
                LogUtil.w("${logPrefix}文件不存在，${logSuffix}")
                return null
            }
            // Maps the cache type to the renderer's model type; EFFECT_THUMB and any other type
            // fall to Undefined, for example ORIGINAL_THUMB becomes Thumbnail.
            val modelType = when(type) {
                ImageCacheType.EFFECT_IMAGE -> PXImageModelType.PreviewEffectImage
                ImageCacheType.ORIGINAL_IMAGE -> PXImageModelType.PreviewOriginalImage
                ImageCacheType.ORIGINAL_THUMB -> PXImageModelType.Thumbnail
                else -> PXImageModelType.Undefined
            }

            return Pair( modelType, cacheFile.path)
        } catch (e: Exception) {
            LogUtil.w("${logPrefix}获取失败, error = $e")
        }
        return null
    }

    override fun getThumbCacheUri(fileUri: Uri?, projectID: Long): Uri? {
        // Resolves a path only, with no existence check, a null effect id, cluster 0 and
        // isPaletteRealTime fixed to false whatever the engine state is.
        return FilePathService.instance.getCachedImageUri(
            type = ImageCacheType.ORIGINAL_THUMB,
            originalUri = fileUri,
            projectID = projectID,
            effectID = null,
            clusterID = 0L,
            isPaletteRealTime = false,
            needCheckLocalExists = false
        )
    }

    override fun getPXImageCache(
        type: ImageCacheType,
        effectID: Long?,
        file: FileEntity?,
        clusterID: Long,
        isPaletteRealTime: Boolean
    ): PXImageCache? {
        // Returns null when the uri cannot be built, the file is missing, parsing fails, the pixel
        // data is empty or either dimension is zero or negative; IO and parse exceptions are
        // logged, not thrown.
        val startTime = System.currentTimeMillis()
        val fileId = file?.fileId
        val logPrefix = "【EffectEngine.getPXImageCache.$type】fileId = $fileId, effectId = $effectID, "
        val cacheUri = buildCacheUri(type, effectID, file, clusterID, isPaletteRealTime)
        if (cacheUri == null) {
            LogUtil.w("${logPrefix}获取缓存图的Uri失败, clusterID = $clusterID")
            return null
        }
        try {
            val cacheFile = cacheUri.toFile()
            val logSuffix = "cacheFile = ${cacheFile.absolutePath}"
            if (!cacheFile.exists()) {
                LogUtil.w("${logPrefix}文件不存在，${logSuffix}")
                return null
            }
            // The original thumbnail is written as an encoded image (see saveBitmapToUri), so it
            // has to be decoded rather than parsed as a protobuf.
            val pxImageCache = if (type == ImageCacheType.ORIGINAL_THUMB) {
                decodeThumbCache(cacheFile)
            } else {
                // The Sentry wrapper instruments the file read, and use closes the stream even if
                // parseFrom throws.
                SentryFileInputStream.Factory.create(
                    FileInputStream(cacheFile),
                    cacheFile
                ).use { stream ->
                    PXImageCache.parseFrom(stream)
                }
            }
            if (pxImageCache == null) {
                LogUtil.w("${logPrefix}解析失败，pxImageCache为空，${logSuffix}")
                return null
            }
            if (pxImageCache.pixelData.isEmpty) {
                LogUtil.w("${logPrefix}获取到的图片数据为空，${logSuffix}")
                return null
            }
            if (pxImageCache.width <= 0 || pxImageCache.height <= 0) {
                LogUtil.w("${logPrefix}获取到非法的图片宽高，${logSuffix}")
                return null
            }
            LogUtil.i(
                "${logPrefix}获取成功，${logSuffix}, 文件路径 = ${cacheFile.absolutePath}, 文件大小 = ${cacheFile.length()/1024f/1024f} MB, 宽高 = ${pxImageCache.width}x${pxImageCache.height}, 耗时 = ${System.currentTimeMillis() - startTime} ms"
            )
            return pxImageCache
        } catch (e: Exception) {
            LogUtil.w("${logPrefix}获取失败, error = $e")
        }
        return null
    }

    // 原图缩略图以位图文件存储，解码后转换为PXImageCache
    fun decodeThumbCache(file: File): PXImageCache? {
        // Decodes with ARGB_8888 and returns null when BitmapFactory cannot decode the file; use
        // still closes the stream on that early return. No color space is set on the result.
        SentryFileInputStream.Factory.create(FileInputStream(file), file).use { stream ->
            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            val bitmap = BitmapFactory.decodeStream(stream, null, options) ?: return null
            return pXImageCache {
                // unsafeWrap shares the byte array without copying, so the array must not be
                // changed while the cache object is in use.
                pixelData = UnsafeByteOperations.unsafeWrap(bitmap.toPixelBytes())
                width = bitmap.width
                height = bitmap.height
            }
        }
    }

    /**
     * Needs both a file and an effect id, plus a non-empty PXImage buffer. The path key includes
     * EffectEngine.isReady() at save time, so a reader must pass the same flag to reach this file.
     */
    override fun saveImageCache(type: ImageCacheType, file: FileEntity?, image: PXImage?, clusterID: Long) {
        val fileId = file?.fileId
        var logPrefix = "【EffectEngine.saveImageCache.$type】fileId = $fileId,  "
        val startTime = System.currentTimeMillis()
        val effectID = file?.effectId
        if (file == null || effectID == null) {
            LogUtil.e("${logPrefix}effectId is null")
            return
        }
        logPrefix += "effectId = $effectID, "
        val imageBuffer = image?.buffer
        val logSuffix = "fileURL = ${file.getFileUri()}"
        if (image == null || imageBuffer == null || imageBuffer.isEmpty()) {
            LogUtil.e("${logPrefix}buffer为空，$logSuffix")
            return
        }
        // needCheckLocalExists is false because the target file usually does not exist yet.
        val imageUri = FilePathService.instance.getCachedImageUri(
            type = type,
            originalUri = file.getFileUri(),
            projectID = file.projectId,
            effectID = effectID,
            clusterID = clusterID,
            isPaletteRealTime = EffectEngine.isReady(),
            needCheckLocalExists = false
        )
        if (imageUri == null) {
            LogUtil.e("${logPrefix}写入地址为空，$logSuffix")
            return
        }
        try {
            val cacheFile = imageUri.toFile()
            // Old effect caches are pruned before the new file is created. A pre-existing file at
            // this same path can be among the deleted ones, but it is written again just below.
            cleanOldCacheFiles(type, cacheFile)

            // Creates the parent directories and an empty file when missing, so the output stream
            // below has somewhere to write.
            FileUtils.createOrExistsFile(cacheFile)
            // 从PXImage对象中获取数据
            val pxImageCache = pXImageCache {
                // Shares the PXImage buffer without copying; the writeTo below must finish before
                // anything reuses that buffer.
                pixelData = UnsafeByteOperations.unsafeWrap(imageBuffer)
                width = image.width
                height = image.height
                // The color space is written only when the image carries one; otherwise the field
                // stays unset in the protobuf.
                image.colorSpace?.let {
                    colorSpace = UnsafeByteOperations.unsafeWrap(it)
                }
            }

            // 写入到文件
            SentryFileOutputStream.Factory.create(
                FileOutputStream(cacheFile),
                cacheFile
            ).use { stream ->
                pxImageCache.writeTo(stream)
            }

            // 打印存储信息
            logger.i(
                "${logPrefix}写入缓存图成功,地址 = ${imageUri.path}, 耗时 = ${System.currentTimeMillis() - startTime} ms, 大小 = ${cacheFile.length()/1024f/1024f} MB, 宽高 = ${image.width}x${image.height}"
            )
        } catch (e: Exception) {
            // A failed write is only logged, and the lastRenderEffectId update below still runs
            // for EFFECT_IMAGE.
            LogUtil.e("${logPrefix}写入缓存图错误，error = $e")
        }
        // loadCacheImage looks up the effect cache by lastRenderEffectId, so this id has to
        // name the effect just written. The database update runs on EffectQueue.scope, not on the
        // caller's thread.
        if (type == ImageCacheType.EFFECT_IMAGE) {
            file.ext.lastRenderEffectId = effectID
            EffectQueue.scope.launch {
                DBHelper.fileDao.update(file)
            }
        }
    }

    fun cacheImageFile(image: PXImage, file: File) {
    }

    override fun saveBitmapToUri(fileUri: Uri?, clusterID: Long, bitmap: Bitmap?): Uri? {
        // Passes clusterID as the project id, with effect and cluster ids fixed to 0. The uri is
        // returned even when the bitmap is null or saving fails, so a non-null result does not
        // prove that a file was written.
        val imageUri = FilePathService.instance.getCachedImageUri(
            type = ImageCacheType.ORIGINAL_THUMB,
            originalUri = fileUri,
            projectID = clusterID,
            effectID = 0L,
            clusterID = 0L,
            isPaletteRealTime = EffectEngine.isReady(),
            needCheckLocalExists = false
        ) ?: return null
        try {
            if (bitmap != null) {
                bitmap.saveToUri(AppConfig.getContext(), imageUri)
            }
        } catch (e: Exception) {
            LogUtil.e("写入缓存图错误，error = $e")
        }
        return imageUri
    }

    override fun didLoadOriginalImage(
        file: FileEntity?,
        option: FileSupportOption,
        renderBefore: Boolean
    ) {
        // Results for a file other than the one EffectEngine is previewing are dropped before the
        // listener sees them.
        if (EffectEngine.isOtherFile(file)) {
            LogUtil.w("【EffectEngine】didLoadOriginalImage 忽略, lastFileId = ${file?.fileId}, currentPreviewFileId = ${EffectEngine.currentPreviewFileId()}")
            return
        }
        // A null file would be reported to the listener with id 0.
        EffectEngine.engineListener?.updateFileSupport(file?.fileId ?: 0L, option, renderBefore)
    }

    fun buildCacheUri(type: ImageCacheType, effectID: Long?, file: FileEntity?, clusterID: Long, isPaletteRealTime: Boolean): Uri? {
        // Returns null when the file or its uri is null. It never checks that the file exists;
        // getImageCacheInfo, getPXImageCache and getPXImageCacheFile each decide what a missing
        // file means.
        val fileEntity = file ?: return null
        return FilePathService.instance.getCachedImageUri(
            type = type,
            originalUri = fileEntity.getFileUri() ?: return null,
            projectID = fileEntity.projectId,
            effectID = effectID,
            clusterID = clusterID,
            isPaletteRealTime = isPaletteRealTime,
            needCheckLocalExists = false
        )
    }

    override fun getPXImageCacheFile(
        type: ImageCacheType,
        effectID: Long?,
        file: FileEntity?,
        clusterID: Long,
        isPaletteRealTime: Boolean
    ): File? {
        // The returned File may not exist; the caller has to check.
        val cacheUri = buildCacheUri(type, effectID, file, clusterID, isPaletteRealTime)
        return cacheUri?.toFile()
    }

    override fun didLoadPixCookResult(lastFileId: Long, pxImageResult: PixCookResult) {
        // Compares the id captured when loadImage started with the current file, so a callback
        // from a previous image is dropped.
        val file = EffectEngine.currentFile() ?: return
        // 切换图片后，忽略上一次回调
        if (lastFileId != file.fileId) {
            LogUtil.w("【EffectEngine.onLoadedOriginImage】 加载图片.原图大图回调，图片已切换，lastFileId = $lastFileId, currentFileId = ${file.fileId}")
            return
        }

        // 保存文件支持结果
        var supportOption = FileSupportOption.SUPPORT
        // Converts the native status to a support option; for example kStatus_NotSupportFormat
        // becomes UNSUPPORTED_FORMAT, and any code not listed, success included, stays SUPPORT.
        when(pxImageResult.code) {
            StatusCode.kStatus_NotSupportImageSize -> supportOption = FileSupportOption.UNSUPPORTED_SIZE
            StatusCode.kStatus_FailedLoadImage, StatusCode.kStatus_NotSupportFormat -> supportOption = FileSupportOption.UNSUPPORTED_FORMAT
            StatusCode.kStatus_Failed -> supportOption = FileSupportOption.UNSUPPORTED_OPEN_ERROR
            else -> {}
        }
        // True when the preview began with no cache or only a thumbnail; in that case the full
        // original is rendered and cached below, while an Origin or Effect preview is left as it
        // is.
        val renderBefore = when (EffectEngine.currentPreviewRenderType()) {
            PreviewRenderType.NoCache, PreviewRenderType.Thumb -> true
            else -> false
        }
        didLoadOriginalImage(file, supportOption, renderBefore)

        // 更新文件支持信息
        if (file.ext.supportOption != supportOption) {
            file.ext.supportOption = supportOption
            DBHelper.fileDao.updateSupportOption(lastFileId, supportOption)
        }

        // 当前图片可能不支持
        val imageResult = pxImageResult.pxImageResult ?: return

        // 更新dpi
        if (file.dpi == -1 && pxImageResult.dpi != -1) {
            file.dpi = pxImageResult.dpi
        }

        if (file.isRawFormat) {
            // The crop region is compared as a string, and the transform module is refreshed only
            // when it actually changes.
            val roi = rectFToString(pxImageResult.normalizeRawCropRoi)
            if (file.ext.rawCropRoi != roi) {
                file.ext.rawCropRoi = roi
                EffectEngine.refreshModule(EffectModule.TRANSFORM)
            }
        }
        // 更新图片
        if (renderBefore) {
            // The image is rendered first and then saved as the ORIGINAL_IMAGE cache with cluster
            // 0, which loadCacheImage later finds as an Origin preview.
            didLoadImage(lastFileId, EffectLoadImageType.ORIGINAL, pxImageResult)
            saveImageCache(ImageCacheType.ORIGINAL_IMAGE, file, imageResult, 0L)
        }

        // 更新直方图数据
        EffectEngine.engineListener?.onHistogramsReady(
            pxImageResult.pxCompleteData.histData, 
            pxImageResult.pxCompleteData.histDataForCurve, 
            pxImageResult.pxCompleteData.imgMetaJson
        )

        // 更新EXIF信息
        val metaInfo = ImageMetaInfoEntity.fromJson(pxImageResult.pxCompleteData.imgMetaJson)
        if (metaInfo != null) {
            // Missing white-balance entries are passed to native code as -1.
            NativePresetManager.paletteSetExifInfo(
                file.palettePtr,
                metaInfo.whiteBalanceInfo?.get("oriWbICC") ?: -1,
                metaInfo.whiteBalanceInfo?.get("oriWbTint") ?: -1,
                metaInfo.wbtParamsJson
            )
        }
    }

    override fun cancelAllTasks() {
        logDebug("cancelAllTasks")
        // Cancels everything started through taskOperation; image loads started by loadImage go
        // straight to native code and are not covered.
        taskOperation.cancelAll()
    }

    /**
     * Suspends until the native full-image callback arrives; with no current file it resumes at
     * once. The isCompleted checks prevent a second resume, which would throw. The file id is
     * captured before the call so that didLoadPixCookResult can detect a switch; the thumbnail
     * callback never resumes.
     */
    override suspend fun loadImage(): Unit = suspendCancellableCoroutine<Unit> { cont ->
        logEngineTrace( "加载图片")
        val file = EffectEngine.currentFile()
        if (file == null) {
            if (!cont.isCompleted) {
                cont.resume(Unit)
            }
            return@suspendCancellableCoroutine
        }
        val fileId: Long = file.fileId
        logDebug("【EffectEngine】nativeLoadImage")
        NativeRefineService.nativeLoadImage(object : NativeRefineService.PixCookLoadImageCallback {
            override fun onImageComplete(status: Int, image: PXImage?, imgInfoData: CompleteData) {
                LogUtil.i("【EffectEngine】Image complete with status: $status")
                logEngineTrace("加载原图回调 " + status)
                val pixCookResult = PixCookResult(
                    StatusCode(status), image, imgInfoData
                )
                didLoadPixCookResult(fileId, pixCookResult)
                if (!cont.isCompleted) {
                    cont.resume(Unit)
                }
            }

            override fun onThumbnailComplete(
                status: Int,
                image: PXImage?,
                imgInfoData: CompleteData
            ) {
                logDebug("【EffectEngine】Thumbnail complete with status: $status")
                logEngineTrace("加载缩略图回调  " + status)
                // Releases the thumbnail pixels; nothing in this class uses the thumbnail result
                // beyond logging its status.
                image?.buffer = null // 不保留缩略图像素数据
            }
        })
    }

    /**
     * 按需加载效果图缓存（无效果时加载原图缓存）
     * @return 是否找到缓存
     */
    override fun loadEffectImageIfNeeded(): Boolean {
        logDebug("loadEffectImageIfNeeded")

        // Chooses EFFECT_IMAGE when the file has an effect, otherwise ORIGINAL_IMAGE, keyed by the
        // current effectId. A null file yields no cache info and returns false.
        val file = EffectEngine.currentFile()
        val cacheType =
            if (file?.effect?.hasEffect == true) ImageCacheType.EFFECT_IMAGE else ImageCacheType.ORIGINAL_IMAGE
        val cacheInfo =
            getImageCacheInfo(cacheType, file?.effectId, file, 0L, EffectEngine.isReady()) ?: return false

        // Returns true once a cache file exists, even if the file is no longer previewed and
        // nothing was rendered.
        if (!isNotCurrentPreview(file)) {
            EffectRenderer.loadImage(
                type = cacheInfo.first,
                cacheFilePath = cacheInfo.second,
                render = true
            )
        }

        if (file != null) {
            // Records the effect just shown so that loadCacheImage can find it later; the save
            // runs on EffectQueue.scope.
            file.ext?.lastRenderEffectId = file.effectId
        }
        if (file != null) {
            EffectQueue.scope.launch {
                DBHelper.fileDao.update(file)
            }
        }
        return true
    }

    override fun loadThumbImage(
        file: FileEntity?,
        renderBefore: () -> Unit
    ): Boolean {
        LogUtil.i("【EffectEngine】loadThumbImage fileId: ${file?.fileId}")
        if (file == null) return false
        // Tries the thumbnail cache first and falls back to the original image cache; renderBefore
        // runs as the renderer's load callback.
        val cacheInfoOrigin =
            getImageCacheInfo(ImageCacheType.ORIGINAL_THUMB, file.effectId, file, 0L, EffectEngine.isReady())
                ?: getImageCacheInfo(ImageCacheType.ORIGINAL_IMAGE, file.effectId, file, 0L, EffectEngine.isReady())
                ?: return false
        val modelType = cacheInfoOrigin.first
        val imagePath = cacheInfoOrigin.second
        EffectRenderer.loadImage(
            type = modelType,
            cacheFilePath = imagePath,
            render = true,
            callback = renderBefore
        )
        return true
    }

    override fun loadCacheImage(file: FileEntity?, renderBefore: () -> Unit): PreviewRenderType {
        LogUtil.i("【EffectEngine】loadCacheImage")
        // Chooses the starting preview. With no original but a thumbnail and an effect cache, the
        // result is Effect: the thumbnail is loaded with render = false, then the effect is loaded
        // and rendered. With an original and no effect, the result is Origin and the original is
        // rendered. With nothing found, the result is NoCache and nothing is loaded.
        var previewRenderType = PreviewRenderType.NoCache
        if (file == null) return previewRenderType
        val cacheInfoOrigin =
            getImageCacheInfo(ImageCacheType.ORIGINAL_IMAGE, file.effectId, file, 0L, EffectEngine.isReady())
        val cacheInfoThumb: Pair<PXImageModelType, String>?
        if (cacheInfoOrigin != null) {
            // Despite its name, this holds the original image info when one exists, and the
            // thumbnail info only as a fallback.
            cacheInfoThumb = cacheInfoOrigin
            previewRenderType = PreviewRenderType.Origin
        } else {
            cacheInfoThumb = getImageCacheInfo(
                ImageCacheType.ORIGINAL_THUMB, file.effectId, file, 0L, EffectEngine.isReady()
            )
            if (cacheInfoThumb != null) {
                previewRenderType = PreviewRenderType.Thumb
            }
        }

        // Looks up the effect cache by lastRenderEffectId, not the current effectId, which shows
        // the last rendered result even if the effect has changed since.
        val cacheInfoEffect = getImageCacheInfo(
            ImageCacheType.EFFECT_IMAGE, file.ext.lastRenderEffectId, file, 0L, EffectEngine.isReady()
        )
        if (cacheInfoEffect != null) {
            LogUtil.i("【EffectEngine】加载图片-上一次效果缓存, lastRenderEffectId = ${file.ext.lastRenderEffectId}")
            previewRenderType = PreviewRenderType.Effect
        }

        // When both loads run, renderBefore is passed to each of them.
        if (cacheInfoThumb != null) {
            EffectRenderer.loadImage(
                type = cacheInfoThumb.first,
                cacheFilePath = cacheInfoThumb.second,
                render = cacheInfoEffect == null,
                callback = renderBefore
            )
        }
        if (cacheInfoEffect != null) {
            EffectRenderer.loadImage(
                type = cacheInfoEffect.first,
                cacheFilePath = cacheInfoEffect.second,
                render = true,
                callback = renderBefore
            )
        }

        logEngineTrace("加载缓存图类型 " + previewRenderType.name)
        return previewRenderType
    }

    fun preloadThumbImage(files: List<FileEntity>?) {
        logDebug("preloadThumbImage")
        files ?: return
        for (file in files) {
            file.fileId.toString()
            val cacheExists = hasImageCache(
                ImageCacheType.ORIGINAL_THUMB,
                file,
                0L
            )
            if (cacheExists) {
                break
            }
        }
    }

    fun dispatchBitmap(bitmap: Bitmap?, type: EffectLoadImageType) {
        // A null bitmap or a missing listener means nothing is sent.
        bitmap?.let {
            EffectEngine.engineListener?.onImageLoaded(it, type)
        }
    }

    override fun didLoadImage(
        lastFileId: Long,
        type: EffectLoadImageType,
        result: PixCookResult?
    ) {
        // Stale results are dropped before any GL work is queued.
        if (isNotCurrentPreviewId(lastFileId)) {
            LogUtil.w("【EffectEngine】didLoadImage 忽略, lastFileId = $lastFileId, currentPreviewFileId = ${EffectEngine.currentPreviewFileId()}")
            return
        }

        // The model type travels as its int value and falls back to Undefined when there is no
        // result or image.
        val modelType =
            result?.pxImageResult?.imageModelType ?: PXImageModelType.Undefined.value
        LogUtil.i("【EffectEngine】didLoadImage type : $type")
        GLThreadDispatcher.runBlockingSync {
            didLoadImageRender(modelType, type)
        }
    }

    /**
     * In color-match mode, only PreviewEffectImage starts the animation; any other model type in
     * that branch leaves the renderer unchanged. Outside that mode, it sets the model type,
     * auto-fits only on ORIGINAL loads, and flushes.
     */
    fun didLoadImageRender(
        value: Int,
        type: EffectLoadImageType
    ) {
        val modelType = PXImageModelType.fromInt(value)
        val file = EffectEngine.currentFile()
        // 是否执行了AI ColorMatch
        val shouldPlayColorMatchAnimation = file?.effect?.ext?.hasAIColorMatch == true
        LogUtil.i("【EffectEngine】didLoadImageRender: ${modelType.name} - $shouldPlayColorMatchAnimation")
        if (EffectEngine.isColorMatchEnabled() && shouldPlayColorMatchAnimation) {
            // 只有效果图才执行ColorMatch动画
            if (modelType == PXImageModelType.PreviewEffectImage) {
                startColorMatchAnimation(modelType)
            }
        } else {
            EffectRenderer.apply {
                this.setModelType(modelType)
                if (type == EffectLoadImageType.ORIGINAL) {
                    CoordinateProcessor.applyAutoFitOnImageSwitch()
                }
                this.flushOnGlThread()
            }
        }
    }

    /**
     * Stops the gesture animation, flips the renderer and sets the model type, then cancels any
     * earlier run before starting a new one. ValueAnimator.start needs a thread with a Looper, so
     * the calling thread must have one.
     */
    fun startColorMatchAnimation(modelType: PXImageModelType) {
        logDebug("didLoadImageRenderColorMatch: ${modelType.name}")
        // 停止手势动画
        CoordinateProcessor.glAnimation.nativeStopAnimation(CoordinateProcessor.glAnimationNativeHandle)
        EffectRenderer.apply {
            setFlipped(true)
            setModelType(modelType)
        }
        colorMatchAnimator?.cancel()
        // Runs intensity from 0 to 1.2 over 1800 ms; with the default accelerate-decelerate
        // interpolator, the value at 900 ms is 0.6.
        val animator = ValueAnimator.ofFloat(0f, 1.2f).apply {
            duration = 1800L // 动画总时长
            addUpdateListener { animation ->
                applyAnimatedAlpha(animation)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            start()
        }
        colorMatchAnimator = animator
    }

    override fun beginCompareRender() {
        logDebug("beginCompare")
        // Posted to the GL thread, so comparison mode turns on asynchronously after this returns;
        // endCompareRender turns it off the same way.
        GLThreadDispatcher.post {
            EffectRenderer.setEnabled(true)
        }
    }

    override fun endCompareRender() {
        logDebug("endCompare")
        GLThreadDispatcher.post {
            EffectRenderer.setEnabled(false)
        }
    }
}
