package trackersettings

/**
 * Switches of the open-event tracker: whether it runs ([status] 1) and which events it drops.
 */
class TrackerSettings private constructor() {

    @Volatile
    private var statusValue: Int = STATUS_ENABLED

    @Volatile
    private var blackListValue: Set<String> = emptySet()

    /** 1 while the tracker may run, 0 when it is switched off. */
    fun status(): Int = statusValue

    /** Event names the tracker drops. */
    fun blackList(): Set<String> = blackListValue

    companion object {
        const val STATUS_ENABLED = 1

        private val shared = TrackerSettings()

        @JvmStatic
        fun instance(): TrackerSettings = shared
    }
}
