/*
 * Part of the stand-in for the PixCook renderer (libPixCookNative, not rebuilt here): the image
 * work its shadows share. It reads images with android.graphics.BitmapFactory and writes them with
 * Bitmap.compress, so "rendering" hands back the input image, cropped or scaled as asked.
 */
package pixcook

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import androidx.exifinterface.media.ExifInterface
import com.pelvofen.core.model.jni.ImageFormat
import com.pelvofen.core.model.jni.ImageUtils
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.max
import kotlin.math.roundToInt

internal object Images {

    /**
     * Width, height and mime type of an image file, or null when it isn't one BitmapFactory reads.
     * The type comes from the file's first bytes, so that a file that is no image is refused in
     * either of Robolectric's graphics modes (the legacy one makes up a size for anything).
     */
    fun bounds(path: String): Triple<Int, Int, String?>? {
        val file = File(path)
        if (!file.isFile) return null
        val mime = sniff(file) ?: return null
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        read(file, options)
        if (options.outWidth <= 0 || options.outHeight <= 0) return null
        return Triple(options.outWidth, options.outHeight, options.outMimeType ?: mime)
    }

    /**
     * BitmapFactory.decodeStream on a stream this code closes itself: decodeFile's own close goes
     * through Robolectric's file-descriptor interceptor, which needs java.io opened to it.
     */
    private fun read(file: File, options: BitmapFactory.Options): Bitmap? =
        file.inputStream().buffered().use { BitmapFactory.decodeStream(it, null, options) }

    private fun sniff(file: File): String? {
        val head = ByteArray(12)
        val n = file.inputStream().use { it.read(head) }
        fun at(i: Int, vararg bytes: Int) = n >= i + bytes.size && bytes.indices.all { head[i + it] == bytes[it].toByte() }
        return when {
            at(0, 0xFF, 0xD8, 0xFF) -> "image/jpeg"
            at(0, 0x89, 0x50, 0x4E, 0x47) -> "image/png"
            at(0, 0x52, 0x49, 0x46, 0x46) && at(8, 0x57, 0x45, 0x42, 0x50) -> "image/webp"
            at(0, 0x47, 0x49, 0x46, 0x38) -> "image/gif"
            at(0, 0x42, 0x4D) -> "image/bmp"
            at(4, 0x66, 0x74, 0x79, 0x70) -> "image/heif"
            else -> null
        }
    }

    fun formatOf(mime: String?, path: String): ImageFormat = when {
        mime == "image/jpeg" -> ImageFormat.kImageFormat_JPEG
        mime == "image/png" -> ImageFormat.kImageFormat_PNG
        mime == "image/heif" || mime == "image/heic" -> ImageFormat.kImageFormat_HEIC
        path.endsWith(".tif", true) || path.endsWith(".tiff", true) -> ImageFormat.kImageFormat_TIFF
        else -> ImageFormat.kImageFormat_UnKnow
    }

    /** What the native probe reports: size and format from the pixels, the rest from EXIF and the file. */
    fun info(path: String): ImageUtils.ImageInfo? {
        val (width, height, mime) = bounds(path) ?: return null
        val file = File(path)
        val exif = runCatching { file.inputStream().buffered().use { ExifInterface(it) } }.getOrNull()
        val taken = exif?.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL)
            ?: exif?.getAttribute(ExifInterface.TAG_DATETIME)
        val captureTime = taken?.let {
            runCatching { SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(it)?.time }.getOrNull()
        } ?: 0L
        return ImageUtils.ImageInfo(
            format = formatOf(mime, path),
            width = width,
            height = height,
            captureTime = captureTime,
            modifyTime = file.lastModified(),
            fileSize = file.length(),
            fileName = file.name,
            oriOrientation = exif?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                ?: ExifInterface.ORIENTATION_NORMAL,
            isDNG = file.extension.equals("dng", true),
            deviceModel = exif?.getAttribute(ExifInterface.TAG_MODEL) ?: "",
            make = exif?.getAttribute(ExifInterface.TAG_MAKE) ?: "",
        )
    }

    /** The image at [path], its longer side brought down to [maxSize] when that is positive. */
    fun decode(path: String, maxSize: Int = 0): Bitmap? {
        val (width, height, _) = bounds(path) ?: return null
        var sample = 1
        while (maxSize > 0 && max(width, height) / (sample * 2) >= maxSize) sample *= 2
        val options = BitmapFactory.Options().apply {
            inSampleSize = sample
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }
        val bitmap = read(File(path), options) ?: return null
        return if (maxSize > 0) scale(bitmap, maxSize) else bitmap
    }

    fun scale(bitmap: Bitmap, maxSize: Int): Bitmap {
        val longer = max(bitmap.width, bitmap.height)
        if (maxSize <= 0 || longer <= maxSize) return bitmap
        val ratio = maxSize.toFloat() / longer
        return Bitmap.createScaledBitmap(
            bitmap,
            max(1, (bitmap.width * ratio).roundToInt()),
            max(1, (bitmap.height * ratio).roundToInt()),
            true
        )
    }

    /** The part of [bitmap] inside the normalised rect (0..1 on each axis); the whole image for an empty one. */
    fun crop(bitmap: Bitmap, left: Float, top: Float, right: Float, bottom: Float): Bitmap {
        if (right <= left || bottom <= top) return bitmap
        val rect = Rect(
            (left.coerceIn(0f, 1f) * bitmap.width).roundToInt(),
            (top.coerceIn(0f, 1f) * bitmap.height).roundToInt(),
            (right.coerceIn(0f, 1f) * bitmap.width).roundToInt(),
            (bottom.coerceIn(0f, 1f) * bitmap.height).roundToInt(),
        )
        if (rect.width() <= 0 || rect.height() <= 0 || rect == Rect(0, 0, bitmap.width, bitmap.height)) return bitmap
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height())
    }

    /** Writes [bitmap] to [path] as PNG or WebP when the name says so, else as JPEG; false when it can't. */
    fun write(bitmap: Bitmap, path: String, jpegQuality: Int = 95): Boolean {
        val file = File(path)
        file.parentFile?.mkdirs()
        val format = when (file.extension.lowercase()) {
            "png" -> Bitmap.CompressFormat.PNG
            "webp" -> Bitmap.CompressFormat.WEBP_LOSSLESS
            else -> Bitmap.CompressFormat.JPEG
        }
        return runCatching {
            FileOutputStream(file).use { bitmap.compress(format, jpegQuality, it) }
        }.getOrDefault(false) && file.length() > 0
    }

    /** RGBA bytes of [bitmap], as the native image results carry them. */
    fun pixels(bitmap: Bitmap): ByteArray {
        val argb = if (bitmap.config != Bitmap.Config.ARGB_8888) bitmap.copy(Bitmap.Config.ARGB_8888, false) else bitmap
        val buffer = java.nio.ByteBuffer.allocate(argb.rowBytes * argb.height)
        argb.copyPixelsToBuffer(buffer)
        return buffer.array()
    }

    /** Handles the shadows give out for native objects: never 0, which callers read as "none". */
    private val nextHandle = java.util.concurrent.atomic.AtomicLong(0x1000)

    fun newHandle(): Long = nextHandle.incrementAndGet()
}
