/*
 * Downloads an image URL on the IO dispatcher into the share_images cache folder and returns
 * fileToUri's result for that file. Any exception is logged and yields null. This includes a URL
 * that is not HTTP, a failed connection or an error response.
 */
package com.pelvofen.pixcake.ui.web
import app.log.logFine

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media.LogUtil
import java.io.File

// 下载图片（扩展函数）
internal suspend fun WebViewService.downloadImage(url: String): Uri? {
    return try {
        withContext(Dispatchers.IO) {
            val connection = java.net.URL(url).openConnection() as java.net.HttpURLConnection
            // Ten-second limits on connecting and on each read make a stalled server fail instead
            // of hanging.
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            connection.doInput = true
            connection.connect()
            try {
                val inputStream = connection.inputStream
                val cacheDir = File(context.cacheDir, "share_images")
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs()
                }

                val fileName = cacheFileName(url)
                val file = File(cacheDir, fileName)

                file.outputStream().use { outputStream ->
                    inputStream.use { it.copyTo(outputStream) }
                }

                fileToUri(file)
            } finally {
                // Runs whether or not the copy succeeded, so the connection is closed before any
                // error reaches the catch.
                connection.disconnect()
            }
        }
    } catch (e: Exception) {
        LogUtil.infoTagged("WebViewService", "下载图片失败: ${e.message}")
        logFine("WebView error: ${e.message}")
        null
    }
}
