/*
 * Builds a DelayedTextWatcher on the caller's scope, registers it on the EditText and returns it,
 * the handle needed for removeTextChangedListener.
 */
package com.pelvofen.pixcake.ui.edit.transrom.dialog

import android.text.Editable
import android.widget.EditText
import kotlinx.coroutines.CoroutineScope

/**
 * 扩展函数：安全地添加延迟文本监听器
 * @param coroutineScope 用于执行延迟任务的协程作用域
 * @param delayMillis 延迟时间（毫秒）
 * @param minLength 最小文本长度阈值
 * @param immediateCallback 立即回调函数，文本立即变化时调用
 * @param delayedCallback 延迟回调函数，只有满足条件时才会调用
 */
fun EditText.attachDelayedTextWatcher(
    coroutineScope: CoroutineScope,
    delayMillis: Long = 800,
    minLength: Int = 1,
    immediateCallback: ((Editable?) -> Unit)? = null,
    delayedCallback: ((Editable?) -> Unit)? = null
): DelayedTextWatcher {
    // These defaults, 800 ms and minimum length 1, replace the class's own 1000 ms and 0, so an
    // empty field never reaches delayedCallback.
    val watcher = DelayedTextWatcher(
        delayMillis = delayMillis,
        minLength = minLength,
        coroutineScope = coroutineScope,
        immediateCallback = immediateCallback,
        delayedCallback = delayedCallback
    )
    addTextChangedListener(watcher)
    return watcher
}
