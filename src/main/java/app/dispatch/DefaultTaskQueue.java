package app.dispatch;

import kotlinx.coroutines.internal.d0_2;

public final class DefaultTaskQueue extends d0_2<Task> {

    /**
     * Every queue passes false to d0_2; no instance can choose otherwise.
     */
    public DefaultTaskQueue() {
        super(false);

    }

}
