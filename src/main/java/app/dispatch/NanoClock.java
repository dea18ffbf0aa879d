package app.dispatch;

import androidx.annotation.NonNull;

public final class NanoClock extends Clock {

    @NonNull
    public static final NanoClock INSTANCE;
    static {
        NanoClock instance = new NanoClock();
        INSTANCE = instance;
    }

    public NanoClock() {

    }

    @Override
    public long nanoTime() {
        // This is monotonic and unrelated to wall time; only differences between readings mean
        // anything.
        return System.nanoTime();
    }

}
