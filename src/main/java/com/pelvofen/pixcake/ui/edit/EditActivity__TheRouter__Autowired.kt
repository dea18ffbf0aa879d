package com.pelvofen.pixcake.ui.edit

import androidx.annotation.Keep
import com.therouter.TheRouter
import com.therouter.router.b_2

@Keep
public object EditActivity__TheRouter__Autowired {
  @JvmStatic
  public val TAG: String

  @JvmStatic
  public val THEROUTER_APT_VERSION: String

  @JvmStatic
  public fun autowiredInject(obj: Any) {
    if (obj is EditActivity) {
      val activity = obj
      // Each callback runs in turn; a later non-null value overwrites an earlier one.
      for (callback in TheRouter.k()) {
        try {
          val value = callback.a("kotlin.Long", activity, b_2("kotlin.Long", "FILE_ID", 0, "", "com.pelvofen.pixcake.ui.edit.EditActivity", "fileId", false, "No desc.")) as Long?
          if (value != null) {
            activity.setCurrentFileId(value)
          }
        } catch (e: Exception) {
          // Failures are swallowed; traced only when TheRouter.s() is true.
          if (TheRouter.s()) {
            e.printStackTrace()
          }
        }
        // Own try, so a FILE_ID failure still lets project_entity be injected.
        try {
          val value = callback.a("kotlin.String", activity, b_2("kotlin.String", "project_entity", 0, "", "com.pelvofen.pixcake.ui.edit.EditActivity", "projectStr", false, "No desc."))
          if (value != null) {
            activity.setProjectJson(value as String)
          }
        } catch (e: Exception) {
          if (TheRouter.s()) {
            e.printStackTrace()
          }
        }
      }
    }
  }

  init {
    TAG = "Created by jdoe, and KSP Version is 1.2.4."
    THEROUTER_APT_VERSION = "1.2.4"
  }
}
