package utils

import app.media.NetworkState
import app.media.isNetworkAvailable

/** True while some network (Wi-Fi or cellular) is connected. */
val NetworkState.isUsable: Boolean
    get() = isNetworkAvailable()
