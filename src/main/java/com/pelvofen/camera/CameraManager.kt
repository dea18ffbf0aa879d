/*
 * Acts as one shared hub for tethered camera state. The wired and wireless controllers report
 * connection changes, card ids, image handles, formats and captured images through its setters,
 * and observers read the matching read-only StateFlow and SharedFlow views. State flows keep only
 * their latest value. Capture and receive-photo events go through SharedFlows with no replay, so
 * only collectors subscribed at emit time get them. The current ConnectState decides whether
 * disconnect, card switch, PTP/MTP switch and image fetches go to CameraController for USB or to
 * WirelessCameraManager for Wi-Fi. Connect and disconnect callbacks also record a start time and
 * send analytics, including the session length.
 */
package com.pelvofen.camera

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.therouter.TheRouter
import com.ixribex.camerawirelesscontrol.CameraWirelessManagerImpl
import com.ixribex.camerawirelesscontrol.cameradiscovery.CameraDiscovererInfo
import com.pelvofen.camera.entity.CameraImageEntity
import com.pelvofen.camera.entity.PhotoFormatEntity
import common.VersionedState
import app.json.FeatureFlags
import camera.connection.state.CameraHandleEntity
import camera.connection.state.ConnectState
import camera.connection.state.SdCardEntity
import camera.connection.state.isIdle
import camera.connection.state.isUsbMode
import camera.connection.state.isWifiMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.log.logCamera
import app.log.logCameraFine
import tracking.AnalyticsHelper
import kotlin.coroutines.resume

/**
 * 相机数据管理类
 */
object CameraManager {
    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling the whole scope, so later
     * emits launched here still run; work runs on the IO dispatcher.
     */
    val scope = CoroutineScope(SupervisorJob().plus(Dispatchers.IO))
    /**
     * Set by onConnected and cleared by onDisconnected; while it is null, onDisconnected sends no
     * end-of-session analytics event.
     */
    private var connectedAtMillis: Long? = null
    /**
     * Looked up once through TheRouter when the object is first used; it may be null, so every
     * track call uses a safe call and analytics is skipped silently.
     */
    val analytics: AnalyticsHelper? = TheRouter.get(AnalyticsHelper::class.java)

    // 相机支持的导图格式
    private val supportedFormatState = MutableStateFlow(PhotoFormatEntity.RAW_PLUS_JPG)
    val supportedFormat: StateFlow<PhotoFormatEntity> = supportedFormatState.asStateFlow()

    // 当前选择的导图格式
    private val selectedFormatState = MutableStateFlow(PhotoFormatEntity.RAW_PLUS_JPG)
    val selectedFormat: StateFlow<PhotoFormatEntity> = selectedFormatState.asStateFlow()
    /**
     * Starts at -1, which none of the literal numbers compared below equals, so those checks stay
     * false until setVendorId stores a matching id.
     */
    private var cameraVendorId = -1
    /**
     * Written only by setManufacturer and not reset by clearExtendedState, so it keeps the last
     * value across sessions.
     */
    var manufacturer: String = ""
        private set

    // 相机连接状态事件
    private val connectStateMutable = MutableStateFlow<ConnectState>(ConnectState.InitializingEntity())
    /**
     * Starts as InitializingEntity; every later change goes through setConnectState, which also
     * clears image handles for idle states.
     */
    val connectState: StateFlow<ConnectState> = connectStateMutable.asStateFlow()

    // 拍照事件
    private val _captureFlowMutable = MutableSharedFlow<CameraImageEntity>()
    val captureFlow: SharedFlow<CameraImageEntity> = _captureFlowMutable.asSharedFlow()

    // 相机卡列表事件
    private val sdCardIdsState = MutableStateFlow<Set<Int>?>(null)
    /**
     * Null means no card list has arrived yet or it was cleared; isNoCardMode treats null and an
     * empty set alike.
     */
    val sdCardIds: StateFlow<Set<Int>?> = sdCardIdsState.asStateFlow()

    // 选择的相机卡
    private val sdCardState = MutableStateFlow<SdCardEntity?>(null)
    val selectedSdCard: StateFlow<SdCardEntity?> = sdCardState.asStateFlow()

