package threading

import app.threading.TaskExecutors

/** Posts [block] to the main thread to run after [delayMillis] milliseconds. */
fun postDelayedToMain(block: () -> Unit, delayMillis: Long) =
    TaskExecutors.postDelayedToMain(block, delayMillis)
