package logging

import app.log.logDebug
import app.log.logRaw
import log.Logger2

// Inline so the caller frame the app.log extensions read from the stack stays the caller's.

/** Raw line: the same as `msg.logRaw()`. */
@Suppress("NOTHING_TO_INLINE")
inline fun log(msg: String) = msg.logRaw()

/** Debug line: the same as `msg.logDebug()`. */
@Suppress("NOTHING_TO_INLINE")
inline fun printLog(msg: String) = msg.logDebug()

/** A logger tagged [tag]. */
fun getLogger(tag: String): Logger2 = Logger2(tag)

/** Preview line (raw level). */
@Suppress("NOTHING_TO_INLINE")
inline fun logPreview(msg: String) = msg.logRaw()

/** Warning line under the caller's tag. */
fun logWarn(msg: String) = app.media.LogUtil.warnTagged("LoggerUtils", msg)

/** A user click, logged at raw level. */
@Suppress("NOTHING_TO_INLINE")
inline fun logClick(msg: String) = msg.logRaw()
