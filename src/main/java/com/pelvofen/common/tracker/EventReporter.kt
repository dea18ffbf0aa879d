package com.pelvofen.common.tracker

/**
 * Receives each event the tracker has sent, with its final properties (registered with
 * TrackEventListenerManager, e.g. by the debug overlay).
 */
fun interface EventReporter {
    fun track(event: String, properties: Map<String, Any?>?)
}
