/*
 * Connects the app's camera layer to a wireless camera SDK and to a local FTP server that cameras
 * can upload photos to. init() fetches the SDK singleton, registers WirelessCameraListener and
 * starts the FTP server; until it has run, wirelessManager is null and every SDK call here does
 * nothing. Listener callbacks turn connect, discovery and shutdown events into CameraManager
 * state. After a successful connect, storage is listed either directly or after a PTP/MTP mode
 * switch, and the first storage's handles become CameraHandleEntity items. Photos from wireless
 * capture, thumbnail or full-image requests and FTP uploads are all keyed by computeImageKey
 * before being handed on.
 */
package com.pelvofen.camera

import com.ixribex.cameraftpserver.TsFtp
import com.ixribex.cameraftpserver.TsFtpServer
import com.ixribex.camerawirelesscontrol.TsCameraWirelessManager
import com.ixribex.camerawirelesscontrol.cameradiscovery.CameraDiscovererInfo
import com.ixribex.camerawirelesscontrol.ptpip.ObjectInfo
import com.pelvofen.camera.entity.CameraConnectTypeEntity
import com.pelvofen.camera.entity.CameraImageEntity
import com.pelvofen.framework.BaseApplication
import app.common.AppConfig
import app.crypto2.sha256Hex
import kotlinx.coroutines.launch
import app.log.logCamera
import app.log.logCameraFine
import camera.connection.state.CameraHandleEntity
import camera.connection.state.ConnectState
import java.io.File
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 管理无线连接相机
 */
object WirelessCameraManager {
    /**
     * 封装了无线连接相机的所有操作
     */
    private var wirelessManager: TsCameraWirelessManager? = null

    /**
     * 无线连接相机时的listener
     */
    class WirelessCameraListener : TsCameraWirelessManager.CameraWirelessManagerListener {

        /**
         * Set in onDataRequestBegin and read only by onDataRequestEnd to log the elapsed time; it
         * stays 0 if an end event arrives before any begin.
         */
        private var captureStartTime = 0L

        /**
         * Maps the SDK's current connect mode to the app's entity; any mode not listed, including
         * a null mode, falls to WIFI_kUnKnowMode.
         */
        private fun TsCameraWirelessManager.toConnectTypeEntity(): CameraConnectTypeEntity {
            return when(this.getCurrentConnectMode()){
                TsCameraWirelessManager.CameraConnectMode.kPtpMtpMode -> CameraConnectTypeEntity.WIFI_kPtpMtpMode
                TsCameraWirelessManager.CameraConnectMode.kPtpMode -> CameraConnectTypeEntity.WIFI_kPtpMode
                TsCameraWirelessManager.CameraConnectMode.kMtpMode -> CameraConnectTypeEntity.WIFI_kMtpMode
                TsCameraWirelessManager.CameraConnectMode.kSwitchablePtpMtpMode -> CameraConnectTypeEntity.WIFI_kSwitchablePtpMtpMode
                else -> CameraConnectTypeEntity.WIFI_kUnKnowMode
            }
        }

        /**
         * 连接相机回调
         */
        override fun onConnect(info: CameraDiscovererInfo?, error: TsCameraWirelessManager.CameraWifiError?) {
            // 连接成功
            if(error == TsCameraWirelessManager.CameraWifiError.OK){
                // Clears CameraManager state before the new camera's details are written, so
                // nothing from a previous session remains.
                WirelessCameraManager.resetCameraState()

                logCamera("${info?.friendName}")
                info?.let {
                    //更新设备信息
                    CameraManager.setManufacturer(it.friendName)
                    CameraManager.setVendorId(it.vendorId)
                    // The success report passes the fixed code -999 and false as the last flag,
                    // while the failure branch passes the SDK error value and true.
                    CameraManager.onConnectResult(true, -999, it.vendorId, it.productId, it.friendName, false)
                }
                // The connected state is only published while the SDK manager exists, which init()
                // guarantees.
                wirelessManager?.let {
                    CameraManager.setConnectState(ConnectState.ConnectedEntity(info?.friendName?:"", it.toConnectTypeEntity()))
                }
                //同步已连接的相机信息
                CameraManager.setConnectedCamera(info)
                // For switchable cameras the mode-change callback is registered before the switch
                // is requested, so its answer is not missed; storage is then listed from that
                // callback instead of here.
                if (getWirelessManager()?.currentConnectMode == TsCameraWirelessManager.CameraConnectMode.kSwitchablePtpMtpMode){
                    getWirelessManager()?.setPtpMtpChangeCallback(ptpMtpModeChangeCallback)
                    getWirelessManager()?.changeToPtpMtpMode(true)
                }else{
                    refreshStorage(WirelessCameraManager)
                }
            }
            // 连接失败
            else {
                // With a null info the string concatenation still works and logs the text "null"
                // in place of the name.
                logCameraFine(info?.friendName + "  $error")
                // A null error gives the text "null" here and -1 as the code below.
                CameraManager.onConnectFailed(error?.value.toString())
                info?.let {
                    CameraManager.onConnectResult(false, error?.value?:-1, it.vendorId, it.productId, it.friendName, true)
                }
            }
        }

