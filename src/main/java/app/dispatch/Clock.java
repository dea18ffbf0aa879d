package app.dispatch;

/**
 * This is an abstract time source in nanoseconds; NanoClock backs it with System.nanoTime.
 */
public abstract class Clock {

    public abstract long nanoTime();

}
