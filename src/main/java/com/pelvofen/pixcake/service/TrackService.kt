/*
 * Routes the app's analytics through one lazily created Tracker. It acts both as the
 * AnalyticsHelper that features call and as the TrackerDelegate that the Tracker asks for common
 * properties, filtering and session values. initTracker sets the upload URL, cache path, headers
 * and SDK debug logging, then starts asynchronous initialization. The track methods build a
 * property map from their non-null arguments and merge the caller's extras last, so extras
 * override named fields. Page entry and exit for an ExportSettingsHost go to the Tracker's
 * onPageEnter and onPageExit.
 */
package com.pelvofen.pixcake.service

import analytics.AnalyticsHelper
import android.app.Activity
import com.blankj.utilcode.util.NetworkUtils
import com.pelvofen.cache.debug.DebugConfig
import com.pelvofen.cache.debug.DebugPrefs
import com.pelvofen.cache.debug.DebugType
import com.pelvofen.common.defines.AppUrls
import com.pelvofen.common.tracker.Tracker
import com.pelvofen.effect.utils.FilePathService
import com.pelvofen.framework.BaseApplication
import com.pelvofen.pixcake.ui.schema.SchemaActivity
import app.common.AppConfig
import app.analytics.event.TrackEvent
import logging.Logger2
import app.media.LogUtil
import app.option.ExportSettingsHost
import app.prefs.AppPrefs

internal object TrackService : AnalyticsHelper, Tracker.TrackerDelegate {

    private val logger: Logger2 by lazy {
        createLogger()
    }
    /**
     * The first access to tracker builds it with BaseApplication.application and this object as
     * delegate. That first access may come from initTracker, any track method or getSessionId.
     */
    private val tracker: Tracker by lazy {
        createTracker()
    }

    private const val TAG = "UserAction"
    private fun createLogger(): Logger2 {
        return LogUtil.taggedBuilder(TAG)
    }

    private fun createTracker(): Tracker {
        return Tracker(BaseApplication.application, this)
    }

    /**
     * Only SchemaActivity instances are trackable; every other activity returns false.
     */
    override fun shouldTrack(activity: Activity): Boolean {
        return activity is SchemaActivity
    }

    /**
     * 应用级别公共属性（事件属性）。
     */
    @Suppress("SameReturnValue")
    override fun getExtraProperties(): Map<String, Any>? {
        val userInfo = AppPrefs.getUserInfo()
        // A missing user info or orgId becomes an empty string, because the map is typed
        // Map<String, Any> and cannot hold null.
        val orgId: Any = userInfo?.userInfo?.orgId ?: ""

        val result = mutableMapOf<String, Any>(
            "\$app" to "pixcake",
            "source_sid" to AppConfig.sourceSid,
            "source_uuid" to "",
            "\$user_id" to (AppPrefs.getUserIdString() ?: ""),
            "\$org_id" to orgId
        )

        // When offline, network_type is "none" and offline is true. When connected, wifi is
        // checked before mobile data, and a connection that is neither gives an empty
        // network_type.
        if (!NetworkUtils.isConnected()) {
            result["network_type"] = "none"
            result["offline"] = true
        }else{
            result["network_type"] = if(NetworkUtils.isWifiConnected()) "wifi" else if(NetworkUtils.isMobileData())"cellular"  else ""
            result["offline"] = false
        }
        return result
    }

    /**
     * Both session callbacks read ImportService.currentProject and return null when there is no
     * current project.
     */
    override fun getSessionStartTime(): Long? {
        return ImportService.currentProject?.projectId
    }

    override fun getSessionEndTime(): Long? {
        return ImportService.currentProject?.fetchRealServiceProjectId()
    }

    /**
     * 是否上报事件到服务端。
     */
    @Suppress("SameReturnValue")
    override fun shouldTrackEvent(eventName: String, properties: Map<String, Any?>?): Boolean {
        // 可根据的 properties 或 eventName 决定是否上报
        return true
    }

    override fun getSessionId(): String {
        return tracker.currentSessionId
    }

    fun flush() {
        // Runs the module setup now instead of waiting for initTracker's main-thread post.
        tracker.initializeModules()
    }

    /**
     * Builds one debug line from the event name plus the known keys that are present, always in
     * this order; other keys and null values are skipped. For example, "element_click" with
     * feature_module "edit" and action_method "click" logs "[element_click] module=edit
     * method=click".
     */
    fun logDebug(eventName: String?, properties: Map<String, Any?>) {
        val parts = ArrayList<String>()
        parts.add("[$eventName]")
        properties["feature_module"]?.let { parts.add("module=$it") }
        properties["feature_group"]?.let { parts.add("group=$it") }
        properties["feature_subgroup"]?.let { parts.add("subgroup=$it") }
        properties["feature_name"]?.let { parts.add("name=$it") }
        properties["action_method"]?.let { parts.add("method=$it") }
        properties["action_value_string"]?.let { parts.add("value=$it") }
        properties["element_position"]?.let { parts.add("pos=$it") }
        logger.debug(parts.joinToString(" "))
    }

