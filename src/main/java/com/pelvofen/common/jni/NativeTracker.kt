/*
 * Exposes a native event-tracking library through JNI. Config carries the upload URL, proxy, cache
 * path, batching and timeout settings and extra headers into nativeInitialize. The other functions
 * map one-to-one onto native calls for sessions, common properties, events, flushing and logging.
 * No state is kept on the Kotlin side, and the native library must be loaded before any of these
 * calls can resolve.
 */
package com.pelvofen.common.jni

/**
 * FileName: NativeTracker
 * Description: C++侧数据逻辑处理类
 */
object NativeTracker {
    /**
     * 配置数据
     * */
    data class Config(
        var url: String = "",
        var proxyAddress: String = "",
        var cachePath: String = "",
        var bAsyncSend: Boolean = true,
        var nMaxRamCacheCount: Int = 100,
        var nOnceSendCount: Int = 10,
        var nFlushInterval: Int = 0,
        var nRequestTimeoutSecond: Int = 5,
        var extHeaders: Map<String, String> = emptyMap(),
    )

    /**
     * Native code calls onMessage with log text once an instance is passed to
     * nativeRegisterMessageCallback.
     */
    interface MessageCallback {
        fun onMessage(str: String)
    }

    /**
     * 初始化
     * */
    external fun nativeInitialize(cfg: Config): Boolean

    /**
     * 释放
     * */
    external fun nativeDeinitialize()

    /**
     * 开启埋点
     * */
    external fun nativeBeginSession()

    /**
     * 结束埋点
     * */
    external fun nativeEndSession()

    /**
     * 设置行为共用属性
     * */
    external fun nativeSetCommonProperties(value: String)

    /**
     * 上传事件
     * */
    external fun nativeTrackEvent(event: String, value: String)

    /**
     * 上传数据
     * */
    external fun nativeFlushRecord(): Boolean

    /**
     * 打印日志开关
     * */
    external fun nativeSetLogEnable(isEnabled: Boolean)

    /**
     * 设置一个回调返回日志内容
     * */
    external fun nativeRegisterMessageCallback(callback: MessageCallback)
}
