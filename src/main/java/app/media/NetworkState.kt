/*
 * The three connection states published by NetworkMonitor.
 */
package app.media

sealed class NetworkState {
    object Wifi : NetworkState()
    object Cellular : NetworkState()
    object Disconnected : NetworkState()
}
