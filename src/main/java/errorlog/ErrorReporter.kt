package errorlog

import app.media.LogUtil
import io.sentry.Sentry
import io.sentry.SentryLevel

/**
 * Reports a state that should not happen: logged as an error and sent to crash reporting as an
 * error-level message (Sentry drops it when crash reporting was not started, i.e. before consent).
 */
object ErrorReporter {
    private const val TAG = "ErrorReporter"

    fun report(message: String) {
        LogUtil.wtfTagged(TAG, message)
        Sentry.captureMessage(message, SentryLevel.ERROR)
    }
}
