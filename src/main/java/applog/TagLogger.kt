package applog

/** The project's tagged logger. */
typealias TagLogger = log.Logger2
