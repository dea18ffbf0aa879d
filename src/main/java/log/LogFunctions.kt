package log

import app.log.logDebug
import app.log.logError

// Inline so the caller frame the app.log extensions read from the stack stays the caller's.

/** Debug line: the same as `msg.logDebug()`. */
@Suppress("NOTHING_TO_INLINE")
inline fun logD(msg: String) = msg.logDebug()

/** Error line: the same as `msg.logError()`. */
@Suppress("NOTHING_TO_INLINE")
inline fun logE(msg: String) = msg.logError()
