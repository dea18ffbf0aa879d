/*
 * Build constants: breakpoint database file name, debug flag off, and release build type.
 */
package app.download;

public final class BreakpointConfig {
    public static final String DB_NAME = "com.liulishuo.okdownload.breakpoint.sqlite";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
}
