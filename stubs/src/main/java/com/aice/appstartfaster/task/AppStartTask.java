// Stand-in for AppStartFaster's com.aice.appstartfaster.task.AppStartTask (the library is not
// served here): a start-up task that names the tasks it depends on and where it runs.
package com.aice.appstartfaster.task;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public abstract class AppStartTask {

    /** The task's work. */
    public abstract void run();

    /** True: the dispatcher runs the task on the thread that calls start(). */
    public abstract boolean isRunOnMainThread();

    /** Where the task runs when it is not a main-thread task. */
    public abstract Executor runOnExecutor();

    /** The tasks (by class) that must have finished before this one runs. */
    public List<Class<? extends AppStartTask>> getDependsTaskList() {
        return Collections.emptyList();
    }
}
