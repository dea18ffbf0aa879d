package log

/** Makes tagged [Logger2] instances. */
object LoggerFactory {
    @JvmStatic
    fun getLogger(tag: String): Logger2 = Logger2(tag)

    @JvmStatic
    fun create(tag: String): Logger2 = Logger2(tag)
}
