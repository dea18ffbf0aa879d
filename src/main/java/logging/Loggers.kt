package logging

/** The project's tagged logger under this package's name. */
typealias Loggers = log.LoggerFactory
