/*
 * Copies routed values into a WebViewActivity: each parser TheRouter holds is asked for a Boolean
 * under key "decode" and a String under key "url", and each non-null result goes into
 * shouldDecodeUrl or url. A later parser's value overwrites an earlier one's.
 */
package com.pelvofen.pixcake.ui.web

import androidx.annotation.Keep
import com.therouter.TheRouter
import com.therouter.router.AutowiredItem

@Keep
object WebViewActivity__TheRouter__Autowired {

    @JvmStatic
    val TAG = "Created by devuser, and KSP Version is 1.2.4."

    @JvmStatic
    val THEROUTER_APT_VERSION = "1.2.4"

    // Fills the routed parameters of a WebViewActivity, asking every registered parser in turn
    @JvmStatic
    fun autowiredInject(obj: Any) {
        // Any other object is silently ignored.
        if (obj !is WebViewActivity) return
        val target = obj
        
        val callbacks = TheRouter.parserList
        val callbackIter = callbacks.iterator()
        
        while (callbackIter.hasNext()) {
            val callback = callbackIter.next()
            try {
                val wiredItem0 = AutowiredItem("kotlin.Boolean", "decode", 0, "", "com.pelvofen.pixcake.ui.web.WebViewActivity", "needDecode", false, "解码")
                // A wrong value type throws ClassCastException, which is caught below and leaves
                // the field unchanged.
                val value = callback.parse<Any?>("kotlin.Boolean", target, wiredItem0) as Boolean?
                if (value != null)  target.shouldDecodeUrl = value
            } catch (e: Exception) {
                if (TheRouter.isDebug) e.printStackTrace()
            }

            // A separate try block means a failure on "decode" does not skip "url".
            try {
                val wiredItem1 = AutowiredItem("kotlin.String", "url", 0, "", "com.pelvofen.pixcake.ui.web.WebViewActivity", "url", false, "No desc.")
                val value = callback.parse<Any?>("kotlin.String", target, wiredItem1) as String?
                if (value != null)  target.url = value
            } catch (e: Exception) {
                if (TheRouter.isDebug) e.printStackTrace()
            }

        }
    }
}
