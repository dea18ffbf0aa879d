/*
 * Hosts the tethered-shooting bottom panel: it wires the panel's views to an EditTetherViewModel
 * and redraws the connection area whenever CameraManager's connection state changes. initView sets
 * up listeners and lists, and initObservable subscribes to the view-model streams and the camera
 * state. Each new state goes through updateConnectionUi, which either offers a PTP/MTP mode choice
 * in a popup or toggles the disconnected, connecting, MTP and PTP panels. The activity-scoped
 * EditViewModel receives drag heights and toolbar raises. The WiredCameraManager members all
 * delegate to one ValueOption instance.
 */
package com.pelvofen.pixcake.ui.edit.fragment.tether

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.pelvofen.camera.CameraManager
import com.pelvofen.core.model.CapturePreviewType
import com.pelvofen.framework.base.BottomFragment
import com.pelvofen.framework.ext.collectFlow
import com.pelvofen.framework.ext.formatResourceHtml
import com.pelvofen.framework.ext.getResourceColor
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.framework.ext.setGone
import com.pelvofen.framework.ext.setVisible
import com.pelvofen.framework.ext.showChildFragmentAnimated
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.FragmentEditTetherBinding
import com.pelvofen.pixcake.ext.openWebViewUrl
import com.pelvofen.pixcake.ui.CloseMode
import com.pelvofen.pixcake.ui.NavigationViewModel
import com.pelvofen.pixcake.ui.edit.fragment.preset.PresetFragment
import com.pelvofen.pixcake.ui.edit.fragment.tether.effect.ItemTetherEffectViewModel
import com.pelvofen.pixcake.ui.edit.fragment.tether.preview.ItemTetherPreviewViewModel
import com.pelvofen.pixcake.ui.edit.model.EffectTab
import com.pelvofen.pixcake.ui.edit.vm.EditViewModel
import com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel
import com.pelvofen.pixcake.ui.tether.wifi.CameraWifiListDialog
import com.pelvofen.pxwidget.alert.impl.ConfirmPopupView
import camera.connection.state.ConnectState
import camera.connection.state.isConnected
import camera.connection.state.isConnecting
import camera.connection.state.isIdle
import camera.connection.state.isMtpOnly
import camera.connection.state.isPtpFamily
import camera.connection.state.isSwitchableMode
import camera.connection.state.isUsbMode
import camera.connection.state.isWifiMode
import db.AgreementSpanHelper
import app.log.logCamera
import app.log.logRaw
import app.option.ValueOption
import option.WiredCameraManager
import app.prefs.AppPrefs

/**
 * 联机拍摄
 */
