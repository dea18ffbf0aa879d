package app.analytics.event

/**
 * A popup/alert tracking event: which popup ([action], reported as "popup_name"), how it was
 * triggered ([actionMethod], e.g. "system_event") and the photo it concerns, if any. Dialog
 * builders carry one and report it through TrackService.trackAlert.
 */
data class TrackEvent(
    val action: String,
    val actionMethod: String? = null,
    val imageId: String? = null,
    val eventName: String = "popup",
) {
    val popupName: String
        get() = action
}
