/*
 * AsyncTask that runs its stored block with the given flag, logging and swallowing any Exception
 * the block throws.
 */
package com.pelvofen.common.utils

class AsyncTaskImpl(
    override val taskId: String,
    private val executeBlock: suspend (Cancelable) -> Unit
) : AsyncTask {
    override var status: AsyncTaskStatus = AsyncTaskStatus.NORMAL

    override suspend fun execute(flag: Cancelable) {
        try {
            executeBlock(flag)
        } catch (e: Exception) {
            println("Error executing task $taskId: ${e.message}")
        } finally {
            // Sits in finally so the flag is cancelled after success and after a swallowed
            // exception alike.
            flag.cancel()
        }
    }
}
