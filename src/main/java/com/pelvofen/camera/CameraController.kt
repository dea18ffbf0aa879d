/*
 * Drives a tethered camera through TsCameraManager and passes every result on to CameraManager.
 * initializeCamera registers cameraListener and the camera config, then connectWithIntent asks
 * shouldAttemptConnect before each attempt. That check reads retryCount, lastFailureTime and
 * inCooldown. recordFailure sets them on a start failure, a USB error or a denied request, and
 * resetRetryState clears them on a successful start or a shutdown. After onCameraStarted caches
 * the Camera, storages are queried through storageListener, which requests the image handles of
 * the first storage. New captures go from onObjectAdded through imageListener into
 * CameraManager.setCaptureFlow, keyed by getImageKey.
 */
package com.pelvofen.camera

import android.content.Intent
import android.util.ArrayMap
import callback.OriginImageListener
import callback.ThumbImageListener
import com.blankj.utilcode.util.ToastUtils
import com.ixribex.cameracontrolsdk.TsCameraManager
import com.ixribex.cameraptp.ptp.Camera
import com.ixribex.cameraptp.ptp.PtpCameraControl
import com.ixribex.camerawirelesscontrol.ptpip.ObjectInfo
import com.pelvofen.camera.entity.CameraConnectTypeEntity
import com.pelvofen.camera.entity.CameraImageEntity
import com.pelvofen.camera.entity.PhotoFormatEntity
import com.pelvofen.framework.BaseApplication
import com.pelvofen.framework.ext.getResourceString
import app.common.AppConfig
import camera.connection.state.CameraHandleEntity
import camera.connection.state.ConnectState
import camera.connection.state.isWifiMode
import app.crypto2.Sha256Utils
import java.io.File
import java.nio.ByteBuffer
import kotlin.math.pow
import app.log.logCamera
import app.log.logError
import app.log.logFine

/**
 * Holds at most one camera session at a time. releaseCamera nulls the cached Camera, so every
 * later camera?. call does nothing until the next onCameraStarted.
 */
object CameraController {

    /** USB 失败重试阈值计数 */
    const val MAX_RETRY_COUNT: Int = 5

    /** 失败计数重置间隔 */
    const val RESET_INTERVAL_MS: Long = 60_000L

    /** USB 失败后的基础冷却时间 */
    const val BASE_BACKOFF_MS: Long = 3_000L

    /** 指数退避的最大冷却时间 */
    const val MAX_BACKOFF_MS: Long = 60_000L

    /** 指数退避基数 */
    const val BACKOFF_FACTOR: Double = 2.0

    // ══════════════════════════════════════════════════════════════════════════
    // ── 相机内部状态 ─────────────────────────────────────────────────────────────
    // ══════════════════════════════════════════════════════════════════════════

    /** TsCameraManager 实例 */
    private var tsCameraManager: TsCameraManager? = null

    /** 相机实例 */
    private var camera: Camera? = null

    // ── 退避冷却状态 ──

    /** USB 连接失败计数 */
    private var retryCount = 0

    /** 上次失败时间戳 */
    private var lastFailureTime = 0L

    /** 是否处于冷却期 */
    private var inCooldown = false

    /**
     * 计算当前失败次数对应的冷却退避时间。
     */
    private fun calculateBackoffDelay(): Long {
        // Doubles per failure and is clamped to 3..60 s: retryCount 1 gives 3000, 2 gives 6000, 3
        // gives 12000, 4 gives 24000, 5 gives 48000, and 6 would give 96000, which is cut to
        // 60000.
        return when (retryCount) {
            // With no recorded failure there is no cooldown at all.
            0 -> 0L
            else -> (BASE_BACKOFF_MS * (BACKOFF_FACTOR.pow(retryCount - 1))).toLong().coerceIn(
                BASE_BACKOFF_MS,
                MAX_BACKOFF_MS
            )
        }
    }

