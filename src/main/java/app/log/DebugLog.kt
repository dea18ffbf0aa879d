package app.log

/** The shared debug logger (`DebugLog.log("…")`). */
typealias DebugLog = log.Logger2
