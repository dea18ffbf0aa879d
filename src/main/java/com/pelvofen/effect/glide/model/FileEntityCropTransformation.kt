/*
 * A Glide bitmap transformation that crops, rotates and flips an image using crop info that
 * EffectEngine looks up for the entity. transform blocks while it queries that info. If there is
 * no info, the input is returned as is. Otherwise applyTransform builds one matrix: flip first,
 * then rotate about the centre, then translate the crop region to the origin. It draws through
 * that matrix into a new bitmap sized to the region. Disk key, equals and hashCode all come from
 * cacheKey.
 */
package com.pelvofen.effect.glide.model

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import androidx.core.graphics.createBitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.jni.TSPoint2i
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.effect.service.impl.approxEquals
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import app.media.LogUtil

/**
 * 按 FileEntity 的裁剪参数（旋转、翻转、裁剪区域）变换图片的 Glide 变换
 * @param fileEntity The file entity object
 */
class FileEntityCropTransformation(
    private val fileEntity: FileEntity,
) : BitmapTransformation() {

    companion object {
        const val TAG = "FileEntityCropTrans"

        const val ID = "com.pelvofen.pixcake.common.glide.model.FileEntityCropTransformation"
    }

    /**
     * Glide缓存键
     */
    val cacheKey: String = "${ID}_effectId_${fileEntity.effectId}"

    /**
     * Only effectId from the entity goes into the key, so entities with the same effectId share
     * cached results of this step.
     */
    private val cacheKeyBytes: ByteArray = cacheKey.toByteArray(Charsets.UTF_8)

    private val description = "[fileId:${fileEntity.fileId} effectId:${fileEntity.effectId}]"

    // 日志的enable
    private val logEnabled = true

    /**
     * LogUtil默认日志记录
     */
    private val logger by lazy { LogUtil.taggedBuilder(TAG) }

    /**
     * Uses the same string as equals and hashCode, so the disk key and the in-memory identity
     * agree.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(cacheKeyBytes)
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int,
    ): Bitmap? {
        // runBlocking holds the Glide worker thread until the crop query returns, because
        // transform must hand back a bitmap synchronously.
        return runBlocking {
            val startTime = System.currentTimeMillis()
            if (logEnabled) {
                logger.D(
                    "$description transform: in ${toTransform.width}x${toTransform.height} out ${outWidth}x${outHeight} "
                )
            }

            // angle, flip and roi are destructured in that order. A null result skips all work and
            // keeps the input bitmap.
            val (angle, flip, roi) = EffectEngine.queryCropInfo(fileEntity)
                ?: return@runBlocking toTransform
            val resBitmap =
                applyTransform(toTransform, angle = angle.toFloat(), flip = flip, roi = roi)

            if (logEnabled) {
                logger.D(
                    "$description transform: result ${resBitmap.width}x${resBitmap.height}, 耗时 ${System.currentTimeMillis() - startTime}ms"
                )
            }
            return@runBlocking resBitmap
        }
    }

    /**
     * Identity depends only on cacheKey, which Glide compares when it looks up memory-cached
     * results.
     */
    override fun equals(other: Any?): Boolean {
        return other is FileEntityCropTransformation && other.cacheKey == cacheKey
    }

    override fun hashCode(): Int {
        return cacheKey.hashCode()
    }

    /**
     * 应用变换到 Bitmap
     * @param bitmap 原始 Bitmap
     * @param angle 旋转角度
     * @param flip 翻转
     * @param roi 裁剪区域
     * @return 变换后的 Bitmap
     */
    fun applyTransform(
        bitmap: Bitmap,
        angle: Float,
        flip: TSPoint2i,
        roi: RectF,
    ): Bitmap {
        // 如果没有任何变换，直接返回原图
        if (approxEquals(angle, 0f) && flip.x == 1 && flip.y == 1 && approxEquals(roi.left, 0f) && approxEquals(roi.top, 0f) && approxEquals(roi.right, 1f) && approxEquals(roi.bottom, 1f)
        ) {
            if (logEnabled) {
                logger.D("$description applyTransform: 没有任何变换，直接返回原图")
            }
            return bitmap
        }

        // An empty or inverted roi returns the original bitmap instead of building a zero-sized
        // one.
        if (roi.width() <= 0 || roi.height() <= 0) {
            return bitmap
        }

        val srcWidth = bitmap.width
        val srcHeight = bitmap.height

        // 创建变换矩阵
        val matrix = Matrix()

        // 以图像中心为锚点
        val centerX = srcWidth / 2f
        val centerY = srcHeight / 2f

        // 1. 应用翻转变换
        // 翻转比例：-1 表示翻转，1 表示不翻转
        val scaleX = if (flip.x == -1) -1f else 1f
        val scaleY = if (flip.y == -1) -1f else 1f
        // Both steps are post-concatenated, so the flip applies first and the rotation second,
        // both about the image centre.
        matrix.postScale(scaleX, scaleY, centerX, centerY)

        // 2. 应用旋转变换
        if (angle % 360 != 0f) {
            matrix.postRotate(angle, centerX, centerY)
        }

        // 3. 计算变换后的矩形区域
        val rectTransformed = RectF(0f, 0f, srcWidth.toFloat(), srcHeight.toFloat())
        // mapRect gives the axis-aligned bounds of the flipped and rotated image. For example,
        // 400x300 turned 90 degrees about (200,150) gives left 50, top -50, width 300, height 400.
        matrix.mapRect(rectTransformed)

        if (logEnabled) {
            logger.D("$description applyTransform: transformedRect $rectTransformed roi $roi bitmap ${bitmap.width}x${bitmap.height}")
        }

        // roi is a fraction of those bounds. With roi (0.1, 0, 0.6, 1) in the example, the output
        // is 0.5*300 = 150 by 1*400 = 400 pixels.
        val ow = roi.width() * rectTransformed.width()
        val oh = roi.height() * rectTransformed.height()

        // 避免输出0长度的图片
        if (ow < 1f || oh < 1f) {
            return bitmap
        }

        // In the same example, left = 50 + 0.1*300 = 80 and top = -50 + 0*400 = -50, which is the
        // roi's corner in transformed space.
        val left = rectTransformed.left + roi.left * rectTransformed.width()
        val top = rectTransformed.top + roi.top * rectTransformed.height()

        // Falls back to ARGB_8888 when the source reports no config.
        val bitmapConfig = bitmap.config ?: Bitmap.Config.ARGB_8888
        // Float sizes truncate toward zero, so 150.7 becomes 150 pixels.
        val resBitmap = createBitmap(
            ow.toInt(),
            oh.toInt(),
            bitmapConfig
        )

        val canvas = Canvas(resBitmap)
        // 将变换矩阵平移，对齐ROI左上角到画布原点
        val finalMatrix = matrix
        // finalMatrix is the same object as matrix, so this translation runs after the flip and
        // the rotation. In the example it shifts by (-80, 50), which puts the roi corner at the
        // canvas origin.
        finalMatrix.postTranslate(-left, -top)
        // Bitmap filtering smooths resampling at arbitrary angles. Areas of the new bitmap not
        // covered by the source stay transparent.
        canvas.drawBitmap(bitmap, finalMatrix, Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))

        return resBitmap
    }
}