        /**
         * 内容改变回调
         */
        override fun onContentChange(objectHandle: Int, objectInfo: ObjectInfo?, storageId: Int, objectContentType: TsCameraWirelessManager.ObjectContentType?) {
            logCamera("onContentChange")
        }

        /**
         * 接收相机原图数据
         */
        override fun onDataReceived(objectHandle: Int, objectInfo: ObjectInfo?, data: ByteArray?) {
            logCamera(objectHandle.toString() + "  data size " + data?.size)
            CameraManager.dispatchImage(CameraImageEntity.ByteArrayImageEntity(
                imageKeyOf(WirelessCameraManager, objectHandle, objectInfo), objectInfo, objectHandle, data))
        }

        /**
         * 拍照事件开始/接受原图开始
         */
        override fun onDataRequestBegin() {
            logCamera("拍照事件开始/接受原图开始")
            captureStartTime = System.currentTimeMillis()
            CameraManager.setCapturing(true)
        }

        /**
         * 拍照事件开始/接受原图结束
         */
        override fun onDataRequestEnd() {
            logCamera("拍照事件开始/接受原图结束 耗时 ${System.currentTimeMillis() - captureStartTime}")
        }


        /**
         *  搜索到相机 回调
         */
        override fun onDetectCamera(contain: Boolean, info: CameraDiscovererInfo?) {
            // Detection events without camera info are ignored.
            if (info == null) return
            // Current list of connectable cameras; it is replaced with a new list (plus/minus)
            // rather than modified, so CameraManager receives a fresh list on every change.
            val oldList = CameraManager.discoveryResult.value.value
            // contain == false means the camera is no longer visible.
            if (!contain) {
                logCamera("${info.friendName}")
                val connectedCamera = CameraManager.connectedCamera.value
                // 已经连接的相机断开了
                if (connectedCamera == info) {
                    logCamera("当前连接的相机离开，断开连接")
                    WirelessCameraManager.onCameraDisconnected()
                }
                // 相机断开了 检测列表里 移除掉这台相机
                if (oldList.contains(info)) {
                    logCamera("${info.friendName}相机离开，移除相机可连接列表")
                    CameraManager.onWifiCameraListReceived(oldList.minus(info))
                }
                return
            }
            logCamera("${info.friendName}")
            // 搜到的相机若不在列表中，加入可连接相机列表
            if (!oldList.contains(info)) {
                logCamera("${info.friendName}")
                CameraManager.onWifiCameraListReceived(oldList.plus(info))
            }
        }

        /**
         * 搜索相机错误
         */
        override fun onDetectError(errorType: Int, msg: TsCameraWirelessManager.CameraDiscoveryError?) {
            logCameraFine("$errorType  msg  $msg")
        }

        /**
         * 事件 相机文件被删除
         */
        override fun onObjectRemoved(errorType: Int) {
            logCamera("onObjectRemoved")
        }

        /**
         * 相机断开连接回调
         */
        override fun onShutdown(info: CameraDiscovererInfo?, error: TsCameraWirelessManager.CameraWifiError?) {
            logCamera("相机断开连接: ${info?.friendName}")
            // Camera-side shutdowns use the same disconnect path as disconnectManually().
            WirelessCameraManager.onCameraDisconnected()
        }
    }

    /**
     * 相机事件监听
     */
    private val cameraListener = WirelessCameraListener()

