/*
 * Reports app start and end analytics events from the first Activity creation and from the process
 * foreground/background lifecycle. An in-memory state suppresses duplicate starts and duplicate
 * background ends. A persisted state in TrackerCache survives restarts and decides whether a
 * Launching start counts as new. Each start sends app_start and opens an app_end timer; a
 * Background end closes that timer and flushes, while a Quit end sends app_end directly.
 * startTracking registers all of the callbacks.
 */
package com.pelvofen.common.tracker

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import app.media.LogUtil.taggedBuilder

/**
 * App 生命周期追踪器
 * 负责追踪 app 的启动、后台化、退出等事件
 */
class AppTracker(
    private val context: Context,
    private val tracker: Tracker,
    private val delegate: ActivityFilter
) {
    private val logger = taggedBuilder("AppTracker")

    // 当前 app 状态（内存）
    private var appState = AppState.Init

    // 是否已经通过 Launching 启动过 app
    private var launched = false

    // 暂存的 Intent URI
    private var pendingUri: Uri? = null

    /**
     * Decides which created activities may overwrite the pending URI used by the next Active
     * start; the Launching start reads the first created activity's URI without asking it.
     */
    interface ActivityFilter {
        fun shouldTrack(activity: Activity): Boolean
    }

    /**
     * 读取持久化的 app 状态
     */
    private fun getAppState() = TrackerCache.lastAppState

    /**
     * 启动追踪
     */
    fun startTracking() {
        logger.debug("initialize")
        registerActivityCallbacks()
        // On a cold start the Activity created callback runs before the first process resume, so
        // the Launching start has already set the state to Start and that resume's Active start is
        // skipped by the duplicate guard.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                trackAppEnd(AppEndType.Background)
                // 应用切到后台或者关闭会触发，立即上报数据
                tracker.trackerClient.flushRecord()
                // Cleared on every background transition, so a later resume with no newly created
                // matching activity reports an empty URI, and therefore Manual, instead of the old
                // deeplink.
                pendingUri = null
            }

            override fun onResume(owner: LifecycleOwner) {
                // Resume 都是进入 app 活跃状态
                trackAppStart(
                    AppStartType.Active,
                    pendingUri
                )
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                trackAppEnd(AppEndType.Quit)
            }
        })
    }

    /**
     * 注册 Activity 回调（在 onActivityCreated 中捕获 intent）
     */
    private fun registerActivityCallbacks() {
        ActivityUtils.addActivityLifecycleCallbacks(object : Utils.ActivityLifecycleCallbacks() {
            override fun onActivityCreated(activity: Activity) {
                super.onActivityCreated(activity)

                // 首次启动时追踪 App Launching
                if (!launched) {
                    trackAppStart(
                        AppStartType.Launching,
                        activity.intent?.data
                    )
                    // Set after tracking, so every later activity creation in this process skips
                    // the Launching start, even one opened by a new deeplink.
                    launched = true
                }

                // 暂存符合过滤条件的 Activity 的 Intent URI
                if (delegate.shouldTrack(activity)) {
                    pendingUri = activity.intent?.data
                }
            }
        })
    }

    /**
     * 持久化 app 状态
     */
    private fun setAppState(state: AppState) {
        TrackerCache.saveAppState(state)
    }

    /**
     * 追踪 app 启动事件
     *
     * @param type 启动类型
     * @param uri deeplink 的 URI
     */
    private fun trackAppStart(type: AppStartType, uri: Uri?) {
        logger.debug("trackAppStart: type=$type, uri=$uri")

        // Example: two resumes with no pause between them produce one app_start; the first sets
        // Start and the second returns here.
        if (appState == AppState.Start) {
            logger.debug("trackAppStart: 重复采集, 跳过.")
            return
        }

        appState = AppState.Start

        val queryStr = uri?.toString().orEmpty()
        // A null or empty URI becomes an empty string and marks the start Manual; any non-empty
        // URI marks it Deeplink and is also sent as url_query.
        val actionMethod = if (queryStr.isEmpty()) AppStartMethod.Manual else AppStartMethod.Deeplink

        val savedState = getAppState()

        // 判断是否新启动
        val isNew = !(type == AppStartType.Launching && savedState == AppState.Start)

        // action_parameter0 is false only for a Launching start whose persisted state is still
        // Start, meaning the previous process never persisted End; every Active start, and any
        // Launching start with another persisted state, reports true.
        val properties = mapOf(
            "action_type" to type.value,
            "action_method" to actionMethod.value,
            "action_parameter0" to isNew,
            "url_query" to queryStr
        )

        tracker.trackEvent("app_start", properties)
        tracker.startTimedEvent("app_end", TrackTimerBackgroundOption.END)

        // 根据类型执行相应操作
        when (type) {
            AppStartType.Launching -> {
                // 持久化状态不是 Start 时写入 Start
                if (savedState != AppState.Start) {
                    setAppState(AppState.Start)
                }
            }
            AppStartType.Active -> {
                // 切入前台
                tracker.timedEventTracker.resumeAllTimers()
            }
        }
    }

    /**
     * 追踪 app 退出/后台事件
     *
     * @param type 退出类型
     */
    private fun trackAppEnd(type: AppEndType) {
        logger.debug("trackAppEnd: endType=$type")

        // Only a repeated Background end is dropped; Quit always passes, so it still sends app_end
        // after a background end has already set End.
        if (appState == AppState.End && type == AppEndType.Background) {
            logger.debug("trackAppEnd: 重复采集, 跳过.")
            return
        }

        appState = AppState.End

        if (type == AppEndType.Quit) {
            // 发送退出事件
            tracker.trackerClient.trackEvent("app_end", mapOf("action_type" to type.value))
        } else {
            // Closing the timer opened by the matching start makes this app_end carry the
            // foreground duration; the Quit branch above sends an untimed app_end through the
            // client instead.
            tracker.endTimedEventByName("app_end", mapOf("action_type" to type.value))
            tracker.timedEventTracker.flushTimers()
        }

        // 持久化状态为 End
        setAppState(AppState.End)
    }
}
