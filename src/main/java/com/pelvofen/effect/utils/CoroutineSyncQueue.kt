/*
 * Runs suspend tasks one after another on a private scope. sync and syncAndCancelPending add a
 * task to the pending deque while holding the mutex, then send a signal. A worker coroutine,
 * started from init, waits for signals and runs each pending task in turn, publishing the current
 * one in running. Once pending reaches capacity, adding a task first drops the oldest entry. reset
 * closes the signal channel, which ends the worker; cancel cancels the whole scope. async runs
 * work outside the queue.
 */
package com.pelvofen.effect.utils

import app.media.LogUtil
import logging.Logger2
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 协程 SyncQueue：
 * - 使用 Channel.UNLIMITED 发出“有新任务”的信号
 * - 使用 Mutex + ArrayDeque 保存队列状态，保证线程安全
 * - 按 EnqueueType 移除同类型的待执行任务（nocancel 除外）
 * - 通过 running 指针保存当前正在执行的任务，便于外部观察
 */
open class CoroutineSyncQueue<T: CoroutineSyncQueue.QueueTask>(
    val key: String,
    val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    val capacity: Int = Int.MAX_VALUE
) {
    // Channel信号
    val signal = Channel<Unit>(Channel.UNLIMITED)

    // 用于保护队列
    val mutex = Mutex()

    // 用于存储队列
    val pending = ArrayDeque<T>()

    // 用于执行任务
    val scope = CoroutineScope(dispatcher + SupervisorJob())

    // 用于存储当前正在执行的任务
    private val running = AtomicReference<T?>(null)

    open val logger: Logger2 by lazy {
        LogUtil.taggedBuilder("SyncQueue-$key")
    }

    /**
     * 异步执行 SyncQueue 之外的任务
     */
    open fun async(tag: String? = null,block : suspend () -> Any) {
        logger.D("CoroutineSyncQueue-$tag 开始异步任务")
        // Launched straight on the scope, so this block can run at the same time as a queued task.
        scope.launch {
            block()
        }
    }

    open fun cancel() {
        scope.cancel()
    }

    open fun clearPending() {
        // UNDISPATCHED starts on the caller's thread, so if the mutex is free, pending is cleared
        // before this returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            mutex.withLock {
                logger.D("CoroutineSyncQueue-$key 清空全部Pending任务：${pending.map { it.source }}")
                pending.clear()
            }
        }
    }

    /**
     * The worker only sees the closed channel when it next waits for a signal, so a task that is
     * already executing runs to completion.
     */
    open fun reset(){
        //异常停止
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            mutex.withLock {
                pending.clear()
            }
        }
        // Closing the channel ends the worker loop.
        signal.close()
    }

    /**
     * 返回当前正在执行的任务的简要来源信息，方便调试与对外观察。
     */
    open fun getRunningSource(): String? = running.get()?.source

    open fun isPendingEmpty(): Boolean = pending.isEmpty()

    init {
        receiveSignal()
    }

    open fun receiveSignal(){
        scope.launch {
            while (coroutineContext.job.isActive) {
                // Each signal drains the whole deque, so extra signals are cheap. If three syncs
                // land before the worker wakes, the first drain runs all three tasks, and the next
                // two signals find pending empty and break at once.
                if (signal.receiveCatching().isClosed) break
                // 收到信号后依次执行队列中的全部任务
                while (true) {
                    // The lock is held only while a task is taken, not while it runs, so callers
                    // can keep enqueuing during execution.
                    val task = mutex.withLock {
                        if (pending.isEmpty()) null else takeNextLocked()
                    } ?: break
                    running.set(task)
                    // A cancelled task or a failing one does not stop the loop. Other throwables
                    // are printed, and finally always clears running.
                    try {
                        logger.log("CoroutineSyncQueue-$key 开始执行: ${task.source}")
                        task.block.invoke()
                        logger.log("CoroutineSyncQueue-$key 执行结束: ${task.source}")
                    } catch (ignored: CancellationException) {
                        // 任务被取消时继续处理后续任务
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                    } finally {
                        running.set(null)
                    }
                }
            }
        }
    }

    open class QueueTask (
        val type: EnqueueType,
        val tag: String?,
        val source: String?,
        val block: suspend () -> Any?
    )
    /**
     * Caller must hold mutex; returns null when the deque is empty.
     */
    open fun takeNextLocked(): T? {
        if (pending.firstOrNull() == null) return null
        return pending.removeFirst()
    }

    /**
     * Does not lock by itself, so it relies on the caller's mutex. Entries of type nocancel are
     * kept. Tags are compared with ==, so a null tag matches only null.
     */
    fun removeSameType(type: EnqueueType, tag: String?) {
        val remove = mutableListOf<String>()
        pending.removeAll {
            val matched = (it.type != EnqueueType.nocancel) && it.type == type && it.tag == tag
            if (matched) {
                remove.add(it.source ?: "未设置来源")
            }
            matched
        }
        if (remove.isNotEmpty()) {
            logger.D("CoroutineSyncQueue-$key 移除同类型任务: $remove")
        }
    }

    open fun sync(task: T) {
        // UNDISPATCHED runs on the caller's thread up to the first suspension, so if the mutex is
        // free the task is queued before sync returns. Unconfined resumes a waiter where the mutex
        // is released, not on the queue thread, which may be blocked in runSyncCancelPending.
        scope.launch(Dispatchers.Unconfined, start = CoroutineStart.UNDISPATCHED) {
            mutex.withLock {
                // Example: with capacity 2 and pending [a, b], sync(c) drops a and leaves [b, c].
                if (pending.size >= capacity) {
                    takeNextLocked()
                }
                pending.addLast(task)
                signal.trySend(Unit)
            }
        }
    }

    open fun syncAndCancelPending(task: T){
        scope.launch(Dispatchers.Unconfined, start = CoroutineStart.UNDISPATCHED) {
            mutex.withLock {
                // Matching entries are removed before the capacity check, so the space they free
                // can prevent dropping an unrelated oldest task.
                removeSameType(task.type, task.tag)
                if (pending.size >= capacity) {
                    takeNextLocked()
                }
                pending.addLast(task)
                signal.trySend(Unit)
            }
        }
    }
}
