/*
 * Decodes Base64 image data on the IO dispatcher, writes it into the share_images cache folder and
 * returns fileToUri's result. Decode or write errors are logged and give null.
 */
package com.pelvofen.pixcake.ui.web

import android.net.Uri
import android.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media.LogUtil
import java.io.File

// 保存 Base64 图片（扩展函数）
internal suspend fun WebViewService.saveBase64Image(
    base64Data: String,
    fileName: String,
): Uri? {
    return try {
        withContext(Dispatchers.IO) {
            // A data URI keeps only the part after the first comma, so
            // "data:image/png;base64,QUJD" becomes "QUJD".
            val base64String = if (base64Data.contains(",")) {
                base64Data.substringAfter(",")
            } else {
                base64Data
            }

            val bytes = Base64.decode(base64String, Base64.DEFAULT)
            val cacheDir = File(context.cacheDir, "share_images")
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }

            // Only the last path segment is used so the file stays inside the cache folder
            val file = File(cacheDir, File(fileName).name)
            // An existing file with the same name is overwritten.
            file.outputStream().use { outputStream ->
                outputStream.write(bytes)
            }

            fileToUri(file)
        }
    } catch (e: Exception) {
        LogUtil.infoTagged("WebViewService", "保存 Base64 图片失败: ${e.message}")
        null
    }
}
