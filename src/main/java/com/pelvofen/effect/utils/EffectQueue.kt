package com.pelvofen.effect.utils

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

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
     * The queue effect work runs on unless a caller names another one.
     */
    fun defaultQueue(): DefaultCoroutineSyncQueue = syncQueue

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Queues [block] on [syncQueue]. The returned Job cancels the block, whether it is still
     * waiting or already running.
     */
    fun enqueue(tag: String? = null, block: suspend () -> Unit): Job {
        val job = Job()
        syncQueue.enqueue(tag) {
            if (job.isActive) {
                withContext(job) { block() }
            }
            job.complete()
        }
        return job
    }

    /**
     * Posts [block] to the main thread's message queue.
     */
    fun post(block: () -> Unit) {
        mainHandler.post(block)
    }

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
