/*
 * Places a bitmap over a gray-and-white checkerboard so that transparent areas show a visible grid
 * pattern. A single shared Paint with a repeating tile shader is built once and reused by every
 * instance. transform takes a pooled bitmap the size of the input, paints the grid over all of it,
 * then draws the input on top at the origin. Every instance is interchangeable for caching.
 */
package com.pelvofen.effect.glide.model

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.pelvofen.framework.ext.dpToPxInt
import app.media.LogUtil
import java.security.MessageDigest

/**
 * 图片的网格背景变换
 */
class FileEntityGridTransformation : BitmapTransformation() {

    companion object {
        const val TAG = "FileEntityGridTrans"

        /**
         * Each checker square is 5 dp converted to whole pixels. The conversion happens once, when
         * the companion object loads.
         */
        private val CELL_SIZE = 5.dpToPxInt()
        private const val GRAY = -0x333334
        private const val WHITE = -0x1

        private const val ID =
            "com.pelvofen.pixcake.common.glide.model.FileEntityGridTransformation"
        private val ID_BYTES = ID.toByteArray(Charsets.UTF_8)

        /**
         * Built lazily on first use and shared by all instances. The tile is two cells square,
         * gray at top-left and bottom-right and white elsewhere. The shader repeats it in both
         * directions to form the checkerboard.
         */
        private val gridPaint by lazy {
            val gridBitmap: Bitmap = Bitmap.createBitmap(
                CELL_SIZE * 2,
                CELL_SIZE * 2,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(gridBitmap)

            val gray = Paint().apply {
                color = GRAY
            }
            val white = Paint().apply {
                color = WHITE
            }

            canvas.drawRect(0f, 0f, CELL_SIZE.toFloat(), CELL_SIZE.toFloat(), gray)
            canvas.drawRect(
                CELL_SIZE.toFloat(),
                0f,
                (CELL_SIZE * 2).toFloat(),
                CELL_SIZE.toFloat(),
                white
            )
            canvas.drawRect(
                0f,
                CELL_SIZE.toFloat(),
                CELL_SIZE.toFloat(),
                (CELL_SIZE * 2).toFloat(),
                white
            )
            canvas.drawRect(
                CELL_SIZE.toFloat(),
                CELL_SIZE.toFloat(),
                (CELL_SIZE * 2).toFloat(),
                (CELL_SIZE * 2).toFloat(),
                gray
            )

            val shader =
                BitmapShader(gridBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
            Paint().apply {
                setShader(shader)
                isAntiAlias = true
            }
        }
    }

    private val logEnabled = true


    /**
     * LogUtil默认日志记录
     */
    private val logger by lazy { LogUtil.taggedBuilder(TAG) }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int,
    ): Bitmap {
        val startTime = System.currentTimeMillis()
        if (logEnabled) {
            logger.D("transform: in ${toTransform.width}x${toTransform.height} out ${outWidth}x${outHeight} ")
        }

        val width = toTransform.width
        val height = toTransform.height
        // The output comes from Glide's pool at the input's own size and config. outWidth and
        // outHeight are only logged, never used for sizing.
        val bitmap = pool.get(width, height, toTransform.config)

        val canvas = Canvas(bitmap)
        // The grid fills the whole bitmap first, then the source is drawn over it. Only
        // transparent or translucent source pixels let the checkerboard show through.
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), gridPaint)
        canvas.drawBitmap(toTransform, 0f, 0f, null)

        if (logEnabled) {
            logger.D("transform: result ${bitmap.width}x${bitmap.height}, 耗时 ${System.currentTimeMillis() - startTime}ms")
        }
        return bitmap
    }

    /**
     * Instances hold no per-image state, so all of them compare equal and share one constant hash
     * and one disk key.
     */
    override fun equals(other: Any?): Boolean {
        return other is FileEntityGridTransformation
    }

    override fun hashCode(): Int {
        return -730868840
    }
}
