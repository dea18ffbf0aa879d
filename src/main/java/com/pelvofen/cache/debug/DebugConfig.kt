/*
 * Keeps a store of debug switches and values keyed by DebugType, and reacts when one of them
 * changes. initDebugItems registers a fixed list of entries through putDebugItem, each with a
 * default value and a change callback. getDebugItem and isDebugEnabled run initDebugItems before
 * every lookup, so a store just read from preferences is filled in before it is queried. A few
 * callbacks act on a change: they write the entry back through AppPrefs, pass the flag to
 * DebugFlow or TestConfigCache, or switch the performance mode. Each load from preferences gives a
 * fresh copy, so a change is kept only once that copy is saved.
 */
package com.pelvofen.cache.debug

import com.blankj.utilcode.util.ToastUtils
import com.pelvofen.cache.PerformanceMode
import app.prefs.AppPrefs
import app.prefs.TestConfigCache
import model.ConfigStore
import model.DebugConfigModel
import kotlin.Function1 as ItemCallback

/**
 * Adds an entry for type if the store has none, and refreshes its callback and display fields
 * either way. value and version only seed a new entry; an entry already in the map keeps its
 * stored value and state. The trailing lambda becomes the entry's onChanged callback.
 */
fun ConfigStore.putDebugItem(
    type: DebugType,
    value: String,
    version: Boolean,
    isBase: Boolean,
    hint: String? = null,
    errorHint: String? = null,
    saveAction: ItemCallback<in DebugConfigModel, Unit>,
) {
    // The lookup runs before the map may exist; when items is null the safe call yields null, so a
    // new model is built from the given defaults.
    var debugConfig = items?.get(type)
        ?: DebugConfigModel(type, value, version)
    // Creates the map on first use; without it the safe-call put below would silently do nothing.
    if (items == null) {
        items = LinkedHashMap()
    }
    // These fields are overwritten on every call, for new and existing entries alike.
    debugConfig.onChanged = saveAction
    debugConfig.isBase = isBase
    debugConfig.hint = hint ?: ""
    // Only entries given a hint are editable; with hint = null the stored hint is "" and
    // isEditable is false. In initDebugItems only filterBaseCount and
    // saveAlbumSimulateFailedProbability pass a hint.
    debugConfig.isEditable = hint != null
    debugConfig.errorHint = errorHint
    // Only a newly built model is put; an existing one was updated in place above and is already
    // in the map.
    if (items?.get(type) == null) {
        items?.put(type, debugConfig)
    }
}

fun onForceSetUrlChanged(it: DebugConfigModel) {

}


fun onPreEntrustwebIdChanged(it: DebugConfigModel) {

}


/**
 * 强制加载本地H5文件
 */
fun onForceLoadLocalH5Changed(it: DebugConfigModel) {}


/**
 * 功能：使用假数据测试有线相机
 */

fun onTetheredCameraFakeDataChanged(it: DebugConfigModel) {}

/**
 * Saves the new pipeline state: it loads a fresh store from preferences, replaces the pipeline
 * entry with the changed model, saves it and shows a short toast. isPipelineEnabled reads this
 * saved value afterwards.
 */
fun onPipelineChanged(switchModel: DebugConfigModel) {
    AppPrefs.run {
        val config = loadDebugSettings()
        // A loaded store without a map gets one here; otherwise items?.put would be skipped and
        // the change lost.
        if (config.items == null) config.items = LinkedHashMap()
        config.items?.put(DebugType.pipeline, switchModel)
        saveDebugSettings(config)
        ToastUtils.showShort("Pipeline ${if (switchModel.enabled) "enabled" else "disabled"}")
    }
}


/**
 * 保存 Metal 开关，并按开关切换性能模式（GPU / FP16）
 */
