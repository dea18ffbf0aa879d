/*
 * Drives the camera tether tab: it shows connection state, a thumbnail gallery read from the
 * camera, SD card tips, and dialogs for choosing a mode or reading about firmware. initObserve
 * collects CameraManager flows. Connection changes go through initUI, which toggles views and
 * dialogs. New image handles reset the gallery and start a fetch, and the view model's item flow
 * then fills the adapter. Visibility is tracked through setUserVisibleHint, onResume and onPause
 * in isUserVisible. When the tab is visible and no camera is connected, that flag arms a 10-second
 * timer that reveals troubleshooting hints. App bar collapse is turned into a 0–1 progress that is
 * shared with MainViewModel.
 */
package com.pelvofen.pixcake.ui.tether

import com.blankj.utilcode.util.ClickUtils
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import b8.ItemCommonRvFooterViewModel
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.google.android.material.appbar.AppBarLayout
import com.pelvofen.camera.CameraManager
import com.pelvofen.framework.base.BaseBindFragment
import com.pelvofen.framework.bind.StateLayoutStatus
import com.pelvofen.framework.ext.dpToPxFloat
import com.pelvofen.framework.ext.dpToPxInt
import com.pelvofen.framework.ext.formatResourceString
import com.pelvofen.framework.ext.getResourceColor
import com.pelvofen.framework.ext.getResourceDrawable
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.framework.ext.launchMain
import com.pelvofen.framework.ext.setGone
import com.pelvofen.framework.ext.setMarginsOrKeep
import com.pelvofen.framework.ext.setSizeOrKeep
import com.pelvofen.framework.ext.setVisible
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.FragmentTetherBinding
import com.pelvofen.pixcake.ext.collectLatestOnCreated
import com.pelvofen.pixcake.ext.openExternalWeb
import com.pelvofen.pixcake.ext.openWebViewUrl
import com.pelvofen.pixcake.ui.MainFragment
import com.pelvofen.pixcake.ui.MainViewModel
import com.pelvofen.pixcake.ui.feedback.CustomerQrDialog
import com.pelvofen.pixcake.ui.project.select.SelectProjectActivity
import com.pelvofen.pixcake.ui.tether.wifi.CameraWifiListDialog
import com.pelvofen.pxwidget.alert.impl.ConfirmPopupView
import app.media.LogUtil
import db.AgreementSpanHelper
import app.log.logCamera
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.prefs.AppPrefs
import app.album.ImageItemModel
import camera.connection.state.ConnectState
import camera.connection.state.isConnectFailed
import camera.connection.state.isConnected
import camera.connection.state.isConnecting
import camera.connection.state.isIdle
import camera.connection.state.isMtpFamily
import camera.connection.state.isPtpFamily
import camera.connection.state.isPtpOnly
import camera.connection.state.isSwitchableMode
import camera.connection.state.isUsbMode
import camera.connection.state.isWifiMode
import nb.setOnSingleClickListener
import v7.clearModels
import app.extension.deletePath
import app.extension.getAppCameraThumbDir

class TetherFragment : BaseBindFragment<FragmentTetherBinding>(R.layout.fragment_tether) {

    companion object {
        const val TAG: String = "TetherFragment"
    }

