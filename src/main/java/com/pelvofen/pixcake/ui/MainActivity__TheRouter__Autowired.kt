/*
 * Fills MainActivity's action, module and subModule fields from TheRouter's registered parsers.
 * For each parser in order, it tries the three fields one after another and assigns only non-null
 * results. A later parser that yields a value therefore overwrites an earlier one, and a field no
 * parser resolves keeps its previous value.
 */
package com.pelvofen.pixcake.ui

import androidx.annotation.Keep
import com.therouter.TheRouter
import com.therouter.router.AutowiredItem
import kotlin.jvm.JvmStatic

/**
 * Keep stops code shrinking from removing or renaming this object.
 */
@Keep
object MainActivity__TheRouter__Autowired {
    @JvmStatic
    val TAG: String = "Created by routerdev, and KSP Version is 1.2.4."

    @JvmStatic
    val THEROUTER_APT_VERSION: String = "1.2.4"

    @JvmStatic
    fun autowiredInject(obj: Any) {
        // Any object that is not a MainActivity is ignored.
        if (obj !is MainActivity) return
        TheRouter.parserList.forEach { parser ->
            try {
                // The item names the String type, the key "action", the owning class and the
                // target field.
                val res: String? = parser.parse(
                    "kotlin.String",
                    obj,
                    AutowiredItem(
                    "kotlin.String",
                    "action",
                    0,
                    "",
                    "com.pelvofen.pixcake.ui.MainActivity",
                    "action",
                    false,
                    "No desc."
                    )
                )
                // A null result leaves the field unchanged.
                res?.let { obj.action = res }
            } catch (e: Exception) {
                // A failing parser only skips this field. The stack trace is printed in debug
                // builds only, and the remaining fields are still tried.
                if (TheRouter.isDebug) {
                    e.printStackTrace()
                }
            }
            try {
                val res: String? = parser.parse(
                    "kotlin.String",
                    obj,
                    AutowiredItem(
                    "kotlin.String",
                    "module",
                    0,
                    "",
                    "com.pelvofen.pixcake.ui.MainActivity",
                    "module",
                    false,
                    "No desc."
                    )
                )
                res?.let { obj.module = res }
            } catch (e: Exception) {
                if (TheRouter.isDebug) {
                    e.printStackTrace()
                }
            }
            try {
                val res: String? = parser.parse(
                    "kotlin.String",
                    obj,
                    AutowiredItem(
                    "kotlin.String",
                    "subModule",
                    0,
                    "",
                    "com.pelvofen.pixcake.ui.MainActivity",
                    "subModule",
                    false,
                    "No desc."
                    )
                )
                res?.let { obj.subModule = res }
            } catch (e: Exception) {
                if (TheRouter.isDebug) {
                    e.printStackTrace()
                }
            }
        }
    }
}
