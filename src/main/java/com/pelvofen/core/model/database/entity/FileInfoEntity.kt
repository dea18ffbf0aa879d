/*
 * Holds an image file's metadata as Room columns and fills them from the native image reader.
 * reset takes a Uri's path, asks ImageUtils.nativeGetImageInfo for the info, copies each field
 * with zero or empty fallbacks, and keeps the whole native result in imageInfo. The stored format
 * code drives formatString, filterFormatType, isJPEGImg and isRawImg, so these reflect whatever
 * format reset or a caller last set.
 */
package com.pelvofen.core.model.database.entity

import android.net.Uri
import androidx.room.ColumnInfo
import androidx.room.Ignore
import com.pelvofen.core.model.FilterFormatType
import com.pelvofen.core.model.jni.ImageFormat
import com.pelvofen.core.model.jni.ImageUtils

data class FileInfoEntity(
    @ColumnInfo(name = "format") var format: Int = 0, // Image format.
    @ColumnInfo(name = "width") var width: Int = 0, // Image width.
    @ColumnInfo(name = "height") var height: Int = 0, // Image height.
    @ColumnInfo(name = "capture_time") var captureTime: Long = 0, // Capture time.
    @ColumnInfo(name = "modify_time") var modifyTime: Long = 0, // Modify time.
    @ColumnInfo(name = "file_size") var fileSize: Long = 0, // File size.
    @ColumnInfo(name = "file_name") var fileName: String = "", // File name in string.
    @ColumnInfo(name = "device_model", defaultValue = "") var deviceModel: String = "", // Device model in string.
    @ColumnInfo(name = "make", defaultValue = "") var make: String = "", // Make in string.
    @ColumnInfo(name = "star_rating") var starRating: Int = 0, // Star rating.
    @ColumnInfo(name = "ori_orientation") var oriOrientation: Int? = 1 // Original orientation, default as 1.
) {

    /**
     * Room leaves this out of the columns; reset fills it with the native result.
     */
    @Ignore
    var imageInfo: ImageUtils.ImageInfo? = null

    fun formatString(): String {
        // Any code outside these six cases gives an empty string.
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
    val filterFormatType: FilterFormatType?
        get() {
            // Linear scan over FilterFormatType entries; the first entry whose value equals format
            // wins.
            for (type in FilterFormatType.entries) {
                if (type.value == format) {
                    return type // Return the matched type
                }
            }
            return null // Return null if no match is found
        }
    val isJPEGImg: Boolean
        get() = format == ImageFormat.kImageFormat_JPEG.value

    val isRawImg: Boolean
        get() = format == ImageFormat.kImageFormat_RAW.value

    fun reset(uri: Uri) {
        // With no path on the Uri nothing is assigned, so every field keeps its previous value.
        uri.path?.let {
            val info = ImageUtils.nativeGetImageInfo(it)
            // If the native call returns null, each field falls back to 0 or an empty string.
            format = info?.format?.value ?: 0
            width = info?.width ?: 0
            height = info?.height ?: 0
            captureTime = info?.captureTime ?: 0
            modifyTime = info?.modifyTime ?: 0
            fileSize = info?.fileSize ?: 0
            fileName = info?.fileName ?: ""
            // Unlike the constructor default of 1, this becomes null when the native info or its
            // orientation is null.
            oriOrientation = info?.oriOrientation
            deviceModel = info?.deviceModel ?: ""
            make = info?.make ?: ""
            imageInfo = info
        }
    }

    /**
     * Replaces the generated data-class string: drops deviceModel, make and oriOrientation and
     * adds the derived filterFormatType and isRawImg.
     */
    override fun toString(): String {
        return "FileInfoEntity(format=$format, width=$width, height=$height, captureTime=$captureTime, modifyTime=$modifyTime, fileSize=$fileSize, fileName='$fileName', starRating=$starRating, filterFormatType=$filterFormatType, isRawImg=$isRawImg)"
    }
}
