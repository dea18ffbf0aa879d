/*
 * Holds one file's metadata under Gson field names and derives format helpers from the integer
 * format code. Every field has a default, so FileInfoModel() builds an empty record.
 */
package com.pelvofen.core.model

import com.google.gson.annotations.SerializedName
import com.pelvofen.core.model.jni.ImageFormat

/**
 * 文件信息
 */
data class FileInfoModel(
    @SerializedName("format")
    val format: Int = 0,
    @SerializedName("width")
    val width: Int = 0,
    @SerializedName("height")
    val height: Int = 0,
    @SerializedName("captureTime")
    val captureTime: Long = 0,
    @SerializedName("modifyTime")
    val modifyTime: Long = 0,
    @SerializedName("fileSize")
    val fileSize: Int = 0,
    @SerializedName("fileName")
    val fileName: String = "",     // 文件名称
    @SerializedName("starRating")
    val starRating: Int = 0, // 星级
) {
    /**
     * Compares format against ImageFormat codes and returns a lowercase name. Codes outside the
     * six listed give an empty string.
     */
    fun formatString(): String {
        return when (format) {
            ImageFormat.kImageFormat_JPEG.value -> "jpeg"
            ImageFormat.kImageFormat_PNG.value -> "png"
            ImageFormat.kImageFormat_RAW.value -> "raw"
            ImageFormat.kImageFormat_TIFF.value -> "tiff"
            ImageFormat.kImageFormat_HEIC.value -> "heic"
            ImageFormat.kImageFormat_TSQ.value -> "tsq"
            else -> ""
        }
    }

    /**
     * Returns null when no FilterFormatType has the same integer value as format.
     */
    fun getFilterFormatType(): FilterFormatType? {
        return FilterFormatType.entries.find { it.value == format }
    }

    val isRawImg get() = format == ImageFormat.kImageFormat_RAW.value
}
