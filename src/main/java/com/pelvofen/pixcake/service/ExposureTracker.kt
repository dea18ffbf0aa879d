package com.pelvofen.pixcake.service

/**
 * Reports that a piece of operation content (a home banner page) was shown to the user. Each
 * call is one `element_show` event in the homepage operation position, with the content id as the
 * action value.
 */
object ExposureTracker {

    fun trackExposure(
        contentId: String?,
        featureModule: String = "homepage",
        featureName: String = "operation_position",
    ) {
        TrackService.trackElementClick(
            eventName = "element_show",
            featureModule = featureModule,
            featureName = featureName,
            actionValueString = contentId,
            extra = mapOf("action_method" to "show"),
        )
    }
}
