// Stand-in for the DouYin OpenSDK's (com.bytedance.ies.ugc.aweme:opensdk-*, not served here)
// internal log helper com.bytedance.sdk.open.aweme.utils.d (shrunk name d_2): h = info,
// d = error, c = debug, all to logcat.
package com.bytedance.sdk.open.aweme.utils

import android.util.Log

object d_2 {
    @JvmStatic
    fun h(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    @JvmStatic
    fun d(tag: String, msg: String, tr: Throwable?) {
        Log.e(tag, msg, tr)
    }

    @JvmStatic
    fun c(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