fun onMetalChanged(model: DebugConfigModel) {
    // Saves the metal entry the same way as onPipelineChanged, then sets the performance mode from
    // the flag: enabled gives GPU and disabled gives FP16. The mode is set after the entry is
    // saved.
    AppPrefs.run {
        val config = loadDebugSettings()
        if (config.items == null) config.items = LinkedHashMap()
        config.items?.put(DebugType.metal, model)
        saveDebugSettings(config)
        if (model.enabled) {
            AppPrefs.performanceMode = PerformanceMode.GPU
        } else {
            AppPrefs.performanceMode = PerformanceMode.FP16
        }
        ToastUtils.showShort("Metal ${if (model.enabled) "enabled" else "disabled"}")
    }
}

fun onFilterBaseCountChanged(it: DebugConfigModel) {}

fun onEnableHttpLogChanged(it: DebugConfigModel) {}

fun onDisableErrorAlerterChanged(it: DebugConfigModel) {}

fun onLeakEnableChanged(it: DebugConfigModel) {}

fun onTestImageChanged(it: DebugConfigModel) {}

fun onMaxAlbumImportCountChanged(it: DebugConfigModel) {
}

fun onShowAllPhoneAreaChanged(it: DebugConfigModel) {
}

/**
 * 导入相册失败概率(百分比）
 */
fun onSaveAlbumSimulateFailedProbabilityChanged(it: DebugConfigModel) {
}

fun onExportMaxFileSizeChanged(it: DebugConfigModel) {
}


fun onCacheExpiredTimeChanged(it: DebugConfigModel) {
}


/**
 *  模拟程序刚启动的阻塞
 */
fun onLaunchDelayDurationChanged(it: DebugConfigModel) {
}

/**
 * 功能：开关系统大容量缓存，开启时按输入的数字设置缓存时间
 */
fun onSystemSizeConsumerChanged(model: DebugConfigModel) {
    // setSystemCache always gets the flag, but the cache time is set only when the switch is on,
    // so turning it off never calls setSystemCacheTime.
    TestConfigCache.instance.run {
        setSystemCache(model.enabled)
        if (model.enabled) {
            try {
                // value is tried first. A null value (the !! throws) or a non-numeric one falls
                // through to inputValue. For example, value "abc" with inputValue "30" ends in
                // setSystemCacheTime(30).
                setSystemCacheTime(
                    (model.value!!).toInt()
                )
            } catch (ex: Exception) {
                try {
                    setSystemCacheTime(model.inputValue!!.toInt())
                } catch (e: Exception) {
                    // When both parses fail, the stack trace is printed and a long toast asks for
                    // a number; the exception does not leave this function.
                    e.printStackTrace()
                    ToastUtils.showLong("请输入数字")
                }
            }
        }
    }
}

/**
 * 模拟有线相机一级剩余空间
 */
fun onMockTetheredCameraSpaceLeftLevel1Changed(it: DebugConfigModel) {
}

/**
 * 模拟有线相机二级剩余空间
 */
fun onMockTetheredCameraSpaceLeftLevel2Changed(it: DebugConfigModel) {
}


/**
 * 模拟有线相机缓存时间
 */
fun onMockTetheredCameraCacheTimeChanged(it: DebugConfigModel) {
}

/**
 * 功能：导出消费并发数
 */

fun onExportConsumeConcurrentCountChanged(it: DebugConfigModel) {
}

/**
 * 功能：模拟或者更改导出并发数
 */
fun onExportEngineConcurrentCountChanged(it: DebugConfigModel) {
}

/**
 * 功能： 判断低内存设备的阈值
 */
fun onFLowMemoryDeviceThresholdChanged(it: DebugConfigModel) {
}

fun onPhotoListFilterNumberChanged(it: DebugConfigModel) {
}

fun onEnableTransfromChanged(it: DebugConfigModel) {
}

fun onEnableMatisseSelectAllChanged(it: DebugConfigModel) {
}

fun onEnableColorMatchChanged(it: DebugConfigModel) {
}

fun onEnableTrackTestLogChanged(it: DebugConfigModel) {
}

/**
 * 功能：强制断开网络
 * 默认：false
 */