    // 存储卡内图片列表事件
    private val imageHandlesState = MutableStateFlow<List<CameraHandleEntity>?>(null)
    /**
     * Reset to null by clearExtendedState and by setConnectState whenever the new state is idle.
     */
    val imageHandles: StateFlow<List<CameraHandleEntity>?> = imageHandlesState.asStateFlow()

    // 连接相机列表事件
    private val discoveryList = VersionedState(listOf<CameraDiscovererInfo>())
    /**
     * Written in this object only through onWifiCameraListReceived, which replaces the whole list
     * each time.
     */
    val discoveryResult = discoveryList.stateFlow()

    // 连接上的相机信息
    private val connectedCameraState = MutableStateFlow<CameraDiscovererInfo?>(null)
    val connectedCamera: StateFlow<CameraDiscovererInfo?> =
        connectedCameraState.asStateFlow()

    // 相机开始传输图片，当此事件发出 false，就是传输结束了
    private val _receivePhotoMutable = MutableSharedFlow<Boolean>()
    /**
     * onDisconnected always emits false here, so collectors can end any transfer in progress when
     * the camera goes away.
     */
    val receivePhoto: SharedFlow<Boolean> = _receivePhotoMutable.asSharedFlow()

    /**
     * Each vendor check compares the id stored by setVendorId with one fixed number and keeps no
     * other state.
     */
    fun isCanonVendor(): Boolean {
        return cameraVendorId == 1193
    }

    fun isFujiVendor(): Boolean {
        return cameraVendorId == CameraWirelessManagerImpl.FUJI_VENDOR_ID
    }

    fun isSonyVendor(): Boolean {
        return cameraVendorId == 1356
    }

    fun isVendor6808(): Boolean {
        return cameraVendorId == 6808
    }

    fun isNikonVendor(): Boolean {
        return cameraVendorId == 1200
    }

    fun isVendor1972(): Boolean {
        return cameraVendorId == 1972
    }

    fun isVendor1242(): Boolean {
        return cameraVendorId == 1242
    }

    /**
     * True only for these four exact codes; any other value, including -1 or negatives, gives
     * false.
     */
    fun isPtpMtpCode(code: Int): Boolean {
        return code == 47490 || code == 12301 || code == 45316 || code == 45317
    }

    /**
     * True for PTP object formats that are not still images: folders (0x3001), audio
     * (0x3008 WAV, 0x3009 MP3), video (0x300A AVI, 0x300B MPEG, 0x300C ASF, 0x300D QuickTime,
     * 0xB982 MP4) and scripts/text (0x3002-0x3005). Everything else, including vendor raw formats,
     * is treated as an image.
     */
    fun isUnsupportedFormat(objectFormat: Int): Boolean = objectFormat in setOf(
        0x3001, 0x3002, 0x3003, 0x3004, 0x3005,
        0x3008, 0x3009, 0x300A, 0x300B, 0x300C, 0x300D, 0xB982,
    )

    /** Whether the camera is between a capture start and its image arriving. */
    private val capturingState = MutableStateFlow(false)
    /**
     * Turned on by callers through setCapturing(true) and turned off by dispatchImage and
     * clearExtendedState.
     */
    val capturing: StateFlow<Boolean> = capturingState.asStateFlow()

    /** The last USB status code the wired SDK reported at connect time; -1 before any. */
    var usbStatusCode: Int = -1
        private set

    /** Marks a capture as started (true) or finished (false). */
    fun setCapturing(isCapturing: Boolean) {
        logCamera("拍摄中: $isCapturing")
        capturingState.value = isCapturing
    }

    /** Hands a newly shot image to the capture flow collectors. */
    fun dispatchImage(entity: CameraImageEntity) {
        // setCaptureFlow only launches the emit, so the capturing flag can already read false by
        // the time collectors receive the image.
        setCaptureFlow(entity)
        setCapturing(false)
    }

    /**
     * The only writer of usbStatusCode; clearExtendedState does not reset it, so it keeps the last
     * reported code.
     */
    fun setUsbStatusCode(code: Int) {
        logCamera("USB状态码 $code")
        usbStatusCode = code
    }

    /**
     * True while the connected camera reports no memory card, so images only exist in the
     * camera's buffer and their storage id is not stable.
     */
    fun isNoCardMode(): Boolean = sdCardIdsState.value.isNullOrEmpty()

