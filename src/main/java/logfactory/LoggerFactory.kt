package logfactory

/** The project's tagged logger under this package's name. */
typealias LoggerFactory = log.LoggerFactory
