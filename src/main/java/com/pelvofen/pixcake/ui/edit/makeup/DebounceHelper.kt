/*
 * Runs an action after a quiet delay, cancelling whatever is still pending from the previous call.
 */
package com.pelvofen.pixcake.ui.edit.makeup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 防抖动辅助工具类
 */
class DebounceHelper {
    private var job: Job? = null

    /**
     * 这是一个防抖动方法
     * @param delayMs 延迟时间,默认为500ms
     * @param parentScope 协程作用域,默认为Dispatchers.Main
     * @param action 要执行的代码块
     */
    fun debounce(
        delayMs: Long = 500L,
        parentScope: CoroutineScope = CoroutineScope(Dispatchers.Main),
        action: suspend CoroutineScope.() -> Unit,
    ) {
        // With delay 500, calls at 0 and 300 ms run the action once, near 800 ms.
        job?.cancel()
        job =
            parentScope.launch {
                delay(delayMs)
                action()
            }
    }
}
