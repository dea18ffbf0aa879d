// Stand-in for the DouYin (TikTok China) OpenSDK (com.bytedance.ies.ugc.aweme:opensdk-*), which
// no registry here serves. The host app's image loader.
package com.bytedance.sdk.open.aweme.core

import android.content.Context
import android.graphics.Bitmap

fun interface OpenImageService {
    /** Loads [url] and hands the bitmap (null on failure) to [onLoaded]. */
    fun loadImage(context: Context, url: String, onLoaded: (Bitmap?) -> Unit)
}
