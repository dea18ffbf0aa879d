package pxutils

import app.media.LogUtil
import log.Logger2

/** Tagged log lines and loggers. */
object PxLog {
    /** Whether debug-level output is on. */
    fun isDebuggable(): Boolean = LogUtil.isDebugEnabled()

    fun getLogger(tag: String): Logger2 = Logger2(tag)

    fun debug(tag: String, msg: String) = LogUtil.debugTagged(tag, msg)

    fun info(tag: String, msg: String) = LogUtil.infoTagged(tag, msg)
}
