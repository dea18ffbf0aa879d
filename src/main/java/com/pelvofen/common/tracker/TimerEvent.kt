/*
 * Holds one timer's id, background handling, state, the start of its current running segment and
 * its accumulated milliseconds, with its target held weakly.
 */
package com.pelvofen.common.tracker

import android.os.SystemClock
import java.lang.ref.WeakReference

/**
 * 页面需要时间统计
 */
class TimerEvent(
    val event: String,
    val timerId: Int,
    val backgroundOption: TrackTimerBackgroundOption,
    var beginTimestamp: Long = SystemClock.elapsedRealtime(),
    var duration: Long = 0L,
    var status: TimerStatus = TimerStatus.TRACKING,
    var target: WeakReference<Any>? = null
) {

    /**
     * 是否可以进行上报
     */
    fun isReportable(): Boolean {
        // Timers with these two event names are skipped when all timers are flushed or resumed.
        return event != "app_end" && event != "screen_leave"
    }

    override fun toString(): String {
        return "TimerEventMode：{ event = $event, timerId = $timerId, status = $status, beginTimestamp = $beginTimestamp, duration = $duration }"
    }
}
