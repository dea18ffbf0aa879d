/*
 * Collects the preset properties sent with tracked events, reading device, locale, network,
 * session and page state from the owning Tracker and its sub-trackers. Device-level values are
 * built once by buildDeviceProperties and held in cachedProperties. eventProperties is a getter
 * that builds a new map on each read, so it reflects the current page, session, orientation and
 * connectivity. Optional keys are added only when their source has a value.
 */
package com.pelvofen.common.tracker

import android.content.Context
import android.icu.util.ULocale
import app.common.AppConfig
import app.common.DeviceInfo
import app.prefs.AppPrefs
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ScreenUtils
import com.pelvofen.common.R
import com.pelvofen.framework.ext.pxToDp
import java.util.Locale

/**
 * 【本文件功能说明】
 * 本文件属于【埋点/Tracker】模块。
 */
class PresetTracker(
    private val context: Context,
    private val tracker: Tracker
) {

    /** 缓存的预设属性，Lazy 初始化 */
    val cachedProperties by lazy {
        // Built on first read and never rebuilt, so the screen, memory, storage and version values
        // captured here stay fixed for the life of this instance.
        buildDeviceProperties()
    }

    /** 获取项目 ID */
    val projectId: Long?
        get() = tracker.delegate.getSessionEndTime()

    /** 获取离线项目 ID */
    val offlineProjectId: Long?
        get() = tracker.delegate.getSessionStartTime()

    val deviceType: String get() = if (DeviceUtils.isTablet()) "tablet" else "mobile"

    /** 获取采集事件的预设属性 */
    val eventProperties: Map<String, Any?>
        get() = mutableMapOf<String, Any?>(
            "language" to context.getString(R.string.common_track_app_language),
            "device_language" to currentLocaleTag(),
            "screen_orientation" to DeviceInfo.getOrientation(),
            "session_id" to tracker.sessionTracker.getCurrentSessionId(),
            "source_sid" to tracker.sourceInfo.channelID,
            "source_uuid" to tracker.sourceInfo.channelUUID,
            "utm_json" to tracker.sourceInfo.utmData,
            "screen_name" to tracker.pageTracker.currentPageName,
            "referrer_screen" to tracker.pageTracker.previousPageName,
            "is_latest_version" to !AppPrefs.isNeedUpdate(),
            "network_type" to networkLabel,
            "offline" to isOffline
        ).apply {
            // fold_state is added only on foldable devices, and only when isFolded returns
            // non-null, so the key can be missing entirely.
            if (tracker.foldableTracker.isFoldable()) {
                tracker.foldableTracker.isFolded()?.let { put("fold_state", it) }
            }
            // Each ID is written only when non-null, so an absent value leaves its key out rather
            // than storing null.
            projectId?.let { put("project_id", it) }
            offlineProjectId?.let { put("offline_project_id", it) }
        }

    // ===========================
    // Network Helpers
    // ===========================

    val networkLabel: String
        get() = when {
            // Checked in this order, so Wi-Fi wins over cellular; any other cellular generation
            // falls through to "unknown".
            NetworkUtils.isWifiConnected() -> "WiFi"
            NetworkUtils.is5G() -> "5G"
            NetworkUtils.is4G() -> "4G"
            else -> "unknown"
        }

    val isOffline: Boolean
        get() = !NetworkUtils.isConnected()

    // ===========================
    // Builders
    // ===========================

    fun buildDeviceProperties(): Map<String, Any?> {
        val screenWidthPx = ScreenUtils.getScreenHeight()
        val screenHeightPx = ScreenUtils.getScreenWidth()
        // The dp pair is joined with "&" for screen_resolution, so 393 and 852 give "393&852".
        val screenWidthDp = screenWidthPx.pxToDp()
        val screenHeightDp = screenHeightPx.pxToDp()

        // "\$" escapes Kotlin string templates, so those keys begin with a literal dollar sign.
        // ram_size and hdd_size divide the raw totals by 1000 twice.
        return mutableMapOf(
            "\$app" to "pixcake",
            "app_type" to "Mobile",
            "\$app_id" to context.packageName,
            "\$data_source" to "ce",
            "app_version" to appVersion,
            "\$app_device_id" to DeviceInfo.deviceId,
            "device_type" to deviceType,
            "manufacturer" to DeviceUtils.getManufacturer(),
            "model" to DeviceUtils.getModel(),
            "os" to "Android",
            "os_version" to DeviceInfo.getOsVersion(),
            "ram_size" to (DeviceInfo.getTotalMemory() / 1000 / 1000),
            "hdd_size" to (DeviceInfo.getTotalStorage() / 1000 / 1000),
            "screen_resolution" to "${screenWidthDp}&${screenHeightDp}",
            "viewport_height" to screenWidthDp,
            "viewport_width" to screenHeightDp,
            "screen_type" to screenType
        )
    }

    val screenType: String
        get() = if (tracker.foldableTracker.isFoldable()) "foldable" else "general"

    val appVersion: String
        get() {
            val config = AppConfig.HELPER
            val versionName = config.appVersion
            val launchCount = config.launchCount
            // Keeps at most three dot-separated parts, turns non-numeric parts into 0 and pads
            // missing parts with 0. Each part is padded to three digits and the launch count is
            // appended, so "2.5" with launch count 7 gives "002005000007". padStart never
            // truncates, so a value above 999 makes the string longer.
            val components = versionName.split(".").take(3).map { it.toIntOrNull() ?: 0 }.toMutableList()
            while (components.size < 3) components.add(0)
            return components[0].toString().padStart(3, '0') +
                components[1].toString().padStart(3, '0') +
                components[2].toString().padStart(3, '0') +
                launchCount.toString().padStart(3, '0')
        }

    /**
     * Uses the ICU default locale if it has a script, then the Java default locale if it has one,
     * and only then adds a script for Chinese.
     */
    fun currentLocaleTag(): String {
        val icuLocale = ULocale.getDefault()
        val scriptName = icuLocale.script
        if (!scriptName.isNullOrEmpty()) {
            return icuLocale.toLanguageTag()
        }
        val current = Locale.getDefault()
        val javaScript = current.script
        if (!javaScript.isNullOrEmpty()) {
            return current.toLanguageTag()
        }
        // TW, HK or MO selects Hant, and any other region selects Hans, so zh_CN becomes
        // "zh-Hans-CN".
        if (current.language == "zh") {
            val country = current.country.uppercase(Locale.ROOT)
            val isTraditional = country == "TW" || country == "HK" || country == "MO"
            val script = if (isTraditional) "Hant" else "Hans"
            return try {
                Locale.Builder()
                    .setLanguage("zh")
                    .setScript(script)
                    .setRegion(current.country)
                    .build()
                    .toLanguageTag()
            } catch (_: Exception) {
                // Locale.Builder throws on an ill-formed region, and then the unmodified tag is
                // returned.
                current.toLanguageTag()
            }
        }
        return current.toLanguageTag()
    }
}
