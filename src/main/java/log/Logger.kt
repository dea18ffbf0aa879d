package log

/**
 * The logging calls the Java start-up code makes on its tagged logger; [Logger2] is the
 * implementation ([app.media.LogUtil.taggedBuilder] returns one). The companion logs under the tag
 * "Logger" for callers that use it without an instance (`Logger.info("…")`).
 */
interface Logger {
    /** Logs [msg] under [tag]. */
    fun d(tag: String, msg: String)
    fun trace(msg: String)
    fun note(msg: String)

    companion object : Logger2("Logger")
}
