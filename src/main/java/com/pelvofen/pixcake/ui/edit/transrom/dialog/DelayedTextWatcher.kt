/*
 * Debounces edits to a text field: each change calls immediateCallback at once, cancels any
 * delayed job still pending and starts a new one on coroutineScope. delayedCallback therefore runs
 * only after delayMillis pass with no further change, and only if the text was at least minLength
 * long.
 */
package com.pelvofen.pixcake.ui.edit.transrom.dialog

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class DelayedTextWatcher(
    private val delayMillis: Long = 1000,
    private val minLength: Int = 0,

    private val coroutineScope: CoroutineScope = MainScope(),
    private var immediateCallback: ((Editable?) -> Unit)? = null,
    private val delayedCallback: ((Editable?) -> Unit)? = null,


    ) : TextWatcher {
    /**
     * The single delayed job that may still fire; every edit replaces it.
     */
    private var pendingJob: Job? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // 不需要实现
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // 不需要实现
    }

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: ""

        // 立即通知调用者文本已变化
        immediateCallback?.invoke(s)

        // 取消之前的任务
        pendingJob?.cancel()

        // 启动新的延迟任务
        pendingJob = coroutineScope.launch {
            delay(delayMillis)

            // 只有在协程仍然活动且长度符合要求时才执行
            if (isActive && text.length >= minLength) {
                delayedCallback?.invoke(s)
            }
        }
    }
}
