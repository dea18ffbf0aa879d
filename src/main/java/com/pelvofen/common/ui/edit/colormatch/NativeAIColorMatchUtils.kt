/*
 * Exposes three native color-match functions and holds one registered CoverImageProvider that
 * turns an id into a cover image path. registerCoverImageProvider must run before
 * getCoverImagePathByID, which otherwise throws; a later registration replaces the earlier one.
 */
package com.pelvofen.common.ui.edit.colormatch

import androidx.annotation.Keep

@Keep
object NativeAIColorMatchUtils {

    external fun nativeColorMatchFlagValue(width: Float, height: Float, mShortSide: Float): Float

    external fun nativeSaveCoverAndDetailImages(coverPath: String, detailPath: String): Int

    external fun nativeCreateAIColorMatchInfos(imgPath: String): ByteArray


    interface CoverImageProvider {
        @Throws(InterruptedException::class)
        fun getCoverImagePath(id: Long): String
    }

    /**
     * Process-wide single slot with no locking, so registration should happen before lookups
     * begin.
     */
    private var coverImageProvider: CoverImageProvider? = null

    @JvmStatic
    fun registerCoverImageProvider(provider: CoverImageProvider) {
        coverImageProvider = provider
    }

    // 通过id获取封面图路径
    @JvmStatic
    @Throws(Exception::class)
    fun getCoverImagePathByID(id : Long) : String {
        val provider = coverImageProvider ?: throw Exception("请在app实现CoverImageProvider并注册")
        return provider.getCoverImagePath(id)
    }

}
