/*
 * Keeps one shared list of EventReporter listeners, each added at most once by equality, and
 * passes every dispatched event and its properties to each listener in the order they were added.
 */
package com.pelvofen.common.tracker

object TrackEventListenerManager {

    private val listeners = mutableListOf<EventReporter>()

    fun addListener(listener: EventReporter) {
        if (listeners.contains(listener)) return

        listeners.add(listener)
    }

    fun clearListeners() {
        listeners.clear()
    }

    fun dispatchEvent(event: String, properties: Map<String, Any?>?) {
        listeners.forEach {
            it.track(event, properties)
        }
    }

    fun removeListener(listener: EventReporter) {
        listeners.remove(listener)
    }

}
