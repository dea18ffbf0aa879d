package com.pelvofen.core.model.jni

/**
 * 图片处理相关的JNI方法
 */
object ImageUtils {

    // 图片信息数据类
    data class ImageInfo(
        val format: ImageFormat = ImageFormat.kImageFormat_UnKnow,
        val width: Int = 0,
        val height: Int = 0,
        val captureTime: Long = 0,
        val modifyTime: Long = 0,
        val fileSize: Long = 0,
        val fileName: String = "",
        val starRating: Short = 0,
        val bitsPerSample: UShort = 8u,
        val oriOrientation: Int = 1,
        val isDNG: Boolean = false,
        val deviceModel: String = "",
        val make: String = ""
    )

    /**
     * 获取图片信息
     * @param path 图片文件路径
     * @return 图片信息对象，如果获取失败返回null
     */
    external fun nativeGetImageInfo(path: String): ImageInfo?
}
