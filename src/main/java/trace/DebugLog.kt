package trace

/** The project's tagged logger under this package's name. */
typealias DebugLog = log.Logger2
