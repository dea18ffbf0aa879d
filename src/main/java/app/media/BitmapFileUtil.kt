package app.media

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Reads and writes bitmaps as image files. The format follows the file name: ".png" is written
 * lossless, ".webp" as lossless WebP, anything else as JPEG at quality 95.
 */
object BitmapFileUtil {

    private const val JPEG_QUALITY = 95

    /**
     * Writes [bitmap] to [path], creating the parent folders; an existing file is replaced.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun saveBitmap(bitmap: Bitmap, path: String) {
        val file = File(path)
        file.parentFile?.let { parent ->
            if (!parent.exists() && !parent.mkdirs()) {
                throw IOException("cannot create folder ${parent.absolutePath}")
            }
        }
        val lower = path.lowercase()
        val format = when {
            lower.endsWith(".png") -> Bitmap.CompressFormat.PNG
            lower.endsWith(".webp") -> Bitmap.CompressFormat.WEBP_LOSSLESS
            else -> Bitmap.CompressFormat.JPEG
        }
        FileOutputStream(file).use { out ->
            if (!bitmap.compress(format, if (format == Bitmap.CompressFormat.JPEG) JPEG_QUALITY else 100, out)) {
                throw IOException("cannot encode bitmap to $path")
            }
            out.flush()
        }
    }

    /**
     * The bitmap stored at [path], or null when the file is missing or cannot be decoded.
     */
    @JvmStatic
    fun loadBitmap(path: String): Bitmap? {
        val file = File(path)
        if (!file.isFile) {
            return null
        }
        return BitmapFactory.decodeFile(file.absolutePath)
    }
}
