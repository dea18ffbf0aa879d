/*
 * A preview task queue in which callers add suspend blocks and one drain loop runs them in order.
 * Each enqueue drops any waiting task with the same type and tag, appends the new task under the
 * shared mutex, then signals the channel. On each signal, the coroutine started by receiveSignal
 * takes tasks one at a time until pending is empty. It then runs the final task of the last normal
 * task that carried one, but only if nothing new was queued in the meantime.
 */
package com.pelvofen.effect.utils

import com.pelvofen.core.model.database.entity.FileEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import log.Logger2
import app.media.LogUtil

class CoroutineLimitPreviewQueue(
    key: String,
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
    capacity: Int = Int.MAX_VALUE // UNLIMITED
) : CoroutineSyncQueue<CoroutineLimitPreviewQueue.QueueTask>(key,dispatcher,capacity) {

    /**
     * The logger is created on first use and tagged with the queue key.
     */
    override val logger: Logger2 by lazy {
        createLogger(key)
    }

    companion object {
        fun createLogger(key: String): Logger2 {
            return LogUtil.taggedBuilder("PreviewQueue-$key")
        }
    }


    /**
     * Queues [block] under [tag]; a waiting task with the same tag is dropped. [preTask] is the
     * final task of the round (see syncAndCancelPending).
     */
    fun enqueue(
        tag: String? = null,
        preTask: Pair<FileEntity, suspend (FileEntity) -> Unit>? = null,
        block: suspend () -> Unit
    ) = syncAndCancelPending(EnqueueType.normal, tag, tag, preTask, block)

    /**
     * A pending task is removed only when its type equals type, that type is not nocancel, and its
     * tag equals key. A null key matches null tags. For example, if a normal task tagged "A" is
     * still waiting, a second normal "A" call replaces it, while a nocancel "A" task stays.
     */
    fun syncAndCancelPending(
        type: EnqueueType = EnqueueType.normal,
        key: String? = null,
        source: String? = null,
        finalTask: Pair<FileEntity, suspend (FileEntity) -> Unit>? = null,
        block: suspend () -> Unit
    ) {
        // UNDISPATCHED makes the body start at once on the caller's thread, so the task is queued
        // without waiting for a dispatch when the mutex is free.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            mutex.withLock {
                // 根据类型和 tag 过滤出需要移除的任务
                val canceledSources = mutableListOf<String>()
                pending.removeAll { task ->
                    // 不影响 nocancel 任务
                    val remove = task.type != EnqueueType.nocancel && task.type == type && task.tag == key
                    if (remove) {
                        canceledSources.add(task.source ?: "未设置来源")
                    }
                    remove
                }
                if (canceledSources.isNotEmpty()) {
                    logger.debug("移除同类型任务: $canceledSources")
                }

                // 如果队列满了，先取出一个任务
                if (pending.size >= capacity) {
                    // The return value is not used here, so the task taken to make room is not run
                    // by this call.
                    takeNextLocked()
                }
                if (source?.contains("SetEffect") == true) {
                    logger.debug( "添加SetEffect $key: $source")
                }

                // 添加新任务
                if (finalTask == null) {
                    pending.addLast(QueueTask(type, key, source, block))
                    logger.verbose( "添加任务 $source")
                } else {
                    val (fileInfo, coverCallback) = finalTask

                    // If source is null, this source reads "nullfinal", because a nullable String
                    // plus a String gives "null".
                    val finalQueueTask = QueueTask(
                        type = type,
                        tag = key,
                        source = source + "final",
                        block = {
                            coverCallback(fileInfo)
                        },
                        isFinal = true
                    )

                    val task = QueueTask(
                        type = type,
                        tag = key,
                        source = source,
                        block = block,
                        finalTask = finalQueueTask,
                    )

                    pending.addLast(task)
                    logger.verbose("添加任务 $source isFinal${fileInfo.fileId}")
                }


                // trySend does not suspend while the lock is held. One pending signal is enough,
                // because the worker drains every queued task per signal.
                signal.trySend(Unit)
                logger.verbose("发送信号 $source")
            }
        }
    }

    override fun receiveSignal() {
        scope.launch {
            while (isActive) {
                // The loop ends once the channel is closed.
                if (signal.receiveCatching().isClosed) break
                logger.verbose( "收到信号")
                var counter = 0

                // 声明一个变量来保存最后需要执行的 finalTask
                var lastFinalTask: QueueTask? = null

                while (true) {
                    // The lock is held only while a task is taken, so enqueue calls can add work
                    // while a block runs.
                    val queueTask = mutex.withLock {
                        if (pending.isEmpty()) return@withLock null
                        takeNextLocked()
                    } ?: break
                    counter++
                    try {
                        logger.verbose( "开始执行: ${queueTask.source}")
                        queueTask.block()
                        logger.verbose( "执行结束: ${queueTask.source}")
                    } catch (e: CancellationException) {
                        // A task's own cancellation is skipped; the worker stops only when its
                        // scope is cancelled.
                        if (!isActive) throw e
                    } catch (e: Exception) {
                        // 忽略任务异常，继续执行队列
                        logger.warn("任务执行异常: ${queueTask.source} ${e.message}")
                    }

                    // Later tasks overwrite earlier ones here. With T1 (final F1) then T2 (final
                    // F2) in one drain, only F2 runs. Final tasks of non-normal tasks are ignored.
                    if (queueTask.finalTask != null) {
                        if (queueTask.type == EnqueueType.normal) {
                            lastFinalTask = queueTask.finalTask
                        }
                    }
                }
                if (counter == 0) {
                    logger.warn("收到信号，没有任务可执行")
                }  else {
                    logger.info("任务执行完毕次数 counter$counter")
                }

                // --- 检查并直接执行最后的 finalTask ---
                if (lastFinalTask != null && isActive) { // 确保作用域仍然活跃
                    // If new tasks arrived after the drain, the final task is skipped. Because
                    // lastFinalTask is reset on each signal, it is not carried into the next
                    // round.
                    mutex.withLock {
                        // 加锁后再次确认，防止在循环结束后和执行前有新任务被添加
                        if (pending.isEmpty()) {
                            logger.important( "直接执行最后的 finalTask: ${lastFinalTask.source} isFinal${lastFinalTask.isFinal}")
                            try {
                                // The block runs while the mutex is held, so enqueue calls wait
                                // until it finishes. This catch also catches
                                // CancellationException.
                                lastFinalTask.block()
                                logger.info("finalTask 执行完成: ${lastFinalTask.source}")
                            } catch (e: Exception) {
                                logger.warn("finalTask 执行异常: ${e.message}")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Extends the base task with a link to its final task and a flag marking a task built as a
     * final task.
     */
    class QueueTask(
        type: EnqueueType,
        tag: String?,
        source: String?,
        block: suspend () -> Unit,
        val finalTask: QueueTask?=null,
        val isFinal: Boolean = false
    ): CoroutineSyncQueue.QueueTask(type, tag, source, block) {
    }
}
