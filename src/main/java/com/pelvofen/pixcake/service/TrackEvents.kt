package com.pelvofen.pixcake.service

/** Reports a plain analytics event named [event]. */
fun trackEvent(event: String) {
    TrackService.track(event)
}

/** Reports that the page [pageName] was shown. */
fun trackPageView(pageName: String) {
    TrackService.track("screen_view", params = mapOf("screen_name" to pageName))
}
