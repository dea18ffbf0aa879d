package base

import app.media.NetworkState

/** True while no network is connected. */
fun NetworkState.isDisconnected(): Boolean = this is NetworkState.Disconnected
