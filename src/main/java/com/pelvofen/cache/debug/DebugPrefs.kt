/*
 * Stores the debug ConfigStore as one JSON string in the default MMKV instance and reads single
 * flags and values back from it. Each reader loads and parses a fresh copy, and its lookups run
 * initDebugItems, so a change made to a loaded store is kept only after saveDebugSettings.
 */
package com.pelvofen.cache.debug

import com.tencent.mmkv.MMKV
import app.media.JsonUtil
import app.prefs.AppPrefs
import model.ConfigStore

fun AppPrefs.isPipelineEnabled(): Boolean {
    return loadDebugSettings().isDebugEnabled(DebugType.pipeline)
}


fun AppPrefs.isEngineDebugEnabled(): Boolean {
    return loadDebugSettings().isDebugEnabled(DebugType.engineDebug)
}

/**
 * 获取低内存设备的阈值
 */
fun AppPrefs.getFLowMemoryDeviceThreshold(): Float {
    // Reads the entry seeded as "4.0" unless a changed value was saved.
    return loadDebugSettings()
        .getDebugItem(DebugType.fLowMemoryDeviceThreshold).floatValue
}

/**
 * 是否禁用Refine服务
 */
fun AppPrefs.isDisableRefineService(): Boolean {
    return loadDebugSettings().isDebugEnabled(DebugType.disableRefineService)
}


fun AppPrefs.loadDebugSettings(): ConfigStore {
    val jsonSource = MMKV.defaultMMKV().decodeString("keyDebugInfo")
    // A null parse result is replaced by an empty ConfigStore.
    return JsonUtil.helper.fromJson(jsonSource, ConfigStore::class.java) ?: ConfigStore()
}

fun AppPrefs.saveDebugSettings(value: ConfigStore) {
    val json = JsonUtil.helper.toJson(value)
    // Writes under the same key that loadDebugSettings reads, replacing the previous JSON.
    MMKV.defaultMMKV().encode("keyDebugInfo", json)
}

fun AppPrefs.buildFacePointConfigJson(): String {
    // Loads the store twice, once per flag. The skeleton flag drives both ShowContourPoint and
    // ShowPosePoint, and SaveRawResult is always false.
    val showPointEnabled = loadDebugSettings().isDebugEnabled(DebugType.showFacePoint)
    val showSkeletonEnabled = loadDebugSettings().isDebugEnabled(DebugType.showSkeletonPoint)
    return """
            {
                "ShowFacePoint": $showPointEnabled,
                "ShowContourPoint": $showSkeletonEnabled,
                "ShowPosePoint": $showSkeletonEnabled,
                "SaveRawResult": false
            }
        """.trimIndent()
}

/**
 * The functions above in the form `DebugPrefs.loadDebugSettings(AppPrefs)`, for callers that name
 * the preferences as an argument.
 */
object DebugPrefs {
    fun loadDebugSettings(prefs: AppPrefs): ConfigStore = prefs.loadDebugSettings()

    fun saveDebugSettings(prefs: AppPrefs, value: ConfigStore) = prefs.saveDebugSettings(value)

    fun isPipelineEnabled(prefs: AppPrefs): Boolean = prefs.isPipelineEnabled()
}
