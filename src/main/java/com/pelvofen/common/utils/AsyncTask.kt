package com.pelvofen.common.utils

/**
 * One unit of work queued on a TaskOperation. Tasks with the same [taskId] never run at the same
 * time.
 */
interface AsyncTask {
    val taskId: String
    var status: AsyncTaskStatus

    /** Runs the work; [flag] is cancelled when it is done. */
    suspend fun execute(flag: Cancelable)
}

/** Where a task is in its life: queued, running, or finished one way or the other. */
enum class AsyncTaskStatus {
    NORMAL,
    EXECUTING,
    CANCELLED,
    DONE,
}

/** HIGH tasks go to the front of the queue, NORMAL ones to the back. */
enum class AsyncTaskPriority {
    NORMAL,
    HIGH,
}

/** A handle that ends a running task. */
interface Cancelable {
    fun cancel()
}

/**
 * Cancels once: the first [cancel] runs [callback] (the TaskOperation's completion), later calls
 * do nothing.
 */
class CancelableImpl : Cancelable {
    @Volatile
    var callback: (() -> Unit)? = null

    private val cancelled = java.util.concurrent.atomic.AtomicBoolean(false)

    override fun cancel() {
        if (cancelled.compareAndSet(false, true)) {
            callback?.invoke()
        }
    }
}
