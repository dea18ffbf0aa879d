package option

/**
 * State of the tethered-shooting panel as the editor reads it: what is shown (title, labels),
 * how many photos came in, and whether the panel is ready; [bindData] hands it new data.
 */
interface WiredCameraManager {
    val extraMap: MutableMap<String, Any?>?
    var count: Int?
    val isEnabled: Boolean
    val displayName: String?
    val title: String?
    val subtitle: String?
    var flag: Boolean?
    val label: String?
    val isReady: Boolean

    fun bindData(data: Any?)
}
