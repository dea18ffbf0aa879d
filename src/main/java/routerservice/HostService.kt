package routerservice

/**
 * App features that modules without access to the app reach through TheRouter: opening WeChat
 * mini programs from deep links.
 */
interface HostService {
    /** Opens mini program [originalAppId] at [path], passing [extras] as its query. */
    fun openMiniProgram(originalAppId: String, path: String?, extras: Map<String, String>?)

    /** Opens the app's own mini program at its home page. */
    fun openDefaultMiniProgram()
}
