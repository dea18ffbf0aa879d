package log

import app.media.LogUtil
import com.elvishew.xlog.Logger as XLogger

/**
 * A tagged logger over XLog: every message goes to the XLog printers (logcat and the files under
 * files/xLog) with this logger's [tag]. The XLog logger is built on first use, which also sets up
 * XLog through [LogUtil].
 *
 * The companion object is a logger with the tag "Logger2", for callers that log without keeping
 * their own instance (`Logger2.debug("…")`).
 */
open class Logger2(val tag: String) : Logger {

    private val logger: XLogger by lazy { LogUtil.xLogger(tag) }

    fun v(msg: String) = logger.v(msg)
    fun d(msg: String) = logger.d(msg)
    fun i(msg: String) = logger.i(msg)
    fun w(msg: String) = logger.w(msg)
    fun e(msg: String) = logger.e(msg)
    fun v(msg: String, tr: Throwable?) = logger.v(msg, tr)
    fun d(msg: String, tr: Throwable?) = logger.d(msg, tr)
    fun i(msg: String, tr: Throwable?) = logger.i(msg, tr)
    fun w(msg: String, tr: Throwable?) = logger.w(msg, tr)
    fun e(msg: String, tr: Throwable?) = logger.e(msg, tr)

    /** Logs [msg] under [otherTag] instead of this logger's tag. */
    override fun d(otherTag: String, msg: String) = LogUtil.debugTagged(otherTag, msg)
    fun i(otherTag: String, msg: String) = LogUtil.infoTagged(otherTag, msg)
    fun warnWithTag(otherTag: String, msg: String) = LogUtil.warnTagged(otherTag, msg)

    fun verbose(msg: String) = v(msg)
    override fun trace(msg: String) = v(msg)
    fun debug(msg: String) = d(msg)
    fun D(msg: String) = d(msg)
    fun log(msg: String) = d(msg)
    override fun note(msg: String) = i(msg)
    fun info(msg: String) = i(msg)
    fun important(msg: String) = i(msg)
    fun warn(msg: String) = w(msg)
    fun warn(msg: String, tr: Throwable?) = w(msg, tr)
    fun error(msg: String) = e(msg)
    fun error(msg: String, tr: Throwable?) = e(msg, tr)
    fun logError(msg: String) = e(msg)
    fun exception(msg: String, tr: Throwable?) = e(msg, tr)

    /** Logs and then flushes nothing more: XLog printers write synchronously on this thread. */
    fun logSync(msg: String) = d(msg)

    companion object Default : Logger2("Logger2") {
        /** This shared logger, for Java callers (`Logger2.getInstance()`). */
        @JvmStatic
        val instance: Logger2
            get() = this

        /** A logger tagged [tag]. */
        fun getLogger(tag: String): Logger2 = Logger2(tag)

        fun create(tag: String): Logger2 = Logger2(tag)
    }
}
