package app.threading;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {

    /**
     * The counter is shared across factories so each gets a distinct number. For example, the
     * first factory tagged cpu gets the prefix cpu-1-thread-.
     */
    public final static AtomicInteger THREAD_COUNTER = new AtomicInteger(1);
    public final AtomicInteger threadCounter = new AtomicInteger(1);
    public final String namePrefix;
    public final boolean daemon;

    public final ThreadGroup threadGroup;

    public NamedThreadFactory(String theTag) {
        this(theTag, false);

    }

    public NamedThreadFactory(String theTag, boolean isDaemon) {
        SecurityManager s = System.getSecurityManager();
        // Threads join the security manager's group when one is installed, else the caller's
        // group.
        this.threadGroup = (s != null ? s.getThreadGroup()
                : Thread.currentThread().getThreadGroup());
        this.namePrefix = theTag + "-" + THREAD_COUNTER.getAndIncrement() + "-thread-";
        this.daemon = isDaemon;

    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread theThread = new Thread(this.threadGroup, new Runnable() {

            @Override
            public void run() {
                // The daemon flag only lowers the Android priority when the thread starts running.
                // It is never passed to setDaemon.
                if (NamedThreadFactory.isDaemon(NamedThreadFactory.this)) {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                }
                runnable.run();

            }

        }, this.namePrefix + this.threadCounter.getAndIncrement(), 0L);
        if (theThread.isDaemon()) {
            theThread.setDaemon(false);

        }
        theThread.setPriority(Thread.NORM_PRIORITY);
        return theThread;

    }

    public static boolean isDaemon(NamedThreadFactory taskExecutors) {
        return taskExecutors.daemon;

    }

}
