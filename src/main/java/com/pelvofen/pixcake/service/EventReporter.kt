package com.pelvofen.pixcake.service

/**
 * Reports the outcome of a finished operation (for example the count of exported photos) as an
 * analytics event.
 */
object EventReporter {
    fun report(event: String, value: String) {
        TrackService.track(event, params = mapOf("action_value_string" to value))
    }
}
