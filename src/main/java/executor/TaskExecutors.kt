package executor

/** Sizes of the app's task pools. */
object TaskExecutors {
    /** How many background tasks may run at once (the CPU pool size). */
    @JvmStatic
    fun background(): Int = app.threading.TaskExecutors.MAX_POOL_SIZE
}
