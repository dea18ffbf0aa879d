package clock

import app.common.AppConfig

object AppClock {
    /** The current time in ms, aligned with the server clock. */
    fun now(): Long = AppConfig.now()
}
