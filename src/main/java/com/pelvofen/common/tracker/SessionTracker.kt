/*
 * Decides when a tracking session expires, persisting the session ID and last activity time in
 * TrackerCache so expiry holds across process restarts. recordActivity checks expiry, refreshes
 * the ID if needed, then stamps the activity time.
 */
package com.pelvofen.common.tracker

import android.content.Context
import android.os.SystemClock
import java.util.UUID

/**
 * 【本文件功能说明】
 * 本文件属于【埋点/Tracker】模块。
 */
class SessionTracker(
    private val context: Context,
    private val tracker: Tracker
) {

    private var lastActiveTime: Long? = null
    private val sessionTimeout: Long = tracker.sourceInfo.sessionTimeout

    fun getCurrentSessionId(): String = TrackerCache.currentSessionId

    fun refreshSession() {
        val newSessionId = UUID.randomUUID().toString()
        TrackerCache.saveSessionId(newSessionId)
    }

    /** 判定会话是否已过期，过期时需要生成新会话。 */
    fun isSessionExpired(heartbeatElapsedMs: Long, elapsedNow: Long): Boolean {
        return when {
            // Within a process, the monotonic elapsedRealtime gap is compared. After a restart,
            // the persisted wall-clock time is used, and a clock moved backwards counts as
            // expired, as does having no record.
            lastActiveTime != null -> (elapsedNow - lastActiveTime!!) > sessionTimeout
            TrackerCache.lastSessionTime > 0 ->
                heartbeatElapsedMs < TrackerCache.lastSessionTime ||
                    (heartbeatElapsedMs - TrackerCache.lastSessionTime) > sessionTimeout
            else -> true
        }
    }

    /** 记录活跃时间，并在需要时更新会话。 */
    fun recordActivity() {
        val now = System.currentTimeMillis()
        val elapsed = SystemClock.elapsedRealtime()

        if (isSessionExpired(now, elapsed)) {
            refreshSession()
        }

        lastActiveTime = elapsed
        TrackerCache.saveSessionTime(now)
    }
}
