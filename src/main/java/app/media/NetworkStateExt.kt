package app.media

/** True while some network (Wi-Fi or cellular) is connected. */
fun NetworkState.isNetworkAvailable(): Boolean = this !is NetworkState.Disconnected

/** Plain-call form of [isNetworkAvailable]. */
fun isNetworkUsable(state: NetworkState): Boolean = state.isNetworkAvailable()
