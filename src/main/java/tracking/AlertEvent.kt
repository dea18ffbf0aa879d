package tracking

/** A popup tracking event (see [app.analytics.event.TrackEvent]). */
typealias AlertEvent = app.analytics.event.TrackEvent
