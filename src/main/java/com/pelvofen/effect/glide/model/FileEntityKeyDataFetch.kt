/*
 * Supplies Glide with a Bitmap for a FileEntityKey, doing all the work synchronously inside
 * loadData and reporting through the callback. loadBitmap follows the cache type the key already
 * chose: it reads cached pixel data from EffectEngine, and if none comes back, or the key chose
 * NONE, it decodes the file at storePath. Both paths size their output with calculateInSampleSize
 * against the width and height Glide requested. The file path reads the bounds first, then decodes
 * with sampling, then applies the stored or EXIF orientation.
 */
package com.pelvofen.effect.glide.model

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import app.extension.toScaledBitmap
import app.media.LogUtil
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.pelvofen.common.utils.ByteStringUtils
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.database.entity.FileInfoEntity
import com.pelvofen.core.model.jni.ImageUtils
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.effect.service.impl.ImageCacheType
import com.pelvofen.effect.utils.FileService
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

/**
 * 自定义 DataFetcher:从本地加载 Bitmap
 */
class FileEntityKeyDataFetch(
    private val fileEntityKey: FileEntityKey, private val targetWidth: Int, private val targetHeight: Int
) : DataFetcher<Bitmap> {


    companion object {
        const val TAG = "FileEntityKeyDataFetch"
    }

    /**
     * Hard-coded on, so every debug log call below runs.
     */
    private val debugEnabled = true
    val fileIdLabel: String by lazy {
        "[file Id : ${fileEntityKey.fileEntity.fileId}]"
    }
    val logger by lazy {
        LogUtil.taggedBuilder(TAG)
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Bitmap>) {
        deliverBitmap(callback)
    }

    override fun getDataClass(): Class<Bitmap> = Bitmap::class.java

    override fun getDataSource(): DataSource = DataSource.LOCAL

    /**
     * Both are no-ops: loadData finishes before returning and keeps no stream or bitmap in a
     * field.
     */
    override fun cleanup() = Unit

    override fun cancel() = Unit

    /**
     * Returns 1 without further checks when any size is zero or negative, which also skips the
     * max-size loop below.
     */
    fun calculateInSampleSize(
        srcWidth: Int, srcHeight: Int,
        reqWidth: Int, reqHeight: Int
    ): Int {
        if (reqWidth <= 0 || reqHeight <= 0 || srcWidth <= 0 || srcHeight <= 0) {
            return 1
        }
        var inSampleSize = 1
        val scaleByWidth = reqWidth.toFloat() / srcWidth.toFloat()
        val scaleByHeight = reqHeight.toFloat() / srcHeight.toFloat()
        // The smaller scale lets the side needing the most shrinking decide: 4000x3000 to 500x500
        // gives scales 0.125 and 0.167, so ratio 8 and a 500x375 result, where only one side
        // reaches its target. Floor and then highestOneBit round down to a power of two, so ratio
        // 6.4 gives 4. When upscaling, the ratio is under 1, floor gives 0 and max lifts it to 1.
        val scale = min(scaleByWidth, scaleByHeight)


        // 计算缩放比例的倒数并向下取整,确保采样后的图片不小于目标尺寸
        val ratio = if (scale > 0) 1.0f / scale else 1.0f
        // 确保inSampleSize为2的幂次
        inSampleSize = max(1, Integer.highestOneBit(floor(ratio).toInt()))
        // The preview limit is raised to at least 1024, and the loop then doubles the sample size
        // until both sampled sides fit under it. For example, 10000x200 needs 16, because 10000/8
        // is still 1250.
        val targetMaxSize = max(
            FileService.instance.getPreviewMaxSize(),
            1024
        )
        // 如果图片过大,继续增加采样率，但以文件更小为优先
        while (
            (srcWidth / inSampleSize > targetMaxSize) ||
            (srcHeight / inSampleSize > targetMaxSize)
        ) {
            // Doubling stops early if it would shrink either side below one pixel, so very thin
            // images may stay above the limit.
            val candidate = inSampleSize * 2
            // 如果继续采样会导致图片太小，就停止
            if (srcWidth / candidate < 1 || srcHeight / candidate < 1) break
            inSampleSize = candidate
        }
        if (debugEnabled) {
            logger.D(
                "$fileIdLabel calculateInSampleSize: " + "source=[${srcWidth}x${srcHeight}], " + "target=[${reqWidth}x${reqHeight}], " + "scale=${ratio}, " + "sampleSize=${inSampleSize}"
            )
        }
        return inSampleSize
    }


    /**
     * Returns null only when decoding fails. Orientation comes from info.oriOrientation, then the
     * native image info, then the EXIF tag, with NORMAL as the default.
     */
    fun decodeAndRotate(path: String, info: FileInfoEntity): Bitmap? {
        val t1 = System.currentTimeMillis()
        val srcBitmap = decodeSampled(path) ?: return null
        if (debugEnabled) {
            logger.D(
                "$fileIdLabel decodeFileWithMaxSide: " + "耗时 ${System.currentTimeMillis() - t1}ms"
            )
        }
        var orientation = info.oriOrientation
        if (orientation == null) {
            val t1 = System.currentTimeMillis()
            val imgInfo = ImageUtils.nativeGetImageInfo(path)
            if (debugEnabled) {
                logger.D(
                    "$fileIdLabel nativeGetImageInfo: " + "耗时 ${System.currentTimeMillis() - t1}ms"
                )
            }
            orientation = imgInfo?.oriOrientation
        }
        // Any exception from the EXIF read or the transform returns the unrotated bitmap.
        return try {
            val actualOrientation = orientation ?: ExifInterface(path).getAttributeInt(
                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL
            )

            val matrix = Matrix()
            when (actualOrientation) {
                ExifInterface.ORIENTATION_NORMAL -> return srcBitmap
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> {
                    matrix.preScale(-1f, 1f)
                }

                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    matrix.postRotate(180f)
                }

                ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                    matrix.preScale(1f, -1f)
                }

                // TRANSPOSE and TRANSVERSE mirror horizontally first, then rotate by 270 or 90
                // degrees; the plain rotations only rotate and the single flips only mirror.
                ExifInterface.ORIENTATION_TRANSPOSE -> {
                    matrix.preScale(-1f, 1f)
                    matrix.postRotate(270f)
                }

                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    matrix.postRotate(90f)
                }

                ExifInterface.ORIENTATION_TRANSVERSE -> {
                    matrix.preScale(-1f, 1f)
                    matrix.postRotate(90f)
                }

                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    matrix.postRotate(270f)
                }

                else -> {
                    // Undefined or unknown orientation values leave the bitmap as decoded.
                    return srcBitmap
                }
            }

            if (!matrix.isIdentity) {
                val t1 = System.currentTimeMillis()
                val oriented = Bitmap.createBitmap(
                    srcBitmap, 0, 0, srcBitmap.width, srcBitmap.height, matrix, true
                )
                // The sampled source is recycled once the transformed copy exists, so only the new
                // bitmap reaches Glide.
                srcBitmap.recycle()
                if (debugEnabled) {
                    logger.D(
                        "$fileIdLabel decodeFileWithOrientation createBitmap : " + "耗时 ${System.currentTimeMillis() - t1}ms"
                    )
                }
                oriented
            } else srcBitmap
        } catch (_: Exception) {
            srcBitmap
        }
    }

    /**
     * Makes two passes over the file. The first reads only the header, so a file BitmapFactory
     * cannot parse yields non-positive sizes and returns null here before any pixel memory is
     * used.
     */
    fun decodeSampled(path: String): Bitmap? {
        // 第 1 步：只解析尺寸
        val boundsOptions = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(path, boundsOptions)

        val originalWidth = boundsOptions.outWidth
        val originalHeight = boundsOptions.outHeight
        if (debugEnabled) {
            logger.D(
                "$fileIdLabel 图片原始尺寸: " + "宽度=$originalWidth, 高度=$originalHeight"
            )
        }
        if (originalWidth <= 0 || originalHeight <= 0) {
            logger.error("$fileIdLabel decodeFileWithSimpleSize: 无效的图片尺寸，解码失败")
            return null
        }
        val sampleSize = calculateInSampleSize(
            originalWidth, originalHeight,
            targetWidth, targetHeight
        )

        // 第 2 步：按 sampleSize 真正解码
        val options = BitmapFactory.Options().apply {
            // Decodes as ARGB_8888 with the computed sample size. decodeFile can still return
            // null, which flows up as a load failure.
            inSampleSize = sampleSize
            inJustDecodeBounds = false
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }
        val decodedBitmap = BitmapFactory.decodeFile(path, options)
        if (decodedBitmap != null && debugEnabled) {
            logger.D(
                "$fileIdLabel 解码后尺寸 (inSampleSize=$sampleSize): " + "宽度=${decodedBitmap.width}, 高度=${decodedBitmap.height}"
            )
        }
        return decodedBitmap
    }

    /**
     * 优先加载缓存图片，没有缓存时加载源图片
     */
    fun loadBitmap(): Bitmap? {
        // Uses the cache type frozen in the key. If that cache has since gone, loadFromCache
        // returns null and the source file is decoded instead.
        val cacheType = fileEntityKey.cacheKey.imageCacheType
        if (cacheType != ImageCacheType.NONE) {
            val cacheBitmap = loadFromCache(cacheType, fileEntityKey.fileEntity)
            if (cacheBitmap != null) {
                if (debugEnabled) {
                    logger.D("$fileIdLabel loadBitmap: 缓存图片")
                }
                return cacheBitmap
            }
        }
        if (debugEnabled) {
            logger.D("$fileIdLabel loadBitmap: 源图片")
        }
        return loadSourceBitmap()
    }

    fun deliverBitmap(callback: DataFetcher.DataCallback<in Bitmap>) {
        val bitmap = loadBitmap()
        // Null from every path becomes onLoadFailed; otherwise Glide receives the bitmap through
        // onDataReady.
        if (bitmap == null) {
            callback.onLoadFailed(Exception("$fileIdLabel 找不到任何图片"))
        } else {
            callback.onDataReady(bitmap)
        }
    }

    /**
     * The effect id comes from the key. A null result from getPXImageCache ends here with null,
     * which leaves the fallback to loadBitmap.
     */
    fun loadFromCache(type: ImageCacheType, entity: FileEntity): Bitmap? {
        val pxImageCache = EffectEngine.getPXImageCache(
            type, fileEntityKey.cacheKey.effectId, entity,
            autoRenderIfNotExists = false
        ) ?: return null
        val cacheBytes = ByteStringUtils.toByteArray(pxImageCache.pixelData)
        // The sample size is computed from the cached image's own width and height and passed as
        // the scale.
        val cacheBitmap = cacheBytes.toScaledBitmap(
            imageWidth = pxImageCache.width, imageHeight = pxImageCache.height, scale = calculateInSampleSize(
                pxImageCache.width, pxImageCache.height,
                targetWidth, targetHeight
            )
        )
        if (debugEnabled) {
            val srcW = pxImageCache.width
            val srcH = pxImageCache.height
            val dstW = cacheBitmap?.width
            val dstH = cacheBitmap?.height
            logger.D(
                "$fileIdLabel tryLoadCacheImage: cache size=${srcW}x${srcH}, bitmap size=${dstW}x${dstH}"
            )
        }
        return cacheBitmap
    }

    fun loadSourceBitmap(): Bitmap? {
        // An empty storePath skips decoding and returns null, which deliverBitmap reports as a
        // failure.
        return if (fileEntityKey.fileEntity.storePath.isNotEmpty() == true) decodeAndRotate(
            fileEntityKey.fileEntity.storePath, fileEntityKey.fileEntity.info
        ) else null
    }
}
