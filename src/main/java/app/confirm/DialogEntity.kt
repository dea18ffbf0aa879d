package app.confirm

import app.analytics.event.TrackEvent

/**
 * Data of a common dialog. [trackEventValue] is the popup event the dialog reports when it is
 * shown; null sends nothing.
 */
abstract class DialogEntity {
    open val trackEventValue: TrackEvent?
        get() = null
}
