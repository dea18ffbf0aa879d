package common

import app.media.NetworkState
import app.media.isNetworkAvailable

object NetworkStateUtils {
    /** True while some network (Wi-Fi or cellular) is connected. */
    fun isOnline(state: NetworkState): Boolean = state.isNetworkAvailable()
}
