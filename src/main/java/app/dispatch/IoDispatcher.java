package app.dispatch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.internal.y_2;

public final class IoDispatcher extends CoroutineDispatcher {

    @NonNull
    public static final IoDispatcher INSTANCE;
    static {
        IoDispatcher instance = new IoDispatcher();
        INSTANCE = instance;
    }

    @Override
    public void dispatch(@NonNull CoroutineContext context, @NonNull Runnable block) {
        // IO work shares the DefaultDispatcher scheduler rather than owning threads. It always
        // passes true as the second argument.
        DefaultDispatcher.INSTANCE.dispatchTask(block, true, false);

    }

    @Override
    @InternalCoroutinesApi
    public void dispatchYield(@NonNull CoroutineContext context, @NonNull Runnable block) {
        // This differs from dispatch only in the third argument.
        DefaultDispatcher.INSTANCE.dispatchTask(block, true, true);

    }

    @NonNull
    @Override
    public CoroutineDispatcher limitedParallelism(int parallelism, @Nullable String name) {
        y_2.a(parallelism);
        // This compares with MAX_POOL_SIZE, not CORE_POOL_SIZE as DefaultDispatcher does.
        if (parallelism >= SchedulerConfig.MAX_POOL_SIZE) {
            return y_2.b(this, name);
        }
        return super.limitedParallelism(parallelism, name);
    }

    @NonNull
    @Override
    public String toString() {
        return "Dispatchers.IO";
    }

}
