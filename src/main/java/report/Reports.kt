package report

import errorlog.ErrorReporter

/** Reports a state that should not happen (see [ErrorReporter]). */
fun reportError(message: String) = ErrorReporter.report(message)
