// Stand-in for AppStartFaster's com.aice.appstartfaster.dispatcher.AppStartTaskDispatcher (the
// library is not served here): orders the added tasks by their dependencies, runs main-thread tasks
// on the caller of start() and the others on their executors, and lets a main-thread task wait for
// its dependencies at most the wait time-out.
package com.aice.appstartfaster.dispatcher;

import android.util.Log;

import com.aice.appstartfaster.task.AppStartTask;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class AppStartTaskDispatcher {
    private static final String TAG = "AppStartTask";

    private final List<AppStartTask> tasks = new ArrayList<>();
    private boolean showLog;
    private long waitTimeoutMs = 10_000L;

    public AppStartTaskDispatcher setShowLog(boolean showLog) {
        this.showLog = showLog;
        return this;
    }

    public AppStartTaskDispatcher setAllTaskWaitTimeOut(long timeoutMs) {
        this.waitTimeoutMs = timeoutMs;
        return this;
    }

    public AppStartTaskDispatcher addAppStartTask(AppStartTask task) {
        if (task == null) {
            throw new IllegalArgumentException("task is null");
        }
        tasks.add(task);
        return this;
    }

    public AppStartTaskDispatcher start() {
        List<AppStartTask> sorted = sortByDependencies(tasks);
        Map<Class<? extends AppStartTask>, CountDownLatch> done = new HashMap<>();
        for (AppStartTask task : sorted) {
            done.put(task.getClass(), new CountDownLatch(1));
        }
        // Background tasks are handed to their executors first, in dependency order, so that they
        // run in parallel with the main-thread tasks; each waits for its own dependencies.
        for (AppStartTask task : sorted) {
            if (!task.isRunOnMainThread()) {
                task.runOnExecutor().execute(() -> runTask(task, done, false));
            }
        }
        for (AppStartTask task : sorted) {
            if (task.isRunOnMainThread()) {
                runTask(task, done, true);
            }
        }
        return this;
    }

    private void runTask(AppStartTask task, Map<Class<? extends AppStartTask>, CountDownLatch> done,
                         boolean onCaller) {
        try {
            for (Class<? extends AppStartTask> dep : dependsOf(task)) {
                CountDownLatch latch = done.get(dep);
                if (onCaller) {
                    // A main-thread task blocks start-up: wait for a dependency at most the time-out.
                    if (!latch.await(waitTimeoutMs, TimeUnit.MILLISECONDS)) {
                        Log.w(TAG, task.getClass().getSimpleName() + " stopped waiting for "
                                + dep.getSimpleName() + " after " + waitTimeoutMs + " ms");
                    }
                } else {
                    latch.await();
                }
            }
            long begin = System.currentTimeMillis();
            task.run();
            if (showLog) {
                Log.d(TAG, task.getClass().getSimpleName() + " ran on " + Thread.currentThread().getName()
                        + " in " + (System.currentTimeMillis() - begin) + " ms");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            Log.w(TAG, task.getClass().getSimpleName() + " interrupted while waiting", e);
        } finally {
            done.get(task.getClass()).countDown();
        }
    }

    private static List<Class<? extends AppStartTask>> dependsOf(AppStartTask task) {
        List<Class<? extends AppStartTask>> deps = task.getDependsTaskList();
        return deps == null ? new ArrayList<>() : deps;
    }

    /** Kahn's topological sort; keeps the order of addition among tasks that are ready together. */
    private static List<AppStartTask> sortByDependencies(List<AppStartTask> tasks) {
        Map<Class<? extends AppStartTask>, AppStartTask> byClass = new HashMap<>();
        for (AppStartTask task : tasks) {
            if (byClass.put(task.getClass(), task) != null) {
                throw new IllegalStateException("task added twice: " + task.getClass().getName());
            }
        }
        Map<Class<? extends AppStartTask>, Integer> pending = new HashMap<>();
        Map<Class<? extends AppStartTask>, List<AppStartTask>> children = new HashMap<>();
        for (AppStartTask task : tasks) {
            List<Class<? extends AppStartTask>> deps = dependsOf(task);
            pending.put(task.getClass(), deps.size());
            for (Class<? extends AppStartTask> dep : deps) {
                if (!byClass.containsKey(dep)) {
                    throw new IllegalStateException(task.getClass().getName() + " depends on "
                            + dep.getName() + ", which was not added");
                }
                children.computeIfAbsent(dep, k -> new ArrayList<>()).add(task);
            }
        }
        Deque<AppStartTask> ready = new ArrayDeque<>();
        for (AppStartTask task : tasks) {
            if (pending.get(task.getClass()) == 0) {
                ready.add(task);
            }
        }
        List<AppStartTask> sorted = new ArrayList<>();
        while (!ready.isEmpty()) {
            AppStartTask task = ready.poll();
            sorted.add(task);
            List<AppStartTask> next = children.get(task.getClass());
            if (next == null) {
                continue;
            }
            for (AppStartTask child : next) {
                int left = pending.merge(child.getClass(), -1, Integer::sum);
                if (left == 0) {
                    ready.add(child);
                }
            }
        }
        if (sorted.size() != tasks.size()) {
            throw new IllegalStateException("start tasks depend on each other in a cycle");
        }
        return sorted;
    }
}
