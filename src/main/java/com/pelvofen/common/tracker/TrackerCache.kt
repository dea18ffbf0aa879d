/*
 * Persists tracking state in an MMKV-backed store under fixed keys: last app state, session ID and
 * last session time, which reads as 0 until saved.
 */
package com.pelvofen.common.tracker

import app.prefs.CacheProxy
import com.tencent.mmkv.MMKV

/**
 * 【本文件功能说明】
 * 本文件属于【埋点/Tracker】模块。
 */
object TrackerCache : CacheProxy() {

    /** 上次记录的应用状态 */
    val lastAppState: AppState
        get() {
            val value = readIntOrDefault(APP_STATE_KEY, AppState.Init.value)
            // A stored int matching no entry, or no stored value, yields Init.
            return AppState.entries.find { it.value == value } ?: AppState.Init
        }

    /** 当前会话 ID */
    val currentSessionId: String get() = readString(SESSION_ID_KEY, "")

    /** 最近一次的会话时间 */
    val lastSessionTime: Long get() = readLongOrDefault(SESSION_TIME_KEY, 0L)

    fun saveAppState(appState: AppState) { write(APP_STATE_KEY, appState.value) }

    fun saveSessionId(id: String) { write(SESSION_ID_KEY, id) }
    fun saveSessionTime(timeMillis: Long) { write(SESSION_TIME_KEY, timeMillis) }

    const val APP_STATE_KEY = "LAST_APP_STATE"
    const val SESSION_ID_KEY = "SESSION_ID"
    const val SESSION_TIME_KEY = "SESSION_TIME"
    override fun mmkvId(): String {
        // The store ID depends on whether MMKV reports the "y" file as valid.
        return if (MMKV.isFileValid("y"))"y" else "TrackerCache"
    }
}