    /**
     * 初始化埋点 SDK：上报地址、缓存路径、请求头及调试日志开关。
     */
    fun initTracker() {
        // Every setting is written onto tracker.sourceInfo before initializeAsync is called, so
        // the settings are in place when initialization starts.
        val config = tracker.sourceInfo
        config.url = AppUrls.getDomainTrackerUrl()
        config.cachePath = FilePathService.trackDatabasePath()
        config.httpHeader = mapOf("App-id" to "YOUR_APP_ID")
        // SDK 调试日志开关由 DebugConfig 根据调试配置解析
        val enableSdkDebugLog = DebugConfig.isDebugEnabled(
            DebugPrefs.loadDebugSettings(AppPrefs),
            DebugType.enableTrackTestLog
        )
        // The flag comes from DebugConfig applied to the debug settings stored in AppPrefs, using
        // the enableTrackTestLog type.
        tracker.initializeAsync(enableSdkDebugLog)
    }

    /**
     * 统一的弹窗/提示埋点上报。
     * [alertTrackEvent] 弹窗事件信息。
     */
    fun trackAlert(alertTrackEvent: TrackEvent) {
        // The alert fields go in only as extra, so they are copied as they are, null values
        // included.
        trackEvent(
            eventName = alertTrackEvent.eventName,
            extra = mapOf(
                "image_id" to alertTrackEvent.imageId,
                "action_method" to alertTrackEvent.actionMethod,
                "popup_name" to alertTrackEvent.popupName
            )
        )
    }

    /**
     * 元素点击埋点封装，action_method 固定为 click。
     */
    fun trackElementClick(
        eventName: String = "element_click",
        featureModule: String? = null,
        featureGroup: String? = null,
        featureSubgroup: String? = null,
        featureName: String? = null,
        elementType: String? = "button",
        elementPosition: String? = null,
        actionValueString: String? = null,
        extra: Map<String, Any?>? = null
    ) {
        // action_method is set before the extras are merged, so an extra holding "action_method"
        // replaces "click".
        val props = mutableMapOf<String, Any?>()
        props["action_method"] = "click"
        featureModule?.let { props["feature_module"] = it }
        featureGroup?.let { props["feature_group"] = it }
        featureSubgroup?.let { props["feature_subgroup"] = it }
        featureName?.let { props["feature_name"] = it }
        // elementType defaults to "button"; passing null leaves element_type out.
        elementType?.let { props["element_type"] = it }
        elementPosition?.let { props["element_position"] = it }
        actionValueString?.let { props["action_value_string"] = it }
        extra?.let { props.putAll(it) }
        tracker.trackEvent(eventName, props)
    }

    override fun trackEvent(
        eventName: String,
        featureName: String?,
        featureModule: String?,
        featureGroup: String?,
        featureSubgroup: String?,
        actionType: String?,
        actionMethod: String?,
        extra: Map<String, Any?>?
    ) {
        // Unlike trackElementClick, this sets no default action_method; extras are still merged
        // last and win on clashing keys.
        val props = mutableMapOf<String, Any?>()
        featureName?.let { props["feature_name"] = it }
        featureModule?.let { props["feature_module"] = it }
        featureGroup?.let { props["feature_group"] = it }
        featureSubgroup?.let { props["feature_subgroup"] = it }
        actionType?.let { props["action_type"] = it }
        actionMethod?.let { props["action_method"] = it }
        extra?.let { props.putAll(it) }
        tracker.trackEvent(eventName, props)
    }

    /**
     * Reports the event [action]: [module] and [group] go in as feature_module and feature_group,
     * [params] are merged last.
     */
    fun track(
        action: String,
        module: String? = null,
        group: String? = null,
        params: Map<String, Any?>? = null
    ) {
        // For example, track("save", module = "edit", params = mapOf("feature_module" to "x"))
        // sends feature_module "x", because params are merged last.
        val props = mutableMapOf<String, Any?>()
        module?.let { props["feature_module"] = it }
        group?.let { props["feature_group"] = it }
        params?.let { props.putAll(it) }
        tracker.trackEvent(action, props)
    }

    fun trackEntry(host: ExportSettingsHost?) {
        // A null host is ignored, and trackExit does the same.
        if (null == host) return
        tracker.onPageEnter(host)
    }

    fun trackExit(host: ExportSettingsHost?) {
        if (null == host) return
        tracker.onPageExit(host)
    }
}
