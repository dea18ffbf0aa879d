package exporthost

import app.option.ExportSettingsHost

/**
 * Keeps the tracking and option state of a screen that takes part in page tracking: where it was
 * opened from ([source] and the rest), the selected option, auto-apply and extra data. A screen
 * implements [ExportSettingsHost] by forwarding to one of these.
 */
open class ExportSettingsDelegate(private val source: String?) : ExportSettingsHost {

    private var subSource: String? = null
    private var entrance: String? = null
    private var sceneId: String? = null
    private var selectedIndex: Int? = null
    private var autoApply: Boolean? = null
    private var extraData: Any? = null

    /** Whether the screen is shown (set by the screen as it is shown and hidden). */
    var visible: Boolean = true

    /** Whether the screen's options can be used. */
    var enabled: Boolean = true

    fun isVisible(): Boolean = visible

    override fun isEnabled(): Boolean = enabled

    override fun getPrimary(): String? = source

    override fun getSource(): String? = source

    override fun getSubSource(): String? = subSource

    override fun getEntrance(): String? = entrance

    override fun getSceneId(): String? = sceneId

    override fun getSelectedIndex(): Int? = selectedIndex

    override fun setSelectedIndex(index: Int?) {
        selectedIndex = index
    }

    override fun getAutoApply(): Boolean? = autoApply

    override fun setAutoApply(autoApply: Boolean?) {
        this.autoApply = autoApply
    }

    /**
     * Takes the entry data the screen was opened with: a Map may carry "sub_source", "entrance"
     * and "scene_id"; anything else is kept as is.
     */
    override fun setExtraData(data: Any?) {
        extraData = data
        (data as? Map<*, *>)?.let { map ->
            (map["sub_source"] as? String)?.let { subSource = it }
            (map["entrance"] as? String)?.let { entrance = it }
            (map["scene_id"] as? String)?.let { sceneId = it }
        }
    }

    /** The tracking parameters: source, sub-source, entrance and scene, where set. */
    override fun getExtraParams(): Map<String, Any>? {
        val params = LinkedHashMap<String, Any>()
        source?.let { params["source"] = it }
        subSource?.let { params["sub_source"] = it }
        entrance?.let { params["entrance"] = it }
        sceneId?.let { params["scene_id"] = it }
        return params.ifEmpty { null }
    }
}
