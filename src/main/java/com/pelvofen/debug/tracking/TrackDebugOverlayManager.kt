package com.pelvofen.debug.tracking

import android.app.Application
import app.media.LogUtil
import java.util.ArrayDeque

/**
 * Debug-build record of the tracking events sent, newest last, for the debug tools to show.
 * Nothing is kept until [start] runs; then the last [MAX_EVENTS] events are kept and each is
 * logged under the tag "TrackDebug".
 */
object TrackDebugOverlayManager {
    private const val MAX_EVENTS = 200
    private const val TAG = "TrackDebug"

    private val events = ArrayDeque<TrackEventInfo>()

    @Volatile
    var isStarted: Boolean = false
        private set

    fun start(app: Application) {
        isStarted = true
        LogUtil.debugTagged(TAG, "tracking overlay started for ${app.packageName}")
    }

    fun stop() {
        isStarted = false
        synchronized(events) { events.clear() }
    }

    /** Keeps [event] with its [properties] while started. */
    fun record(event: String, properties: Map<String, Any?>?) {
        if (!isStarted) return
        val info = TrackEventInfo(event, properties)
        synchronized(events) {
            events.addLast(info)
            while (events.size > MAX_EVENTS) events.removeFirst()
        }
        LogUtil.debugTagged(TAG, "${info.formatTimestamp()} $event ${info.formatProperties()}")
    }

    /** The kept events, oldest first. */
    fun recentEvents(): List<TrackEventInfo> = synchronized(events) { events.toList() }
}
