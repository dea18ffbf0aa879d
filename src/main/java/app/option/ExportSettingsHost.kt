package app.option

import java.util.Collections
import java.util.WeakHashMap

/**
 * A screen or option that takes part in page tracking (PageTracker/TimerTracker) and carries a
 * few export/option settings. Every member has a default, so implementors override only what
 * they provide; activities and fragments usually delegate to a [ValueOption].
 *
 * The tracking state (whether the page is being tracked, its duration-timer id) is kept per
 * instance in [trackingStates] when an implementor does not keep it itself.
 */
interface ExportSettingsHost {

    // ---- page tracking ----

    /** Page name reported with page events; null uses the class name. */
    fun pageName(): String? = getPrimary()

    /** Event sent when the page is shown; null sends "screen_view". */
    fun viewEventName(): String? = null

    /** Event timed while the page is shown; null uses "screen_leave". */
    fun leaveEventName(): String? = null

    /** Extra properties sent with the page events. */
    fun trackProperties(): Map<String, Any>? = null

    /** "action_detail" of the page events; null uses the page name. */
    fun actionDetail(): String? = null

    fun isPageTrackEnabled(): Boolean = true

    /** Whether the time on the page is measured between resume and pause. */
    fun isDurationTracked(): Boolean = false

    fun isTracking(): Boolean? = stateOf(this).tracking

    fun setTracking(tracking: Boolean) {
        stateOf(this).tracking = tracking
    }

    fun timerEventId(): Int? = stateOf(this).timerEventId

    fun setTimerEventId(eventId: Int?) {
        stateOf(this).timerEventId = eventId
    }

    // ---- option values ----

    fun getPrimary(): String? = null
    fun hasPrimary(): Boolean = getPrimary() != null
    fun hasPrimaryValue(): Boolean = hasPrimary()
    fun displayName(): String? = getPrimary()
    fun label(): String? = null
    fun getLabel(): String? = label()
    fun subtitle(): String? = null
    fun getHint(): String? = null
    fun getKey(): String? = getPrimary()
    fun extras(): Map<String, Any?>? = null
    fun getExtras(): Map<String?, Any?>? = extras()?.mapKeys { it.key }
    fun getExtraParams(): Map<String, Any>? = null
    fun setExtraData(data: Any?) {}
    fun setValue(obj: Any?) {}
    fun handleEvent(event: Any?) {}
    fun getFlagged(): Boolean? = null
    fun setFlagged(value: Boolean?) {}
    fun getScore(): Int? = null
    fun setScore(value: Int?) {}
    fun isAvailable(): Boolean = hasPrimary()
    fun isEnabled(): Boolean = true
    fun isChecked(): Boolean = getFlagged() == true
    fun getSelectedIndex(): Int? = null
    fun setSelectedIndex(index: Int?) {}
    fun getAutoApply(): Boolean? = null
    fun setAutoApply(autoApply: Boolean?) {}

    // ---- where the page was opened from ----

    fun getSource(): String? = null
    fun getSubSource(): String? = null
    fun getEntrance(): String? = null
    fun getSceneId(): String? = null

    /** Per-instance tracking state for implementors that keep none themselves. */
    class TrackingState {
        var tracking: Boolean? = null
        var timerEventId: Int? = null
    }

    companion object {
        private val trackingStates: MutableMap<ExportSettingsHost, TrackingState> =
            Collections.synchronizedMap(WeakHashMap())

        private fun stateOf(host: ExportSettingsHost): TrackingState =
            trackingStates.getOrPut(host) { TrackingState() }
    }
}
