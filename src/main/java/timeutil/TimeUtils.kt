package timeutil

import app.common.AppConfig

object TimeUtils {
    /** The current time in ms, aligned with the server clock. */
    @JvmStatic
    fun currentTimeMillis(): Long = AppConfig.getServerTimeMillis()
}
