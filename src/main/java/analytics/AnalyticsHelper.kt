package analytics

/**
 * The app's event tracking, looked up through TheRouter by modules that cannot see the app
 * (TrackService implements it).
 */
interface AnalyticsHelper {

    /** Sends [eventName] with the given feature/action fields; [extra] is merged last. */
    fun trackEvent(
        eventName: String,
        featureName: String? = null,
        featureModule: String? = null,
        featureGroup: String? = null,
        featureSubgroup: String? = null,
        actionType: String? = null,
        actionMethod: String? = null,
        extra: Map<String, Any?>? = null,
    )

    /** The current tracking session's id. */
    fun getSessionId(): String

    /**
     * Short form: [feature] is the feature name, [category] its group, [action] the action type;
     * [phase] (e.g. "start"/"end") and [value] go in as extra properties.
     */
    fun track(
        event: String,
        feature: String? = null,
        action: String? = null,
        phase: String? = null,
        category: String? = null,
        value: Map<String, Any?>? = null,
    ) {
        val extra = LinkedHashMap<String, Any?>()
        phase?.let { extra["phase"] = it }
        value?.let { extra.putAll(it) }
        trackEvent(
            eventName = event,
            featureName = feature,
            featureGroup = category,
            actionType = action,
            extra = extra.ifEmpty { null },
        )
    }

    companion object {
        /** Sends [eventName] with [extras] through [service]. */
        fun trackEvent(service: AnalyticsHelper, eventName: String, extras: Map<String, Any?>? = null) {
            service.trackEvent(eventName = eventName, extra = extras)
        }
    }
}