    /**
     * Fraction of the app bar that is collapsed, from 0 when expanded to 1 when fully collapsed.
     * The offset listener sets it and it is pushed to MainViewModel.
     */
    private var scrollProgress: Float = 0f
    /**
     * Holds scrollProgress while the fragment is hidden, so the same value can be reported again
     * when it is shown.
     */
    private var savedScrollProgress: Float = 0f
    /**
     * Routing arguments cached by handleArguments while this tab is not current. onViewCreated
     * replays them once and then clears them.
     */
    private var pendingArgs: MainFragment.RouterParams? = null
    /**
     * Non-null while the mode selection dialog is showing. initUI checks for null, so repeated
     * state emissions do not stack a second dialog.
     */
    private var sdCardDialog: ConfirmPopupView? = null
    /**
     * Same guard role as sdCardDialog, for the Wi-Fi firmware dialog. Either button and a
     * disconnect reset it to null.
     */
    private var firmwareUpdateDialog: ConfirmPopupView? = null
    /**
     * The pending 10-second hint timer, if any. It is replaced by startWireLinkTimeoutMonitor and
     * cleared by cancelTimeout.
     */
    private var timeoutJob: Job? = null
    /**
     * The last visibility passed to onVisibilityChanged. It is compared before each report, so
     * each change is reported once.
     */
    private var isUserVisible = false
    /**
     * Both view models are scoped to the activity, so they are shared with anything else that uses
     * the same activity as owner. Because they are lazy, the first access must come after the
     * fragment is attached, or requireActivity throws.
     */
    val tetherViewModel: TetherViewModel by lazy {
        ViewModelProvider(requireActivity()).get(TetherViewModel::class.java)
    }
    val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }

    private var viewState: Lifecycle.State = Lifecycle.State.INITIALIZED
    /**
     * Stays true until an offset listener is attached to the current view's app bar. onDestroyView
     * sets it back, so a recreated view gets its own listener.
     */
    private var needsOffsetListener = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        viewState = Lifecycle.State.CREATED
        return binding {
            // Gives the layout binding the activity-scoped view model before the root view is
            // returned.
            setViewModel(tetherViewModel)
        }.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        viewState = Lifecycle.State.DESTROYED
        // Reset so the next view attaches a new listener to its own app bar. Cancelling the timer
        // stops the hint job from running for a view that no longer exists.
        needsOffsetListener = true
        cancelTimeout()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // isUserVisible changes even before a view exists, but onVisibilityChanged is only called
        // once a view is present.
        if (isUserVisible != isVisibleToUser) {
            isUserVisible = isVisibleToUser
            if (view != null) {
                onVisibilityChanged(isVisibleToUser)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports visibility on resume only when the hint says visible and it has not been
        // reported yet.
        if (userVisibleHint && !isUserVisible) {
            isUserVisible = true
            onVisibilityChanged(true)
        }
    }

    override fun onPause() {
        super.onPause()
        // Reports hidden on pause, which also cancels the hint timer through
        // onVisibilityChanged(false).
        if (isUserVisible) {
            isUserVisible = false
            onVisibilityChanged(false)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // While hidden, the shared toolbar is given progress 0. On show, the saved value and the
        // tab title are sent again. Example: hidden at 0.5 reports 0, then showing reports 0.5.
        if (hidden) {
            savedScrollProgress = scrollProgress
            scrollProgress = 0f
        } else {
            scrollProgress = savedScrollProgress
            mainViewModel.setMessage(getString(R.string.home_tab_tether))
        }
        mainViewModel.setProgress(scrollProgress)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super runs initView (and initData) first.
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered after super, so the views set up in initView exist when the
        // first values arrive.
        initObserve()
        pendingArgs?.let {
            handleTargetPage(
                it.module,
                it.subModule,
                it.action
            )
            // Cleared after use so the same routing request is not handled twice.
            pendingArgs = null
        }
    }


    override fun initView() {
        // Does nothing when no binding exists.
        bindingOrNull?.apply {
            tvImport.setOnClickListener {
                AgreementSpanHelper.Builder(requireContext()).isDestroyOnDismiss(true).asConfirm(
                    null,
                    getResourceString(R.string.tether_import_photo_tip),
                    getResourceString(R.string.alert_cancel),
                    getResourceString(R.string.look_guide),
                    {
                        requireContext().openWebViewUrl(AppPrefs.getCameraUsbGuideUrl())
                    }).show()
            }

            // The text and the shoot area lead to the same action, which depends on the current
            // mode.
            tvTetherPhoto.setOnClickListener {
                onConnectRequested()
            }

            clShoot.setOnClickListener {
                onConnectRequested()
            }
            tvConnectCamera.setOnClickListener {
                CameraWifiListDialog().show(childFragmentManager, "CameraWifiListDialog")
            }
            clUsb.setOnClickListener {
                requireContext().openWebViewUrl(AppPrefs.getCameraUsbGuideUrl())
            }
            clWifi.setOnClickListener {
                requireContext().openWebViewUrl(AppPrefs.getCameraWifiGuideUrl())
            }
            tvDisconnect.setOnClickListener {
                CameraManager.disconnectCamera()
            }

            tvCustomerService.setOnSingleClickListener {
                CustomerQrDialog().show(parentFragmentManager, "CustomerQrDialog")
            }
            // The customer-service label dims to 70% alpha while pressed.
            ClickUtils.applyPressedViewAlpha(tvCustomerService, 0.7f)

            btnTroubleshoot?.setOnSingleClickListener {
                requireContext().openExternalWeb(AppPrefs.getWireLinkTroubleshootUrl())
            }

            // A three-column grid. The span lookup reads each item's view type from the adapter at
            // call time: album images take one column, the footer takes all three so it fills a
            // row, and unknown types take one.
            val layoutManager = GridLayoutManager(context, 3)
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val viewType = bindingOrNull?.rvGallery?.bindingAdapter?.getItemViewType(position)
                    return when (viewType) {
                        R.layout.item_album_image -> 1
                        com.pelvofen.common.R.layout.item_common_rv_footer -> 3
                        else -> 1
                    }
                }
            }
            rvGallery.layoutManager = layoutManager

            rvGallery.setup {
                addType<ImageItemModel>(R.layout.item_album_image)
                addType<ItemCommonRvFooterViewModel>(com.pelvofen.common.R.layout.item_common_rv_footer)
            }
            // Paging only starts once the list holds at least pageSize items. More items are
            // requested when the last visible position is within 9 of the total, which is three
            // rows of this grid, and the view model reports more handles. Example: total 60 and
            // last visible 51 gives 60 <= 60, so loadMore is called.
            rvGallery.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val manager = recyclerView.layoutManager as GridLayoutManager
                    val totalItemCount = manager.itemCount
                    val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
                    if (totalItemCount >= tetherViewModel.pageSize) {
                        // 接近底部时加载更多
                        if (totalItemCount <= lastVisibleItemPosition + 9 && tetherViewModel.hasMoreHandlers()) {
                            tetherViewModel.loadMore()
                        }
                    }
                }
            })
        }
    }

    private fun initObserve() {
        // Each value posted to refreshTimeLive opens the USB connection guide page. refreshTether
        // calls updateRefreshTime on the same view model.
        tetherViewModel.refreshTimeLive.observe(viewLifecycleOwner) {
            requireContext().openWebViewUrl(AppPrefs.getCameraUsbGuideUrl())
        }
        // While loading, the list gets a 110dp bottom margin and a height 44dp shorter than the
        // root. Otherwise it gets a 66dp margin and the full root height. The heights are read
        // from clRoot.height at that moment, so they are 0 before the first layout.
        tetherViewModel.loadingState.observe(viewLifecycleOwner) { loading ->
            bindingOrNull?.apply {
                if (loading) {
                    // 扩展RecyclerView高度
                    rvGallery.setMarginsOrKeep(bottom = 110.dpToPxInt())
                    rvGallery.setSizeOrKeep(height = clRoot.height - 44.dpToPxInt())
                } else {
                    // 恢复原来的margin和RecyclerView高度
                    rvGallery.setMarginsOrKeep(bottom = 66.dpToPxInt())
                    rvGallery.setSizeOrKeep(height = clRoot.height)
                }
            }
        }
        val cameraManager = CameraManager
        // initUI runs for every state, and then each kind of state adds its own effects. A
        // connection hides the hints and stops the timer. Connecting shows the connecting text.
        // Idle or failed arms the timer, but only while the tab is visible. Idle also clears the
        // gallery and expands the app bar without animation. Any other state only updates through
        // initUI.
        collectLatestOnCreated(cameraManager.connectState) { connectionState ->
            initUI(connectionState)
            if (connectionState.isConnected()) {
                hideConnectionHints()
                // Only the ConnectState.ConnectedEntity type resets the camera and shows the device
                // name. Other connected states only update the UI.
                if (connectionState is ConnectState.ConnectedEntity) {
                    // 已连接成功 初始化重置状态
                    tetherViewModel.resetCamera()
                    tetherViewModel.connectHint.set((connectionState as? ConnectState.ConnectedEntity)?.name)
                }
            } else if (connectionState.isConnecting()) {
                hideConnectionHints()
                tetherViewModel.connectHint.set(getResourceString(R.string.home_tether_connecting))
            } else if (connectionState.isIdle() || connectionState.isConnectFailed()) {
                // 只有联机页面可见时才启动超时
                if (isUserVisible) {
                    startWireLinkTimeoutMonitor()
                }
                if (connectionState.isIdle()) {
                    tetherViewModel.resetCamera()
                    bindingOrNull?.rvGallery?.clearModels()
                    tetherViewModel.connectHint.set(getResourceString(R.string.home_tether_unconnect))
                    // 展开 AppBarLayout
                    bindingOrNull?.appbar?.setExpanded(true, false)
                }
            }
        }

        // 监听图片数据集
        collectLatestOnCreated(cameraManager.imageHandles) { infoList ->
            logCamera("监听到图片数据集更新 ${infoList?.size}")
            // A null list is ignored. Any non-null list, even an empty one, restarts the gallery
            // fetch.
            if (infoList != null) {
                resetGallery()
            }
        }
        collectLatestOnCreated(cameraManager.sdCardIds) { value ->
            logCamera("监听到sd卡列表 ${value?.size}")

            // With no cards or one card, the plain shooting tip is shown. With two or more cards,
            // the clickable tip is built by calling updateSdCardTip(1).
            if (value.isNullOrEmpty() || value.size == 1) {
                bindingOrNull?.tvShootTip?.text =
                    getResourceString(R.string.tethered_shooting_tip)
            } else {
                updateSdCardTip(1)
            }
        }
        collectLatestOnCreated(cameraManager.selectedSdCard) { value ->
            logCamera("监听到切换sd卡 ${value} ，刷新缩略图列表")
            // Every emission, null included, restarts the thumbnail fetch. Only a non-null card
            // rebuilds the tip, using its index.
            tetherViewModel.restartFetch()
            if (value != null) {
                updateSdCardTip(value.index)
            }
        }
        // A null item list means loading, and an empty list means the empty state with the gallery
        // container hidden. Otherwise the container is shown, the list is sized to the root's
        // measured height, and the items become the adapter models.
        collectLatestOnCreated(tetherViewModel.itemsStateFlow) { tetherItems ->
            if (tetherItems == null) {
                // Loading
                tetherViewModel.layoutStatus.set(StateLayoutStatus.LOADING)
            } else if (tetherItems.isEmpty()) {
                // 空状态
                tetherViewModel.layoutStatus.set(StateLayoutStatus.EMPTY)
                bindingOrNull?.clTether?.setGone()
            } else {
                // content
                bindingOrNull?.clTether?.setVisible()
                bindingOrNull?.rvGallery?.setSizeOrKeep(height = bindingOrNull?.clRoot?.measuredHeight)
                tetherViewModel.layoutStatus.set(StateLayoutStatus.CONTENT)
                bindingOrNull?.rvGallery?.bindingAdapter?.models = tetherItems

            }
        }
    }

    /**
     * The models are cleared before the fetch starts, so thumbnails from the previous set of
     * handles are not shown while the new fetch is loading.
     */
    private fun resetGallery() {
        bindingOrNull?.rvGallery?.bindingAdapter?.models = emptyList()
        tetherViewModel.layoutStatus.set(StateLayoutStatus.LOADING)
        tetherViewModel.startInitialFetch()
    }


    /**
     * If this tab is current, the arguments are handled now. Otherwise only the latest set is
     * kept, overwriting any earlier one. Cached arguments are replayed only from onViewCreated.
     */
    fun handleArguments(module: String?, subModule: String?, actionValue: String? = null) {
        if (MainFragment.Companion.isCurrentTabPage(this)) {
            handleTargetPage(module, subModule, actionValue)
        } else {
            // 当前不在联机页时先缓存参数
            pendingArgs = MainFragment.RouterParams(module, subModule, actionValue)
        }
    }

    fun handleTargetPage(module: String?, subModule: String?, actionValue: String? = null) {
        // Only "wirelinkGuide" does more than log, by calling refreshTether. Null or unknown
        // actions do nothing.
        when (actionValue) {
            "detectLink" -> {
                LogUtil.debugTagged(TAG, "已切换到联机页面，等待相机连接检测")
            }

            "wifiLinkGuide" -> {
                LogUtil.debugTagged(TAG, "已切换到联机页面， 跳转到 无线 连接引导页面")
            }

            "wirelinkGuide" -> {
                LogUtil.debugTagged(TAG, "已切换到联机页面， 跳转到 有线线 连接引导页面")
                refreshTether()
            }
        }
    }

    fun onVisibilityChanged(visible: Boolean) {
        // needsOffsetListener limits this to one offset listener for each fragment view.
        if (visible && needsOffsetListener) {
            // 只添加一次滚动监听器
            needsOffsetListener = false
            // Progress is the collapsed distance divided by the total scroll range. Example: a
            // range of 200px and an offset of -50 give 0.25. The gradient alpha becomes 0.25, and
            // the list is shifted down 44dp × 0.75 = 33dp, so it moves up as the bar collapses.
            bindingOrNull?.appbar?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appbar, verticalOffset ->
                // 计算Toolbar淡入进度 (0~1)，同时影响顶部渐变的可见性
                scrollProgress =
                    (-verticalOffset).toFloat() / appbar.totalScrollRange

                mainViewModel.setMessage(getString(R.string.home_tab_tether))
                mainViewModel.setProgress(scrollProgress)
                bindingOrNull?.vGradient?.alpha = scrollProgress
                bindingOrNull?.rvGallery?.translationY = (44.dpToPxFloat() * (1 - scrollProgress))
                // At full collapse, and only when not loading, the bottom margin goes back to the
                // 66dp non-loading value.
                if (scrollProgress >= 1f && tetherViewModel.loadingState.value == false) {
                    // AppBarLayout完全折叠时恢复RecyclerView底部间距
                    bindingOrNull?.rvGallery?.setMarginsOrKeep(bottom = 66.dpToPxInt())
                }
            })
        }
        // Becoming visible while idle or failed starts the hint timer. Becoming hidden always
        // cancels it.
        if (visible) {
            // 页面可见，检查相机连接状态
            val state = CameraManager.connectState.value
            if (state.isIdle() || state.isConnectFailed()) {
                startWireLinkTimeoutMonitor()
            }
        } else {
            cancelTimeout()
        }
    }

    /**
     * Runs on every connection-state emission. It sets the status icon, the view groups for
     * connected and disconnected states, the mode rows, and the two guarded dialogs.
     */
    private fun initUI(connectionState: ConnectState) {
        bindingOrNull?.apply {
            if (connectionState.isConnected()) {
                ivStatusIcon.setImageDrawable(getResourceDrawable(R.drawable.icon_tether_connected))
                riv.setGone()
            } else if (connectionState.isConnecting()) {
                ivStatusIcon.setImageDrawable(getResourceDrawable(R.drawable.icon_tether_connect))
                riv.setVisible()
            } else if (connectionState.isIdle()) {
                ivStatusIcon.setImageDrawable(getResourceDrawable(R.drawable.icon_tether_idle))
                riv.setGone()
            } else {
                ivStatusIcon.setImageDrawable(getResourceDrawable(R.drawable.icon_tether_idle))
                riv.setGone()
            }
            if (connectionState.isConnected()) {
                clShoot.setVisible()
                flGuide.setGone()
                tvCustomerService.setGone()
                tvShoot.setVisible()
                // PTP-only connections hide the shoot area even though it was just shown. Other
                // PTP connections get white shoot text, and the rest get the grey colour.
                if (connectionState.isPtpOnly()) {
                    // 如果是ptp未分切换的模式 则不显示拍摄按钮
                    clShoot.setGone()
                } else {
                    clShoot.setVisible()
                    if (connectionState.isPtpFamily()) {
                        // ptp模式
                        tvShoot.setTextColor(getResourceColor(R.color.white))
                    } else {
                        // mtp模式
                        tvShoot.setTextColor(getResourceColor(R.color.color_4b4b4b))
                    }
                }
                tvDisconnect.setVisible()
            } else {
                clShoot.setGone()
                flGuide.setVisible()
                tvCustomerService.setVisible()
                tvShoot.setGone()
                tvDisconnect.setGone()
                launchMain({
                    logCamera("断开连接，清空缩略图缓存")
                    getAppCameraThumbDir().deletePath()
                })
                sdCardDialog?.dismiss()
                sdCardDialog = null
                firmwareUpdateDialog?.dismiss()
                firmwareUpdateDialog = null
            }
            if (connectionState.isUsbMode()) {
                iconUsbConnected.setVisible()
            } else {
                iconUsbConnected.setGone()
            }
            if (connectionState.isWifiMode()) {
                iconWifiConnected.setVisible()
                // The firmware dialog appears only for this vendor over Wi-Fi in PTP-only mode,
                // and only when none is already open. Either button sets the reference to null, so
                // a later emission may show it again.
                if (
                    CameraManager.isSonyVendor() &&
                    connectionState.isPtpOnly() &&
                    firmwareUpdateDialog == null
                ) {
                    logCamera("索尼 wifi连接 且ptp模式，弹出固件升级弹窗")
                    firmwareUpdateDialog = context?.let {
                        AgreementSpanHelper.Builder(it)
                            .asConfirm(
                                getResourceString(R.string.tether_wifi_firmware_update),
                                getResourceString(R.string.tether_wifi_firmware_update_tip),
                                null, getResourceString(R.string.i_know),
                                onConfirm = {
                                    firmwareUpdateDialog = null
                                },
                                onCancel = {
                                    firmwareUpdateDialog = null
                                }, confirmTextColor = R.color.white,
                            )
                    }
                    firmwareUpdateDialog?.show()
                }
            } else {
                iconWifiConnected.setGone()
            }
            if (connectionState.isPtpOnly()) {
                llPtp.setVisible()
            } else {
                llPtp.setGone()
            }
            // The gallery container and state layout are shown only in the MTP family of modes.
            if (connectionState.isMtpFamily()) {
                bindingOrNull?.clTether?.setVisible()
                stateLayout.setVisible()
            } else {
                bindingOrNull?.clTether?.setGone()
                stateLayout.setGone()
            }
            logCamera("是否需要切换模式 ${connectionState.isSwitchableMode()} ")
            // The mode question appears when the mode can be switched, no dialog is open, and the
            // view model has not marked the camera ready. Confirm switches to PTP and cancel
            // switches to MTP. Both set cameraReady, so later emissions do not ask again while
            // that flag stays true.
            if (connectionState.isSwitchableMode() && sdCardDialog == null && !tetherViewModel.cameraReady) {
                sdCardDialog = context?.let {
                    AgreementSpanHelper.Builder(it)
                        .asConfirm(
                            getResourceString(R.string.pls_select_tether_model),
                            getResourceString(R.string.pls_select_tether_model_tip),
                            getResourceString(R.string.tethered_shooting),
                            getResourceString(R.string.tether_read_sd),
                            onConfirm = {
                                tetherViewModel.cameraReady = true
                                CameraManager.switchPtpMtpMode(isPtp = true)
                                sdCardDialog = null
                            },
                            onCancel = {
                                tetherViewModel.cameraReady = true
                                CameraManager.switchPtpMtpMode(isPtp = false)
                                sdCardDialog = null
                            }, confirmTextColor = R.color.white,
                            cancelTextColor = R.color.white,
                        )
                }
                sdCardDialog?.show()
            }
        }
    }

    /**
     * 更新sd卡提示
     */
    fun updateSdCardTip(sdCount: Int) {
        // Returns early without a binding or without tvShootTip. The built text is tip1, then tip2
        // formatted with sdCount as a clickable span, then an optional icon, then tip3.
        val vb = bindingOrNull ?: return
        val tvTip = vb.tvShootTip ?: return
        val ffdd4c = getResourceColor(R.color.color_ffdd4c)
        val d2af2f = getResourceColor(com.pelvofen.pxwidget.R.color.color_d2af2f)
        val ssb = SpannableStringBuilder()
        ssb.append(getResourceString(R.string.tethered_shooting_tip1))
        val tag = formatResourceString(R.string.tethered_shooting_tip2, sdCount)
        val start = ssb.length
        ssb.append(tag)
        val end = ssb.length
        ssb.setSpan(SdCardClickSpan(ffdd4c, d2af2f, this), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The four placeholder characters "icon" are drawn as the switch drawable, squared to the
        // line height, because ImageSpan draws using the drawable's bounds. SdCardColorSpan covers
        // the same range, so the icon tints and opens the dialog like the text. If the drawable is
        // missing, that part is skipped.
        val lineHeight = tvTip.lineHeight
        val drawable = getResourceDrawable(R.drawable.icon_tether_switch_sdcard)
        if (drawable != null) {
            val imgStart = ssb.length
            ssb.append("icon")
            val img = ImageSpan(drawable)
            val imgEnd = ssb.length
            drawable.setBounds(0, 0, lineHeight, lineHeight)
            val sdCardColorSpan = SdCardColorSpan(ffdd4c, d2af2f, this, drawable)
            ssb.setSpan(img, imgStart, imgEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.setSpan(sdCardColorSpan, imgStart, imgEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        ssb.append(getResourceString(R.string.tethered_shooting_tip3))
        tvTip.text = ssb
        // 设置点击监听
        tvTip.movementMethod = SpanLinkMovementMethod
        tvTip.highlightColor = Color.TRANSPARENT
    }

    fun refreshTether() {
        tetherViewModel.updateRefreshTime()
    }

    /**
     * 10秒后仍未连接相机则显示连接提示
     */
    private fun startWireLinkTimeoutMonitor() {
        // Any earlier timer is cancelled first, so at most one is pending. After 10000 ms the
        // state is read again, and hints are shown only if the camera is still idle or failed.
        cancelTimeout()
        // The job is launched on the fragment's lifecycleScope, not the view's, which is why
        // onDestroyView cancels it explicitly.
        timeoutJob = lifecycleScope.launch {
            delay(10000)
            val currentState = CameraManager.connectState.value
            if (currentState.isIdle() || currentState.isConnectFailed()) {
                showConnectionHints()
            }
        }
    }

    /**
     * 显示连接提示
     */
    private fun showConnectionHints() {
        bindingOrNull?.apply {
            tvWireLinkTroubleshoot?.setVisible()
            vDivider?.setVisible()
            btnTroubleshoot?.setVisible()
        }
    }

    fun cancelTimeout() {
        // Safe to call with no job pending.
        timeoutJob?.cancel()
        timeoutJob = null
    }

    private fun hideConnectionHints() {
        // Hiding the hints also stops the timer, so they do not reappear while a connection is in
        // progress or established.
        cancelTimeout()
        bindingOrNull?.apply {
            tvWireLinkTroubleshoot?.setGone()
            vDivider?.setGone()
            btnTroubleshoot?.setGone()
        }
    }

    fun onConnectRequested() {
        val currentState = CameraManager.connectState.value
        // In PTP modes the selection is cleared and project selection opens. In every other state
        // a tip dialog offers the USB guide instead.
        if (currentState.isPtpFamily()) {
            tetherViewModel.clearSelection()
            requireActivity().startActivity(
                Intent(
                    requireActivity(),
                    SelectProjectActivity::class.java
                )
            )
        } else {
            AgreementSpanHelper.Builder(requireContext()).isDestroyOnDismiss(true).asConfirm(
                null,
                getResourceString(R.string.tether_tether_tip),
                getResourceString(R.string.alert_cancel),
                getResourceString(R.string.look_guide),
                {
                    requireContext().openWebViewUrl(AppPrefs.getCameraUsbGuideUrl())
                }).show()
        }
    }
}
