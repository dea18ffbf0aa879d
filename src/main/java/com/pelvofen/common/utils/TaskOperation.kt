/*
 * Queues suspend jobs and runs at most maxConcurrent at once on GlobalScope, never starting two
 * jobs with the same id together. enqueue and completeTask lock on pendingTasks, then call
 * dispatchNext, which starts the first pending job whose id is not already running. tasksById
 * indexes pending and running jobs alike. When a job's flag callback fires, completeTask marks it
 * DONE, removes it everywhere and dispatches again.
 */
package com.pelvofen.common.utils

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TaskOperation(private val maxConcurrent: Int) {
    private val pendingTasks: ArrayList<AsyncTask> = ArrayList()
    private val runningTasks: ArrayList<AsyncTask> = ArrayList()
    /**
     * An entry is dropped once its list empties, so a missing key means no pending or running task
     * has that id.
     */
    private val tasksById: MutableMap<String, MutableList<AsyncTask>> = mutableMapOf()

    fun enqueue(id: String?, priority: AsyncTaskPriority, execute: suspend (Cancelable) -> Unit) {
        synchronized(pendingTasks) {
            // A null id becomes the empty string, so all id-less tasks share one key and never run
            // at the same time.
            val task = AsyncTaskImpl(id ?: "", execute).apply { status = AsyncTaskStatus.NORMAL }
            tasksById.getOrPut(task.taskId) { mutableListOf() }.add(task)
            if (priority == AsyncTaskPriority.HIGH) {
                pendingTasks.add(0, task) // Add to the front of the queue
            } else {
                pendingTasks.add(task)
            }
            // Starts at most one task per enqueue.
            dispatchNext()
        }
    }

    /**
     * Only pending tasks are cancelled; running tasks continue, and nothing new is dispatched
     * here.
     */
    fun cancelAll() {
        synchronized(pendingTasks) {
            pendingTasks.toList().forEach { task ->
                task.status = AsyncTaskStatus.CANCELLED
                removeTask(task)
            }
        }
    }


    fun cancelById(id: String?) {
        synchronized(pendingTasks) {
            // Only NORMAL tasks, which are still pending, get cancelled; EXECUTING ones keep
            // running. Nothing is dispatched afterwards.
            tasksById[id ?: ""]?.toList()?.forEach { task ->
                if (task.status == AsyncTaskStatus.NORMAL) {
                    task.status = AsyncTaskStatus.CANCELLED
                    removeTask(task)
                }
            }
        }
    }




    /**
     * Invoked through the flag callback from a coroutine thread, hence the lock.
     */
    private fun completeTask(task: AsyncTask) {
        synchronized(pendingTasks) {
            task.status = AsyncTaskStatus.DONE
            removeTask(task)
            // The freed slot lets the next eligible pending task start.
            dispatchNext()
        }
    }

    fun getTasks(id: String?): List<AsyncTask>? {
        synchronized(pendingTasks) {
            // Returns a copy, so later queue changes don't alter the caller's list.
            return tasksById[id ?: ""]?.toList()
        }
    }

    /**
     * Callers must already hold the pendingTasks lock.
     */
    private fun removeTask(task: AsyncTask) {
        pendingTasks.remove(task)
        runningTasks.remove(task)
        tasksById[task.taskId]?.remove(task)
        if (tasksById[task.taskId]?.isEmpty() == true) {
            tasksById.remove(task.taskId)
        }
    }

    private fun startTask(task: AsyncTask) {
        task.status = AsyncTaskStatus.EXECUTING
        pendingTasks.remove(task)
        runningTasks.add(task)
        val flag = CancelableImpl()
        val operation = AsyncOperation { task.execute(flag) }
        operation.flag = flag
        // 设置回调以更新任务状态
        flag.callback = { completeTask(task) }
        // runBlocking inside run keeps a GlobalScope worker thread blocked until the task
        // finishes.
        GlobalScope.launch { operation.run() }
    }

    /**
     * 调度下一个任务。
     *
     * 功能：
     * - 检查当前运行的任务数量是否小于最大并发数。
     * - 获取队列中指定索引的任务，并检查其状态是否为 NORMAL。
     * - 检查是否有相同 ID 的任务正在执行。
     * - 如果没有相同 ID 的任务正在执行，则启动该任务。
     * - 如果有相同 ID 的任务正在执行，则递归调用以尝试启动后续任务。
     *
     * 参数：
     * - index: 用于跟踪当前检查的任务索引。
     * 理由：
     * - 确保任务按照指定的最大值并发数执行，并避免相同 ID 的任务同时执行。
     */
    private fun dispatchNext(index: Int? = null) {
        // 检查当前运行的任务数量是否小于最大并发数
        if (runningTasks.size >= maxConcurrent) return

        // 获取队列中指定索引的任务
        val nextTask = pendingTasks.getOrNull(index ?: 0) ?: return

        // 检查任务状态是否为 NORMAL
        if (nextTask.status != AsyncTaskStatus.NORMAL) return

        // Example: with maxConcurrent 2, running [A] and pending [A, B], index 0 finds A busy, the
        // recursion checks index 1 and starts B.
        var needRecycle = false
        // 检查是否有相同 ID 的任务正在执行
        if(runningTasks.isNotEmpty()) for (task in runningTasks) {
            if (task.taskId == nextTask.taskId) {
                //  如果有相同ID的任务正在执行，则递归调用以尝试启动后续任务
                needRecycle = true
                break
            }
        }

        if (needRecycle) {
            dispatchNext((index ?: 0) + 1)
        } else {
            // Only one task starts per call; each later enqueue or completion triggers the next
            // dispatch.
            startTask(nextTask)
        }
    }


}
