package log

/** The project's tagged logger under this package's name. */
typealias LogUtil = log.Logger2
