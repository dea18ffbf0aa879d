package tracking

/**
 * Consent state for network code that cannot see the app, looked up through TheRouter.
 */
interface PrivacyConsentService {
    /** Whether the user accepted the privacy terms (tracking is allowed only then). */
    fun isConsentGiven(): Boolean

    /** The "track-point" header value for requests; "" when there is none. */
    fun getTrackPoint(): String
}
