package threading

import app.threading.TaskExecutors

/** Runs [block] now when on the main thread, else posts it to the main thread. */
fun runOnMain(block: () -> Unit) = TaskExecutors.runOnMain(block)

/** Posts [block] to the main thread to run after [delayMillis] milliseconds. */
fun postDelayedToMain(block: () -> Unit, delayMillis: Long) =
    TaskExecutors.postDelayedToMain(block, delayMillis)
