/*
 * Copies a routed value into a FeedbackActivity. Each parser registered with TheRouter is asked
 * for the Long stored under "project_id_key". Every non-null result is written to feedbackId, so a
 * later parser overwrites an earlier one.
 */
package com.pelvofen.pixcake.ui.feedback

import androidx.annotation.Keep
import com.therouter.TheRouter
import com.therouter.router.AutowiredItem

@Keep
object FeedbackActivity__TheRouter__Autowired {
    @JvmStatic
    val TAG: String = "Created by devuser, and KSP Version is 1.2.4."
    @JvmStatic
    val THEROUTER_APT_VERSION: String = "1.2.4"

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun autowiredInject(obj: Any): Unit {
        // Any other receiver type is ignored, so the call does nothing.
        if (obj is FeedbackActivity) {
            for (parser in TheRouter.parserList) {
                // 注入字段projectId，属性类型为kotlin.Long
                try {
                    val projectIdKey =
                        parser.parse<Any?>("kotlin.Long", obj, AutowiredItem("kotlin.Long", "project_id_key", 0, "", "com.pelvofen.pixcake.ui.feedback.FeedbackActivity", "projectId", false, "No desc.")) as Long?
                    if (projectIdKey != null) {
                        obj.feedbackId = projectIdKey
                    }
                } catch (e: Exception) {
                    if (TheRouter.isDebug) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
