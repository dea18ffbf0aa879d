package app.threading;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

public class ThreadUtils {

    /**
     * The holder starts its thread only on first use. JVM class initialization makes that start
     * happen once, even with concurrent callers.
     */
    public static class WorkThreadHolder {
        public static final HandlerThread workThread = new HandlerThread("work-thread",
                Process.THREAD_PRIORITY_BACKGROUND);
        public static final Handler workHandler;

        static {
            // The thread must be started first, because getLooper on an unstarted thread returns
            // null instead of waiting.
            workThread.start();
            workHandler = new Handler(workThread.getLooper());
        }

        public static Handler getWorkHandler() {
            return workHandler;
        }

        public static HandlerThread getWorkThread() {
            return workThread;
        }
    }

    public static class SlowThreadHolder {
        /**
         * This is the lowest Android priority, below the work thread's background level.
         */
        public static final HandlerThread slowThread = new HandlerThread("slow-thread",
                Process.THREAD_PRIORITY_LOWEST);
        public static final Handler slowHandler;

        static {
            slowThread.start();
            slowHandler = new Handler(slowThread.getLooper());
        }

        public static Handler getSlowHandler() {
            return slowHandler;
        }

        public static HandlerThread getSlowThread() {
            return slowThread;
        }
    }

    public static class MainHandlerHolder {
        public static final Handler mainHandler = new Handler(Looper.getMainLooper());

        public static Handler getMainHandler() {
            return mainHandler;
        }

    }

    /**
     * The main handler
     */
    public static Handler mainHandler() {
        return MainHandlerHolder.getMainHandler();

    }

    /**
     * The slow handler, means low priority thread
     */
    public static Handler slowHandler() {
        return SlowThreadHolder.getSlowHandler();

    }

    /**
     * The work handler, means the background priority thread
     */
    public static Handler workHandler() {
        return WorkThreadHolder.getWorkHandler();

    }

    public static Boolean isMainThread() {
        // Threads without a looper get null here, so they count as not main.
        return Looper.myLooper() == Looper.getMainLooper();

    }

    public static void quitSlowThread() {
        // Quitting is permanent: the static handler is never recreated, so later posts fail.
        SlowThreadHolder.getSlowThread().quit();

    }

    public static void quitWorkThread() {
        WorkThreadHolder.getWorkThread().quit();

    }


}
