package com.pelvofen.cache.debug

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The debug switches that take effect while the app runs, as flows: the debug kit sets them when an
 * entry changes, and the camera and tracker code can follow them without re-reading the store.
 */
object DebugFlow {
    private val mockTetheredCameraConnectState = MutableStateFlow(false)
    private val mockTetheredCameraWifiConnectState = MutableStateFlow(false)
    private val trackDebugOverlayState = MutableStateFlow(false)

    /** Treat a wired (USB) camera as connected. */
    val mockTetheredCameraConnect: StateFlow<Boolean> = mockTetheredCameraConnectState.asStateFlow()

    /** Treat a wireless camera as connected. */
    val mockTetheredCameraWifiConnect: StateFlow<Boolean> = mockTetheredCameraWifiConnectState.asStateFlow()

    /** Show the tracking overlay over the app. */
    val trackDebugOverlay: StateFlow<Boolean> = trackDebugOverlayState.asStateFlow()

    fun setMockTetheredCameraConnect(enabled: Boolean) {
        mockTetheredCameraConnectState.value = enabled
    }

    fun setMockTetheredCameraWifiConnect(enabled: Boolean) {
        mockTetheredCameraWifiConnectState.value = enabled
    }

    fun setTrackDebugOverlay(enabled: Boolean) {
        trackDebugOverlayState.value = enabled
    }
}
