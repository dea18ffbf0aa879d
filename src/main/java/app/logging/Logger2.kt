package app.logging

/** The project's tagged logger under this package's name. */
typealias Logger2 = log.Logger2
