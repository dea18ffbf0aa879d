package logging

import log.Logger2

/**
 * The shared logger with the tag "Logger" (`Logger.info("…")`, Java `Logger.getInstance()`).
 */
object Logger : Logger2("Logger") {
    @JvmStatic
    val instance: Logger
        get() = this
}