    /**
     * Whether wireless images are keyed by capture date, name and size instead of their handle.
     * Handles are reassigned on reconnect, so the content key is always used.
     */
    fun isCaptureDateKeyEnabled(): Boolean = true

    /**
     * Clears what belongs to one camera session (cards, image list, formats, capture flag) so a
     * new connection starts from defaults. The connection state itself is left as it is.
     */
    fun clearExtendedState() {
        sdCardIdsState.value = null
        sdCardState.value = null
        imageHandlesState.value = null
        // Both formats go back to RAW_PLUS_JPG, the same default the flows start with.
        supportedFormatState.value = PhotoFormatEntity.RAW_PLUS_JPG
        selectedFormatState.value = PhotoFormatEntity.RAW_PLUS_JPG
        capturingState.value = false
    }

    /** Same as [clearExtendedState]; used when a wireless camera (re)connects. */
    fun resetState() = clearExtendedState()

    /** The wired camera object was released: its session data is dropped and the camera is disconnected. */
    fun onCameraReleased() {
        logCamera("相机实例已释放")
        clearExtendedState()
        // onDisconnected then shows the disconnect toast, sends the session-end event if one is
        // open, sets DisconnectedEntity and emits false on receivePhoto.
        onDisconnected()
    }

    /**
     * Reports a wireless connect attempt: success, the SDK failure code (-999 on success), the
     * camera's ids and name. [isFailure] mirrors the failure branch the caller took.
     */
    fun onConnectResult(
        isSuccess: Boolean,
        sdkFailedType: Int,
        vendorId: Int,
        productId: Int,
        deviceName: String,
        isFailure: Boolean,
    ) {
        // Only success changes anything here, by recording the start time; a failure is reported
        // to analytics only, and the connection state is not touched.
        if (isSuccess) onConnected()
        // Ids are formatted as lowercase hex padded to four digits, e.g. productId 300 becomes
        // "0x012c" and 0x1A2B becomes "0x1a2b".
        trackConnect(
            isSuccess, sdkFailedType, deviceName, isWired = false,
            extra = mapOf(
                "product_id" to String.format("0x%04x", productId),
                "vendor_id" to String.format("0x%04x", vendorId),
                "is_failure" to isFailure,
            )
        )
    }

    /**
     * Reports a wired (USB) connect attempt with the SDK failure code (-999 on success) and the
     * USB status code and step the SDK gave.
     */
    fun reportConnectResult(
        isSuccess: Boolean,
        sdkFailedType: Int,
        usbStatusCode: Int,
        usbStatusStep: Int,
        deviceName: String,
        isWired: Boolean,
    ) {
        // Same flow as onConnectResult, but the extra analytics fields are the USB status code and
        // step instead of hex ids.
        if (isSuccess) onConnected()
        trackConnect(
            isSuccess, sdkFailedType, deviceName, isWired,
            extra = mapOf("usb_status_code" to usbStatusCode, "usb_status_step" to usbStatusStep)
        )
    }

    private fun trackConnect(
        isSuccess: Boolean,
        sdkFailedType: Int,
        deviceName: String,
        isWired: Boolean,
        extra: Map<String, Any>,
    ) {
        // linkedMapOf keeps insertion order, so the JSON lists manufacturer, product and
        // SdkFailedType first and then the extra keys; an extra key with the same name would
        // overwrite the base value.
        val jsonData = linkedMapOf<String, Any>(
            "manufacturer" to deviceName,
            "product" to deviceName,
            "SdkFailedType" to if (isSuccess) "-999" else sdkFailedType.toString(),
        )
        jsonData.putAll(extra)
        // The phase comes from isWired; onConnectResult always passes false, so wireless attempts
        // are tagged wireless_tethered.
        analytics?.track(
            "tether_connect",
            phase = if (isWired) "wired_tethered" else "wireless_tethered",
            value = mapOf(
                "action_success" to isSuccess,
                "action_json" to GsonUtils.toJson(jsonData)
            )
        )
    }

