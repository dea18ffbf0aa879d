/*
 * Runs suspend tasks one after another on a dedicated HandlerThread, whose looper backs the
 * dispatcher passed to CoroutineSyncQueue. Callers on other threads go through the base class's
 * sync or syncAndCancelPending. Callers already on that thread run their block inline.
 * Fire-and-forget work uses a separate Default-dispatcher scope. Both cancel and reset quit the
 * thread.
 */
package com.pelvofen.effect.utils

import android.os.Handler
import android.os.HandlerThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.withLock

open class DefaultCoroutineSyncQueue(
    key: String,
    capacity: Int = Int.MAX_VALUE,
    private val handlerThread: HandlerThread = HandlerThread("HandlerThread-DefaultCoroutineSyncQueue-$key").also {
        /**
         * The thread is started here because its looper is read in the superclass call below.
         */
        it.start()
    }
) : CoroutineSyncQueue<CoroutineSyncQueue.QueueTask>(key, Handler(handlerThread.looper).asCoroutineDispatcher(), capacity) {

    // SupervisorJob keeps one failed async block from cancelling the others in this scope.
    val asyncScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    fun isOnQueueThread(): Boolean {
        // HandlerThread is a Thread, so this is true only when called from the queue's own thread.
        return Thread.currentThread() == handlerThread
    }

    /**
     * 在当前的协程中执行（不是队列），如果当前是在队列线程中，则直接执行
     * 否则认为是同步执行，相当于在队列中执行
     */
    fun runSync(key: String? = null, block: suspend () -> Unit) {
        // On the queue thread the block runs right here, and runBlocking holds that thread until
        // the block finishes.
        if (isOnQueueThread()) {
            logger.D("sync 直接当前线程执行 $key")
            runBlocking { block() }
        } else
            sync(CoroutineSyncQueue.QueueTask(EnqueueType.nocancel, tag = key, source = key, block = block))
    }

    /**
     * 在当前的协程中执行（不是队列），如果当前是在队列线程中，则直接执行
     * 否则认为是同步执行，相当于在队列中执行
     */
    fun runSyncCancelPending(
        type: EnqueueType = EnqueueType.normal,
        group: String? = null,
        key: String? = null,
        block: suspend () -> Unit
    ) {
        if (isOnQueueThread()) {
            logger.D("syncAndCancelPending 直接当前线程执行 $group $key")
            runBlocking {
                // Pending tasks of the same type and group are dropped under the mutex before the
                // block runs.
                mutex.withLock {
                    removeSameType(type, group)
                }
                block()
            }
        } else
            syncAndCancelPending(CoroutineSyncQueue.QueueTask(type, group, key, block))
    }

    /**
     * Queues [block] behind the tasks already waiting. [tag] (or [task]) names the source in the
     * queue's log. With a [syncTag], pending tasks queued under the same syncTag are dropped first,
     * so only the latest of them runs.
     */
    fun enqueue(
        tag: String? = null,
        task: String? = null,
        syncTag: String? = null,
        block: suspend () -> Unit
    ) {
        // task wins over tag when both are given.
        val source = task ?: tag
        if (syncTag != null) {
            syncAndCancelPending(CoroutineSyncQueue.QueueTask(EnqueueType.normal, syncTag, source, block))
        } else {
            sync(CoroutineSyncQueue.QueueTask(EnqueueType.normal, null, source, block))
        }
    }

    override fun async(key: String?, block: suspend () -> Any) {
        logger.D("CoroutineSyncQueue-$key 开始异步任务")
        // This work is not ordered with queued tasks and runs on Default threads.
        asyncScope.launch {
            block()
        }
    }

    override fun cancel() {
        super.cancel()
        // The async work is cancelled here but not in reset.
        asyncScope.cancel()
        // quitSafely lets messages that are already due be handled before the looper stops.
        handlerThread.quitSafely()
    }

    override fun reset() {
        super.reset()
        handlerThread.quitSafely()
    }

}
