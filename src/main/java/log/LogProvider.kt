package log

/** The project's tagged logger under this package's name. */
typealias LogProvider = log.LoggerFactory