    /**
     * 连接成功回调
     */
    fun onConnected() {
        // The toast depends on the feature flag, but the start time and the start event below are
        // recorded either way.
        if (FeatureFlags.isEnabled())
            ToastUtils.showShort(com.pelvofen.framework.ext.getResourceString(R.string.camera_connected))
        // Overwrites any earlier start, so a second onConnected without a disconnect in between
        // restarts the measured duration.
        connectedAtMillis = System.currentTimeMillis()
        
        // 埋点: 投控开始
        analytics?.track("tether_activity", phase = "start")
    }

    /**
     * 连接失败回调
     */
    fun onConnectFailed(reason: String) {
        ToastUtils.showShort(com.pelvofen.framework.ext.getResourceString(R.string.camera_connect_fail))
        setConnectState(ConnectState.ConnectFailedEntity(reason))
    }

    /**
     * 相机断开连接回调
     */
    fun onDisconnected() {
        ToastUtils.showShort(com.pelvofen.framework.ext.getResourceString(R.string.camera_disconnect))
        // Only the selected format is reset here; cards, handles and the supported format stay
        // until clearExtendedState runs.
        setSelectedFormat(PhotoFormatEntity.RAW_PLUS_JPG)
        connectedAtMillis?.let { startTime ->
            val durationSeconds = ((System.currentTimeMillis() - startTime) / 1000).toInt()
            // The mode is read before setConnectState below replaces the state, so it reflects how
            // the camera was connected; anything that is neither USB nor Wi-Fi is reported as
            // app_exit.
            val action = when {
                connectState.value.isUsbMode() -> "wired_detached"
                connectState.value.isWifiMode() -> "wireless_detached"
                else -> "app_exit"
            }
            analytics?.track(
                "tether_activity",
                action = action,
                phase = "end",
                value = mapOf("action_duration" to durationSeconds)
            )
            // Cleared so that a repeated onDisconnected does not report the same session twice.
            connectedAtMillis = null
        }
        setConnectState(ConnectState.DisconnectedEntity())
        setReceivePhotoFlow(false)
    }

    /**
     * 刷新相机列表
     */
    fun refreshCameraList() {
        logCamera("重新刷新相机列表")
        // Stopping first, then publishing an empty list, then restarting means cameras from the
        // last scan disappear before new results come in.
        WirelessCameraManager.stopDiscovery()
        onWifiCameraListReceived(arrayListOf())
        WirelessCameraManager.startDiscovery()
    }

    /**
     * wifi可连接相机列表
     */
    fun onWifiCameraListReceived(cameraList: List<CameraDiscovererInfo>) {
        cameraList.forEach {
            logCamera("获取到wifi可连接相机列表: ${it.friendName}")
        }
        discoveryList.update(cameraList)
    }

    /**
     * 相机卡列表 卡id
     */
    fun onSdCardIdsReceived(sdCards: Set<Int>?) {
        logCamera("获取到相机SD卡列表: ${sdCards?.size}")
        sdCardIdsState.value = sdCards
    }

    /**
     * 设置拍照通知状态
     */
    fun setCaptureFlow(entity: CameraImageEntity) {
        logCamera("接收到拍照广播: ${entity.name()}")
        // A default MutableSharedFlow has no buffer, so emit suspends until subscribers take the
        // value; launching it keeps this non-suspending setter from waiting on collectors.
        scope.launch {
            _captureFlowMutable.emit(entity)
        }
    }

    /**
     * 设置相机连接状态事件
     */
    fun setConnectState(event: ConnectState) {
        logCamera("连接状态: $event")
        // Handles are cleared before the new state is published, so anyone reacting to an idle
        // state already sees a null image list.
        if (event.isIdle()) {
            imageHandlesState.value = null
        }
        connectStateMutable.value = event
    }

    /**
     * 设置wifi模式连接成功的相机
     */
    fun setConnectedCamera(cameraInfo: CameraDiscovererInfo?) {
        logCamera("获取到wifi连接成功的相机信息: ${cameraInfo?.description()}")
        connectedCameraState.value = cameraInfo
    }

    /**
     * 设置相机厂商
     */
    fun setManufacturer(name: String) {
        logCamera("设置厂商 $name")
        manufacturer = name
    }

    /**
     * 设置相机内图片列表
     */
    fun setImageHandles(handles: List<CameraHandleEntity>?) {
        logCamera("获取到图片handle ${handles?.size}")
        imageHandlesState.value = handles
    }

