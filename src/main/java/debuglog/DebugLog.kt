package debuglog

/** The shared debug logger (`DebugLog.warn("…")`). */
typealias DebugLog = log.Logger2
