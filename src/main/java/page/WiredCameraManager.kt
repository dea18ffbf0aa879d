package page

/**
 * A screen that reports where it stands in the app's navigation: its route, its place and
 * extras, how it is presented, and a slot for a result handed back to it.
 */
interface WiredCameraManager {
    /** Position of the page among its siblings, null when it has none. */
    var pageIndex: Int?

    /** Arguments the page was opened with, null when none. */
    val extras: Map<String, Any?>?

    /** Free flag the opener may set on the page. */
    var flag: Boolean?

    val title: String?

    val subtitle: String?

    /** Receives a value handed back to this page by a page it opened. */
    fun onResultReceived(value: Any?)

    /** Name of the route the page was opened by. */
    val routeName: String

    /** Route the page currently shows. */
    val pageRoute: String

    /** Whether the user may close the page. */
    val isCloseable: Boolean

    /** Whether the page covers the whole screen. */
    val isFullscreen: Boolean
}
