/*
 * Sets a PersonalCenterActivity's startDestination from route parameters: each parser in
 * TheRouter.parserList is asked, in order, for the String under key "host", and each non-null
 * result overwrites the field, so the last parser returning a value wins; other objects are left
 * untouched.
 */
package com.pelvofen.pixcake.ui.personal

import androidx.annotation.Keep
import com.therouter.TheRouter
import com.therouter.router.AutowiredItem

@Keep
object PersonalCenterActivity__TheRouter__Autowired {
    @JvmStatic
    val TAG: String = "Created by routerdev, and KSP Version is 1.2.4."

    @JvmStatic
    val THEROUTER_APT_VERSION: String = "1.2.4"

    @JvmStatic
    fun autowiredInject(obj: Any) {
        if (obj is PersonalCenterActivity) {
            val activity = obj
            val callbacks = TheRouter.parserList
            callbacks.forEach {
                try {
                    val value = it.parse<String?>(
                        "kotlin.String", activity, AutowiredItem(
                            "kotlin.String", "host", 0, "",
                            "com.pelvofen.pixcake.ui.personal.PersonalCenterActivity", "startDestination", false, "No desc."
                        )
                    )
                    if (value != null) activity.startDestination = value
                } catch (e: Exception) {
                    // A throwing parser is skipped so later parsers still run.
                    if (TheRouter.isDebug) e.printStackTrace()
                }
            }
        }
    }
}
