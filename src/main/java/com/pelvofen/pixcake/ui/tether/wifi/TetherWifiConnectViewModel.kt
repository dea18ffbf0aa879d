/*
 * Turns camera discovery, connection state and a scan timer into a single ConnectState for the
 * screen. Discovered cameras become reusable row items. Selecting a row starts the connection, and
 * later changes come back through CameraManager.connectState into uiState. startScan starts a
 * 5-second timer; if it runs out while no camera is listed, the empty state shows its stage-2
 * hint.
 */
package com.pelvofen.pixcake.ui.tether.wifi

import androidx.lifecycle.viewModelScope
import com.ixribex.camerawirelesscontrol.cameradiscovery.CameraDiscovererInfo
import com.pelvofen.camera.CameraManager
import com.pelvofen.framework.base.single_select.BaseSingleGroupViewModel
import camera.connection.state.isConnectFailed
import camera.connection.state.isConnected
import camera.connection.state.isConnecting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class TetherWifiConnectViewModel :
    BaseSingleGroupViewModel<ItemTetherConnectViewModel>() {

    /**
     * Keeps a row per camera so a row keeps its selected or failed look when discovery emits
     * again. Entries are removed only in onCleared.
     */
    private val itemsByCamera = mutableMapOf<CameraDiscovererInfo, ItemTetherConnectViewModel>()

    private val timedOut = MutableStateFlow(false)
    private var timeoutJob: Job? = null

    /**
     * Runs again whenever the discovery result, the connection state or the timer flag emits. Each
     * run rebuilds items from the current camera list before picking a state.
     * WhileSubscribed(5_000) keeps this running for five seconds after the last collector stops.
     */
    val uiState: StateFlow<ConnectState> = combine(
        CameraManager.discoveryResult,
        CameraManager.connectState,
        timedOut
    ) { (cameras, _), connectState, timeout ->
        items.clear()
        cameras.forEach { camera ->
            val item = itemsByCamera.getOrPut(camera) {
                ItemTetherConnectViewModel(camera)
            }
            addItem(item)
        }
        when {
            // Connected is checked first, so it wins even when cameras are listed or the timer has
            // fired.
            connectState.isConnected() -> {
                cancelTimeoutDetection()
                ConnectState.Connected
            }

            connectState.isConnecting() -> {
                ConnectState.Connecting(showStage2Hint = false)
            }

            connectState.isConnectFailed() -> {
                cancelTimeoutDetection()

                // Only the selected row is marked failed; the other rows keep their look.
                selectedItem.get()?.showConnectFailed()

                if (items.isEmpty()) {
                    ConnectState.ScanningEmpty(showStage2Hint = timeout)
                } else {
                    ConnectState.CameraList(cameras = items)
                }
            }

            else -> {
                // Example: startScan runs and no camera appears for 5000 ms, so timedOut becomes
                // true. This runs again and returns ScanningEmpty(showStage2Hint = true).
                if (cameras.isEmpty()) {
                    ConnectState.ScanningEmpty(showStage2Hint = timeout)
                } else {
                    // Once any camera is listed, the timer is stopped, so a later timeout cannot
                    // turn the hint on.
                    cancelTimeoutDetection()
                    ConnectState.CameraList(items)
                }
            }
        }

    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        ConnectState.Connecting(showStage2Hint = false)
    )

    /**
     * 取消扫描超时检测，清除定时任务并重置超时状态
     */
    private fun cancelTimeoutDetection() {
        timeoutJob?.cancel()
        timeoutJob = null
        timedOut.value = false
    }

    /**
     * 开始扫描相机，并启动超时检测
     */
    fun startScan() {
        CameraManager.startWirelessDiscovery()
        startTimeoutDetection()
    }

    /**
     * 选中指定相机项，选中后执行连接操作
     *
     * @param item 要选中的相机项
     */
    override fun selectItem(item: ItemTetherConnectViewModel, notify: Boolean) {
        super.selectItem(item, notify)
        // The connect call runs on the IO dispatcher; its outcome reaches the screen only through
        // connectState.
        viewModelScope.launch(Dispatchers.IO) {
            CameraManager.connectCamera(item.cameraInfo)
        }
    }

    /**
     * 启动5秒超时检测
     * 取消现有超时任务，设置timedOut为false，启动协程定时，
     * 5秒后将timedOut设为true，触发uiState更新
     */
    fun startTimeoutDetection() {
        // Cancels any earlier timer so only one job can set timedOut, and each call restarts the
        // full five seconds.
        cancelTimeoutDetection()
        timedOut.value = false
        timeoutJob = viewModelScope.launch(Dispatchers.IO) {
            delay(5_000)
            timedOut.value = true
        }
    }

    override fun onCleared() {
        // Stops the pending timer and drops the cached rows when the view model is discarded.
        super.onCleared()
        cancelTimeoutDetection()
        itemsByCamera.clear()
    }
}
