package com.pelvofen.common.utils

import android.os.SystemClock

/**
 * The current time by the server's clock. Each server time received (e.g. from the start-up
 * config) is paired with the device's monotonic clock, so later reads advance with real elapsed
 * time even if the user changes the device clock. Before any server time arrives, the device time
 * is used.
 */
object ServerClock {

    @Volatile
    private var anchor: Pair<Long, Long>? = null

    /** Records [serverTimeMillis] as the server's time now. */
    @JvmStatic
    fun setServerTime(serverTimeMillis: Long) {
        anchor = serverTimeMillis to SystemClock.elapsedRealtime()
    }

    /** The server's time now, in milliseconds. */
    @JvmStatic
    fun getServerTimeMillis(): Long {
        val (serverTime, elapsedAtSet) = anchor ?: return System.currentTimeMillis()
        return serverTime + (SystemClock.elapsedRealtime() - elapsedAtSet)
    }
}
