package env

import app.common.AppConfig
import app.common.DeviceInfo

/**
 * The device and build identity shown on the about page: a numeric device id and the install
 * channel.
 */
object AppEnvironment {

    /**
     * The device's Android ID read as a number. The Android ID is a 64-bit hex string, so it is
     * parsed unsigned and kept as its 64 bits; an id that is not hex falls back to its hash code.
     */
    val deviceId: Long
        get() {
            val id = DeviceInfo.deviceId
            return id.toULongOrNull(16)?.toLong() ?: id.hashCode().toLong()
        }

    /** The channel this build was published on, e.g. "website". */
    val channel: String
        get() = AppConfig.HELPER.getChannel()
}
