/*
 * Builder over one AppStartTaskDispatcher: each setter passes its value to the wrapped dispatcher
 * and returns this same instance, so calls chain from create() through addTask to start().
 */
package startup

import com.aice.appstartfaster.dispatcher.AppStartTaskDispatcher
import com.aice.appstartfaster.task.AppStartTask

/**
 * The app's entry to AppStartFaster: collects the start tasks and starts them in dependency order.
 */
class StartTaskDispatcher private constructor() {

    private val dispatcher = AppStartTaskDispatcher()

    fun setDebug(debug: Boolean): StartTaskDispatcher = apply { dispatcher.setShowLog(debug) }

    fun setWaitTimeout(timeoutMs: Long): StartTaskDispatcher = apply { dispatcher.setAllTaskWaitTimeOut(timeoutMs) }

    fun addTask(task: AppStartTask): StartTaskDispatcher = apply { dispatcher.addAppStartTask(task) }

    fun start(): StartTaskDispatcher = apply { dispatcher.start() }

    companion object {
        /**
         * Lets Java callers write StartTaskDispatcher.create(); each call builds a new instance
         * with its own dispatcher.
         */
        @JvmStatic
        fun create(): StartTaskDispatcher = StartTaskDispatcher()
    }
}
