/*
 * Writes a bitmap out as an encoded image to a File, to the shared Pictures collection, or to a
 * content Uri, and also turns it into raw pixel bytes or a JPEG byte array kept under a size
 * limit. The save functions compress straight into an output stream. They report failure by
 * returning false or null after printing the stack trace. saveToMediaStore goes through a
 * MediaStore insert on Android 10 and above, and writes a plain file into the public Pictures
 * folder on older versions.
 */
package app.extension

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer

/**
 * 将 Bitmap 直接保存到文件
 * @param file 输出文件对象，可能为null
 * @param format CompressFormat，Bitmap的输出格式，默认JPEG
 * @param quality Int，Bitmap的质量，从0到100，默认100
 * @return Boolean，是否保存成功
 */
fun Bitmap.saveToFile(file: File?, format: CompressFormat = CompressFormat.JPEG, quality: Int = 100): Boolean {
  if (file == null) return false
  return try {
    // The mkdirs result is ignored, so a folder that can't be created shows up as an exception
    // from outputStream and the function returns false.
    file.parentFile?.takeIf { !it.exists() }?.mkdirs()

    val ok = file.outputStream().use { out ->
      val done = this@saveToFile.compress(format, quality, out)
      out.flush()
      done
    }
    // A failed compress can leave a partial file, so it is deleted after the stream has been
    // closed by use.
    if (!ok) file.delete()

    ok
  } catch (e: Exception) {
    e.printStackTrace()
    false
  }
}

/**
 *
 * 公共图片文件:用MediaStore
 * @param directory 文件夹名字
 * @param fileName 文件名
 * @param mimeType 比如 "image/png" / "image/jpeg"
 * @return Uri (成功时返回生成的Uri)
 */
fun Bitmap.saveToMediaStore(context: Context, directory: String, fileName: String, mimeType: String = "image/jpeg", quality: Int = 100): Uri? {
  val contentResolver = context.contentResolver
  return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//安卓10及以上用MediaStore写入
    val values = ContentValues().apply {
      put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
      put(MediaStore.Images.Media.MIME_TYPE, mimeType)
      put(MediaStore.Images.Media.RELATIVE_PATH, "${Environment.DIRECTORY_PICTURES}/${directory}")//放到公共目录,用MediaStore获取,再用contentResolver读取
      // The pending flag keeps the new entry hidden from other apps until the update below sets it
      // back to 0.
      put(MediaStore.Images.Media.IS_PENDING, 1)//不直接录入
    }
    contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)?.apply {
      try {
        contentResolver.openOutputStream(this)?.use {
          // Any mime type ending in "png" (case ignored) is written as PNG, and every other type,
          // such as "image/webp", is written as JPEG.
          if (!compress(if (mimeType.endsWith("png", true)) CompressFormat.PNG else CompressFormat.JPEG, quality, it)) {
            contentResolver.delete(this, null, null)
            // The return inside the inline apply and use blocks exits saveToMediaStore itself,
            // after the half-written entry has been removed.
            return null
          }
        }
      } catch (e: Exception) {
        e.printStackTrace()
        runCatching { contentResolver.delete(this, null, null) }
        return@saveToMediaStore null
      }
      try {
        // The values are cleared so that the update changes only IS_PENDING and leaves the name
        // and path as they are.
        values.clear()
        values.put(MediaStore.Images.Media.IS_PENDING, 0)//解除标记,表示生效
        contentResolver.update(this, values, null, null)//应用写入
      } catch (e: Exception) {
        e.printStackTrace()
        return@saveToMediaStore null
      }
    }
  } else {
    val picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)// 旧版本直接写公共图片目录
    val imageDir = File(picturesDir, directory)
    // Returns null if the folder is missing and can't be created.
    if (!imageDir.exists() && !imageDir.mkdirs()) return null

    val imageFile = File(imageDir, fileName)
    try {
      FileOutputStream(imageFile).use { outStream ->
        if (!compress(if (mimeType.endsWith("png", true)) CompressFormat.PNG else CompressFormat.JPEG, quality, outStream))
          return null
      }
    } catch (e: Exception) {
      e.printStackTrace()
      return@saveToMediaStore null
    }
    Uri.fromFile(imageFile)
  }
}

/**
 *
 * 保存到私有目录或用SAF获取文件Uri
 * @param context 上下文
 * @param uri Uri 目标文件的 Uri
 * @param format CompressFormat 压缩格式（JPEG 或 PNG）
 * @param quality Int 压缩质量
 */
fun Bitmap.saveToUri(context: Context, uri: Uri, format: CompressFormat = CompressFormat.JPEG, quality: Int = 100): Boolean {
  return try {
    uri.ensureParentDirs()
    context.contentResolver.openOutputStream(uri)?.use {
      if (!compress(format, quality, it)) throw IOException("无法将 Bitmap 压缩并保存到指定的 Uri。")
    } ?: throw IOException("无法获取输出流，可能 Uri 无效。")
    true
  } catch (e: IOException) {
    e.printStackTrace()
    false
  }
}

/**
 * 将 Bitmap 转换为像素原始字节。
 * @return ByteArray 返回处理后的像素字节
 */
fun Bitmap.toPixelBytes(): ByteArray {
  // The bitmap is converted to ARGB_8888 so that each pixel takes 4 bytes. A 100x50 bitmap gives
  // rowBytes 400 and a buffer of 20000 bytes.
  val mutableBitmap = if (config != Bitmap.Config.ARGB_8888) copy(Bitmap.Config.ARGB_8888, false) else this
  return ByteBuffer.allocate(mutableBitmap.rowBytes * mutableBitmap.height)
    .also(mutableBitmap::copyPixelsToBuffer)
    .array()
}

/**
 * 压缩 Bitmap 到指定大小以下
 * @param maxNum Int 要求的最大字节数
 * @return ByteArray 压缩后的字节数组
 */fun Bitmap.compressToMaxSize(maxNum: Int): ByteArray {
  val outputStream = ByteArrayOutputStream()
  var quality = 90
  this.compress(CompressFormat.JPEG, quality, outputStream)
  // Quality drops 90, 80, … 10, so there are at most 9 compress calls. If the result is still
  // above maxNum at quality 10, that larger result is returned anyway.
  while (outputStream.size() > maxNum && quality > 10) {
    outputStream.reset()
    quality -= 10
    this.compress(CompressFormat.JPEG, quality, outputStream)
  }
  return outputStream.toByteArray()
}
