/*
 * Shows a bottom dialog that finds cameras over Wi-Fi and lets the user connect to one. It also
 * shows the FTP address and port a camera should upload to. Each state the view model emits on
 * uiState goes to dispatchState. That method sets the whole layout for the state: a connecting
 * panel, the camera list, a stage-2 panel with troubleshooting hints, or dismissal once connected.
 * Wireless discovery is started on the work handler in onResume and stopped in onPause, and the
 * time each call takes is logged.
 */
package com.pelvofen.pixcake.ui.tether.wifi

import com.blankj.utilcode.util.ClickUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.click.setOnSafeClickListener
import app.log.logCamera
import app.logger.Logger2
import app.media.LogUtil
import app.threading.TaskExecutors
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.ixribex.cameraftpserver.NetworkUtils
import com.pelvofen.camera.CameraManager
import com.pelvofen.camera.WirelessCameraManager
import com.pelvofen.framework.base.BaseBottomDialog
import com.pelvofen.framework.ext.collectFlow
import com.pelvofen.framework.ext.setGone
import com.pelvofen.framework.ext.setVisible
import com.pelvofen.pixcake.databinding.FragmentTetherWifiConnectBinding
import com.pelvofen.pixcake.ext.openExternalWeb
import com.pelvofen.pixcake.ext.openWebViewUrl
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.feedback.CustomerQrDialog
import app.prefs.AppPrefs

/**
 * 相机Wi-Fi列表弹窗
 */
class CameraWifiListDialog : BaseBottomDialog<FragmentTetherWifiConnectBinding>(R.layout.fragment_tether_wifi_connect) {
    companion object {
        const val TAG = "CameraWifiListDialog"
    }

    private val logger by lazy { createLogger() }
    val viewModel: TetherWifiConnectViewModel by viewModels()

    override fun initData() {
        // Every state passes through dispatchState, so the layout always follows the latest state
        // the view model emits.
        collectFlow(viewModel.uiState, Lifecycle.State.STARTED) {
            dispatchState(it)
        }
    }

    override fun initView() {
        // If the binding is null, the listeners, list and address are skipped, but timeout
        // detection below still starts.
        bindingOrNull?.let { binding ->
            // 设置点击监听
            bindClickListeners(binding)
            // 初始化列表
            setupRecyclerView(binding)
            // where a camera uploads over FTP: the phone's Wi-Fi (or hotspot) address and the port
            val address = NetworkUtils.getWifiIPAddress(true) ?: NetworkUtils.getHotspotIPAddress(true)
            // If both address lookups return null, the text shows the literal word null before the
            // port. If tv_value is not found, nothing is set.
            binding.root.findViewById<TextView>(R.id.tv_value)?.text = "$address:${WirelessCameraManager.ftpPort}"
        }
        viewModel.startTimeoutDetection()
    }

    override fun onPause() {
        super.onPause()
        // Stopping discovery is posted to the work handler, so the main thread does not wait for
        // it. onResume posts the matching start, so each visible period is bracketed by one start
        // and one stop.
        TaskExecutors.getWorkHandler().post(::logEndCost)
    }

    override fun onResume() {
        super.onResume()
        TaskExecutors.getWorkHandler().post(::logStartCost)
    }

    /**
     * Measures wall-clock time around the blocking start call. For example, 1000 ms before and
     * 1042 ms after logs "start cost 42 ms".
     */
    private fun logStartCost() {
        val startAt = System.currentTimeMillis()
        CameraManager.startWirelessDiscovery()
        val endAt = System.currentTimeMillis()
        logCamera("start cost ${endAt - startAt} ms")
    }

    private fun logEndCost() {
        val startAt = System.currentTimeMillis()
        CameraManager.stopWirelessDiscovery()
        val endAt = System.currentTimeMillis()
        logCamera("end cost ${endAt - startAt} ms")
    }

    private fun dispatchState(state: ConnectState) {
        // A state that arrives after the view is gone is dropped silently.
        val binding = bindingOrNull ?: return
        when (state) {
            is ConnectState.Connecting -> showConnecting(binding)
            is ConnectState.CameraList -> showCameraList(binding, state.cameras)
            ConnectState.Connected -> dismiss()
            is ConnectState.ScanningEmpty -> {
                // When showStage2Hint is true, the user sees the connecting panel plus timeout and
                // guide hints. When it is false, the layout matches showConnecting.
                if (state.showStage2Hint) {
                    showScanTimeout(binding)
                } else {
                    showConnectingRetry(binding)
                }
            }
        }
    }

    /**
     * 扫描超时：显示阶段2扫描提示
     */
    private fun showScanTimeout(binding: FragmentTetherWifiConnectBinding) {
        // Uses the same visibility as showConnecting, except that the stage-2 hints are shown
        // instead of hidden.
        logCamera("超时未扫描到设备，显示阶段2提示(继续扫描)")
        binding.ivRefresh.setGone()
        binding.clConnecting.setVisible()
        binding.llCameraList.setGone()
        binding.llConnectFail.setGone()
        showGuideHints(binding)
    }

