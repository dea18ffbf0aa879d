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

    /**
     * A material (preset, palette, colour match sample…) was shown: one `element_show` event in
     * the edit module, grouped by [materialType], with the material id as the action value.
     */
    fun trackMaterialExposure(materialType: String, materialId: String?) {
        TrackService.trackElementClick(
            eventName = "element_show",
            featureModule = "edit",
            featureGroup = materialType,
            elementType = "material",
            actionValueString = materialId,
            extra = mapOf("action_method" to "show"),
        )
    }

    /**
     * A page was shown: one `page_show` event with the page as feature module and [source] (when
     * known) as where it was opened from.
     */
    fun trackPageExposure(page: String, source: String?) {
        TrackService.track(
            action = "page_show",
            module = page,
            params = mapOf("action_method" to "show", "source" to source),
        )
    }
}
