package track

import app.option.ExportSettingsHost

/**
 * A page that page tracking reports ([ExportSettingsHost]) and that can switch its own tracking
 * off: it is tracked while [isTrackable], and automatically on show/hide while [isAutoTrack].
 */
interface TrackPage : ExportSettingsHost {
    fun isTrackable(): Boolean = getPrimary() != null

    fun isAutoTrack(): Boolean = isTrackable()

    override fun isPageTrackEnabled(): Boolean = isTrackable() && isAutoTrack()

    fun getDisplayName(): String? = displayName()

    fun getSubtitle(): String? = subtitle()
}
