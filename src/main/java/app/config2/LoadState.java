/*
 * Plain int codes 0 through 5 naming load states; nothing here enforces transitions between them.
 */
package app.config2;

public class LoadState {
    public static final int IDLE = 0;
    public static final int LOADING = 1;
    public static final int SUCCESS = 2;
    public static final int ERROR = 3;
    public static final int EMPTY = 4;
    public static final int CANCELLED = 5;
}
