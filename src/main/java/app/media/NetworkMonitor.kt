/*
 * Tracks whether the device's default network is usable Wi-Fi, usable cellular or unavailable, and
 * publishes this as a StateFlow. register stores the ConnectivityManager once, seeds the state
 * through refreshState, then registers a default-network callback whose capability changes and
 * losses write to the same MutableStateFlow. A network counts as usable when it has internet
 * capability and has been validated, with validation skipped on devices whose Build fields look
 * like an emulator. Before register, refreshState has no manager and always sets Disconnected.
 */
package app.media

import android.Manifest.permission.ACCESS_NETWORK_STATE
import android.content.Context
import android.content.Context.CONNECTIVITY_SERVICE
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresPermission
import app.media.NetworkState.Cellular
import app.media.NetworkState.Disconnected
import app.media.NetworkState.Wifi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object NetworkMonitor {

    /**
     * Starts as Disconnected and stays so until register or the callback sets another value.
     */
    private val mutableState = MutableStateFlow<NetworkState>(Disconnected)
    val state: StateFlow<NetworkState> = mutableState

    /**
     * Evaluated once, on the first usability check; since && binds tighter than ||, BRAND and
     * DEVICE must both start with "generic" to count together.
     */
    private val isEmulator by lazy {
        (Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.FINGERPRINT.contains("/sdk_gphone")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MODEL.startsWith("sdk_gphone")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                || Build.DEVICE.startsWith("emu")
                || Build.HARDWARE.contains("ranchu")
                || Build.HARDWARE.contains("goldfish")
                || Build.PRODUCT == "google_sdk"
                || Build.PRODUCT.startsWith("sdk_gphone"))
    }

    private val networkCallback = CapabilityCallback()

    /**
     * Null until register; a non-null value also makes any later register call return early.
     */
    private var connectivityManager: ConnectivityManager? = null

    @RequiresPermission(ACCESS_NETWORK_STATE)
    fun register(context: Context) {
        if (connectivityManager != null) {
            return
        }
        connectivityManager = context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // Seeds the state from the current active network before the callback delivers updates.
        refreshState()
        connectivityManager?.registerDefaultNetworkCallback(networkCallback)
    }

    @RequiresPermission(ACCESS_NETWORK_STATE)
    fun refreshState() {
        val active = connectivityManager?.activeNetwork
        val capabilities = connectivityManager?.getNetworkCapabilities(active)
        if (active != null && capabilities != null) {
            // A usable network with neither Wi-Fi nor cellular transport, such as Ethernet, leaves
            // the previous value in place.
            if (capabilities.isUsableNetwork()) {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    mutableState.value = Wifi
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    mutableState.value = Cellular
                }
            } else {
                mutableState.value = Disconnected
            }
        } else {
            mutableState.value = Disconnected
        }
    }

    private fun NetworkCapabilities.isUsableNetwork(): Boolean {
        if (!hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            return false
        }
        // Emulators skip the validated check, so internet capability alone is enough there.
        if (isEmulator) {
            return true
        }
        return hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    private class CapabilityCallback : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(
            network: Network,
            capabilities: NetworkCapabilities
        ) {
            // Uses the same mapping as refreshState, for the capabilities of the default network.
            if (capabilities.isUsableNetwork()) {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    mutableState.value = Wifi
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    mutableState.value = Cellular
                }
            } else {
                mutableState.value = Disconnected
            }
        }

        override fun onLost(network: Network) {
            // Losing the default network always sets Disconnected, whatever its transport was.
            mutableState.value = Disconnected
        }
    }

    /** [state] under the name some callers use. */
    val networkState: StateFlow<NetworkState>
        get() = state
}
