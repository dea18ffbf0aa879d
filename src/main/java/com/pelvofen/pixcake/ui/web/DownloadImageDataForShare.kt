/*
 * Turns up to maxCount image entries into Uris. A "data" value starting with http is downloaded,
 * and any other value is decoded as Base64. Entries without data, and saves that fail, are
 * dropped.
 */
package com.pelvofen.pixcake.ui.web

import android.net.Uri

// 将图片数据转换为 URI 列表
internal suspend fun WebViewService.downloadImageDataForShare(
    imageDataList: List<Map<String, String>>,
    maxCount: Int,
): List<Uri> {
    return imageDataList.take(maxCount).mapNotNull { imageData ->
        val fileName = imageData["name"] ?: "image.jpg"
        val url = imageData["data"] ?: return@mapNotNull null

        if (url.startsWith("http", ignoreCase = true)) {
            downloadImage(url)
        } else {
            saveBase64Image(url, fileName)
        }
    }
}
