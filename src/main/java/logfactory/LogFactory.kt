package logfactory

/** Makes tagged loggers. */
typealias LogFactory = log.LoggerFactory
