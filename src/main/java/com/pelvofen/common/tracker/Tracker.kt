/*
 * Serves as the entry point of the tracking module and owns lazily created sub-trackers that reach
 * each other through this instance, for example the session timeout comes from trackerClient's
 * config. initializeAsync must run first: it initializes the native client on the calling thread
 * and posts module start-up to the main thread. Timed-event calls go through runSafely, which
 * serializes them on one lock and turns exceptions into default results. trackEvent forwards
 * directly without taking the lock.
 */
package com.pelvofen.common.tracker

import android.content.Context
import app.media.LogUtil
import log.Logger2
import app.option.ExportSettingsHost
import app.threading.TaskExecutors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * 【本文件功能说明】
 * 本文件属于【埋点/Tracker】模块。
 */
class Tracker(
    val context: Context,
    val delegate: TrackerDelegate
) {

    val logger: Logger2 = LogUtil.taggedBuilder("Tracker")

    // ===========================
    // Module Instances (Lazy)
    // ===========================

    /** Client: 埋点客户端封装 */
    val trackerClient: TrackerClient by lazy { TrackerClient(context, this, delegate) }

    /** App: 应用级采集 */
    val appTracker: AppTracker by lazy { AppTracker(context, this, delegate) }

    /** Session: 会话管理 */
    val sessionTracker: SessionTracker by lazy { SessionTracker(context, this) }

    /** Preset: 预置属性管理 */
    val presetTracker: PresetTracker by lazy { PresetTracker(context, this) }

    /** TimedEvent: 时长事件管理 */
    internal val timedEventTracker: TimerTracker by lazy { TimerTracker(context, this) }

    /** Page: 页面统计 */
    val pageTracker: PageTracker by lazy { PageTracker(context, this) }

    /** Foldable: 折叠屏状态 */
    val foldableTracker: FoldableStateTracker by lazy { FoldableStateTracker(context) }
    

    // ===========================
    // Config & State
    // ===========================

    /** 来源信息与会话超时配置 */
    val sourceInfo: TrackerConfig by lazy { trackerClient.config }

    // Synchronization Lock
    private val lock = ReentrantLock(true)

    // State Flags
    private val initialized = AtomicBoolean(false)
    /**
     * started guards initializeAsync, and initialized separately guards initializeModules, so each
     * body runs once even if initializeModules is called directly.
     */
    private val started = AtomicBoolean(false)

    // ===========================
    // Public Accessors
    // ===========================

    val currentSessionId: String get() = sessionTracker.getCurrentSessionId()

    // ===========================
    // Page Measurement Wrappers
    // ===========================

    fun onPageEnter(screenLabel: ExportSettingsHost) {
        pageTracker.onPageResumed(screenLabel)
    }

    fun onPageExit(screenLabel: ExportSettingsHost) {
        pageTracker.onPagePaused(screenLabel)
    }

    // ===========================
    // Timed Events Wrappers
    // ===========================

    fun startTimedEvent(
        eventName: String,
        backgroundPolicy: TrackTimerBackgroundOption = TrackTimerBackgroundOption.TRACKING
    ): Int = runSafely("开始采集时长事件.$eventName") {
        // A null from runSafely becomes 0 here, and false in the boolean wrappers below.
        timedEventTracker.startTimer(eventName, backgroundPolicy)
    } ?: 0

    fun endTimedEventById(timerId: Int, properties: Map<String, Any?>? = null): Boolean =
        runSafely("结束统计页面时长.$timerId") { timedEventTracker.endTimer(timerId, properties) } ?: false

    fun endTimedEventByName(eventName: String, properties: Map<String, Any?>? = null): Boolean =
        runSafely("结束统计页面时长.$eventName") { timedEventTracker.endTimersForEvent(eventName, properties) }
            ?: false

    fun pauseTimedEventById(timerId: Int): Boolean =
        runSafely("暂停统计页面时长.$timerId") { timedEventTracker.pauseTimer(timerId) } ?: false

    fun pauseTimedEventByName(eventName: String): Boolean =
        runSafely("暂停统计页面时长.$eventName") { timedEventTracker.pauseTimers(eventName) } ?: false

    fun playTimedEventById(timerId: Int): Boolean =
        runSafely("恢复统计页面时长.$timerId") { timedEventTracker.resumeTimer(timerId) } ?: false

    fun playTimedEventByName(eventName: String): Boolean =
        runSafely("恢复统计页面时长.$eventName") { timedEventTracker.resumeTimers(eventName) } ?: false

    fun trackEvent(eventName: String, properties: Map<String, Any?>? = null) {
        logger.info("trackEvent 采集:  $eventName , $properties")
        trackerClient.trackEvent(eventName, properties)
    }

    // ===========================
    // Initialization
    // ===========================

    fun initializeAsync(isDebug: Boolean) {
        // getAndSet lets only the first call proceed; later calls return at once, even before the
        // first one finishes.
        if (started.getAndSet(true)) return
        trackerClient.initializeNative(isDebug)
        // Activity-callback registration and the other module starts run later on the main thread,
        // after this method has returned.
        TaskExecutors.runOnMain {
            initializeModules()
        }
    }

    // ===========================
    // Internal Helpers
    // ===========================

    fun initializeModules() {
        if (initialized.getAndSet(true)) return

        // Only the three start calls are timed, and the result is logged at debug level.
        val initStart = System.currentTimeMillis()
        appTracker.startTracking()
        pageTracker.registerActivityCallbacks()
        foldableTracker.start()

        val elapsed = System.currentTimeMillis() - initStart
        logger.debug("Tracker initialized 耗时 $elapsed ms")
    }

    /**
     * Executes a block of code safely with logging and error handling.
     *
     * @param action Description of the action for logging.
     * @param block Logic to execute.
     * @return Result of the block, or null on failure.
     */
    fun <T> runSafely(action: String?, block: () -> T): T? {
        return try {
            // The lock is fair and reentrant, so a block that calls runSafely again on the same
            // thread does not deadlock, and waiting threads acquire it in arrival order.
            lock.withLock {
                logger.debug("syncSafe $action")
                block()
            }
        } catch (t: Exception) {
            // Only Exception is caught, so Errors propagate to the caller.
            logger.error("syncSafe $action", t)
            null
        }
    }

    /**
     * Combines the event and activity-filter callbacks so that one delegate object serves both
     * TrackerClient and AppTracker.
     */
    interface TrackerDelegate :
        TrackerClient.EventDelegate,
        AppTracker.ActivityFilter
}