fun onForceDNSErrorChanged(it: DebugConfigModel) {
}


/**
 * 功能：RefineService的开关
 */

fun onDisableRefineServiceChanged(it: DebugConfigModel) {
}

/**
 * 功能：禁用Effect的缓存效果
 */

fun onDisableEffectImageCacheChanged(it: DebugConfigModel) {
}


/**
 * 功能：验证码通过 Toast 展示
 */

fun onToastVerifyCodeChanged(it: DebugConfigModel) {
}

fun onAddEdmEmailShowBackOnErrorChanged(it: DebugConfigModel) {}

/**
 * 往app的webview添加退出按钮
 */
fun onAddWebViewExitBtnChanged(it: DebugConfigModel) {}

fun onMockWebViewLocalDomainChanged(it: DebugConfigModel) {}

/**
 * 功能：反截屏
 */
fun onAntiCaptureChanged(it: DebugConfigModel) {}

fun onMockAddFaceOverLayoutChanged(it: DebugConfigModel) {}

fun onMockIapFailedChanged(it: DebugConfigModel) {}

fun onMockIapVerifyTransactionIdChanged(it: DebugConfigModel) {}

fun onMockIapVerifyAppAcountTokenChanged(it: DebugConfigModel) {}

fun onIapBrushOrderChanged(it: DebugConfigModel) {}

/**
 * 功能：导出成功清理缓存
 */
fun onClearCacheWhenExportDoneChanged(it: DebugConfigModel) {}

fun onEnableOneKeyLoginDebugRiskChanged(it: DebugConfigModel) {}

/**
 * 预加载material内置导入资源
 */
fun onPreloadMaterialListChanged(it: DebugConfigModel) {}

fun onMockAnimationDurationChanged(it: DebugConfigModel) {}

/**
 * 强制有线连接，用于debug
 */
fun onMockTetheredCameraConnectChanged(it: DebugConfigModel) {
    // Passes only the enabled flag to DebugFlow; the entry is not saved here.
    DebugFlow.setMockTetheredCameraConnect(it.enabled)
}

/**
 * 强制有线wifi连接，用于debug
 */
fun onMockTetheredCameraWifiConnectChanged(it: DebugConfigModel) {
    // Same as the wired case above, for the Wi-Fi connection flag.
    DebugFlow.setMockTetheredCameraWifiConnect(it.enabled)

}

fun onShowSkeletonPointChanged(it: DebugConfigModel) {
}

fun onShowFacePointChanged(it: DebugConfigModel) {
}

fun onEngineDebugChanged(it: DebugConfigModel) {
}

fun onEngineAPMInfoChanged(it: DebugConfigModel) {
}



fun DebugType.isDebugTypeEnabled(): Boolean {
    // Loads and parses the store from preferences on every call, so the result reflects the last
    // saved state. The lookup also runs initDebugItems on that copy, and on a copy not yet marked
    // initialized that includes a save.
    return AppPrefs.loadDebugSettings().isDebugEnabled(this)
}

fun ConfigStore.getDebugItem(type: DebugType): DebugConfigModel {
    // Registration runs first, so a store fresh from preferences has every default entry and its
    // callback before the lookup.
    initDebugItems()
    // The fallback model is built for this call only and is not put into the map, so changes made
    // to it are not kept.
    return items?.get(type) ?: DebugConfigModel(type, "", false)
}

fun ConfigStore.isDebugEnabled(type: DebugType): Boolean {
    initDebugItems()
    // A missing entry and a missing map both read as disabled.
    return items?.get(type)?.enabled ?: false
}

fun ConfigStore.debugItemsToString(): String {
    // Returns the text "null" when the store has no map, instead of throwing.
    return items?.toString() ?: "null"
}

private fun ConfigStore.addTrackDebugOverlay() {
    // initDebugItems calls this last, after its main list of registrations.
    setupTrackDebugOverlay()
}