    /**
     * 超时提示和排查引导
     */
    private fun showGuideHints(binding: FragmentTetherWifiConnectBinding) {
        // Toggles exactly the four views that hideExtraHints hides. All other states call
        // hideExtraHints, so stage-2 hints never carry over into them.
        binding.tvWifiTimeoutHint.setVisible()
        binding.btnTroubleshootWifi.setVisible()
        binding.tvConnectGuideStage2.setVisible()
        binding.tvCustomerServiceStage2.setVisible()
    }

    /**
     * 隐藏所有额外提示
     */
    private fun hideExtraHints(binding: FragmentTetherWifiConnectBinding) {
        binding.tvWifiTimeoutHint.setGone()
        binding.btnTroubleshootWifi.setGone()
        binding.tvConnectGuideStage2.setGone()
        binding.tvCustomerServiceStage2.setGone()
    }

    /**
     * 阶段1超时：显示连接中状态
     */
    private fun showConnectingRetry(binding: FragmentTetherWifiConnectBinding) {
        binding.ivRefresh.setGone()
        binding.clConnecting.setVisible()
        binding.llCameraList.setGone()
        binding.llConnectFail.setGone()
        hideExtraHints(binding)
    }

    /**
     * 初始化点击监听
     */
    private fun bindClickListeners(binding: FragmentTetherWifiConnectBinding) {
        // Close and refresh use plain listeners, while the other buttons use
        // setOnSafeClickListener. Pressed views are dimmed to alpha 0.7.
        binding.ivClose.setOnClickListener { onCloseClick(it) }
        binding.ivRefresh.setOnClickListener { onRetryClick(it) }
        binding.tvConnectGuide.setOnClickListener { onSettingsClick(it) }
        binding.tvCustomerService.setOnSafeClickListener { onCustomerServiceClick(it) }
        ClickUtils.applyPressedViewAlpha(binding.tvCustomerService, 0.7f)
        binding.btnTroubleshootWifi.setOnSafeClickListener { onTroubleshootClick(it) }
        ClickUtils.applyPressedViewAlpha(binding.btnTroubleshootWifi, 0.7f)
        binding.tvConnectGuideStage2.setOnSafeClickListener { onConnectGuideClick(it) }
        ClickUtils.applyPressedViewAlpha(binding.tvConnectGuideStage2, 0.7f)
        binding.tvCustomerServiceStage2.setOnSafeClickListener { onCustomerServiceStage2Click(it) }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onRetryClick(view: View) {
        // Starts a new scan. The results come back through uiState and dispatchState, not through
        // a return value.
        viewModel.startScan()
    }

    private fun onSettingsClick(view: View) {
        // Does nothing if the fragment is no longer attached to a context.
        context?.let { context ->
            context.openWebViewUrl(AppPrefs.getCameraWifiGuideUrl())
        }
    }

    private fun onCustomerServiceClick(view: View) {
        // Opens the QR dialog on the parent fragment manager under a fixed tag.
        CustomerQrDialog().show(parentFragmentManager, "CustomerQrDialog")
    }

    private fun onTroubleshootClick(view: View) {
        requireContext().openExternalWeb(AppPrefs.getCameraSelfInspectionUrl())
    }

    private fun onConnectGuideClick(view: View) {
        context?.let { context ->
            context.openWebViewUrl(AppPrefs.getCameraWifiGuideUrl())
        }
    }

    private fun onCustomerServiceStage2Click(view: View) {
        CustomerQrDialog().show(parentFragmentManager, "CustomerQrDialog")
    }

    /**
     * 设置Recyclerview
     */
    private fun setupRecyclerView(binding: FragmentTetherWifiConnectBinding) {
        // Uses a linear layout with a single item type, and each ItemTetherConnectViewModel is
        // bound to item_tether_wifi.
        binding.rv.linear().setup {
            addType<ItemTetherConnectViewModel>(R.layout.item_tether_wifi)
        }
    }

    private fun showCameraList(binding: FragmentTetherWifiConnectBinding, list: List<ItemTetherConnectViewModel>) {
        // The refresh icon is visible only while the camera list is shown, so a new scan can be
        // started only from this state.
        binding.ivRefresh.setVisible()
        binding.clConnecting.setGone()
        binding.llCameraList.setVisible()
        binding.llConnectFail.setGone()
        hideExtraHints(binding)
        // Replaces the whole model list on each CameraList state rather than merging it with the
        // old list.
        binding.rv.bindingAdapter.models = list
    }

    private fun showConnecting(binding: FragmentTetherWifiConnectBinding) {
        binding.ivRefresh.setGone()
        binding.clConnecting.setVisible()
        binding.llCameraList.setGone()
        binding.llConnectFail.setGone()
        hideExtraHints(binding)
    }

    private fun createLogger(): Logger2 {
        // Uses the same string as TAG.
        return LogUtil.taggedBuilder("CameraWifiListDialog")
    }
}
