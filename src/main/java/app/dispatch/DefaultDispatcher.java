package app.dispatch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.internal.y_2;

public final class DefaultDispatcher extends DispatcherBase {

    @NonNull
    public static final DefaultDispatcher INSTANCE;
    static {
        DefaultDispatcher instance = new DefaultDispatcher();
        INSTANCE = instance;
    }

    public DefaultDispatcher() {
        super(SchedulerConfig.CORE_POOL_SIZE, SchedulerConfig.MAX_POOL_SIZE,
                SchedulerConfig.IDLE_WORKER_KEEP_ALIVE_NS, SchedulerConfig.SCHEDULER_NAME);

    }

    /**
     * This is the only way to shut the shared pool down, since close always throws.
     */
    public final void closeSuper() {
        super.close();

    }

    /**
     * Closing is refused because INSTANCE is shared process-wide.
     */
    @Override
    public void close() {
        throw new UnsupportedOperationException(
                "Dispatchers.Default cannot be closed");

    }

    @NonNull
    @Override
    public CoroutineDispatcher limitedParallelism(int parallelism, @Nullable String name) {
        y_2.a(parallelism);
        // At or above the core pool size, the base limiter is bypassed.
        if (parallelism >= SchedulerConfig.CORE_POOL_SIZE) {
            return y_2.b(this, name);
        }
        return super.limitedParallelism(parallelism, name);
    }

    @NonNull
    @Override
    public String toString() {
        return "Dispatchers.Default";
    }

}
