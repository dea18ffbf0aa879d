package logging

/** The project's tagged logger; the companion logs under "Logger2" (`Logger.info("…")`). */
typealias Logger = log.Logger2
