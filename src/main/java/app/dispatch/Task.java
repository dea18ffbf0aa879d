package app.dispatch;

import kotlin.jvm.JvmField;

public abstract class Task implements Runnable {

    @JvmField
    public long submissionTime;

    @JvmField
    public boolean blocking;

    public Task(long submissionTime, boolean blocking) {
        this.submissionTime = submissionTime;
        this.blocking = blocking;

    }

    /**
     * This defaults to submissionTime 0 and a non-blocking task.
     */
    public Task() {
        this(0L, false);

    }

}