    /**
     * 重置重试/退避状态。
     */
    private fun resetRetryState() {
        logCamera(message = "")
        // All three fields are cleared together. A lastFailureTime of 0 makes shouldAttemptConnect
        // skip its 60-second reset check.
        retryCount = 0
        inCooldown = false
        lastFailureTime = 0L
    }

    /**
     * 记录一次 USB 连接失败，并设置退避与冷却状态。
     */
    private fun recordFailure(reason: String) {
        // The count grows with no upper bound. shouldAttemptConnect tests the limit before the
        // 60-second reset, so once the count reaches MAX_RETRY_COUNT, attempts stay blocked. Only
        // resetRetryState clears it, from a successful start, shutdownCamera or
        // closeCameraManually.
        retryCount++
        lastFailureTime = System.currentTimeMillis()
        inCooldown = true
        logFine("$retryCount$reason")
        if (retryCount >= MAX_RETRY_COUNT) {
            logFine("已达到最大重试次数 ($MAX_RETRY_COUNT), 停止自动重连")
        } else {
            // The delay logged here is computed from the count that was just raised, so it is the
            // wait before the next allowed attempt.
            logError("${calculateBackoffDelay()}")
        }
    }

    /**
     * 相机连接状态回调
     */
    private val cameraListener = object : Camera.CameraListener {
        /** 当相机启动失败时调用。参数传递相机盒返回的USB状态码，以及USB状态步骤。 */
        override fun onCameraStartFailed(
            reason: Camera.ConnectFailedReason,
            bkReport1: String?,
            bkReport2: String?,
            usbStatusCode: Int,
            usbStatusStep: Int,
            connectModel: Camera.CameraConnectMode?
        ) {
            logFine("onCameraStartFailed ${bkReport1} , ${bkReport2}, reason: ${reason.value}")
            // The failure is recorded before CameraManager is told, so any retry logic
            // CameraManager runs sees the updated backoff state.
            recordFailure("相机启动失败: ${reason.value}")
            CameraManager.onConnectFailed(reason.value.toString())
            CameraManager.reportConnectResult(
                false,
                reason.value,
                usbStatusCode,
                usbStatusStep,
                bkReport2 ?: "",
                true
            )
        }

        /** 返回操控相机的实例对象 */
        override fun onCameraStarted(
            camera: Camera,
            deviceName: String,
            usbStatusCode: Int,
            usbStatusStep: Int,
            model: Camera.CameraConnectMode
        ) {
            // 相机在线
            logCamera(message = "onCameraStarted   $model")
            // 只要已经成功进入连接成功态，就视为一次有效连接，解除失败记忆与冷却
            resetRetryState()
            // 缓存控制相机的实例
            CameraController.camera = camera
            // The device name is stored as the manufacturer. ptpMtpCallback and switchToPtpMode
            // read it back later as the connection name.
            CameraManager.setUsbStatusCode(usbStatusCode)
            CameraManager.setManufacturer(deviceName)
            // 相机连接成功后 清空扩展状态
            clearCameraState()
            // 从内存卡获取存储信息
            camera.getStoragesInfo(storageListener)
            // 当前为 Wi-Fi 模式且开关关闭时，断开 Wi-Fi 连接
            if (CameraManager.connectState.value.isWifiMode() && !FlagHolder.enabled) {
                WirelessCameraManager.disconnect()
            }
            // 区分USB连接的不同模式
            if (isSwitchableMode(model)) {
                // 快速切换 PTP MTP
                CameraManager.setConnectState(
                    ConnectState.ConnectedEntity(
                        name = deviceName,
                        connectType = CameraConnectTypeEntity.USB_kSwitchablePtpMtpMode
                    )
                )
            } else if (isMtpMode(model) && isPtpMode(model)) {
                // Only PtpMtpMode passes both predicates, so only it reaches this branch. The
                // branch must stay ahead of the single-mode checks, or PtpMtpMode would be
                // reported as USB_MtpMode.
                CameraManager.setConnectState(
                    ConnectState.ConnectedEntity(
                        name = deviceName,
                        connectType = CameraConnectTypeEntity.USB_PtpMtpMode
                    )
                )
            } else if (isMtpMode(model)) {
                // Reached only for plain MtpMode.
                CameraManager.setConnectState(
                    ConnectState.ConnectedEntity(
                        name = deviceName,
                        connectType = CameraConnectTypeEntity.USB_MtpMode
                    )
                )
            } else if (isPtpMode(model)) {
                // Reached only for plain PtpMode.
                CameraManager.setConnectState(
                    ConnectState.ConnectedEntity(
                        name = deviceName,
                        connectType = CameraConnectTypeEntity.USB_PtpMode
                    )
                )
            } else {
                // Any mode that none of the predicates recognise.
                CameraManager.setConnectState(
                    ConnectState.ConnectedEntity(
                        name = deviceName,
                        connectType = CameraConnectTypeEntity.USB_OTHER
                    )
                )
            }
            // The success report passes deviceName in the slot where the failure path passes
            // bkReport2.
            CameraManager.reportConnectResult(
                true,
                -999,
                usbStatusCode,
                usbStatusStep,
                deviceName,
                true
            )
        }

        /** 相机主动断开连接 */
        override fun onCameraStopped(camera: Camera?) {
            // A disconnect started by the camera drops the cached instance but records no failure,
            // so it leaves the backoff state untouched.
            logCamera(message = "onCameraStopped")
            ToastUtils.showShort(R.string.camera_disconnect.getResourceString().toString())
            releaseCamera()
        }

        /** 无卡模式下收到数据 */
        override fun onDataReceivedWithoutCard(
            outputPath: String?,
            offset: Int,
            data: ByteBuffer?,
            dataSize: Int,
            thumbData: ByteBuffer?,
            thumbSize: Int
        ) {
            logCamera(message = "onDataReceivedWithoutCard ")
        }

        /** 没有找到相机 */
        override fun onNoCameraFound() {
            logCamera(message = "onNoCameraFound")
        }

        /** 拍照时间 返回照片的handle以及格式 */
        override fun onObjectAdded(objectHandle: Int, objectFormat: Int) {
            logCamera(message = "拍照时间     onObjectAdded $objectFormat")
            // 仅支持图片 ，才获取拍照图片
            if (CameraManager.isUnsupportedFormat(objectFormat)) {
                logFine("仅支持图片 ,当前格式 $objectFormat")
                return
            }
            // 拍照时间发生变化
            CameraManager.setReceivePhotoFlow(true)
            // The image arrives later in imageListener. If the camera was already released,
            // nothing is requested.
            camera?.getOriginImage(imageListener, objectHandle, "")
        }

        /** 对象内容变化 */
        override fun onObjectContentChange(objectHandle: Int) {
            logCamera(message = "onObjectContentChange")
        }

        /** 对象被删除 */
        override fun onObjectRemoved(objectHandle: Int) {
            logCamera(message = "onObjectRemoved")
        }

        /** property配置入口信息 */
        override fun onPropertyDescReceived(desc: Camera.CameraPropDesc?) {
        }

        /** 返回属性信息 */
        override fun onPropertyReceived(propertyId: Camera.PropertyId?, value: Any?) {
            logCamera(message = "onPropertyReceived")
            // 相机的出图格式属性 发生变化
            if (value is Int && propertyId == Camera.PropertyId.PropertyImageQuality) {
                // The !! throws if the SDK has no string for this value. The catch then falls back
                // to RAW_PLUS_JPG for both the selected and the supported format.
                try {
                    val imageFormat =
                        Camera.getPropertyValueString(propertyId, value)
                    // The selected and supported formats are both set to the same parsed value.
                    CameraManager.setSelectedFormat(CameraManager.parsePhotoFormat(imageFormat!!))
                    CameraManager.setSupportedFormat(CameraManager.parsePhotoFormat(imageFormat))
                    logCamera(
                        message = "propertyId " + propertyId + "  " +
                                "value " + imageFormat
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    CameraManager.setSelectedFormat(PhotoFormatEntity.RAW_PLUS_JPG)
                    CameraManager.setSupportedFormat(PhotoFormatEntity.RAW_PLUS_JPG)
                }
            } else if (value is String) {
                // 其他 属性信息
                logCamera(message = "propertyId " + propertyId + "  " + "value " + value)
            } else {
                logFine("" + value)
            }
        }

        /**
         * 请求被拒绝
         */
        override fun onRequestDenied(operationCode: Int, responseCode: Int) {
            logCamera(message = "onRequestDenied")
            // A denied request counts as a failure with an empty reason and drops the camera, but
            // it leaves the manager running.
            recordFailure("")
            releaseCamera()
        }

        /**
         * 返回USB通讯错误信息
         */
        override fun onUsbError(errorMessage: String?, usbStatusStep: Int) {
            logFine("onUsbError: $errorMessage, codeStep: $usbStatusStep")
            // Records the failure, drops the camera and shuts the manager down. The toast then
            // shows the count and the wait in seconds. For example, retryCount 2 gives a 6000 ms
            // delay, shown as 6. At the limit, the toast text is empty instead.
            recordFailure(errorMessage ?: "Unknown USB error")
            releaseCamera()
            tsCameraManager?.shutdown()
            ToastUtils.showShort(
                if (retryCount >= MAX_RETRY_COUNT) {
                    ""
                } else {
                    "$retryCount" +
                            "/$MAX_RETRY_COUNT), ${calculateBackoffDelay() / 1000}秒后自动重试"
                }
            )
        }
    }

    // 存储器信息回调
    private val storageListener = object : Camera.StorageInfoListener {
        /** 返回IamgeHandles */
        override fun onImageHandlesReceived(
            storageId: Int,
            handles: IntArray?,
            dataContext: String?
        ) {
            logCamera(message = "onImageHandlesReceived storageId  $storageId" + "  " + "handles " + handles?.size + "  " + "context  " + dataContext)
            // 添加 StorageId 内容
            val camera = arrayListOf<CameraHandleEntity>()
            // A null handle array still leads to setImageHandles with an empty list, which clears
            // earlier handles. Each handle is paired with the storageId it came from.
            handles?.forEach { id ->
                camera.add(
                    CameraHandleEntity(
                        imageHandle = id,
                        storageId = storageId
                    )
                )
            }
            CameraManager.setImageHandles(camera)
        }

        /** 返回存储器ID */
        override fun onStorageFound(
            storageId: Int,
            storageLabelString: String?,
            dataContext: String?
        ) {
            logCamera(
                message = "onStorageFound " + "handle: " + storageId + ", label: " +
                        storageLabelString + ", context: " + dataContext
            )
        }

        /**
         * 返回存储器信息列表
         * @param storageIdLabelMap 存储器信息列表数据 Int 字段： 存储器id ; String 字段 ： 存储卡名称
         */
        override fun onStorageFoundDone(
            storageIdLabelMap: ArrayMap<Int, String>?,
            dataContext: String?
        ) {
            val mapKey = storageIdLabelMap?.keys?.size
            val mapValue = storageIdLabelMap?.values?.size
            logCamera(message = "storageMap $mapKey" + "   $mapValue" + " context $dataContext")
            // CameraManager receives the storage ids (or null) before the empty check, so it is
            // told even when no storage exists.
            CameraManager.onSdCardIdsReceived(storageIdLabelMap?.keys)
            // 获取到每个存储器中的所有图片信息 ,获取首个存储器
            if (storageIdLabelMap == null || storageIdLabelMap.isEmpty()) {
                // No storage means no images, so the handle list is cleared.
                CameraManager.setImageHandles(arrayListOf())
                return
            }
            // Only the first key's handles are requested. They come back through
            // onImageHandlesReceived above.
            storageIdLabelMap.keys.firstOrNull().apply {
                this?.run {
                    requestImageHandles(this)
                }
            }
        }

        /** 返回视频Handles */
        override fun onVideoHandlesReceived(
            storageId: Int,
            handles: IntArray?,
            dataContext: String?
        ) {
            logCamera(message = "storageId $storageId" + "  " + "handles $handles")
        }
    }


    // 获取拍照的图片信息，并返回 imageData 包含 ObjectInfo 和 buffer 信息
    private val imageListener = object : OriginImageListener {
        override fun onOriginImageReceived(
            imageHandle: Int,
            imageObjectInfo: ObjectInfo?,
            buffer: ByteBuffer?,
            imageLen: Int,
            dataContext: String?
        ) {
            logCamera("${imageObjectInfo?.filename}")
            // Each captured image goes into the capture flow with a key from getImageKey, so
            // repeated deliveries of one photo share a key.
            val imageEntity = CameraImageEntity.BufferImageEntity(
                getImageKey(imageHandle, imageObjectInfo),
                imageObjectInfo,
                imageHandle,
                buffer,
                imageLen
            )
            logCamera("拍照时间     获取到拍照图片 照片数据是否为空 ${imageEntity.buffer == null}   " +
                    "imageLen  $imageLen"
            )
            CameraManager.setCaptureFlow(imageEntity)
        }
    }

    // PTP/MTP 模式切换结果回调
    private val ptpMtpCallback = object : Camera.SwitchToPtpMtpCallback {
        override fun onPtpMtpResultCallback(status: String?) {
            logCamera("$status")
            // A status matching the compared string, ignoring case, is treated as PTP. Anything
            // else, including null, is treated as MTP.
            if (status.equals("", ignoreCase = true)) {
                // ptp
                CameraManager.setConnectState(
                    ConnectState.ConnectedEntity(
                        name = CameraManager.manufacturer,
                        connectType = CameraConnectTypeEntity.USB_PtpMode
                    )
                )
            } else {
                // After a switch to MTP the storages are read again, so the handle list is rebuilt
                // for the new mode.
                CameraManager.setConnectState(
                    ConnectState.ConnectedEntity(
                        name = CameraManager.manufacturer,
                        connectType = CameraConnectTypeEntity.USB_MtpMode
                    )
                )
                logCamera("")
                // 获取相机内部的存储卡
                camera?.getStoragesInfo(storageListener)
            }
        }
    }

    // ════════════════════════════════════════════════════════════════════════════
    // ── Camera 内部方法 ──
    // ════════════════════════════════════════════════════════════════════════════

    // 解除当前相机
    fun releaseCamera() {
        // Only the cached instance is dropped. The TsCameraManager is left running unless the
        // caller shuts it down as well.
        CameraController.camera = null
        CameraManager.onCameraReleased()
    }

    // 清空当前相机的扩展状态 参数
    fun clearCameraState() {
        CameraManager.clearExtendedState()
    }

    /**
     * PtpMtpMode counts as PTP here and also in isMtpMode.
     */
    fun isPtpMode(model: Camera.CameraConnectMode): Boolean =
        model == Camera.CameraConnectMode.PtpMode ||
                model == Camera.CameraConnectMode.PtpMtpMode


    fun isMtpMode(model: Camera.CameraConnectMode): Boolean =
        model == Camera.CameraConnectMode.MtpMode ||
                model == Camera.CameraConnectMode.PtpMtpMode

    /**
     * Checked first in onCameraStarted, before the PTP/MTP predicates.
     */
    fun isSwitchableMode(model: Camera.CameraConnectMode): Boolean =
        model == Camera.CameraConnectMode.SwitchablePtpMtpMode

    // ════════════════════════════════════════════════════════════════════════════
    // ── 对外方法 ──
    // ════════════════════════════════════════════════════════════════════════════

    fun initializeCamera() {
        logCamera(message = "")
        // The SDK manager comes from its own singleton accessor, and this object keeps the
        // reference.
        tsCameraManager = TsCameraManager.Singleton
            .getInstance(BaseApplication.application)
        tsCameraManager?.let {
            it.setCameraListener(cameraListener)
            val log = File(
                AppConfig.CONTEXT.filesDir.absolutePath,
                "tetheredCameraDir"
            )
            // SDK logs are written to a tetheredCameraDir folder under the app's files directory.
            it.setLogInfo(1, log.absolutePath)
            // The config is read, changed and written back. If the SDK returns none, null is
            // assigned back unchanged.
            val composite = it.cameraConfig
            // 开启无卡模式支持
            composite?.bSupportNoSdcard = true
            // 开启索尼 PTP/MTP 切换支持
            composite?.bSupportSonyPtpMtp = true
            it.cameraConfig = composite
            // The first initialize uses an empty Intent. Real connection intents arrive later
            // through connectWithIntent.
            it.initialize(BaseApplication.application, Intent())
        }
    }

    // 重置当前的 重连模态 ，重试次数、设置默认冷却期状态
    fun shutdownCamera() {
        // Full teardown: clears the backoff, drops the cached camera and stops the SDK manager.
        logCamera("")
        resetRetryState()
        releaseCamera()
        tsCameraManager?.shutdown()
    }


    fun connectWithIntent(intent: Intent) {
        // Refused attempts only log, and the connect state is left as it was.
        if (shouldAttemptConnect()) {
            logCamera(message = "")
            // The manager is re-initialized with the incoming intent. The Connecting state is set
            // even if the manager was never created.
            tsCameraManager?.initialize(BaseApplication.application, intent)
            // 连接操作正在进行中
            CameraManager.setConnectState(
                ConnectState.ConnectingEntity()
            )
        } else {
            logError("")
        }
    }

    /**
     * Checks run in order: the failure limit, then the 60-second reset, then the cooldown.
     * Example: retryCount 2 and a failure 4 s ago give a 6000 ms backoff, 4000 < 6000, so the call
     * returns false with 2000 ms left. At 7 s it clears inCooldown and returns true. After 61 s it
     * resets the counters and returns true.
     */
    fun shouldAttemptConnect(): Boolean {
        val currentTime = System.currentTimeMillis()
        // 检查重试次数是否过多
        if (retryCount >= MAX_RETRY_COUNT) {
            logFine("USB 连接失败次数过多 ($retryCount/$MAX_RETRY_COUNT), 已停止自动重连")
            CameraManager.onConnectFailed("USB 连接失败次数过多，请检查 USB 线缆和相机设置")
            return false
        }
        // 长时间无失败则重置计数
        if (lastFailureTime > 0 && currentTime - lastFailureTime > RESET_INTERVAL_MS) {
            logCamera(message = "")
            resetRetryState()
            return true
        }
        // 检查冷却退避时间
        if (inCooldown) {
            val backoffDelay = calculateBackoffDelay()
            val timeSinceFailure = currentTime - lastFailureTime
            if (timeSinceFailure < backoffDelay) {
                logError("USB 连接在冷却期中, 剩余 ${backoffDelay - timeSinceFailure}" +
                        "$retryCount")
                return false
            }
            logCamera(message = "")
            // Cooldown ends after one successful check. The next failure sets it again with a
            // longer delay.
            inCooldown = false
        }
        return true
    }

    // 手动关闭相机连接
    fun closeCameraManually() {
        // Unlike shutdownCamera, this does not call releaseCamera. The cached camera is kept until
        // onCameraStopped fires.
        logCamera(message = "手动关闭相机连接")
        resetRetryState()
        tsCameraManager?.shutdown()
    }

    // 切换相机 PTP/MTP 模式
    fun switchToPtpMtp() {
        logCamera(message = "")
        // The result is delivered to ptpMtpCallback, which updates the connect state. If no camera
        // is cached, nothing happens.
        camera?.changePtpMtpMode(
            true, ptpMtpCallback
        )
    }

    // 设置相机为 Ptp 模式
    fun switchToPtpMode() {
        // Changes only the reported connect type and sends nothing to the camera.
        logCamera(message = "")
        CameraManager.setConnectState(
            ConnectState.ConnectedEntity(
                name = CameraManager.manufacturer,
                connectType = CameraConnectTypeEntity.USB_PtpMode
            )
        )
    }

    // 获取指定 handle 对应的原图
    fun fetchOriginImage(
        handleEntity: CameraHandleEntity,
        listener: (CameraImageEntity) -> Unit
    ): Unit? {
        // Returns null and never calls listener when no camera is cached. The key uses the
        // requested handle, while the entity stores the handle reported back by the callback.
        return camera?.getOriginImage(object : OriginImageListener {
            override fun onOriginImageReceived(
                imageHandle: Int,
                imageObjectInfo: ObjectInfo?,
                buffer: ByteBuffer?,
                imageLen: Int,
                dataContext: String?
            ) {
                logCamera("${imageObjectInfo?.filename}")
                val bufferImageEntity = CameraImageEntity.BufferImageEntity(
                    getImageKey(handleEntity.imageHandle, imageObjectInfo),
                    imageObjectInfo,
                    imageHandle,
                    buffer,
                    imageLen
                )
                listener.invoke(bufferImageEntity)
            }
        }, handleEntity.imageHandle, "")
    }

    // 请求获取 handle 对应的缩略图
    fun fetchThumbImage(
        handleEntity: CameraHandleEntity,
        listener: (CameraImageEntity) -> Unit
    ) {
        // Each thumbnail reply is wrapped the same way as an original image and handed straight to
        // the caller's listener. No shared flow is involved.
        camera?.getThumbImage(object : ThumbImageListener {
            override fun onThumbImageReceived(
                pic_handle: Int,
                objinfo: ObjectInfo?,
                front_pic_data: ByteBuffer?,
                front_pic_len: Int,
                thumbData: String?,
                dataContext: String?
            ) {
                val imageEntity = CameraImageEntity.BufferImageEntity(
                    getImageKey(handleEntity.imageHandle, objinfo),
                    objinfo,
                    pic_handle,
                    front_pic_data,
                    front_pic_len
                )
                listener.invoke(imageEntity)
            }
        }, handleEntity.imageHandle, null)
    }

    // 获取存储卡中的图片 handle
    fun requestImageHandles(storageId: Int) {
        logCamera(
            message = "获取存储卡中image的handle信息 " +
                    "storageId = $storageId "
        )
        // Asks for both JPEG and RAW handles. The reply replaces CameraManager's handle list
        // through storageListener.onImageHandlesReceived.
        camera?.getImageHandles(
            storageListener,
            storageId,
            PtpCameraControl.CameraImageFormat.jpgAndRaw
        )

    }

    /**
     * Without object info the key is just the handle number. Otherwise it is a SHA-256 of capture
     * date, filename and compressed size. With a card, storageId is added, so the same file on two
     * storages gets two keys. In no-card mode storageId is left out, so the key does not depend on
     * storage.
     */
    private fun getImageKey(imageHandle: Int, info: ObjectInfo?): String {
        if (info == null) {
            return imageHandle.toString()
        }
        val imageKey =
            if (CameraManager.isNoCardMode()) {
                Sha256Utils.sha256Hex(
                    "${info.captureDate}" +
                            "${info.filename}" +
                            "${info.objectCompressedSize}" +
                            ""
                )
            } else {
                Sha256Utils.sha256Hex(
                    "${info.captureDate}" +
                            "${info.filename}" +
                            "${info.objectCompressedSize}" +
                            "${info.storageId}"
                )
            }
        return imageKey
    }


}
