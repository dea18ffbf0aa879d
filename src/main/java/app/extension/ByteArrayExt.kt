package app.extension

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import java.io.IOException
import java.nio.ByteBuffer

/**
 * 通过字节流生成 Bitmap
 * @param imageWidth 图像宽度
 * @param imageHeight 图像高度
 * @return 生成的 Bitmap 对象
 */
fun ByteArray.toBitmap(imageWidth: Int, imageHeight: Int): Bitmap? =
  Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888).apply {
    // copyPixelsFromBuffer throws if the array is shorter than width*height*4, and that exception
    // reaches the caller.
    copyPixelsFromBuffer(ByteBuffer.wrap(this@toBitmap))
  }

/**
 * 通过字节流生成带缩放的 Bitmap
 * @param imageWidth 图像宽度
 * @param imageHeight 图像高度
 * @param scale 缩放比例，小于等于1时不缩放
 * @return 缩放后的 Bitmap 对象，如果失败则为 null
 */
fun ByteArray.toScaledBitmap(imageWidth: Int, imageHeight: Int, scale: Int): Bitmap? {
  // 验证字节流长度是否足够
  val requiredSize = imageWidth * imageHeight * 4
  // The receiver must hold 4 bytes per pixel: 1920x1080 needs 8294400 bytes.
  if (size < requiredSize) {
    return null
  }
  // 计算缩放后的图像尺寸，scale 最小为 1（不缩放）
  val validScale = if (scale <= 1) 1 else scale
  // Integer division drops the remainder: width 101 at scale 2 becomes 50.
  val resultWidth = imageWidth / validScale
  val resultHeight = imageHeight / validScale
  if (resultWidth <= 0 || resultHeight <= 0) {
    return null
  }
  // 如果 scale 为 1，进行不缩放的处理
  return if (validScale == 1) {
    // 将颜色通道按透明度预乘
    for (i in this.indices step 4) {
      // This premultiplies in place, so the caller's array is changed. Alpha 128 with red 200
      // gives 200*128/255 = 100.
      val alpha = this[i + 3].toInt() and 0xFF// 获取透明度
      this[i] = ((this[i].toInt() and 0xFF) * alpha / 255).toByte()
      this[i + 1] = ((this[i + 1].toInt() and 0xFF) * alpha / 255).toByte()
      this[i + 2] = ((this[i + 2].toInt() and 0xFF) * alpha / 255).toByte()
    }
    // 生成原始尺寸的位图
    try {
      Bitmap.createBitmap(resultWidth, resultHeight, Bitmap.Config.ARGB_8888).apply {
        copyPixelsFromBuffer(ByteBuffer.wrap(this@toScaledBitmap))
      }
    } catch (e: Exception) {
      null
    }
  } else {
    // 缩放图像
    var index = 0
    // Each output pixel takes the top-left pixel of its scale×scale block and is packed into the
    // front of this same array. index never passes sourceIndex, so every source pixel is read
    // before it is overwritten.
    for (y in 0 until resultHeight) {
      for (x in 0 until resultWidth) {
        // 获取源像素的起始位置
        val sourceIndex = (y * validScale * imageWidth + x * validScale) * 4
        // 获取透明度
        val alpha = this[sourceIndex + 3].toInt() and 0xFF
        // 颜色通道按透明度预乘
        this[index] = ((this[sourceIndex].toInt() and 0xFF) * alpha / 255).toByte()
        this[index + 1] = ((this[sourceIndex + 1].toInt() and 0xFF) * alpha / 255).toByte()
        this[index + 2] = ((this[sourceIndex + 2].toInt() and 0xFF) * alpha / 255).toByte()
        this[index + 3] = alpha.toByte()                      // 透明度
        index += 4
      }
    }
    try {
      Bitmap.createBitmap(resultWidth, resultHeight, Bitmap.Config.ARGB_8888).apply {
        // limit(index) copies only the packed resultWidth*resultHeight*4 bytes, not the old tail.
        copyPixelsFromBuffer(ByteBuffer.wrap(this@toScaledBitmap).also { it.limit(index) })
      }
    } catch (e: Exception) {
      null
    }
  }
}

/**
 * 将 ByteArray 写入指定的 URI。
 * @param context 应用程序的上下文
 * @param uri 目标文件的 URI
 * @return 是否成功写入文件
 */
fun ByteArray.writeToUri(context: Context, uri: Uri): Boolean {
  return try {
    uri.ensureParentDirs()
    context.contentResolver.openOutputStream(uri)?.use {
      it.write(this)
    } ?: return false
    true
  } catch (e: IOException) {
    e.printStackTrace()
    false
  }
}
