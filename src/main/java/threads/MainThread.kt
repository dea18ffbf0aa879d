package threads

import app.threading.TaskExecutors

/** Runs [block] now when on the main thread, else posts it to the main thread. */
fun runOnMain(block: () -> Unit) = TaskExecutors.runOnMain(block)
