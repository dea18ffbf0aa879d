package onekey.login

import app.prefs.AppPrefs
import org.json.JSONArray

/**
 * Keeps one-key login from being tried too often: each confirmed attempt is recorded (as a time
 * stamp list in AppPrefs, so the count survives new instances and restarts), and once
 * [MAX_CALLS] fall within [WINDOW_MS] further attempts are refused until the oldest ages out.
 */
class RateLimiter {

    /** True when [MAX_CALLS] or more attempts were recorded within the last [WINDOW_MS]. */
    fun isTooFrequent(): Boolean {
        val now = System.currentTimeMillis()
        return recentCalls(now).size >= MAX_CALLS
    }

    /** Records an attempt now, dropping the ones that have left the window. */
    fun recordCall() {
        val now = System.currentTimeMillis()
        val calls = recentCalls(now) + now
        AppPrefs.setOneKeyLoginTimeAttempts(JSONArray(calls).toString())
    }

    private fun recentCalls(now: Long): List<Long> {
        val stored = runCatching { JSONArray(AppPrefs.getOneKeyLoginTimeAttempts()) }.getOrNull()
            ?: return emptyList()
        return (0 until stored.length())
            .map { stored.optLong(it) }
            .filter { now - it in 0 until WINDOW_MS }
    }

    companion object {
        private const val MAX_CALLS = 5
        private const val WINDOW_MS = 10 * 60 * 1000L
    }
}
