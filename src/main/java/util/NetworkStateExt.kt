package util

import app.media.NetworkState
import app.media.isNetworkAvailable

/** True while some network (Wi-Fi or cellular) is connected. */
fun NetworkState.isUsable(): Boolean = isNetworkAvailable()
