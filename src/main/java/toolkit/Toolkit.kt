package toolkit

/** The project's tagged logger under this package's name. */
typealias Toolkit = log.Logger2