private fun ConfigStore.setupTrackDebugOverlay() {
    // Registers trackDebugOverlay as a switch that is neither editable nor base, with an empty
    // default; a change goes to onTrackDebugOverlayChanged.
    putDebugItem(
        type = DebugType.trackDebugOverlay,
        value = "",
        version = false,
        isBase = false,
        hint = null,
        errorHint = null,
    ) {
        onTrackDebugOverlayChanged(it)
    }
}

fun onTrackDebugOverlayChanged(model: DebugConfigModel) {
    val overlayEnabled = model.enabled
    // Only the enabled flag goes to DebugFlow; the model's value is not read and nothing is saved
    // here.
    DebugFlow.setTrackDebugOverlay(overlayEnabled)
}

/**
 * Registers every entry with its default and callback; a stored entry keeps its state and gets its
 * callback again (callbacks are not stored). The first call marks the store initialized and saves
 * it; later calls do not save.
 */
fun ConfigStore.initDebugItems() {
    val debug = this
    // The calls mix named and positional arguments: a bare true or false right after version fills
    // isBase, and the trailing lambda is the change callback.
    try {
        // If this first call creates the map, it is a LinkedHashMap, so new entries keep the order
        // in which they are registered below.
        debug.putDebugItem(
            type = DebugType.forceSetUrl,
            value = "",
            version = false,
            true,
            hint = null,
            errorHint = null,
        ) {
            onForceSetUrlChanged(it)
        }

        debug.putDebugItem(
            type = DebugType.preEntrustwebId,
            value = "",
            version = false,
            true,
            hint = null,
            errorHint = null,
        ) {
            onPreEntrustwebIdChanged(it)
        }

        debug.putDebugItem(
            type = DebugType.forceLoadLocalH5,
            value = "",
            version = false,
            false,
            hint = null,
            errorHint = null,
        ) {
            onForceLoadLocalH5Changed(it)
        }
        debug.putDebugItem(
            type = DebugType.tetheredCameraFakeData,
            value = "",
            version = false,
            false,
            hint = null,
            errorHint = null,
        ) {
            onTetheredCameraFakeDataChanged(it)
        }
        debug.putDebugItem(
            type = DebugType.pipeline,
            value = "",
            version = false,
            false,
            hint = null,
            errorHint = null,
        ) {
            onPipelineChanged(it)
        }


        debug.putDebugItem(
            type = DebugType.engineDebug,
            value = "",
            version = false,
            false,
            hint = null,
            errorHint = null,
        ) {
            onEngineDebugChanged(it)
        }


        debug.putDebugItem(
            type = DebugType.showFacePoint,
            value = "",
            version = false,
            false,
            hint = null,
            errorHint = null,
        ) {
            onShowFacePointChanged(it)
        }
        debug.putDebugItem(
            type = DebugType.showSkeletonPoint,
            value = "",
            version = false,
            isBase = false,
            hint = null,
            errorHint = null,
        ) {
            onShowSkeletonPointChanged(it)
        }
        debug.putDebugItem(
            type = DebugType.engineAPMInfo,
            value = "",
            version = true,
            false,
            hint = null,
            errorHint = null,
        ) {
            onEngineAPMInfoChanged(it)
        }
        // version = true here, as for several other entries, only seeds a new entry; an entry that
        // was stored earlier keeps its own state.
        debug.putDebugItem(
            type = DebugType.metal,
            value = "",
            version = true,
            false,
            hint = null,
            errorHint = null,
        ) {
            onMetalChanged(it)
        }

        debug.putDebugItem(
            type = DebugType.disableRefineService,
            value = "",
            version = false,
            false,
            hint = null,
            errorHint = null,
        ) {
            onDisableRefineServiceChanged(it)
        }


        debug.putDebugItem(
            type = DebugType.disableErrorAlerter,
            value = "",
            version = false,
            false,
            hint = null,
            errorHint = null,
        ) {
            onDisableErrorAlerterChanged(it)
        }

        debug.putDebugItem(
            type = DebugType.disableEffectImageCache,
            value = "",
            version = false,
            false,
            hint = null,
            errorHint = null,
        ) {
            onDisableEffectImageCacheChanged(it)
        }

        debug.putDebugItem(
            type = DebugType.leakEnable,
            value = "",
            version = true,
            false,
            hint = null,
            errorHint = null,
        ) {
            onLeakEnableChanged(it)
        }

        debug.putDebugItem(
            type = DebugType.toastVerifyCode,
            value = "",
            version = false,
            false,
            hint = null,
            errorHint = null,
        ) {
            onToastVerifyCodeChanged(it)
        }

        //当请求出错时，在 EDM 的写信界面显示一个返回按钮
        debug.putDebugItem(
            type = DebugType.addEdmEmailShowBackOnError,
            value = "",
            version = false,
            false,
            hint = null,
            errorHint = null,
        ) {
            onAddEdmEmailShowBackOnErrorChanged(it)
        }
        //显示全部支持的短信登录的国家
        debug.putDebugItem(
            type = DebugType.showAllPhoneArea,
            value = "",
            version = false,
            false,
            hint = null,
            errorHint = null,
        ) {
            onShowAllPhoneAreaChanged(it)
        }

        //往app的webview添加退出按钮
        debug.putDebugItem(
            type = DebugType.addWebViewExitBtn,
            value = "",
            version = false,
            false,
            hint = null,
            errorHint = null,
        ) {
            onAddWebViewExitBtnChanged(it)
        }

        debug.putDebugItem(
            type = DebugType.mockWebViewLocalDomain,
            value = "",
            version = false,
            false,
            hint = null,
            errorHint = null,
        ) {
            onMockWebViewLocalDomainChanged(it)
        }

        // antiCapture and enableTransfrom are the non-base entries that seed a value ("1.0").
        debug.putDebugItem(
            type = DebugType.antiCapture,
            value = "1.0",
            version = true,
            false,
            hint = null,
            errorHint = null,
        ) {
            onAntiCaptureChanged(it)
        }


        debug.putDebugItem(
            type = DebugType.mockAddFaceOverLayout,
            value = "",
            version = false,
            false,
            hint = null,
            errorHint = null,
        ) {
            onMockAddFaceOverLayoutChanged(it)
        }


        debug.putDebugItem(
            type = DebugType.mockIapFailed,
            value = "",
            version = false,
            false,
            hint = null,
            errorHint = null,
        ) {
            onMockIapFailedChanged(it)
        }


        debug.putDebugItem(
            type = DebugType.mockIapVerifyTransactionId,
            value = "",
            version = false,
            false,
            hint = null,
            errorHint = null,
        ) {
            onMockIapVerifyTransactionIdChanged(it)
        }


        debug.putDebugItem(
            type = DebugType.mockIapVerifyAppAcountToken,
            value = "",
            version = false,
            false,
            hint = null,
            errorHint = null,
        ) {
            onMockIapVerifyAppAcountTokenChanged(it)
        }


        // A base entry seeded with "1"; like every seed, it is ignored once the entry is stored.
        debug.putDebugItem(
            type = DebugType.iapBrushOrder,
            value = "1",
            version = false,
            isBase = true,
            hint = null,
            errorHint = null,
        ) {
            onIapBrushOrderChanged(it)
        }

        debug.putDebugItem(
            type = DebugType.clearCacheWhenExportDone,
            value = "",
            version = true,
            false,
            hint = null,
            errorHint = null,
        ) {
            onClearCacheWhenExportDoneChanged(it)
        }

        debug.putDebugItem(
            type = DebugType.mockAnimationDuration,
            value = "",
            version = false,
            isBase = true,
            hint = null,
            errorHint = null,
        ) {
            onMockAnimationDurationChanged(it)
        }

        // The hint makes this entry editable and errorHint is stored with it; the value starts at
        // "0".
        debug.putDebugItem(
            type = DebugType.filterBaseCount,
            value = "0",
            version = false,
            isBase = true,
            hint = "设置基数后：展示数量 = 真实数量 + 设置基数",
            errorHint = "请输入要设置的基数"
        ) {
            onFilterBaseCountChanged(it)
        }

        //导入相册上限
        debug.putDebugItem(
            type = DebugType.maxAlbumImportCount,
            value = "10000",
            version = false,
            isBase = true,
            hint = null,
            errorHint = null,
        ) {
            onMaxAlbumImportCountChanged(it)
        }

        //导入相册失败率
        debug.putDebugItem(
            type = DebugType.saveAlbumSimulateFailedProbability,
            value = "0",
            version = false,
            isBase = true,
            hint = "请输入 0 - 100 的数字",
            errorHint = null,
        ) {
            onSaveAlbumSimulateFailedProbabilityChanged(it)
        }

        debug.putDebugItem(
            type = DebugType.exportMaxFileSize,
            value = "0",
            version = false,
            isBase = true,
            hint = null,
            errorHint = null,
        ) {
            onExportMaxFileSizeChanged(it)
        }

        debug.putDebugItem(
            type = DebugType.cacheExpiredTime,
            value = "",
            version = false,
            isBase = true,
            hint = null,
            errorHint = null,
        ) {
            onCacheExpiredTimeChanged(it)
        }

        debug.putDebugItem(
            type = DebugType.launchDelayDuration,
            value = "0",
            version = false,
            isBase = true,
            hint = null,
            errorHint = null,
        ) {
            onLaunchDelayDurationChanged(it)
        }

        // 系统大缓存
        debug.putDebugItem(
            type = DebugType.systemSizeConsumer,
            value = "1",
            version = TestConfigCache.instance.isSystemCache(),
            isBase = true,
            hint = null,
            errorHint = null,
        ) {
            onSystemSizeConsumerChanged(it)
        }

        // 模拟有线相机一级剩余空间
        debug.putDebugItem(
            type = DebugType.mockTetheredCameraSpaceLeftLeval1,
            value = "500",
            version = false,
            isBase = true,
            hint = null,
            errorHint = null,
        ) {
            onMockTetheredCameraSpaceLeftLevel1Changed(it)
        }

        // 模拟有线相机二级剩余空间
        debug.putDebugItem(
            type = DebugType.mockTetheredCameraSpaceLeftLeval2,
            value = "80",
            version = false,
            isBase = true,
            hint = null,
            errorHint = null,
        ) {
            onMockTetheredCameraSpaceLeftLevel2Changed(it)
        }

        // 模拟有线相机缓存时间
        debug.putDebugItem(
            type = DebugType.mockTetheredCameraCacheTime,
            value = "7200",
            version = false,
            isBase = true,
            hint = null,
            errorHint = null,
        ) {
            onMockTetheredCameraCacheTimeChanged(it)
        }

        //导出消费并发数
        debug.putDebugItem(
            type = DebugType.exportConsumeConcurrentCount,
            value = "1",
            version = false,
            isBase = true,
            hint = null,
            errorHint = null,
        ) {
            onExportConsumeConcurrentCountChanged(it)
        }
        //导出引擎并发数
        debug.putDebugItem(
            type = DebugType.exportEngineConcurrentCount,
            value = "1",
            version = false,
            isBase = true,
            hint = null,
            errorHint = null,
        ) {
            onExportEngineConcurrentCountChanged(it)
        }

        // 判断低内存设备的阈值
        debug.putDebugItem(
            type = DebugType.fLowMemoryDeviceThreshold,
            value = "4.0",
            version = false,
            isBase = true,
            hint = null,
            errorHint = null,
        ) {
            onFLowMemoryDeviceThresholdChanged(it)
        }

        debug.putDebugItem(
            type = DebugType.photoListFilterNumber,
            value = "9999",
            version = false,
            isBase = true,
            hint = null,
            errorHint = null,
        ) {
            onPhotoListFilterNumberChanged(it)
        }


        debug.putDebugItem(
            type = DebugType.enableHttpLog,
            value = "",
            version = false,
            isBase = false,
            hint = null,
            errorHint = null,
        ) {
            onEnableHttpLogChanged(it)
        }

        debug.putDebugItem(
            type = DebugType.enableTransfrom,
            value = "1.0",
            version = false,
            isBase = false,
            hint = null,
            errorHint = null,
        ) {
            onEnableTransfromChanged(it)
        }

        debug.putDebugItem(
            type = DebugType.enableMatisseSelectAll,
            value = "",
            version = false,
            isBase = false,
            hint = null,
            errorHint = null,
        ) {
            onEnableMatisseSelectAllChanged(it)
        }

        debug.putDebugItem(
            type = DebugType.enableColorMatch,
            value = "",
            version = false,
            isBase = false,
            hint = null,
            errorHint = null,
        ) {
            onEnableColorMatchChanged(it)
        }

        debug.putDebugItem(
            type = DebugType.enableTrackTestLog,
            value = "",
            version = false,
            isBase = false,
            hint = null,
            errorHint = null,
        ) {
            onEnableTrackTestLogChanged(it)
        }

        debug.putDebugItem(
            type = DebugType.testImage,
            value = "",
            version = false,
            isBase = false,
            hint = null,
            errorHint = null,
        ) {
            onTestImageChanged(it)
        }

        debug.putDebugItem(
            type = DebugType.enableOneKeyLoginDebugRisk,
            value = "",
            version = false,
            isBase = false,
            hint = null,
            errorHint = null,
        ) {
            onEnableOneKeyLoginDebugRiskChanged(it)
        }

        //内置物料预加载
        debug.putDebugItem(
            type = DebugType.preloadMaterialList,
            value = "",
            version = false,
            isBase = false,
            hint = null,
            errorHint = null,
        ) {
            onPreloadMaterialListChanged(it)
        }

        //模拟断网
        debug.putDebugItem(
            type = DebugType.forceDNSError,
            value = "",
            version = false,
            isBase = false,
            hint = null,
            errorHint = null,
        ) {
            onForceDNSErrorChanged(it)
        }

        //有线相机强制连接
        debug.putDebugItem(
            type = DebugType.mockTetheredCameraConnect,
            value = "",
            version = false,
            isBase = false,
            hint = null,
            errorHint = null,
        ) {
            onMockTetheredCameraConnectChanged(it)
        }

        //有线相机强制WiFi连接
        debug.putDebugItem(
            type = DebugType.mockTetheredCameraWifiConnect,
            value = "",
            version = false,
            isBase = false,
            hint = null,
            errorHint = null,
        ) {
            onMockTetheredCameraWifiConnectChanged(it)
        }
        // Registered last, through the private helper pair above.
        addTrackDebugOverlay()
    } finally {
        // Runs even if a registration throws, so the store is marked initialized and saved with
        // whatever entries were added.
        if (!debug.initialized) {
            // The flag is set before the save, so the saved copy carries it, and a store loaded
            // with it does not save again here.
            debug.initialized = true
            // Overwrites the whole stored store under the preferences key with this copy,
            // including every entry just registered.
            AppPrefs.saveDebugSettings(debug)
        }
    }
}

/**
 * The functions above in the form `DebugConfig.isDebugEnabled(store, type)`, for callers that pass
 * the store as an argument.
 */
object DebugConfig {
    /**
     * Delegates to the extension of the same name, so it also runs initDebugItems on the given
     * store.
     */
    fun isDebugEnabled(store: ConfigStore, type: DebugType): Boolean = store.isDebugEnabled(type)

    fun getDebugItem(store: ConfigStore, type: DebugType): DebugConfigModel = store.getDebugItem(type)

    /**
     * Loads a fresh store from preferences on each call, like the extension it wraps.
     */
    fun isDebugTypeEnabled(type: DebugType): Boolean = type.isDebugTypeEnabled()
}
