/*
 * Shared base for the app's startup tasks. It returns TaskExecutors' IO executor to the startup
 * framework for every subclass, while each subclass decides for itself whether it runs on the main
 * thread.
 */
package com.pelvofen.pixcake.start;

import androidx.compose.runtime.internal.StabilityInferred;

import app.threading.TaskExecutors;

import com.aice.appstartfaster.task.AppStartTask;

import java.util.concurrent.Executor;

import androidx.annotation.Nullable;

@StabilityInferred(parameters = 1)
public abstract class BaseAppStartTask extends AppStartTask {
    public static final int $stable = 0;

    @Override // com.aice.appstartfaster.task.AppStartTask
    @Nullable
    public Executor runOnExecutor() {
        return TaskExecutors.getInstance().getIoExecutor();
    }
}
