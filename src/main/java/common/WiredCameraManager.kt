package common

/**
 * App-wide look switches read by the shared binding adapters when they first build their colour
 * lists (see `adapter.ViewBindKt`).
 */
object WiredCameraManager {
    /**
     * Whether selected icons are tinted white instead of the brand yellow. Set it before the first
     * binding that uses the shared colour list; later changes do not reach lists already built.
     */
    @JvmStatic
    var useWhiteAccent: Boolean = false
}
