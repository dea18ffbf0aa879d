package app.binding;

public class LogLevel {

    /**
     * Severity rises with the value, from 0 for none to 5 for fatal.
     */
    public static final int LEVEL_NONE = 0;

    public static final int LEVEL_LOW = 1;

    public static final int LEVEL_MEDIUM = 2;

    public static final int LEVEL_HIGH = 3;

    public static final int LEVEL_CRITICAL = 4;

    public static final int LEVEL_FATAL = 5;

}
