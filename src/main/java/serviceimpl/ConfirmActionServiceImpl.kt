package serviceimpl

import app.analytics.event.TrackEvent
import app.service.ConfirmActionService
import com.pelvofen.pixcake.service.TrackService

/** Reports the common confirm dialogs' popup events through the app's [TrackService]. */
class ConfirmActionServiceImpl : ConfirmActionService {
    override fun trackEvent(event: TrackEvent) {
        TrackService.trackAlert(event)
    }
}
