/*
 * Runs QueuedTask objects one at a time from a blocking deque, but holds submissions back until
 * start is called. Before start, both enqueue methods store tasks in pendingTasks under its lock.
 * start then moves them, in order, into taskDeque, where the consumer launched in init takes them
 * from the head. stop cancels the consumer and discards every queued task.
 */
package com.pelvofen.framework.coroutinue

import java.util.concurrent.LinkedBlockingDeque
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible

class SerialTaskWaitStartQueue {

    // 内部队列
    private val taskDeque = LinkedBlockingDeque<QueuedTask>()
    /**
     * Its monitor also orders the started change in start against the flag checks in the enqueue
     * methods.
     */
    private val pendingTasks = mutableListOf<QueuedTask>() // 缓存启动前的任务

    // 协程作用域
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + job)

    // 状态标志
    @Volatile
    private var started = false

    /**
     * 任务包装类，用于传递taskId和执行逻辑
     */
    abstract class QueuedTask(
        val taskId: Long
    ) {
        /**
         * 执行任务
         */
        abstract suspend fun execute()
    }

    init {
        // 启动消费者协程
        scope.launch {
            while (true) {
                // runInterruptible lets scope cancellation interrupt the blocking takeFirst, so
                // stop can end this loop.
                val task = runInterruptible { taskDeque.takeFirst() } // 阻塞获取任务
                task.execute()
            }
        }
    }

    /**
     * 添加任务（首节点）
     */
    fun enqueueFirst(task: QueuedTask) {
        try {
            if (started) {
                taskDeque.addFirst(task)
            } else {
                // 在启动前缓存任务
                synchronized(pendingTasks) {
                    // The flag is checked again under the lock because start may have drained
                    // pendingTasks since the unlocked check.
                    if (started) taskDeque.addFirst(task) else pendingTasks.add(0, task)
                }
            }
        } catch (e: Exception) {
            // 可以记录日志或处理异常
            println("添加任务失败: ${e.message}")
        }
    }

    /**
     * 添加任务（尾部）
     */
    fun enqueue(task: QueuedTask) {
        try {
            if (started) {
                taskDeque.add(task)
            } else {
                // 在启动前缓存任务
                synchronized(pendingTasks) {
                    if (started) taskDeque.add(task) else pendingTasks.add(task)
                }
            }
        } catch (e: Exception) {
            // 可以记录日志或处理异常
            println("添加任务失败: ${e.message}")
        }
    }

    /**
     * 根据 taskId 删除任务
     */
    fun removeTask(taskId: Long) {
        try {
            if (started) {
                // Only the first matching taskId is removed; a task the consumer has already taken
                // is unaffected.
                val target = taskDeque.find { it.taskId == taskId }
                target?.let { taskDeque.remove(it) }
            } else {
                // 从缓存中删除
                synchronized(pendingTasks) {
                    val target = pendingTasks.find { it.taskId == taskId }
                    target?.let { pendingTasks.remove(it) }
                }
            }
        } catch (e: Exception) {
            // 可以记录日志或处理异常
            println("添加任务失败: ${e.message}")
        }
    }

    /**
     * 启动队列消费
     */
    fun start() {
        synchronized(pendingTasks) {
            started = true
            // 将缓存的任务添加到实际队列中
            for (task in pendingTasks) {
                // Keeping the list order preserves enqueueFirst placement: enqueue(A) then
                // enqueueFirst(B) gives [B, A], so B runs first.
                taskDeque.put(task)
            }
            pendingTasks.clear()
        }
    }

    /**
     * 停止队列消费
     */
    fun stop() {
        started = false
        scope.cancel()
        taskDeque.clear()
        pendingTasks.clear()
    }
}