    /**
     * FTP 传图：相机把拍好的照片上传到本机的 FTP 服务，上传完成的照片与无线拍摄的照片一样交给拍照事件
     */
    private var ftpServer: TsFtpServer? = null

    /**
     * Only onUploadStart and onUploadEnd change app state; the other callbacks just log.
     */
    private val ftpListener = object : TsFtp.TsFtpListener {
        override fun onConnect(address: InetSocketAddress?) {
            logCamera("FTP 相机连接 $address")
        }

        override fun onLogin(user: String?) {
            logCamera("FTP 相机登录 $user")
        }

        override fun onDisconnect(address: InetSocketAddress?) {
            logCamera("FTP 相机断开 $address")
        }

        override fun onUploadStart(user: String?, fileName: String?) {
            logCamera("FTP 开始接收 $fileName")
            CameraManager.setCapturing(true)
        }

        override fun onUploadEnd(user: String?, fileName: String?) {
            // Stops if the server is not running or no file name was given.
            val home = ftpServer?.homeDir ?: return
            val file = File(home, fileName ?: return)
            logCamera("FTP 接收完成 ${file.absolutePath} ${file.length()}")
            // Ignores names that do not resolve to a regular file in the home directory.
            if (!file.isFile) return
            // The SDK supplies no ObjectInfo for FTP files, so one is built from the file: name,
            // size, and the last-modified time formatted as yyyyMMdd'T'HHmmss for both dates.
            // Locale.ROOT keeps the digits locale-independent. storageId is not set.
            val info = ObjectInfo().apply {
                filename = file.name
                objectCompressedSize = file.length().toInt()
                captureDate = SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.ROOT).format(Date(file.lastModified()))
                modificationDate = captureDate
            }
            // FTP photos use handle -1; because info is non-null the key is still a hash of the
            // file details, not "-1".
            CameraManager.dispatchImage(CameraImageEntity.ByteArrayImageEntity(
                imageKeyOf(WirelessCameraManager, -1, info), info, -1, file.readBytes()))
        }

