package app.threading;

import android.os.Handler;

import androidx.annotation.NonNull;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutors {
    public static final int KEEP_ALIVE_CPU_SECONDS = 5;
    public static final int KEEP_ALIVE_IO_SECONDS = 20;
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * This gives between 2 and 5 threads, one fewer than the CPU count: 8 CPUs give 5, 4 give 3, 1
     * gives 2.
     */
    public static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 5));
    public static final int MAX_POOL_SIZE = CORE_POOL_SIZE;
    public static final int IO_POOL_SIZE = CPU_COUNT * 2;
    public static final int TASK_QUEUE_CAPACITY = 128;
    public final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>();
    public final ThreadPoolExecutor cpuExecutor;
    public final ThreadPoolExecutor ioExecutor;


    /**
     * Lazily initializes the Singleton on the first call, ensuring that multiple
     * threads will always return the same instance.
     */
    public static TaskExecutors getInstance() {
        return InstanceHolder.getInstance();

    }

    public static Handler getMainHandler() {
        return ThreadUtils.mainHandler();

    }

    public static Handler getSlowHandler() {
        return ThreadUtils.slowHandler();

    }

    public static Handler getWorkHandler() {
        return ThreadUtils.workHandler();

    }

    public static boolean isMainThread() {
        return ThreadUtils.isMainThread();

    }

    public static void postToMain(@NonNull Runnable runnable) {
        ThreadUtils.mainHandler().post(runnable);

    }

    /**
     * delayMillis is unboxed, so it must not be null. The delay is in milliseconds.
     */
    public static void postDelayedToMain(@NonNull Runnable runnable, Long delayMillis) {
        ThreadUtils.mainHandler().postDelayed(runnable, delayMillis);

    }

    public static void runOnMain(@NonNull Runnable runnable) {
        // On the main thread the runnable runs before this returns. Elsewhere it is queued.
        if (ThreadUtils.isMainThread()) {
            runnable.run();

        } else {
            ThreadUtils.mainHandler().post(runnable);

        }

    }


    public ExecutorService getCpuExecutor() {
        return cpuExecutor;

    }

    public ExecutorService getIoExecutor() {
        return ioExecutor;

    }

    private TaskExecutors() {
        // Rejected tasks are not dropped; each rejection creates a new cached pool to run them.
        RejectedExecutionHandler handler = new RejectedExecutionHandler() {

            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                ExecutorService service = Executors.newCachedThreadPool();
                service.execute(r);

            }

        };
        // The unbounded queue keeps this pool at core size, so rejection happens only after
        // shutdown.
        cpuExecutor = new ThreadPoolExecutor( //
                CORE_POOL_SIZE, //
                MAX_POOL_SIZE, //
                KEEP_ALIVE_CPU_SECONDS, //
                TimeUnit.SECONDS, //
                taskQueue, //
                new NamedThreadFactory("cpu"), //
                handler //
        );
        // Idle core threads exit too, which needs a nonzero keep-alive.
        cpuExecutor.allowCoreThreadTimeOut(true);
        // Threads beyond core start only when 128 tasks are queued. Once IO_POOL_SIZE threads are
        // busy and the queue is full, the handler runs.
        ioExecutor = new ThreadPoolExecutor( //
                CORE_POOL_SIZE, //
                IO_POOL_SIZE, //
                KEEP_ALIVE_IO_SECONDS, //
                TimeUnit.SECONDS, //
                new LinkedBlockingQueue<>(TASK_QUEUE_CAPACITY), //
                new NamedThreadFactory("IO", true), //
                handler //
        );
        ioExecutor.allowCoreThreadTimeOut(true);

    }

    public static class InstanceHolder {
        public static final TaskExecutors INSTANCE = new TaskExecutors();

        public static TaskExecutors getInstance() {
            return INSTANCE;

        }

    }

}
