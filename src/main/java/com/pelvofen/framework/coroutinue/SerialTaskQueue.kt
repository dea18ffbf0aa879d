/*
 * Runs submitted suspend lambdas one at a time, in the order they were submitted, on a background
 * coroutine. submit puts each task into an unbounded channel. A single coroutine, started at
 * construction, drains the channel and waits for each task to finish before taking the next. close
 * stops intake and cancels that coroutine.
 */
package com.pelvofen.framework.coroutinue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

/**
 * 串行执行任务
 *
 * @property onError 任务出错时的回调，为空时打印错误信息
 */
class SerialTaskQueue(
    private val onError: ((Throwable) -> Unit)? = null
) {
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * UNLIMITED capacity means trySend never fails for lack of room; it fails only once the
     * channel is closed.
     */
    private val channel = Channel<suspend () -> Unit>(capacity = Channel.UNLIMITED)

    init {
        // 启动串行处理协程
        scope.launch {
            channel.consumeEach { task ->
                try {
                    task()
                } catch (e: Exception) {
                    if (onError != null) {
                        onError(e)
                    } else {
                        println("任务执行出现错误: ${e.message}")
                    }
                }
            }
        }
    }

    /**
     * 将任务提交到串行执行队列
     * @param task 任务 lambda 表达式
     */
    fun submit(task: suspend () -> Unit) {
        // The send result is ignored, so a task submitted after close is dropped without notice.
        channel.trySend(task)
    }

    /**
     * 关闭队列
     */
    fun close() {
        channel.close()
        // Cancelling the scope can also stop the task that is running at that moment, at its next
        // suspension point.
        scope.cancel("SerialTaskQueue closed")
    }
}
