package loggers

/** Makes tagged loggers. */
typealias LogProvider = log.LoggerFactory
