package app.service

import app.analytics.event.TrackEvent

/**
 * Reports confirm-dialog events; looked up through TheRouter by the common dialog module, which
 * cannot see the app's tracking.
 */
interface ConfirmActionService {
    /** Sends the popup [event] of a confirm dialog. */
    fun trackEvent(event: TrackEvent)
}
