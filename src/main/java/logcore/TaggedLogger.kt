package logcore

/** The project's tagged logger. */
typealias TaggedLogger = log.Logger2