class EditTetherFragment : BottomFragment<FragmentEditTetherBinding>(R.layout.fragment_edit_tether),
    WiredCameraManager {
    /**
     * Lazy so the activity-scoped lookup runs only on first use, after the fragment is attached;
     * requireActivity would throw before that.
     */
    private val editViewModel by lazy { createEditViewModel() }
    private val navigationViewModel by activityViewModels<NavigationViewModel>()
    private val tetherViewModel by lazy { createTetherViewModel() }
    val imageViewModel by lazy { createImageViewModel() }
    /**
     * Backs every WiredCameraManager override at the bottom of the class; all reads and writes go
     * through this single instance.
     */
    private val shootingHelper = ValueOption("tether_shooting")
    /**
     * Holds the mode-choice popup while it is open, so repeated connection emissions do not stack
     * a second dialog.
     */
    private var confirmPopup: ConfirmPopupView? = null

    private fun createImageViewModel(): EditImageViewModel {
        return ViewModelProvider(requireActivity()).get(EditImageViewModel::class.java)
    }

    private fun createTetherViewModel(): EditTetherViewModel {
        // Fragment-scoped, so the factory is only used when this fragment's store has no instance
        // yet. At that point the connection state is read once as initTetherConnectStatus, and
        // later state changes do not update it.
        return ViewModelProvider(
            this,
            EditTetherViewModelFactory(
                projectEntity = editViewModel.projectEntity,
                initTetherConnectStatus = CameraManager.connectState.value
            )
        ).get(EditTetherViewModel::class.java)
    }

    private fun createEditViewModel(): EditViewModel {
        return ViewModelProvider(requireActivity()).get(EditViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout-backed super call must run first so that binding exists. Assigning viewModel
        // also forces the lazy tether and edit view models to be created here.
        super.onCreateView(inflater, container, savedInstanceState)

        binding.viewModel = tetherViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView() {
        // If the binding is unavailable, none of these listeners or lists are set up.
        getBindingSafely()?.let { binding ->
            binding.dragDownLayout.setDragListener { height ->
                onEffectDragged(height.toInt())
            }
            binding.dragDownLayout.setReboundListener {
                onReboundReached()
            }


            // 调整参数
            binding.rvEffect.linear().setup {
                // Effect rows are bound straight to the view model's item list; index 1 of this
                // list is later selected by the selectPreset collector.
                addType<ItemTetherEffectViewModel>(R.layout.item_edit_tether_effect)
            }.models = tetherViewModel.effectModel.items

            // 滤镜列表
            binding.rvPreset.linear().setup {
                addType<ItemTetherPreviewViewModel>(R.layout.item_edit_tether_preview)
            }.models = tetherViewModel.previewModel.previews
            binding.ivBack.setOnClickListener {
                closeToTetherTab()
            }

            binding.usbLayout.setOnClickListener {
                requireContext().openWebViewUrl(AppPrefs.cameraUsbGuideUrl)
            }

            binding.wifiLayout.setOnClickListener {
                requireContext().openWebViewUrl(AppPrefs.cameraWifiGuideUrl)
            }

            binding.connectCameraText.setOnClickListener {
                CameraWifiListDialog().show(childFragmentManager, "CameraWifiListDialog")
            }

            binding.mtpGuideText.setOnClickListener {
                requireContext().openWebViewUrl(AppPrefs.cameraUsbGuideUrl)
            }

            binding.dragDownLayout.setHideListener {
                closeToTetherTab()
            }

            binding.showFormatLayout.setOnClickListener {
                if (CameraManager.connectState.value.isUsbMode()) {
                    // Rebuilds the format rows before showing them so the list matches the current
                    // camera. The rvPhotoFormat adapter is set up by the connection collector when
                    // a ConnectedEntity arrives. Outside USB mode only a toast is shown.
                    this@EditTetherFragment.binding.rvPhotoFormat.bindingAdapter.models =
                        tetherViewModel.formatModel.fetchPhotoFormats()
                    tetherViewModel.formatModel.formatListVisible.set(true)
                } else {
                    ToastUtils.showShort(R.string.wifi_change_format_tip)
                }
            }

            binding.ivCloseFormat.setOnClickListener {
                tetherViewModel.formatModel.dismissFormatList()
            }
        }
    }

    /**
     * 关闭到联机拍摄tab
     */
    fun closeToTetherTab() {
        // Asks the shared navigation view model to hide this panel back to the tethered-camera
        // tab. The back button, the back press and a drag-to-hide all end here.
        navigationViewModel.requestClose(CloseMode.HIDE, EffectTab.TETHERED_CAMERA)
    }

    override fun initObservable() {
        // Both observers use viewLifecycleOwner, so they are removed when the view is destroyed.
        tetherViewModel.formatModel.toastMessage.observe(viewLifecycleOwner) { format ->
            showPhotoFormatTip(format)
        }
        tetherViewModel.previewModel.captureType.observe(viewLifecycleOwner) { previewType ->
            onPreviewTypeChanged(previewType)
        }

        // 拍摄预设
        collectFlow(tetherViewModel.effectModel.presetState) {
            // While dismissGuard reports true, preset emissions are dropped so the preset list is
            // not opened during a dismiss.
            if (dismissGuard.get()) return@collectFlow

            "开始选择预设 ".logRaw()
            // 选择预设 打开预设列表
            showChildFragmentAnimated(R.id.presetContainer, PresetFragment.newInstance(true))
        }

        // 选择预设
        collectFlow(tetherViewModel.selectPreset) {
            // The lookup index and the notifyItemChanged index must stay equal; if no item exists
            // at 1, nothing is selected or redrawn.
            tetherViewModel.effectModel.getItemAt(1)?.let { item ->
                // 选中状态
                tetherViewModel.effectModel.selectItem(item, true)
                getBindingSafely()?.rvEffect?.bindingAdapter?.notifyItemChanged(1)
            }
        }
        // 更新状态
        collectFlow(CameraManager.connectState, Lifecycle.State.CREATED) { newState ->
            getBindingSafely()?.apply {
                // 更新界面
                updateConnectionUi(newState)
                if (newState.isConnected()) {
                    // 连接到相机
                    if (newState is ConnectState.ConnectedEntity) {
                        "连接相机$newState".logCamera()
                        // 根据品牌显示不同的Mtp提示文案
                        tvMtpTip.text = when {
                            CameraManager.isFujiVendor() -> R.string.tether_fuji_mtp_tip.getResourceString()
                            CameraManager.isSonyVendor() -> R.string.tether_sony_mtp_tip.getResourceString()
                            else -> R.string.tether_other_mtp_tip.getResourceString()
                        }
                        // The status text uses the state's name only for ConnectedEntity; other
                        // connected states leave the text and the format list untouched.
                        tetherViewModel.tetherStatusText.set(newState.name)
                        rvPhotoFormat.linear().setup {
                            addType<ItemTetherPhotoFormatViewModel>(R.layout.item_edit_tether_photo_formate)
                        }.models = tetherViewModel.formatModel.fetchPhotoFormats()
                    }
                } else if (newState.isConnecting()) {
                    "连接中..".logCamera()
                    // 尝试连接
                    tetherViewModel.tetherStatusText.set(R.string.home_tether_connecting.getResourceString())
                } else if (newState.isIdle()) {
                    // On idle the view model restores its default status.
                    tetherViewModel.resetTetherStatus()
                    "断开连接".logCamera()
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // super runs first, then the panel is closed back to the tethered tab.
        closeToTetherTab()
    }

    override fun onDismissed() {
        super.onDismissed()
        // Clearing the three flags on dismiss means the panel opens again with no menu open.
        tetherViewModel.effectModel.presetChecked.set(false)
        tetherViewModel.previewModel.panelVisible.set(false)
        tetherViewModel.formatModel.formatListVisible.set(false)
    }

    /**
     * Only becoming visible raises the toolbar; hiding leaves it as it is.
     */
    override fun onUserVisibleChanged(visible: Boolean) {
        super.onUserVisibleChanged(visible)
        if (visible) {
            // As in onReboundReached, so the toolbar height is the same whether the panel is shown
            // or springs back.
            editViewModel.raiseToolbarOverBottomMenu()
        }
    }

    /**
     * 弹窗提示照片格式
     */
    private fun showPhotoFormatTip(format: String) {
        // With no activity, no dialog is shown. The format string is passed twice to fill both
        // placeholders of the tip resource. The cancel button is hidden, so the confirm callback
        // is the only path here that closes the format list.
        activity?.let {
            AgreementSpanHelper.Builder(it).setCancelable(true)
                .asConfirm(
                    content = R.string.edit_tether_select_photo_format_tip.formatResourceHtml(
                        format,
                        format
                    ),
                    confirmText = R.string.i_know.getResourceString(),
                    onConfirm = {
                        tetherViewModel.formatModel.dismissFormatList()
                    },
                    isHideCancel = true,
                ).show()
        }
    }

    /**
     * 设置预览方式
     */
    private fun onPreviewTypeChanged(capturePreviewType: CapturePreviewType) {
        ("设置预览定位模式 ${if (capturePreviewType == CapturePreviewType.KEEP_CURRENT) "保存当前" else "最新照片"}").logCamera()
        // The choice is forwarded to the activity-scoped image view model, so other screens of the
        // activity see the same preview mode.
        imageViewModel.setCapturePreviewType(capturePreviewType)
    }

    /**
     * 更新连接界面
     */
    fun updateConnectionUi(connectState: ConnectState) {
        getBindingSafely()?.apply {
            // The popup branch is taken only when the state is switchable and the connection was
            // idle when the tether view model was created. In that branch none of the panels below
            // are touched.
            if (connectState.isSwitchableMode() && tetherViewModel.initTetherConnectStatus.isIdle()) {
                "仅单种模式，弹窗提供切换功能".logCamera()
                // Both callbacks clear confirmPopup, so the next switchable emission can show the
                // dialog again. Confirm switches with isPtp = false (read SD); cancel switches
                // with isPtp = true (tethered shooting).
                if (confirmPopup == null) {
                    context?.let {
                        val popup = AgreementSpanHelper.Builder(it)
                            .asConfirm(
                                title = R.string.pls_select_tether_model.getResourceString(),
                                content = R.string.pls_select_tether_model_tip.getResourceString(),
                                cancelText = R.string.tethered_shooting.getResourceString(),
                                confirmText = R.string.tether_read_sd.getResourceString(),
                                onConfirm = {
                                    CameraManager.switchPtpMtpMode(isPtp = false)
                                    confirmPopup = null
                                },
                                onCancel = {
                                    CameraManager.switchPtpMtpMode(isPtp = true)
                                    confirmPopup = null
                                },
                                confirmTextColor = R.color.white,
                                cancelTextColor = R.color.white
                            )
                        confirmPopup = popup
                        popup?.show()
                    }
                }
            } else {
                // The format text color and the arrow tint are set in the same branch so the two
                // always match; Wi-Fi mode gets the darker pair.
                if (connectState.isWifiMode()) {
                    // wifi模式文本灰色
                    formatText.setTextColor(R.color.color_4b4b4b.getResourceColor())
                    ivRight3.imageTintList = ColorStateList.valueOf(Color.parseColor("#4b4b4b"))
                } else {
                    formatText.setTextColor(R.color.color_8b8b8b.getResourceColor())
                    ivRight3.imageTintList = ColorStateList.valueOf(Color.parseColor("#8b8b8b"))
                }
                // 更新ui 连接 未连接 连接中 界面展示不一样
                if (connectState.isIdle()) {
                    // 未连接
                    llDisconnect.setVisible()
                } else {
                    llDisconnect.setGone()
                }
                // 连接中
                if (connectState.isConnecting()) {
                    // 显示连接中
                    llConnecting.setVisible()
                } else {
                    llConnecting.setGone()
                }
                // 是否仅MTP模式
                if (connectState.isMtpOnly()) {
                    // 显示USB拍摄
                    llMtp.setVisible()
                } else {
                    llMtp.setGone()
                }
                // 是否PTP家族类型 显示wifi模式 USB模式拍摄
                if (connectState.isPtpFamily()) {
                    // 显示USB和wifi拍摄模式
                    clPtp.setVisible()
                } else {
                    clPtp.setGone()
                }
            }
        }
    }

    /**
     * Each read copies the extras into a new mutable map, so changes to the result do not reach
     * shootingHelper. The result is null when extras() returns null.
     */
    override val extraMap: MutableMap<String, Any?>?
        get() = shootingHelper.extras()?.toMutableMap<String, Any?>()

    /**
     * Reads and writes pass straight through to score; null is forwarded as is.
     */
    override var count: Int?
        get() = shootingHelper.score
        set(value) {
            shootingHelper.score = value
        }

    /**
     * Derived on every read from hasPrimary, so it follows the current state of the option.
     */
    override val isEnabled: Boolean
        get() = shootingHelper.hasPrimary()

    override val displayName: String?
        get() = shootingHelper.displayName()

    override val title: String?
        get() = shootingHelper.getPrimary()

    override val subtitle: String?
        get() = shootingHelper.subtitle()

    /**
     * Like count, this property is a direct pass-through, here to flagged.
     */
    override var flag: Boolean?
        get() = shootingHelper.flagged
        set(value) {
            shootingHelper.flagged = value
        }

    override val label: String?
        get() = shootingHelper.label()

    override val isReady: Boolean
        get() = shootingHelper.isAvailable()

    /**
     * Any payload, including null, is handed unchanged to handleEvent.
     */
    override fun bindData(data: Any?) {
        shootingHelper.handleEvent(data)
    }

    private fun onReboundReached() {
        editViewModel.raiseToolbarOverBottomMenu()
    }

    /**
     * Receives the drag height already truncated by toInt, so 240.9 becomes 240 before it reaches
     * setContentHeight.
     */
    private fun onEffectDragged(height: Int) {
        editViewModel.setContentHeight(height)
    }

    companion object {
        /**
         * Creates the fragment with no arguments; all state comes from the view models and
         * CameraManager.
         */
        fun create() = EditTetherFragment()
    }
}
