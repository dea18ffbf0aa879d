package com.pelvofen.common.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Size

/**
 * Bitmap decoding helpers.
 */
object ImageUtil {

    /**
     * Decodes the image file at [path], subsampled by the largest power of two that keeps it at
     * least [maxSize] in both directions; null when the file can't be decoded.
     */
    @JvmStatic
    fun loadSampledBitmap(path: String, maxSize: Size): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sampleSize = 1
        while (bounds.outWidth / (sampleSize * 2) >= maxSize.width &&
            bounds.outHeight / (sampleSize * 2) >= maxSize.height
        ) {
            sampleSize *= 2
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        return BitmapFactory.decodeFile(path, options)
    }
}
