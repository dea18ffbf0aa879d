/*
 * Reads an image file into a Bitmap and writes a Bitmap to a file as PNG, creating missing parent
 * directories first; both report failure through their return value rather than by throwing.
 */
@file:JvmName("BitmapFileUtil")

package app.media

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.log.logFine
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

//路径加载图片
fun String.loadBitmap(): Bitmap? {
    var bitmap: Bitmap? = null
    try {
        val file = File(this)
        val stream = file.inputStream()
        bitmap = BitmapFactory.decodeStream(stream)
        stream.close()
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return bitmap
}

//bitmap保持文件
@Throws(IOException::class)
fun Bitmap.saveBitmap(path: String): Boolean {
    val file = File(path)
    // mkdirs also returns false when the directories already exist, so the exists check tells that
    // case apart from a real failure.
    if (file.parentFile?.mkdirs() == false && !file.parentFile.exists()) {
        logFine("无法创建多级目录: ${file.parentFile.absolutePath}")
        return false
    }
    var fos: FileOutputStream? = null
    var result = false
    try {
        fos = FileOutputStream(file)
        //默认100表示不压缩
        result = compress(Bitmap.CompressFormat.PNG, 100, fos)
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        fos?.close()
    }
    return result
}
