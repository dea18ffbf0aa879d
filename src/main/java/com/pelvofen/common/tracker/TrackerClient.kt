/*
 * Sends analytics events to a native tracker and sets that tracker up. Every native call goes
 * through performNative, which queues the work on a single-threaded IO scope. Queued work waits
 * until initializeNative has configured the native layer and completed initSignal, so events
 * recorded earlier are held until then. trackEvent merges cached, preset, delegate and caller
 * properties, lets the delegate reject the event, drops null values and passes JSON to native
 * code. The delegate also supplies the extra properties and optional session times.
 */
package com.pelvofen.common.tracker

import android.content.Context
import android.util.Log
import com.pelvofen.cache.debug.DebugConfig
import com.pelvofen.cache.debug.DebugType
import com.pelvofen.common.jni.NativeTracker
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.media.LogUtil.taggedBuilder
import org.json.JSONObject

class TrackerClient(
    private val context: Context,
    private val tracker: Tracker,
    private val delegate: EventDelegate
) {

    private val logger = taggedBuilder("TrackerClient")

    /**
     * SDK 配置
     */
    val config = TrackerConfig()

    /**
     * Parallelism of one makes queued blocks run one at a time; SupervisorJob keeps one failed
     * child from cancelling the whole scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO.limitedParallelism(1) + SupervisorJob())
    /**
     * Completed by initializeNative; until then every performNative block stays suspended.
     */
    private val initSignal = CompletableDeferred<Unit>()

    /**
     * 构建事件属性
     */
    private fun buildEventProperties(properties: Map<String, Any?>?): Map<String, Any?> {
        // Later sources overwrite earlier ones when keys clash. Example: a cached $data_source of
        // a and a caller $data_source of b leave b.
        val allProperties = mutableMapOf<String, Any?>()

        // 1. 静态属性
        allProperties.putAll(tracker.presetTracker.cachedProperties)

        // 2. 预设属性
        allProperties.putAll(tracker.presetTracker.eventProperties)

        // 3. delegate 返回的额外属性
        delegate.getExtraProperties()?.let { allProperties.putAll(it) }

        // 4. 合并自定义属性
        properties?.let { allProperties.putAll(it) }

        val dataSource = allProperties["\$data_source"]
        // Whenever the merged map holds a non-null $data_source, it is pushed to the native common
        // properties before the event itself is sent.
        if (dataSource != null) {
            val commonProperties = JSONObject(mapOf("\$data_source" to dataSource)).toString()
            NativeTracker.nativeSetCommonProperties(commonProperties)
        }

        return allProperties
    }
    /**
     * 立即发送当前缓存中的数据
     */
    fun flushRecord() {
        performNative("flushRecord") {
            NativeTracker.nativeFlushRecord()
        }
    }

    /**
     * 等待 native 初始化完成后，在串行作用域中执行操作
     */
    fun performNative(desc: String?, block: () -> Unit) {
        scope.launch {
            logger.debug("等待 native 注册信号量: $desc")
            // Only this coroutine suspends; the caller of performNative returns at once.
            initSignal.await()
            val acquiredMsg = "获取到 native 注册信号量: $desc"
            logger.debug(acquiredMsg)
            // Exceptions from the block are logged and swallowed, so later queued work still runs.
            try {
                logger.info("nativePerform $desc")
                block()
            } catch (error: Exception) {
                logger.error("nativePerform 异常: $desc", error)
            }
        }
    }
    /**
     * 初始化 Native Tracker
     */
    fun initializeNative(enableLog: Boolean) {
        val startTime = System.currentTimeMillis()

        // 注册 native 日志回调
        NativeTracker.nativeRegisterMessageCallback(MessageLogger())

        // 创建 native 配置对象
        val nativeConfig = NativeTracker.Config()
        // Config values are copied as they are, and asynchronous sending is forced on.
        nativeConfig.url = config.url
        nativeConfig.cachePath = config.cachePath
        nativeConfig.bAsyncSend= true  // 始终使用异步发送
        nativeConfig.nMaxRamCacheCount = 0  // 不使用内存缓存
        nativeConfig.nOnceSendCount = config.batchSize
        nativeConfig.nFlushInterval = config.readTimeout
        nativeConfig.nRequestTimeoutSecond = config.writeTimeout // 秒

        // 初始化 native tracker
        val result = NativeTracker.nativeInitialize(nativeConfig)

        // 设置日志开关
        NativeTracker.nativeSetLogEnable(enableLog)

        val duration = System.currentTimeMillis() - startTime
        logger.debug("初始化返回码: $result, enableLog:$enableLog, 耗时: $duration ms")

        // 允许执行原生方法了
        if (!initSignal.isCompleted) {
            // Repeated calls run native setup again, but waiters are released only on the first
            // call.
            initSignal.complete(Unit)
            val msg = "信号量已完成，允许执行 native 方法"
            logger.debug(msg)
        }
    }

    /**
     * 追踪事件（追加到串行队列）
     */
    fun trackEvent(event: String, properties: Map<String, Any?>?) {
        performNative("trackEvent") {
            logger.info("采集事件: $event")
            sendEvent(event, properties)
        }
    }

    /**
     * 发送事件到 native 层
     */
    private fun sendEvent(event: String, properties: Map<String, Any?>?) {
        // 1. 激活会话跟踪
        tracker.sessionTracker.recordActivity()

        // 2. 构建属性
        val builtProperties = buildEventProperties(properties)

        // 3. 触发过滤回调
        if (!delegate.shouldTrackEvent(event, builtProperties)) {
            // Session activity was recorded before this filter, so it is recorded even for
            // rejected events.
            return
        }

        // The delegate sees null values; they are removed only after it accepts, so null
        // properties never reach native code.
        try {
            // 4. 移除 null 值
            val cleanProperties = builtProperties.filterValues { it != null }

            // 5. 转换为 JSON 字符串
            val jsonObj = JSONObject(cleanProperties)
            val propertiesJson = jsonObj.toString()

            // 6. 调用 native 层
            NativeTracker.nativeTrackEvent(event, propertiesJson)

            // 7. 触发事件监听器
            if (DebugConfig.isDebugTypeEnabled(DebugType.trackDebugOverlay)){
                // Listeners receive the null-free map, and only while the debug overlay type is
                // enabled.
                TrackEventListenerManager.dispatchEvent(event, cleanProperties)
            }

        } catch (error: Exception) {
            logger.error("采集事件异常: $event", error)
        }
    }


    /**
     * Native 日志回调实现
     */
    class MessageLogger : NativeTracker.MessageCallback {
        /**
         * Forwards each native message to Logcat at debug level.
         */
        override fun onMessage(message: String) {
            Log.d("TrackerClient", "来自 Native 的消息: $message")
        }
    }

    /**
     * 事件委托接口
     */
    interface EventDelegate {
        /**
         * @param event 事件名称
         * @param properties 属性
         */
        fun shouldTrackEvent(event: String, properties: Map<String, Any?>?): Boolean

        /**
         * 额外属性
         */
        fun getExtraProperties(): Map<String, Any>?

        /**
         * 获取会话开始时间，默认返回 null
         */
        fun getSessionStartTime(): Long? = null

        /**
         * 获取会话结束时间，默认返回 null
         */
        fun getSessionEndTime(): Long? = null
    }
}
