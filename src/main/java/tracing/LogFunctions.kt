package tracing

import app.log.logEngineTrace

/** Engine trace line: the same as `msg.logEngineTrace()`. */
@Suppress("NOTHING_TO_INLINE")
inline fun logEngine(msg: String) = msg.logEngineTrace()