    /**
     * 设置接收图片状态
     * @param value true接收状态开始，false结束
     */
    fun setReceivePhotoFlow(value: Boolean) {
        scope.launch {
            logCamera("接收到图片")
            _receivePhotoMutable.emit(value)
        }
    }

    /**
     * 设置相机导图格式
     */
    fun setSelectedFormat(format: PhotoFormatEntity) {
        logCamera("选择导图格式: $format")
        selectedFormatState.value = format
    }

    /**
     * 选择的SD卡
     */
    fun setSelectedSdCard(sdCard: SdCardEntity?) {
        logCamera("选择的SD卡: $sdCard")
        sdCardState.value = sdCard
    }

    /**
     * 相机配置支持的导图格式
     */
    fun setSupportedFormat(format: PhotoFormatEntity) {
        logCamera("相机支持的格式: $format")
        supportedFormatState.value = format
    }

    /**
     * 设置相机厂商id
     */
    fun setVendorId(vendorId: Int) {
        logCamera("设置厂商id $vendorId")
        cameraVendorId = vendorId
    }

    /**
     * 断开相机连接
     */
    fun disconnectCamera() {
        // Every state that is not USB, idle states included, goes to the wireless disconnect.
        if (connectState.value.isUsbMode()) {
            CameraController.closeCameraManually()
        } else {
            WirelessCameraManager.disconnectManually()
        }
    }

    // 开始wifi搜索
    fun startWirelessDiscovery() {
        WirelessCameraManager.startDiscovery()
    }

    // 停止wifi搜索
    fun stopWirelessDiscovery() {
        WirelessCameraManager.stopDiscovery()
    }

    /**
     * True selects PTP; false selects the PTP/MTP mode on USB and enables it on Wi-Fi. In any
     * other state no controller is called, but the analytics event below is still sent.
     */
    fun switchPtpMtpMode(isPtp: Boolean) {
        if (connectState.value.isUsbMode()) {
            if (isPtp) {
                CameraController.switchToPtpMode()
            } else {
                CameraController.switchToPtpMtp()
            }
        } else if (connectState.value.isWifiMode()) {
            if (isPtp) {
                WirelessCameraManager.disablePtpMtpMode()
            } else {
                WirelessCameraManager.enablePtpMtpMode()
            }
        }
        
        // 埋点: 投控模式切换
        analytics?.track(
            "setting",
            "Switch Mode",
            category = "tether",
            value = mapOf("action_value_string" to if (isPtp) "PTP" else "MTP")
        )
    }

    /**
     * Requests the handle list for the given storage id but does not update selectedSdCard itself;
     * the analytics event is sent even when neither mode is active.
     */
    suspend fun switchSdCard(storageId: Int) =
        withContext(Dispatchers.IO) {
            logCamera("切换到sd卡 $storageId")
            if (connectState.value.isUsbMode()) {
                CameraController.requestImageHandles(storageId)
            } else if (connectState.value.isWifiMode()) {
                WirelessCameraManager.requestImageHandles(storageId)
            }
            
            analytics?.track(
            "setting",
            "Switch card",
            category = "tether",
            value = mapOf("action_value_string" to "SDCard$storageId")
        )
        }

    suspend fun switchSdCardEvt() {
        withContext(Dispatchers.IO) {
            // With no card selected the id is -1, which differs from every real id, so the first
            // id the set yields is chosen.
            val currentId = sdCardState.value?.storageId ?: -1
            val ids = sdCardIds.value
            // 查找与当前ID不同的另一个卡ID
            val newId =
                ids?.find { it != currentId }
                    ?: run {
                        logCamera("没有其他SD卡可供切换")
                        return@withContext
                    }
            logCamera("切换到sd卡 $newId")
            if (connectState.value.isUsbMode()) {
                CameraController.requestImageHandles(newId)
            } else if (connectState.value.isWifiMode()) {
                WirelessCameraManager.requestImageHandles(newId)
            }
            
            analytics?.track(
            "setting",
            "Switch card",
            category = "tether",
            value = mapOf("action_value_string" to "SDCard$newId")
        )
        }
    }

