package exporthost

import app.option.ExportSettingsHost

/**
 * Holds the export/tracking settings of a page that implements [ExportSettingsHost] by delegating
 * to it: the page's [source] name, the option chosen last and the extra data the page was opened
 * with ("sub_source", "entrance" and "scene_id" are read from it).
 */
class ExportSettingsDelegate(private val source: String?) : ExportSettingsHost {

    private var selectedIndex: Int? = null
    private var autoApply: Boolean? = null
    private var extraParams: Map<String, Any>? = null

    /** Whether the page has anything to show: a source or extra data. */
    fun isVisible(): Boolean = source != null || !extraParams.isNullOrEmpty()

    override fun getSource(): String? = source

    override fun getExtraParams(): Map<String, Any>? = extraParams

    override fun getSubSource(): String? = extraParams?.get(KEY_SUB_SOURCE)?.toString()

    override fun setSelectedIndex(index: Int?) {
        selectedIndex = index
    }

    override fun getSelectedIndex(): Int? = selectedIndex

    /** Enabled once the page has a source to report. */
    override fun isEnabled(): Boolean = source != null

    override fun setAutoApply(autoApply: Boolean?) {
        this.autoApply = autoApply
    }

    override fun getAutoApply(): Boolean? = autoApply

    /** A map keeps its entries with string keys and non-null values; anything else clears the data. */
    override fun setExtraData(data: Any?) {
        extraParams = (data as? Map<*, *>)
            ?.mapNotNull { (key, value) -> if (key is String && value != null) key to value else null }
            ?.toMap()
    }

    override fun getEntrance(): String? = extraParams?.get(KEY_ENTRANCE)?.toString()

    override fun getSceneId(): String? = extraParams?.get(KEY_SCENE_ID)?.toString()

    companion object {
        private const val KEY_SUB_SOURCE = "sub_source"
        private const val KEY_ENTRANCE = "entrance"
        private const val KEY_SCENE_ID = "scene_id"
    }
}
