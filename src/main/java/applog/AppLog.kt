package applog

/** The shared logger (`AppLog.w("…")`). */
typealias AppLog = log.Logger2
