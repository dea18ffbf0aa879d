package com.pelvofen.effect.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 效果相关的全局协程队列
 */
object EffectQueue {
    
    /**
     * SupervisorJob keeps one failed child from cancelling the shared scope and its other jobs.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    
    /**
     * 同步队列 - 用于串行化同步操作
     */
    val syncQueue = DefaultCoroutineSyncQueue("SyncQueue")
    
    /**
     * 在 IO 线程执行
     */
    fun launchIO(block: suspend () -> Unit): Job {
        return scope.launch(Dispatchers.IO) {
            block()
        }
    }
    
    /**
     * 在主线程执行
     */
    fun launchMain(block: () -> Unit) {
        // No Job is returned, so callers cannot cancel or await this block.
        scope.launch(Dispatchers.Main) {
            block()
        }
    }
}