    /**
     * 投控拍摄结果埋点
     * @param isSuccess 是否成功
     * @param sdkFailedType 失败原因
     */
    fun reportShootingResult(
        isSuccess: Boolean,
        sdkFailedType: Int,
        vendorId: Int,
        productId: Int,
        deviceName: String,
        isWired: Boolean
    ) {
        // Unlike trackConnect, this builds its JSON directly with both hex ids; success always
        // reports "-999" whatever code is passed.
        val failedTypeStr = if (isSuccess) "-999" else sdkFailedType.toString()
        val jsonData = mapOf(
            "manufacturer" to deviceName,
            "product" to deviceName,
            "product_id" to String.format("0x%04x", productId),
            "vendor_id" to String.format("0x%04x", vendorId),
            "SdkFailedType" to failedTypeStr
        )
        
        analytics?.track(
            "tether_shooting",
            phase = if (isWired) "wired_tethered" else "wireless_tethered",
            value = mapOf(
                "action_success" to isSuccess,
                "action_json" to GsonUtils.toJson(jsonData)
            )
        )
    }

    /**
     * 连接某个相机
     */
    suspend fun connectCamera(info: CameraDiscovererInfo) {
        withContext(Dispatchers.IO) {
            // Only the wireless manager is used; a wired camera is not connected through this
            // call.
            WirelessCameraManager.connectCamera(info)
        }
    }

    /**
     * 获取原图
     */
    suspend fun getOriginImage(imageHandle: CameraHandleEntity): CameraImageEntity? {
        // The state is read once, and the same snapshot picks the controller inside the callback
        // setup, so a mode change during the call does not redirect it.
        val state = connectState.value
        if (state.isUsbMode() || state.isWifiMode()) {
            // If the controller never invokes the callback, this suspends until the calling
            // coroutine is cancelled.
            return suspendCancellableCoroutine<CameraImageEntity?> { continuation ->
                val callback = { cameraImage: CameraImageEntity ->
                    if (continuation.isActive) {
                        continuation.resume(cameraImage)
                    }
                }
                if (state.isUsbMode()) {
                    CameraController.fetchOriginImage(imageHandle, callback)
                } else if (state.isWifiMode()) {
                    WirelessCameraManager.requestImage(imageHandle, callback)
                }
            }
        } else {
            logCameraFine("连接状态 $state 不支持获取原图")
            return null
        }
    }

    /**
     * 获取缩略图
     */
    suspend fun getThumbImage(imageHandle: CameraHandleEntity): CameraImageEntity? {
        val state = connectState.value
        if (state.isUsbMode() || state.isWifiMode()) {
            // Same flow as getOriginImage, but it asks the controllers for the thumbnail instead
            // of the full image.
            return suspendCancellableCoroutine<CameraImageEntity?> { continuation ->
                val callback = { cameraImage: CameraImageEntity ->
                    if (continuation.isActive) {
                        continuation.resume(cameraImage)
                    }
                }
                if (state.isUsbMode()) {
                    CameraController.fetchThumbImage(imageHandle, callback)
                } else if (state.isWifiMode()) {
                    WirelessCameraManager.requestThumb(imageHandle, callback)
                }
            }
        } else {
            logCameraFine("连接状态 $state 不支持获取原图")
            return null
        }
    }

    // 根据格式描述判断导图格式
    fun parsePhotoFormat(
        property: String
    ): PhotoFormatEntity {
        // Order matters: "+" is checked first, so "RAW+JPEG" maps to RAW_PLUS_JPG, not RAW.
        // Matching is case-sensitive, so "NEF" gives RAW, while "raw" or an empty string falls
        // through to JPG.
        return when {
            property.contains("+") ->
                // 关键字：+
                PhotoFormatEntity.RAW_PLUS_JPG

            property.contains("RAW") ||
                property.contains("NEF") ||
                property.contains("DNG") ->
                // 关键字：RAW、NEF、DNG
                PhotoFormatEntity.RAW

            else ->
                PhotoFormatEntity.JPG
        }
    }

    /**
     * Initialises the USB controller first, then the wireless manager; this function does not
     * start discovery.
     */
    fun initializeAll() {
        CameraController.initializeCamera()
        WirelessCameraManager.init()
    }
}
