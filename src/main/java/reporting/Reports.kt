package reporting

import errorlog.ErrorReporter

/** Reports a state that should not happen (see [ErrorReporter]). */
fun reportMessage(message: String) = ErrorReporter.report(message)
