package common

import android.app.Activity
import app.common.DeviceInfo
import com.blankj.utilcode.util.ActivityUtils

/** What toasts and device-bound requests need from the running app. */
object Toaster {
    /** The activity in front, or null when none is shown. */
    fun activity(): Activity? = ActivityUtils.getTopActivity()

    /** This device's id. */
    fun deviceId(): String = DeviceInfo.getDeviceId()
}
