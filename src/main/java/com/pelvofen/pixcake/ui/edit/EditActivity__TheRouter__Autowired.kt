/*
 * Fills an EditActivity's fields from route parameters by asking each parser in
 * TheRouter.parserList for a Long under "FILE_ID" and a String under "project_entity". Each
 * non-null result is assigned to currentFileId or projectJson, so a later parser's value
 * overwrites an earlier one.
 */
package com.pelvofen.pixcake.ui.edit

import androidx.annotation.Keep
import com.therouter.TheRouter
import com.therouter.router.AutowiredItem

@Keep
public object EditActivity__TheRouter__Autowired {
  @JvmStatic
  public val TAG: String

  @JvmStatic
  public val THEROUTER_APT_VERSION: String

  @JvmStatic
  public fun autowiredInject(obj: Any) {
    // Objects of any other type are ignored without error.
    if (obj is EditActivity) {
      val activity = obj
      for (callback in TheRouter.parserList) {
        try {
          val value = callback.parse<Long?>("kotlin.Long", activity, AutowiredItem("kotlin.Long", "FILE_ID", 0, "", "com.pelvofen.pixcake.ui.edit.EditActivity", "fileId", false, "No desc."))
          if (value != null) {
            activity.currentFileId = value
          }
        } catch (e: Exception) {
          // Failures are swallowed; traced only when TheRouter.isDebug is true.
          if (TheRouter.isDebug) {
            e.printStackTrace()
          }
        }
        // This has its own try block, so a failed file-id parse does not skip the project string.
        try {
          val value = callback.parse<String?>("kotlin.String", activity, AutowiredItem("kotlin.String", "project_entity", 0, "", "com.pelvofen.pixcake.ui.edit.EditActivity", "projectStr", false, "No desc."))
          if (value != null) {
            activity.projectJson = value
          }
        } catch (e: Exception) {
          if (TheRouter.isDebug) {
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