        override fun onDeleteFile(user: String?, fileName: String?) {
            logCamera("FTP 相机删除 $fileName")
        }
    }

    /** The port cameras upload to over FTP (README "Start the program"). */
    const val FTP_PORT = 2121

    /**
     * The port of the FTP server cameras upload to (on the phone's Wi-Fi or hotspot address), or
     * -1 while it is not running.
     */
    val ftpPort: Int
        get() = ftpServer?.port ?: -1

    /**
     * 初始化相机SDK配置
     */
    fun init() {
        // Makes init idempotent; the SDK setup and FTP server start happen once.
        if(wirelessManager != null) return // only once
        logCamera("")
        val setting = TsCameraWirelessManager.Singleton.getInstance(BaseApplication.getApplication())
        // Used as the SDK's debug log directory and as the parent of the FTP home directory.
        val tetheredCameraFolder = File(AppConfig.HELPER.getApplication().filesDir.absolutePath, "tetheredCameraDir").absolutePath
        setting.setLogInfo(TsCameraWirelessManager.WirelessLogType.DEBUG, tetheredCameraFolder)
        setting.setCameraListener(cameraListener)
        WirelessCameraManager.wirelessManager = setting
        // Started after the camera listener is registered; a start failure leaves ftpServer null,
        // so ftpPort reports -1.
        startFtpServer(File(tetheredCameraFolder, "ftp"))
    }

    /**
     * Starts the FTP server cameras upload to, on [FTP_PORT] (the port a camera is set to), or on
     * a free port when another app holds that one.
     */
    private fun startFtpServer(home: File) {
        // Tries FTP_PORT first, then 0 to take a free port; the first start that succeeds is kept.
        for (port in intArrayOf(FTP_PORT, 0)) {
            val server = TsFtpServer(home, port, ftpListener)
            try {
                server.start()
                ftpServer = server
                logCamera("FTP 服务端口 ${server.port}")
                return
            } catch (e: Exception) {
                logCameraFine("FTP 服务启动失败 $port ${e.message}")
            }
        }
    }

    /**
     * Common disconnect path used by the listener and by disconnectManually.
     */
    fun onCameraDisconnected() {
        CameraManager.onDisconnected()
    }

    /**
     * 用户主动断开连接接口
     */
    fun disconnectManually() {
        logCamera("主动关闭连接")
        // The SDK disconnect is followed directly by notifying CameraManager, unlike disconnect(),
        // which only tells the SDK.
        wirelessManager?.disconnect()
        onCameraDisconnected()
    }

    /**
     * 实际断开连接接口
     */
    fun disconnect() {
        logCamera("")
        wirelessManager?.disconnect()
    }

    /**
     * 开始搜索相机
     */
    fun startDiscovery() {
        logCamera("开始搜索设备")
        wirelessManager?.startDiscoverCamera()
    }

    /**
     * 取消搜索相机
     */
    fun stopDiscovery() {
        logCamera("")
        wirelessManager?.stopDiscoverCamera()
    }

    /**
     * 重置 相机状态
     */
    fun resetCameraState() {
        CameraManager.resetState()
    }

    /**
     * Returns the handle as text when there is no info (handle 42 gives "42"). Otherwise it
     * returns the SHA-256 hex of captureDate + filename + size, with storageId appended unless
     * capture-date keys are enabled; null fields appear as "null". For example, with name
     * IMG_1.JPG, size 1000 and storage 65537, the hashed text ends "IMG_1.JPG100065537", or
     * "IMG_1.JPG1000" without the storage ID.
     */
    fun computeImageKey(objectHandle: Int, objectInfo: ObjectInfo?): String {
        val defaultKey = objectHandle.toString()
        if (objectInfo == null) return defaultKey
        return if (CameraManager.isCaptureDateKeyEnabled()) {
            ("${objectInfo.captureDate}" +
                    "${objectInfo.filename}" +
                    "${objectInfo.objectCompressedSize}" + "")
                .sha256Hex()
        } else {
            ("${objectInfo.captureDate}" +
                    "${objectInfo.filename}" +
                    "${objectInfo.objectCompressedSize}" +
                    "${objectInfo.storageId}").sha256Hex()
        }
    }
    /**
     * 主动获取相机存储信息
     */
    fun requestStorageInfo() {
        logCamera("$wirelessManager")
        wirelessManager?.getStoragesInfo(object : TsCameraWirelessManager.StorageInfoCallback {
            override fun onStorageInfoReceived(storageInfo: MutableMap<Int, String>?) {
                // The SDK answers on its own thread; the work moves onto CameraManager's coroutine
                // scope.
                CameraManager.scope.launch {
                    logCamera("获取到存储信息 storageInfo =  $storageInfo")
                    CameraManager.onSdCardIdsReceived(storageInfo?.keys)
                    storageInfo?.keys?.forEach {
                        // A null storage key publishes an empty handle list and ends the whole
                        // coroutine, not just this iteration.
                        if (it == null){
                            logCamera("storageId = null")
                            CameraManager.setImageHandles(ArrayList())
                            return@launch
                        }
                        val storageIds = storageInfo.keys.toList()
                        if (storageIds.isEmpty()) {
                            logCamera("")
                            CameraManager.setImageHandles(ArrayList())
                            return@forEach
                        }
                        // 取第一个存储卡的 key
                        val firstStorageId = storageIds.first()
                        firstStorageId?.apply { requestImageHandles(this) }
                    }
                }
            }
        })
    }


    /**
     * 主动获取存储卡中的handles，资源文件标识信息
     */
    fun requestImageHandles(storageId: Int) {
        logCamera("获取存储卡中image的handle信息 storageId = $storageId ")
        // Asks for both JPEG and RAW handles; the answer arrives asynchronously in
        // onImageHandlesReceived.
        wirelessManager?.getImageHandles(storageId, TsCameraWirelessManager.CameraImageFormat.kJpgAndRaw) { arrayList ->
            onImageHandlesReceived(storageId, arrayList)
        }
    }

    /**
     * Pairs each handle with its storageId, keeping the SDK's order; an empty list publishes an
     * empty handle list.
     */
    private fun onImageHandlesReceived(storageId: Int, arrayList: ArrayList<Int>?) {
        val list: ArrayList<CameraHandleEntity> = ArrayList<CameraHandleEntity>()
        var i = 0
        while (i < arrayList!!.size) {
            list.add(CameraHandleEntity(arrayList[i], storageId))
            i++
        }
        CameraManager.setImageHandles(list)
    }
    /**
     * 请求缩略图
     * handle: CameraHandleEntity
     */
    fun requestThumb(handle: CameraHandleEntity, listener: (CameraImageEntity) -> Unit) {
        logCamera("$handle  $wirelessManager")
        // The thumbnail is keyed from its handle and info, so it matches the key of the full image
        // for the same object.
        wirelessManager?.getThumb(handle.storageId, handle.handle, null, object : TsCameraWirelessManager.ThumbCallback {
            override fun onThumbnailReceived(objectInfo: ObjectInfo, data: ByteArray?) {
                logCamera("获取到缩略图 " + objectInfo.filename)
                listener(CameraImageEntity.ByteArrayImageEntity(
                    imageKeyOf(WirelessCameraManager, handle.handle, objectInfo), objectInfo, handle.handle, data))
            }
        })
    }

    /**
     * 获取原图
     * handle: CameraHandleEntity
     */
    fun requestImage(handle: CameraHandleEntity, listener: (CameraImageEntity) -> Unit) {
        logCamera("$handle  $wirelessManager")
        // The full image is delivered to the caller's listener instead of
        // CameraManager.dispatchImage, with the same key scheme.
        wirelessManager?.getImage(handle.storageId, handle.handle, object : TsCameraWirelessManager.ImageCallback{
            override fun onImageReceived(objectInfo: ObjectInfo, data: ByteArray?) {
                logCamera("${objectInfo.filename}")
                listener(CameraImageEntity.ByteArrayImageEntity(
                    imageKeyOf(WirelessCameraManager, handle.handle, objectInfo), objectInfo, handle.handle, data))
            }
        })
    }

    /**
     * 获取wirelessManager 类
     */
    fun getWirelessManager(): TsCameraWirelessManager? {
        return wirelessManager
    }

    /**
     * 打开ptpmtp 模式
     */
    fun enablePtpMtpMode() {
        wirelessManager?.changeToPtpMtpMode(true)
    }

    /**
     * 关闭ptpmtp 模式
     */
    fun disablePtpMtpMode() {
        wirelessManager?.changeToPtpMtpMode(false)
    }

    /**
     * 连接相机
     */
    fun connectCamera(info: CameraDiscovererInfo) {
        logCamera("${info.friendName}")
        wirelessManager?.let {
            // An existing connection is closed before the new connect starts; nothing happens
            // before init().
            if (it.isConnected) {
                logCamera("${CameraManager.connectedCamera.value?.friendName}，先断开再连接${info.friendName}")
                wirelessManager?.disconnect()
            }
            it.connect(info)
        }

    }
    /**
     * Used only for switchable cameras, after changeToPtpMtpMode(true) in onConnect. It refreshes
     * storage only when isPTP is true, and in both branches records the mode in the connected
     * state.
     */
    private val ptpMtpModeChangeCallback = object : TsCameraWirelessManager.PtpMtpModeChangeCallback {
        override fun onModeChanged(isPTP: Boolean) {
            logCamera("$isPTP currentConnectMode  ${getWirelessManager()?.currentConnectMode}")
            if (isPTP){
                refreshStorage(WirelessCameraManager)
                CameraManager.connectedCamera.value?.let {
                    CameraManager.setConnectState(ConnectState.ConnectedEntity(it.friendName?:"", CameraConnectTypeEntity.WIFI_kSwitchMtp))
                }
            }else{
                CameraManager.connectedCamera.value?.let {
                    CameraManager.setConnectState(ConnectState.ConnectedEntity(it.friendName?:"", CameraConnectTypeEntity.WIFI_kSwitchPtp))
                }
            }
        }
    }
    /**
     * Storage listing goes through the object's public requestStorageInfo, so the listener and the
     * mode callback share one path.
     */
    private fun refreshStorage(manager: WirelessCameraManager){
        manager.requestStorageInfo()
    }
    /**
     * Shared by every image path so that all of them use the same key scheme.
     */
    private fun imageKeyOf(manager: WirelessCameraManager, objectHandle: Int, objectInfo: ObjectInfo?): String {
        return manager.computeImageKey(objectHandle, objectInfo)
    }
}
