/*
 * Maps integer codes to image format constants, and fromValue turns a raw code back into its
 * constant.
 */
package com.pelvofen.core.model.jni

enum class ImageFormat(val value: Int) {
    kImageFormat_UnKnow(0), // 未知
    kImageFormat_JPEG(1),   // jpg
    kImageFormat_PNG(2),    // png
    kImageFormat_RAW(3),    // raw
    kImageFormat_TIFF(4),   // tiff
    kImageFormat_HEIC(5),
    kImageFormat_TSQ(6);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): ImageFormat {
            // Scans every constant in order; a code with no match, such as 7 or -1, returns
            // kImageFormat_UnKnow instead of throwing.
            return values()
                .firstOrNull { it.value == value }
                ?: kImageFormat_UnKnow
        }
    }
}
